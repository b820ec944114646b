package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.LanAdapter;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.views.SettingItemView;
import com.manniu.SDKCallBack.SDKCmd;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * $activity:语言和时区$
 * Language and time zone of the device open in SETMainActivity (SETMainActivity.device). The
 * language row opens LanguageActivity; the time zones are listed here through LanAdapter in
 * time-zone mode, which sends NTP.TimeZone (156) on a click.
 */
public class LanguageZoneActivity extends BaseActivity implements CmdCallbackView {

    @Bind(R.id.languagezone_lan)
    SettingItemView languagezoneLan;
    @Bind(R.id.lv_languagezone_zones)
    ListView lvZones;

    /**
     * Same request and id as SETMainActivity uses for the language; the reply's table is the name.
     */
    private final String getMyLan = "{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
    /**
     * The reply's table is the zone number, which is also the row position in the list.
     */
    private final String getZone = "{\"id\":155,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"NTP.TimeZone\"}}";
    private static final int TYPE = 2;//列表类型 时区
    private static final String TAG = LanguageZoneActivity.class.getSimpleName();

    private SDKCmd sdkCmd;
    private String sn;
    private LanAdapter adapter;
    private List<String> zoneList;
    private String myLan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_language_zone);
        setTvTitle(getString(R.string.languagezone_title));
        sn = SETMainActivity.device.getSn();
        // SETMainActivity stores the language it last read from the device under these keys.
        myLan = SharedPreferUtils.read("LANG", "LANG" + sn, "");
        languagezoneLan.setRightText(myLan);
        adapter = new LanAdapter(this, TYPE);
        lvZones.setAdapter(adapter);
        // Rows are positional: row n is zone n, as LanAdapter's labels expect.
        zoneList = Arrays.asList(getResources().getStringArray(R.array.languagezone_zones));
        adapter.upDataList(zoneList, TYPE, SharedPreferUtils.read_int("Device_List", sn + "Zone", -1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkCmd = new SDKCmd(this);
        // Asked again on every return, so a language chosen in LanguageActivity shows here.
        MNJni.RequestWithMsgTunnel(sn, getMyLan);
        MNJni.RequestWithMsgTunnel(sn, getZone);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkCmd.clear();
    }

    @OnClick(R.id.languagezone_lan)
    public void onClick(View view) {
        Intent intent = new Intent(this, LanguageActivity.class);
        intent.putExtra("language", myLan);
        intent.putExtra("sid", sn);
        startActivity(intent);
    }

    public void refreshUi(final int id, final JSONObject resJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case 153:
                            myLan = resJson.getJSONObject("params").getString("table");
                            languagezoneLan.setRightText(myLan);
                            break;
                        case 155:
                            int zone = resJson.getJSONObject("params").getInt("table");
                            SharedPreferUtils.write_int("Device_List", sn + "Zone", zone);
                            adapter.upDataList(zoneList, TYPE, zone);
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
        if (!sn.equals(uuid)) {
            return;
        }
        LogUtil.d(TAG, data);
        try {
            JSONObject json = new JSONObject(data);
            refreshUi(json.getInt("id"), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallOut(String token, int status) {

    }
}
