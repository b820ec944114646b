/*
 * Shows a list of languages and marks the one currently set, for the session id passed in the
 * intent. A fixed JSON request goes out through the native message tunnel. The reply comes back in
 * OnEtsTunnel, which reads its id and hands it to refreshUi. refreshUi parses the list on the UI
 * thread and fills the adapter with it and the selected position. A progress spinner is shown for
 * each request and dismissed once the reply with id 152 is handled.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.LanAdapter;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.ExceptionsOperator;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * $activity:语言列表$
 */
public class LanguageActivity extends BaseActivity implements CmdCallbackView {

    /**
     * 语言列表
     **/
    @Bind(R.id.lv_lans)
    ListView lv;

    /**
     * Created in onResume and cleared in onPause, so it exists only while the activity is in the
     * foreground.
     */
    private SDKCmd sdkCmd;
    private String sid;
    /**
     * The id 152 in this request is the value refreshUi switches on to recognise the reply.
     */
    private final String reqStr = "{\"id\":152,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"Languages\"}}";
    private static final int TYPE = 1;//列表类型
    private LanAdapter adapter;
    private static final String TAG = LanguageActivity.class.getSimpleName();
    private List<String> zoneList = new ArrayList<>();
    private String myLan = "";
    /**
     * Position of the current language in the list; keeps its earlier value (0 at start) when no
     * entry matches myLan.
     */
    private int index = 0;
    ZProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_language);
        setTvTitle(getString(R.string.lan));
        adapter = new LanAdapter(this);
        lv.setAdapter(adapter);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        getMyLan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkCmd = new SDKCmd(this);
        // Reads the extras again and sends the request again each time the activity returns to the
        // foreground.
        getMyLan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkCmd.clear();
    }

    /**
     * 得到语言方法
     */
    public void getMyLan() {
        myLan = getIntent().getExtras().getString("language");
        sid = getIntent().getExtras().getString("sid");
        progressHUD.show();
        MNJni.RequestWithMsgTunnel(sid, reqStr);
    }


    /**
     * 解析语言列表数据
     **/
    private List<String> parseLanJson(String resStr) {
        // Null means no list and is returned for null input or any JSON error; refreshUi then
        // skips the update. Example: {"definition":["English","French"]} yields [English, French].
        List<String> list = null;
        if (resStr == null) {
            return list;
        }
        try {
            JSONObject json = new JSONObject(resStr);
            JSONArray propertiesArray = json.getJSONArray("definition");
            list = new ArrayList<>();

            for (int i = 0; i < propertiesArray.length(); i++) {
                list.add(propertiesArray.getString(i));
                Log.i("andy", list.get(i).toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, ExceptionsOperator.getExceptionInfo(e));
            list = null;
        }
        return list;
    }

    /**
     * 跟新列表
     */
    public void upDataList(List<String> list) {
        // Example: with Constants.language "zh", list [English, SimpChinese] and myLan equal to
        // language_cn, entry 1 is replaced and index becomes 1. The match runs after the
        // replacement, so myLan is compared with the replaced text.
        for (int i = 0; i < list.size(); i++) {
            if (Constants.language.equals("zh") && list.get(i).equals("SimpChinese")) {
                list.set(i, Constants.language_cn);
            }
            if (list.get(i).equals(myLan)) {
                index = i;
                Log.i("andy", "index==========" + index);
            }
        }
        adapter.upDataList(list, TYPE, index);
    }

    /**
     * The reply's params field is itself a JSON string, so parseLanJson parses it a second time;
     * replies with any id other than 152 are ignored.
     */
    public void refreshUi(final int id, final JSONObject resJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String paramsStr = resJson.getString("params");
                    switch (id) {
                        //Language
                        case 152:
                            zoneList = parseLanJson(paramsStr);
                            if (zoneList != null) {
                                upDataList(zoneList);
                            }
                            // Dismissed whether or not parsing produced a list, so a reply without
                            // a usable definition array still ends the spinner.
                            progressHUD.dismiss();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int len) {
        String msgstr = String.format("uuid = %s, data = %s , length = %d", uuid, data, len);
        LogUtil.d("OnEtsTunnel", msgstr);
        try {
            // Each tunnel reply is routed by its numeric id; data that is not valid JSON is
            // printed and dropped.
            JSONObject json = new JSONObject(data);
            int id = json.getInt("id");
            refreshUi(id, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallOut(String token, int status) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner is dismissed before the reference is dropped, so one that is still showing
        // does not outlive the activity.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }
}
