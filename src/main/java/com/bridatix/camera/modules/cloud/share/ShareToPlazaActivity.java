/*
 * Screen that shares a device's live feed through the server's shareLiveInfo endpoint, with a
 * title, memo, address and end time, or withdraws an existing share. onCreate reads userId and
 * deviceId from the intent, then asks the server whether the device is already shared. That reply
 * sets _shareResult and, when sharing is still running, turns the switch on and fills the form.
 * The switch's view tag, "on" or "off", decides whether saving posts the share or just closes the
 * screen. Turning the switch off calls the cancel endpoint only when a share was reported. The
 * time picker writes selectTime, which submitData sends as the end time next to startTime, which
 * is fixed at creation.
 */
package com.bridatix.camera.modules.cloud.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.CodeProperties;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.HttpUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareToPlazaActivity extends Activity {

    @Bind(R.id.share_to_plaza_title)
    FrameLayout shareTitle;
    @Bind(R.id.share_out_back)
    ImageView _shareOutBack;
    @Bind(R.id.iv_share)
    ImageView _ivShare;

    @Bind(R.id.layout_content)
    LinearLayout _layoutContent;

    @Bind(R.id.share_title)
    EditText _shareTitle;

    @Bind(R.id.share_memo)
    EditText _shareMemo;

    @Bind(R.id.share_address)
    EditText _shareAddress;

    @Bind(R.id.share_save)
    TextView _shareSave;

    @Bind(R.id.end_time)
    TextView _endTime;

    @Bind(R.id.iv_position)
    ImageView _ivPosition;

    @Bind(R.id.all_time_chechk)
    CheckBox _allTimeChechk;

    @Bind(R.id.from_now_check)
    CheckBox _fromNowCheck;

    @Bind(R.id.share_time_select)
    LinearLayout _shareTimeSelectLay;

    @Bind(R.id.share_time_lay)
    LinearLayout _shareTtimeLay;

    @Bind(R.id.all_time_lay)
    LinearLayout _allTimeLay;

    @Bind(R.id.from_now_lay)
    LinearLayout _fromNowLay;

    /**
     * Tracks whether the time-choice rows under share_time_lay are shown. Only taps on that row
     * toggle it.
     */
    private boolean isSelectShareTime = false;

    private TimePickerView pvCustomTime;
    private String acttype;
    private String userId;
    private String deviceId;
    private ZProgressHUD progressHUD;
    /**
     * Set once in onCreate, so the start time sent to the server is when the screen opened, not
     * when save was tapped.
     */
    private String startTime = "";
    /**
     * Written only by the picker's select callback. It stays empty until the user confirms a time,
     * and submitData sends it unchanged.
     */
    private String selectTime = "";
    /**
     * True when getLiveStateInfo reports an existing share, and it gates the cancel request when
     * the switch is turned off. It stays false if that reply has not arrived, failed or said
     * false.
     */
    private boolean _shareResult = false;
    /**
     * Read from resTime only when result was true. It decides whether the existing share's details
     * are loaded into the form.
     */
    private boolean _shareResTime = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_to_plaza);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, shareTitle);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        //获取传参进来的userid deviceid
        userId = this.getIntent().getExtras().getString("userId");
        // Both ids come from the launching intent's extras. If there are no extras, getExtras
        // returns null and onCreate throws, so callers must pass them.
        deviceId = this.getIntent().getExtras().getString("deviceId");
        // This call must follow the two assignments above, because the request parameters read
        // deviceId and userId. The reply is handled asynchronously in the callbacks.
        getLiveStateInfo();
        startTime = DateUtil.getCurrentStringDate(DateUtil.DEFAULT_FORMAT);
        progressHUD = ZProgressHUD.getInstance(this);
        initCustomTimePicker();
        // Shows the current time as the initial label, while selectTime stays empty until a time
        // is actually picked.
        _endTime.setText(getTime(new Date()));
    }

    @OnClick({R.id.share_out_back, R.id.iv_share, R.id.iv_position, R.id.share_time_lay, R.id.all_time_lay, R.id.from_now_lay, R.id.share_save})
    public void onClick(View view) {
        // Any exception in a branch is printed and swallowed, so a failing tap leaves the screen
        // as it was, with no message.
        try {
            switch (view.getId()) {
                case R.id.share_out_back:
                    finish();
                    break;
                case R.id.iv_share:
                    // The switch state lives in the view tag. Any tag other than "on", including
                    // none, falls to the else branch and turns the switch on.
                    String _type = (String) _ivShare.getTag();
                    if ("on".equals(_type)) {
                        _ivShare.setTag("off");
                        _ivShare.setImageResource(R.mipmap.st_switch_off);
                        _layoutContent.setVisibility(View.GONE);
                        // Turning sharing off contacts the server only when the startup query
                        // reported a share. Otherwise the form is just hidden and nothing is sent.
                        if(_shareResult){
                            cancelShareData();
                        }
                    } else {
                        _ivShare.setTag("on");
                        _ivShare.setImageResource(R.mipmap.st_switch_on);
                        _layoutContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.iv_position:
                    progressHUD.setMessage("定位中");
                    progressHUD.show();
                    initLocation();
                    break;
                case R.id.share_save:
                    String sharet_title = _shareTitle.getText().toString();
                    String share_address = _shareAddress.getText().toString();
                    String tag = (String) _ivShare.getTag();
                    // "off" closes the screen without a request. "on" requires a title and an
                    // address that are not blank after trimming, though the untrimmed text is what
                    // gets submitted. The memo may be empty.
                    if (tag.equals("off")) {
                        finish();
                    } else if (tag.equals("on")) {
                        if ("".equals(sharet_title.trim())) {
                            ToastUtils.MyToast("标题不能为空，且长度不超过20");
                            return;
                        }
                        if (share_address.trim().equals("")) {
                            ToastUtils.MyToast("地址不能为空");
                            return;
                        }
                        submitData(sharet_title, share_address);
                    }
                    break;
                case R.id.share_time_lay:
                    // Opens or closes the time-choice rows, keeping isSelectShareTime in step with
                    // their visibility.
                    if (isSelectShareTime) {
                        _shareTimeSelectLay.setVisibility(View.GONE);
                        isSelectShareTime = false;
                    } else {
                        _shareTimeSelectLay.setVisibility(View.VISIBLE);
                        isSelectShareTime = true;
                    }
                    break;
                // Only the checkboxes change here. selectTime and the end-time label keep whatever
                // was last picked.
                case R.id.all_time_lay:
                    com.bridatix.camera.utils.ToastUtils.MyToast("全时段");
                    setCheckState(true);
                    break;
                // The from-now box is checked before the picker opens, so it stays checked even if
                // the picker is then cancelled.
                case R.id.from_now_lay:
                    com.bridatix.camera.utils.ToastUtils.MyToast("请选择大于现在的时间");
                    setCheckState(false);
                    if (pvCustomTime != null) {
                        pvCustomTime.show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocation() {

    }

    /**
     * 全时段 从现在开始 radio状态切换
     *
     * @param isAllTime
     */
    public void setCheckState(boolean isAllTime) {
        // Keeps the two boxes mutually exclusive: true checks _allTimeChechk and clears
        // _fromNowCheck, and false does the reverse.
        if (isAllTime) {
            _allTimeChechk.setChecked(true);
            _fromNowCheck.setChecked(false);
        } else {
            _allTimeChechk.setChecked(false);
            _fromNowCheck.setChecked(true);
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call. It gives a four-digit year, two-digit month and
        // day, 24-hour hour, minute and second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void initCustomTimePicker() {

        /**
         * 注意事项：
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The picker opens on the current time, and setRangDate limits the wheels to the span from
        // startDate to endDate.
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same formatted string goes to the label and to selectTime, so what the user
                // sees is exactly what submitData sends.
                _endTime.setText(getTime(date));
                selectTime = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls. They
                        // reach pvCustomTime through the field, which is assigned once build
                        // returns and before any tap can happen.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current value to the select
                                // listener above before the dialog closes. The cancel icon only
                                // dismisses, leaving selectTime unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .setTitleText("Title")
                .setCancelText("取消")
                .build();
    }

    /**
     * Queries the device's current share state with a signed GET. The same timeStamp value goes
     * into both the timeStamp parameter and the sign helper.
     */
    public void getLiveStateInfo() {
        long timeStamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("did", deviceId);
        params.put("apiKey", Constants.apikey);
        params.put("userId", userId);
        params.put("timeStamp", "" + timeStamp);
        params.put("sign", FileUtil.getParams(deviceId, timeStamp, "", "", null, -1));
        HttpUtil.get(Constants.hostUrl + "/rest/getLiveStateInfo", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply with no code key is ignored silently. A code other than 200 is shown
                    // as text mapped by CodeProperties.
                    if (response.has("code")) {
                        int code = response.getInt("code");
                        if (code == 200) {
                            // getBoolean throws JSONException when result or resTime is missing or
                            // not boolean. The catch only prints it, so the fields after that
                            // point are left unset.
                            _shareResult = response.getBoolean("result");
                            if (_shareResult) {
                                _shareResTime = response.getBoolean("resTime");
                                if (_shareResTime){
                                    _ivShare.setTag("on");
                                    _ivShare.setImageResource(R.mipmap.st_switch_on);
                                    _layoutContent.setVisibility(View.VISIBLE);
                                    // data holds JSON inside a string, so it is read as a string
                                    // and parsed again. An empty object leaves the form fields
                                    // untouched.
                                    String _data = response.getString("data");
                                    JSONObject _js = new JSONObject(_data);
                                    if (_js.length() > 0){
                                        _shareTitle.setText(_js.getString("livename"));
                                        _shareMemo.setText(_js.getString("introduction"));
                                        _shareAddress.setText(_js.getString("address"));
                                        ToastUtils.MyToast("还在分享中");
                                    }
                                }
                            }

                        } else {
                            ToastUtils.MyToast(CodeProperties.getErrorStr(ShareToPlazaActivity.this, code));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Shows only a toast. _shareResult stays false, so turning the switch off later
                // sends no cancel request.
                ToastUtils.MyToast("当前网络不好，稍后再试");

            }
        });


    }

    /**
     * Posts the share using the form values, with type always 0. The sign helper receives the same
     * title, memo, start and end times and address that go into the body.
     */
    public void submitData(String title, String address) {
        long timeStamp = System.currentTimeMillis();
        String memo = _shareMemo.getText().toString();
        OkHttpUtils.post()
                .url(Constants.hostUrl + "/rest/shareLiveInfo")
                .addParams("did", deviceId)
                .addParams("name", title)
                .addParams("type", "" + 0)
                .addParams("introduction", memo)
                .addParams("starttime", startTime)
                .addParams("endtime", selectTime)
                .addParams("address", address)
                .addParams("apiKey", Constants.apikey)
                .addParams("userId", userId)
                .addParams("timeStamp", "" + timeStamp)
                .addParams("sign", FileUtil.getParamsSign(deviceId, timeStamp, title, 0, memo, startTime, selectTime, address))
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.MyToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ShareToPlazaActivity", response);
                        try {
                            // Only code 200 closes the screen. Other codes keep it open with the
                            // mapped error text, and a body that is not JSON is only printed.
                            int code = new JSONObject(response).getInt("code");
                            if (code == 200) {
                                ToastUtils.MyToast("分享成功");
                                ShareToPlazaActivity.this.finish();
                            } else {
                                Log.i("ShareToPlazaActivityERR", response);
                                ToastUtils.MyToast(CodeProperties.getErrorStr(ShareToPlazaActivity.this, code));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Withdraws the device's share using the same signed parameters as getLiveStateInfo. onClick
     * calls it only from the switch-off branch when _shareResult is true.
     */
    public void cancelShareData() {
        long timeStamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("did", deviceId);
        params.put("apiKey", Constants.apikey);
        params.put("userId", userId);
        params.put("timeStamp", "" + timeStamp);
        params.put("sign", FileUtil.getParams(deviceId, timeStamp, "", "", null, -1));
        // The screen stays open whatever the reply. Success and error codes only produce a toast.
        HttpUtil.get(Constants.hostUrl + "/rest/canceShareLive", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.has("code")) {
                        int code = response.getInt("code");
                        if (code == 200) {
                            ToastUtils.MyToast("取消分享成功");
                        } else {
                            ToastUtils.MyToast(CodeProperties.getErrorStr(ShareToPlazaActivity.this, code));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // errorResponse can be null when the failure carried no JSON body, hence the check
                // before logging.
                if (errorResponse != null) {
                    Log.i("ShareToPlazaActivityE", errorResponse.toString());
                }
                ToastUtils.MyToast("当前网络不好，请稍后再试");
            }
        });
    }
}
