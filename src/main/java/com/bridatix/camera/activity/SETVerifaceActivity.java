/*
 * Shows and edits a camera's alarm and detection settings, reading them from two sources at once:
 * an HTTP push configuration fetched through DevPushconfigHelper, and device settings fetched over
 * the SDK message tunnel as one JSON-RPC system.multicall. onCreate calls initDefoultData, which
 * hides rows by FrameActivity.devType and sends both requests. The replies return through
 * onGetDevCfgV3Suc and OnEtsTunnel, which routes each result by its id to refreshUi. Toggle clicks
 * update the row tags, the images and the public static alarm flags, then either send a tunnel
 * command or rebuild the push list from those flags with getPushList and upload it. The initReqSDK
 * and initReqHttp pair decides when the loading spinners close.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevpushConfigBean;
import com.bridatix.camera.bean.GetMotionPushLevelBean;
import com.bridatix.camera.modules.cloud.FacePushCfgCode;
import com.bridatix.camera.presenter.DevPushconfigHelper;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.presenter.viewinface.DevPushconfigView;
import com.bridatix.camera.tools.SoundDetectionControl;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.UTCTime;
import com.bridatix.camera.views.SettingItemSwitch;
import com.bridatix.camera.views.SettingItemView;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面动检和人脸识别
 *
 */
public class SETVerifaceActivity extends BaseActivity implements
        DevPushconfigView, CmdCallbackView, SeekBar.OnSeekBarChangeListener {

    public static final String CNAME = SETVerifaceActivity.class.getSimpleName();
    /**
     * Set true only when the face or stranger alarm row is clicked, and reset to false at the end
     * of onCreate. Being static, it outlives this activity and can be read after the screen
     * closes.
     */
    public static boolean hasChange = false;
    /**
     * Mirrors the smart face detection switch. It is the value passed to setSetFacePushCfg, and
     * the device reply with id 202 refreshes it.
     */
    public static boolean smartCheckFaceSwitchTg = false;
    /**
     * These static flags record which alarm types are enabled. getPushList builds the uploaded
     * push list solely from them, so each toggle must set its flag before calling setPushconfig.
     * Every instance shares them, and setAlarmTypeDef resets them.
     */
    public static boolean subType3Open = false;
    public static boolean subType4Open = false;
    public static boolean alarmType8Open = false;
    public static boolean alarmType11Open = false;
    public static boolean alarmType12Open = false;
    public static boolean subType12_1Open = false;
    public static boolean alarmType256Open = false;
    /**
     * Spinner for the first load only. It carries a timeout that finishes the activity, and
     * checkReqFinish closes it once both first-load replies have arrived.
     */
    private ZProgressHUD fristReqHUD;  // 第一屏加载动画

    /**
     * Tunnel request with id 188. Its reply, alone or inside the multicall reply, is parsed in
     * refreshUi case 188 to set the cloud store switch.
     */
    private final String getMNAlarmCloudRecord = "{\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"MNAlarmCloudRecord\"},\"id\":188}";
    @Bind(R.id.face_push)
    SettingItemSwitch facePush;
    @Bind(R.id.stranger_push)
    SettingItemSwitch strangerPush;
    @Bind(R.id.smart_check_face_switch)
    SettingItemSwitch smartCheckFaceSwitch;
    @Bind(R.id.n2_check_move_switch)      //N2 移动侦测
    SettingItemSwitch n2CheckMoveSwitch;
    @Bind(R.id.alarm_cloud_store)          // 云存储
    SettingItemSwitch cloudStore;
    @Bind(R.id.switch_sound_detection_push) // 声音检测
            SettingItemSwitch switchSoundDetectionPush;
    @Bind(R.id.home_push)
    SettingItemSwitch homePush;
    @Bind(R.id.sis_sensitivity)
    SettingItemView sisSensitivity;
    @Bind(R.id.tv_mobile_detection_result)    // 灵敏度具体
            TextView tvMobileDetectionResult;
    @Bind(R.id.sb_seekBar)
    SeekBar sbSeekBar;
    @Bind(R.id.rl_mobile_detection_lay)
    LinearLayout rlMobileDetectionLay;           // 灵敏度布局
    @Bind(R.id.n2s_human_body_detection_switch)
    SettingItemSwitch n2sHumanBodyDetectionSwitch;    // 人体检测
    @Bind(R.id.ll_n2s_lay)                            // 人体检测
            LinearLayout llN2sLay;
    @Bind(R.id.tv_smart_check_face_switch_tip1)     // 人体侦测提示语和智能识别提示语
    TextView tvSmartCheckFaceSwitchTip1;
    @Bind(R.id.tv_smart_check_face_switch_tip)
    TextView tvSmartCheckFaceSwitchTip;
    @Bind(R.id.tv_n2_check_move_switch_tip)
    TextView tvN2CheckMoveSwitchTip;

    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.tv_pushtime)
    TextView tvPushtime;
    @Bind(R.id.strongBox_detection_switch)
    SettingItemSwitch strongBoxDetectionSwitch;
    @Bind(R.id.ll_strongBox_lay)
    LinearLayout llStrongBoxLay;
    String mDeviceSn;
    /**
     * Hold the raw push-list entries last received per alarm type; onGetDevCfgV3Suc assigns them.
     */
    DevpushConfigBean.PushconfigBean.PushListBean alarmBean_3;
    DevpushConfigBean.PushconfigBean.PushListBean alarmBean_8;
    DevpushConfigBean.PushconfigBean.PushListBean alarmBean_11;
    DevpushConfigBean.PushconfigBean.PushListBean alarmBean_12;
    DevpushConfigBean.PushconfigBean.PushListBean alarmBean_256;
    private ZProgressHUD progressHUD;
    DevPushconfigHelper devPushCfgHelper;
    /**
     * The get request carries id 68 and both set requests carry id 69, so refreshUi tells a read
     * reply from a write reply by id alone. The two set strings differ only in the table value.
     */
    private final String getDynic = "{\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"MotionDetect[0].Enable\"},\"session\":1688997190,\"id\":68}";
    private final String setDynicfalse = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MotionDetect[0].Enable\",\"table\":false,\"options\":\"\"},\"session\":1688997190,\"id\":69}";
    private final String setDynictrue = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MotionDetect[0].Enable\",\"table\":true,\"options\":\"\"},\"session\":1688997190,\"id\":69}";
    // 获取上报频率
    private final String getDynicPushLevel = "{\"id\":501,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"MotionPushLevel\"}}";

    /**
     * initReqSDK marks the tunnel reply and initReqHttp the HTTP reply. checkReqFinish closes the
     * spinners only when both are true, then clears both. Callers preset one of them to true when
     * only the other reply is awaited.
     */
    private boolean initReqSDK = false;
    private boolean initReqHttp = false;   //  第一屏SDK 和 http 请求结束标识
    private SDKCmd sdkCmd = null;
    /**
     * Last known cloud store state. Case 188 sets it and clickCloud flips it; clickCloud's request
     * embeds it as a JSON true or false literal.
     */
    private boolean cloudStoreTg = false;  // 云存储开关状态
    /**
     * Latest HTTP push configuration, null until onGetDevCfgV3Suc runs. It is passed to the push
     * time screen.
     */
    DevpushConfigBean mPushConfigBean;

    /**
     * Clears all seven alarm flags, but not smartCheckFaceSwitchTg or hasChange. onCreate calls it
     * so values left by an earlier instance do not show before the server reply arrives.
     */
    public static void setAlarmTypeDef() {
        subType3Open = false;
        subType4Open = false;
        alarmType8Open = false;
        alarmType11Open = false;
        alarmType12Open = false;
        subType12_1Open = false;
        alarmType256Open = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_veriface_set);
        setAlarmTypeDef();
        // devType 2 changes only the title and the motion push row label here; initDefoultData
        // sets row visibility per type later.
        if (FrameActivity.devType == 2) {
            setTvTitle(getString(R.string.door_callme));
            homePush.setLeftText(getString(R.string.motion_detecting_push));
        } else {
            setTvTitle(getString(R.string.setting_dynamic));
            homePush.setLeftText(getString(R.string.set_home_push));
        }
        // The serial number is read before any request because every HTTP and tunnel call below
        // uses it; a missing extra leaves it null.
        mDeviceSn = getIntent().getStringExtra("deviceSn");
        devPushCfgHelper = new DevPushconfigHelper(this);
        sdkCmd = new SDKCmd(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        fristReqHUD = ZProgressHUD.getInstance(this);
        fristReqHUD.setMessage(getString(R.string.task_load));
        fristReqHUD.setSpinnerType(2);
        // If the first load does not complete within this timeout, the listener finishes the
        // activity instead of leaving a half-filled screen.
        fristReqHUD.setTimeOut(12);  // 设置加载动画超时的时间
        fristReqHUD.setReqTimeOutLintener(() -> finish());
        // Max 100 matches the thresholds 33 and 66 used in onStopTrackingTouch and the snap
        // positions 14, 50 and 86.
        sbSeekBar.setOnSeekBarChangeListener(this);
        sbSeekBar.setMax(100);
        // initDefoultData sends the first requests, so every view, helper and spinner above must
        // already exist.
        initDefoultData();
        // Cleared after setup so that only clicks made on this screen mark a change.
        hasChange = false;

    }

    /**
     * Server sensitivity level: 1, 2 or 3, as mapped in setSensitivity. It is uploaded with every
     * push list and stays 1 until the HTTP reply replaces it.
     */
    private int mSensitivity = 1;  // 灵敏度数值
    /**
     * 0 means no push time window is set, and the label shows all day. Any other value means
     * mSleepTimeRange holds the window entries.
     */
    private int mSleepenable = 0;   // 推送时间段是否打开
    /**
     * One list for the whole screen: onGetDevCfgV3Suc clears and refills it, and it goes both to
     * the sensitivity screen and to every upload.
     */
    private ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> mSleepTimeRange = new ArrayList<>();

    /**
     * 初始化数据
     */
    public void initDefoultData() {

        // Builds one multicall from a base request plus extras chosen by device type. For devType
        // 6, the final else of the first chain adds the face config request and the devType 6
        // check adds the humanoid request. Every type then ends with the push level (id 501) and
        // motion enable (id 68) requests, so the device answers all of them in one reply with id
        // 20000. Types 2, 5 and 8 skip the face request.
        String sdkCmds = getMNAlarmCloudRecord;
        if (FrameActivity.devType == 2) {                            // 门铃的不加上人脸识别
            smartCheckFaceSwitch.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
            tvSmartCheckFaceSwitchTip1.setVisibility(View.GONE);
            tvSmartCheckFaceSwitchTip.setVisibility(View.GONE);
            facePush.setVisibility(View.GONE);
            homePush.setVisibility(View.GONE);
            strangerPush.setVisibility(View.GONE);
        } else if (FrameActivity.devType == 5) {      // 不加云存储
            cloudStore.setVisibility(View.GONE);
            tvSmartCheckFaceSwitchTip1.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
            facePush.setVisibility(View.GONE);
            strangerPush.setVisibility(View.GONE);
        } else if (FrameActivity.devType == 8) {
            fl.setVisibility(View.GONE);
            smartCheckFaceSwitch.setVisibility(View.GONE);
            tvSmartCheckFaceSwitchTip1.setVisibility(View.GONE);
            tvSmartCheckFaceSwitchTip.setVisibility(View.GONE);
            facePush.setVisibility(View.GONE);
            homePush.setVisibility(View.GONE);
            strangerPush.setVisibility(View.GONE);
        } else {
            sdkCmds = sdkCmds + "," + FacePushCfgCode.getFacePushCfgCode();
            smartCheckFaceSwitch.setVisibility(View.VISIBLE);
            tvSmartCheckFaceSwitchTip1.setVisibility(View.VISIBLE);
            tvSmartCheckFaceSwitchTip.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            facePush.setVisibility(View.VISIBLE);
            homePush.setVisibility(View.VISIBLE);
            strangerPush.setVisibility(View.VISIBLE);
        }
        // This check and the next one are independent of the chain above. They run for every type
        // and set their layouts either way.
        if (FrameActivity.devType == 6) {   // 人体检测设置
            llN2sLay.setVisibility(View.VISIBLE);
            sdkCmds = sdkCmds + "," + FacePushCfgCode.getHumanoiPushCfgCode();
        } else {
            llN2sLay.setVisibility(View.GONE);
        }

        if (FrameActivity.devType == 9) {   // 保险柜检测
            llStrongBoxLay.setVisibility(View.VISIBLE);
        } else {
            llStrongBoxLay.setVisibility(View.GONE);
        }
        sdkCmds = sdkCmds +  "," + getDynicPushLevel + "," + getDynic;
        String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
        // initReqSDK is cleared here while initReqHttp keeps its current value, so checkReqFinish
        // waits for both the HTTP reply and the multicall reply before closing the spinner.
        initReqSDK = false;
        devPushCfgHelper.getV3DevPushConfig(mDeviceSn); // 获取http  push_config
        fristReqHUD.setMessage(getString(R.string.task_load));
        fristReqHUD.show();
        // The HTTP request goes out first and the tunnel request after the spinner shows; their
        // replies can return in either order.
        MNJni.RequestWithMsgTunnel(mDeviceSn, multicall);

    }

    @OnClick({R.id.alarm_cloud_store, R.id.face_push, R.id.home_push, R.id.stranger_push,
            R.id.sis_sensitivity, R.id.n2_check_move_switch, R.id.n2s_human_body_detection_switch,
            R.id.smart_check_face_switch, R.id.switch_sound_detection_push,
            R.id.strongBox_detection_switch, R.id.rl_setpushtimeLay})
    public void onClick(View view) {
        // One handler serves every clickable row wired by the view binder. Toggles update the
        // row's tag and image before sending, so the screen shows the new state while the request
        // is pending.
        switch (view.getId()) {
            case R.id.alarm_cloud_store:      // 云存储
                clickCloud();
                break;
            case R.id.face_push:  // 人脸告警
                clickFacePush();
                // hasChange is set only for the face and stranger rows.
                hasChange = true;
                break;
            case R.id.stranger_push:  // 陌生人告警
                clickStrangerPush();
                hasChange = true;
                break;
            case R.id.sis_sensitivity: // 灵敏度设置
                // The sensitivity screen receives the current values and returns the new level
                // under request code 5000.
                Intent intent = new Intent(this, SensitivityActivity.class);
                intent.putExtra("devSn", mDeviceSn);
                intent.putExtra("sensitivity", mSensitivity);
                intent.putExtra("sleepenable",mSleepenable);
                intent.putExtra("sleepTimeRange", mSleepTimeRange);
                startActivityForResult(intent, 5000);
                break;
            case R.id.smart_check_face_switch: // 智能侦测
                clickSmartFaceSwitch();
                break;
            case R.id.n2_check_move_switch:     // N2
                clickN2MotionDetection();
                break;
            case R.id.switch_sound_detection_push:    // n2 声音检测
                clickSoundPushSwitch();
                break;
            case R.id.home_push:    // 移动侦测推送
                // Unlike the other toggles, this one tests for "off". A row whose tag was never
                // set is therefore treated as on, and its first click turns the motion push off.
                if ("off".equals(homePush.getTag())) {
                    homePush.setTag("on");
                    homePush.setRightImg(R.mipmap.st_switch_on);
                    alarmType8Open = true;
                } else {
                    homePush.setTag("off");
                    homePush.setRightImg(R.mipmap.st_switch_off);
                    alarmType8Open = false;
                }
                setPushconfig();
                break;
            case R.id.n2s_human_body_detection_switch:     // 人体侦测
                clickHanmanPushSwitch();
                break;
            case R.id.rl_setpushtimeLay:                  // 设置动检两个时段
                Intent intent1 = new Intent(this, SetPushtimeActivity.class);
                // mPushConfigBean is still null if the HTTP reply has not arrived. The result
                // comes back under request code 6000.
                intent1.putExtra("DevPushConfig", mPushConfigBean);
                intent1.putExtra("sensitivity", mSensitivity);
                intent1.putExtra("devSn", mDeviceSn);
                startActivityForResult(intent1, 6000);
                break;
            case R.id.strongBox_detection_switch:     // 保险柜检测
                clickstrongBoxDetection();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 5000 result with data only updates the label from the returned level, which defaults
        // to 1; nothing is uploaded here.
        if (requestCode == 5000 && data != null) {   // 灵敏度设置了回调
            mSensitivity = data.getIntExtra("sensitivity", 1);
            setSensitivity();
        } else if (requestCode == 6000){
            progressHUD.setMessage(getString(R.string.task_load));
            progressHUD.show();
            initReqSDK = true;
            initReqHttp = false;
            devPushCfgHelper.getV3DevPushConfig(mDeviceSn); // 重新加载上报时间端
        }
    }

    /**
     * 设置灵敏度text值 1 高灵敏度  2 中灵敏度  3 低灵敏度
     */
    public void setSensitivity() {
        // Maps 1, 2 and 3 to high, center and low; any other value, such as 0 or 4, shows high.
        if (mSensitivity == 1) {
            sisSensitivity.setRightText(getString(R.string.sis_sensitivity_height));

        } else if (mSensitivity == 2) {
            sisSensitivity.setRightText(getString(R.string.sis_sensitivity_center));
        } else if (mSensitivity == 3) {
            sisSensitivity.setRightText(getString(R.string.sis_sensitivity_low));
        } else {
            sisSensitivity.setRightText(getString(R.string.sis_sensitivity_height));
        }
    }

    /**
     * 点击智能侦测开关
     */
    public void clickSmartFaceSwitch() {
        // Turning face detection off while the motion row's tag is "off" also turns cloud store
        // off in the same multicall. When both end up off, params hold the cloud request (id 152)
        // followed by the face config built from false. When turning on, params hold only the face
        // config built from true.
        String sdkCmds = "";
        String tags = (String) smartCheckFaceSwitch.getTag();
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        // initReqHttp is preset to true and initReqSDK cleared, so the multicall reply with id
        // 22000 alone completes the pair and checkReqFinish closes the spinner.
        initReqHttp = true;
        // A tag that is null or anything other than "on" counts as off, so the first click turns
        // detection on.
        if ("on".equals(tags)) {
            smartCheckFaceSwitch.setTag("off");
            smartCheckFaceSwitch.setRightImg(R.mipmap.st_switch_off);
            smartCheckFaceSwitchTg = false;
            facePush.setVisibility(View.GONE);
            strangerPush.setVisibility(View.GONE);
            if ("off".equals(n2CheckMoveSwitch.getTag())) {              // 移动侦测和 人脸侦测一起关闭
                cloudStore.setRightImg(R.mipmap.st_switch_off);                   // 关闭云存储
                cloudStore.setTag("off");
                String setMNAlarmCloudRecord = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MNAlarmCloudRecord[0].Enable\",\"table\":false,\"options\":\"\"},\"id\":152}";
                sdkCmds = setMNAlarmCloudRecord;
            }
        } else {
            smartCheckFaceSwitchTg = true;
            smartCheckFaceSwitch.setTag("on");
            smartCheckFaceSwitch.setRightImg(R.mipmap.st_switch_on);
            facePush.setVisibility(View.VISIBLE);
            strangerPush.setVisibility(View.VISIBLE);
        }
        initReqSDK = false;
        if (sdkCmds.equals("")) {
            sdkCmds = FacePushCfgCode.setSetFacePushCfg(smartCheckFaceSwitchTg);
        } else {
            sdkCmds = sdkCmds + "," + FacePushCfgCode.setSetFacePushCfg(smartCheckFaceSwitchTg);
        }
        String multicall = "{\"id\":22000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
        MNJni.RequestWithMsgTunnel(mDeviceSn, multicall);
    }

    // 发送云存储开关
    public void clickCloud() {                      //云存储
        // Flips the row and cloudStoreTg, then sends only this setting; the reply with id 152
        // closes the spinner in refreshUi.
        String tag = (String) cloudStore.getTag();
        if ("on".equals(tag)) {
            cloudStore.setTag("off");
            cloudStore.setRightImg(R.mipmap.st_switch_off);
            cloudStoreTg = false;
        } else {
            cloudStore.setTag("on");
            cloudStore.setRightImg(R.mipmap.st_switch_on);
            cloudStoreTg = true;
        }
        String setMNAlarmCloudRecord = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MNAlarmCloudRecord[0].Enable\",\"table\":" + cloudStoreTg + ",\"options\":\"\"},\"id\":152}";
        LogUtil.i(CNAME, "云存储send : " + setMNAlarmCloudRecord);
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        MNJni.RequestWithMsgTunnel(mDeviceSn, setMNAlarmCloudRecord);
    }

    /**
     * Remembers which direction the last motion detection request asked for. The reply with id 69
     * carries only a result, so it needs this to know which state to apply.
     */
    boolean isMove;

    /**
     * 点击 N2 动检
     */
    private void clickN2MotionDetection() {
        // Only the tag "off" leads to enabling. A null tag, before the reply with id 68 has set
        // one, sends the disable request. On enable, the sensitivity layout is shown at once,
        // before the device answers.
        String tag = (String) n2CheckMoveSwitch.getTag();
        if ("off".equals(tag)) {
            isMove = true;
            rlMobileDetectionLay.setVisibility(View.VISIBLE);
            LogUtil.i("68ttt", tag+ "按钮关闭状态" + isMove);
        } else {
            isMove = false;
            LogUtil.i("68ttt", tag + "按钮开启状态" + isMove);
        }
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        if (isMove){
            LogUtil.i("68ttt","开启中：" + isMove);
            LogUtil.i("68ttt",setDynictrue);
            MNJni.RequestWithMsgTunnel(mDeviceSn, setDynictrue);
        }else {
            LogUtil.i("68ttt","关闭中：" + isMove);
            LogUtil.i("68ttt",setDynicfalse);
            MNJni.RequestWithMsgTunnel(mDeviceSn, setDynicfalse);
        }
    }
    /**
     * 点击人脸告警开关
     */
    public void clickFacePush() {
        // A tag other than "on" counts as off, so the click turns the face alarm on. subType3Open
        // must change before setPushconfig because the upload is rebuilt from the static flags.
        String tags = (String) facePush.getTag();
        if ("on".equals(tags)) {
            facePush.setTag("off");
            facePush.setRightImg(R.mipmap.st_switch_off);
            subType3Open = false;
        } else {
            facePush.setTag("on");
            facePush.setRightImg(R.mipmap.st_switch_on);
            subType3Open = true;
        }
        setPushconfig();
    }
    /**
     * 点击设置陌生人告警 开关
     */
    public void clickStrangerPush() {
        // Same toggle rule as the face alarm. subType4Open feeds the sub list of the type 3 entry
        // in getPushList.
        String tags = (String) strangerPush.getTag();
        if ("on".equals(tags)) {
            strangerPush.setTag("off");
            strangerPush.setRightImg(R.mipmap.st_switch_off);
            subType4Open = false;
        } else {
            strangerPush.setTag("on");
            strangerPush.setRightImg(R.mipmap.st_switch_on);
            subType4Open = true;
        }
        setPushconfig();
    }

    /**
     * 点击保险柜检测开关
     */
    private void clickstrongBoxDetection() {
        // Same toggle rule; alarmType256Open decides whether getPushList adds a type 256 entry.
        String tags = (String) strongBoxDetectionSwitch.getTag();
        if ("on".equals(tags)) {
            strongBoxDetectionSwitch.setTag("off");
            strongBoxDetectionSwitch.setRightImg(R.mipmap.st_switch_off);
            alarmType256Open = false;
        } else {
            strongBoxDetectionSwitch.setTag("on");
            strongBoxDetectionSwitch.setRightImg(R.mipmap.st_switch_on);
            alarmType256Open = true;
        }
        setPushconfig();
    }

    /**
     * 重新组装数据刷新数据
     */
    public void setPushconfig() {
        // Uploads the whole configuration, not a diff: the push list rebuilt from the static
        // flags, plus the stored sensitivity and push time window. The outcome returns through
        // onSetDevCfgSuc or onSetDevCfgFailed.
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        devPushCfgHelper.setDevPushV3Config(mDeviceSn, getPushList(), mSensitivity, mSleepenable, mSleepTimeRange);
    }

    public static List<DevpushConfigBean.PushconfigBean.PushListBean> getPushList() {

        // Entries appear in the fixed order 3, 8, 11, 12, 256, and a type is left out when its
        // flag is off; with every flag off the list is empty. Example: face on, stranger off and
        // motion push on give [{alarmType 3, subAlarmType [3]}, {alarmType 8}].
        List<DevpushConfigBean.PushconfigBean.PushListBean> pushList = new ArrayList<>();
        if (subType3Open || subType4Open) {                      // 人脸或者陌生人只要开了其中一个就加上
            DevpushConfigBean.PushconfigBean.PushListBean alarm3 = new DevpushConfigBean.PushconfigBean.PushListBean();
            List<Integer> subAlarm = new ArrayList<>();
            if (subType3Open) {
                subAlarm.add(3);
            } // 人脸
            if (subType4Open) {
                subAlarm.add(4);
            } // 陌生人
            alarm3.setAlarmType(3);
            alarm3.setSubAlarmType(subAlarm);
            pushList.add(alarm3);
        }
        if (alarmType8Open) {
            DevpushConfigBean.PushconfigBean.PushListBean alarm8 = new DevpushConfigBean.PushconfigBean.PushListBean();
            alarm8.setAlarmType(8);    // 集合里面不加sub
            pushList.add(alarm8);
        }
        if (alarmType11Open) {
            DevpushConfigBean.PushconfigBean.PushListBean alarm11 = new DevpushConfigBean.PushconfigBean.PushListBean();
            alarm11.setAlarmType(11);    // 集合里面不加sub
            pushList.add(alarm11);
        }
        if (alarmType12Open) {
            DevpushConfigBean.PushconfigBean.PushListBean alarm12 = new DevpushConfigBean.PushconfigBean.PushListBean();
            // Type 12 always carries the sub list [1] while it is on; subType12_1Open is not
            // consulted.
            alarm12.setAlarmType(12);
            List<Integer> subAlarm = new ArrayList<>();
            subAlarm.add(1);
            alarm12.setSubAlarmType(subAlarm);
            pushList.add(alarm12);
        }
        if (alarmType256Open) {
            DevpushConfigBean.PushconfigBean.PushListBean alarm256 = new DevpushConfigBean.PushconfigBean.PushListBean();
            alarm256.setAlarmType(256);    // 集合里面不加sub
            pushList.add(alarm256);
        }

        return pushList;
    }

    @Override
    protected void onDestroy() {
        // sdkCmd is used without a null check. progressHUD is nulled so that later callbacks,
        // which all check it for null, skip it; fristReqHUD is only dismissed.
        sdkCmd.clear();
        sdkCmd = null;
        if (devPushCfgHelper != null) {
            devPushCfgHelper.onDestory();
        }

        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
        if (fristReqHUD != null && fristReqHUD.isShowing()) {
            fristReqHUD.dismiss();
        }
        LogUtil.i("SETVerifaceActivity", "onDestroy: hasChange = " + hasChange);

        super.onDestroy();
    }

    @Override
    public void onSetDevCfgSuc() {
        // Dismisses directly, then marks the HTTP side done; checkReqFinish acts further only if
        // initReqSDK is also true.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        initReqHttp = true;
        checkReqFinish();
    }

    @Override
    public void onSetDevCfgFailed(String msg) {
        // A failure still marks the HTTP side done so the spinner logic stops waiting for it, and
        // then the user is told.
        LogUtil.i("onSetDevCfgFailed", msg);
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        initReqHttp = true;
        checkReqFinish();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onGetDevCfgFailed(String msg) {
        // A failed first read counts as a finished HTTP reply. The first-load spinner can still
        // close, with the HTTP-driven switches left unupdated.
        initReqHttp = true;
        checkReqFinish();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
        LogUtil.i("onGetDevCfgFailed", msg);
    }

    /*
        刷新界面
     */
    @Override
    public void onGetDevCfgV3Suc(DevpushConfigBean response) {
        // The spinner check runs before any parsing below.
        initReqHttp = true;
        checkReqFinish();
        // Types 3, 4, 8 and 256 are reset so they reflect only this reply. Types 11 and 12 and the
        // type 12 sub flag are not reset here, so they keep earlier values unless this reply sets
        // them.
        subType3Open = false;
        subType4Open = false;
        alarmType8Open = false;
        alarmType256Open = false;
        mPushConfigBean = response;
        // A pushenable of 1 with no push_list is read as everything enabled: face, stranger and
        // motion push for every type, plus 256 for devType 9, and 11 and 12 for devType 6.
        if (response.getPushconfig().getPushenable() == 1 && response.getPushconfig().getPush_list() == null) {// 打开防区处理
            subType3Open = true;
            subType4Open = true;
            alarmType8Open = true;
            if (FrameActivity.devType == 9) {      // 保险柜检测
                alarmType256Open = true;
            }
            if (FrameActivity.devType == 6) {      // 人体侦测
                alarmType11Open = true;
                alarmType12Open = true;
                subType12_1Open = true;
            }
        }

        mSensitivity = response.getPushconfig().getLevel();
        mSleepenable = response.getPushconfig().getSleepenable();  // 获取后台最新的推送时间段是否打开
        mSleepTimeRange.clear(); // 清空数据
        mSleepTimeRange.addAll(response.getPushconfig().getSleep_time_range());  // 获取后台下发的设置推送时间段
        setSensitivity();
        if (response.getPushconfig().getPush_list() != null) {  // push_list 为Null 不需要走了
            for (DevpushConfigBean.PushconfigBean.PushListBean listBean : response.getPushconfig().getPush_list()) {
                // Only entry types 3, 8, 11, 12 and 256 are recognised; others are ignored. For
                // type 3, each sub type 3 or 4 sets its own flag, so {3, [4]} turns on the
                // stranger alarm alone.
                if (listBean.getAlarmType() == 3) {                // 3下面包括 3/4  告警
                    alarmBean_3 = listBean;
                    for (Integer subType : listBean.getSubAlarmType()) {
                        // subType 3
                        if (subType == 3) {
                            subType3Open = true;
                            // subType 4
                        } else if (subType == 4) {
                            subType4Open = true;
                        }
                    }
                } else if (listBean.getAlarmType() == 8) {
                    alarmBean_8 = listBean;
                    alarmType8Open = true;
                } else if (listBean.getAlarmType() == 256) {   // 保险柜告警
                    alarmBean_256 = listBean;
                    alarmType256Open = true;
                }  else if (listBean.getAlarmType() == 11) {   // 人体侦测告警
                    alarmBean_11 = listBean;
                    alarmType11Open = true;
                } else if (listBean.getAlarmType() == 12) {   // 声音侦测检测告警
                    alarmBean_12 = listBean;
                    alarmType12Open = true;
                    subType12_1Open = true;
                }
            }
        }
        //界面显示上报时间段
        if (mSleepenable == 0){  // 说明时间段没有 mSleepTimeRange 是空的
            tvPushtime.setText(getString(R.string.all_day_detection));  // 显示全天
        }else if (mSleepTimeRange.size() == 1){  // 显示单个时间段的值
            DevpushConfigBean.PushconfigBean.SleepTimeRangeBean sleepTimeStart = mSleepTimeRange.get(0);
            String sleep1Etime = UTCTime.getLocalZoneTimeString(sleepTimeStart.getEsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
            String sleep1Btime = UTCTime.getLocalZoneTimeString(sleepTimeStart.getBsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
            tvPushtime.setText(sleep1Etime + "-" + sleep1Btime);
        }else if (mSleepTimeRange.size() == 2){
            DevpushConfigBean.PushconfigBean.SleepTimeRangeBean sleepTimeStart = mSleepTimeRange.get(0);
            DevpushConfigBean.PushconfigBean.SleepTimeRangeBean sleepTimeEnd = mSleepTimeRange.get(1);
            String sleep1Etime = UTCTime.getLocalZoneTimeString(sleepTimeStart.getEsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
            String sleep2Btime = UTCTime.getLocalZoneTimeString(sleepTimeEnd.getBsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
            tvPushtime.setText(sleep1Etime + "-" + sleep2Btime);
        }
        // Each switch below is redrawn from its flag, so the tags that later clicks read match the
        // server state.
        if (subType3Open) {
            facePush.setTag("on");
            facePush.setRightImg(R.mipmap.st_switch_on);
        } else {
            facePush.setTag("off");
            facePush.setRightImg(R.mipmap.st_switch_off);
        }
        if (subType4Open) {
            strangerPush.setTag("on");
            strangerPush.setRightImg(R.mipmap.st_switch_on);
        } else {
            strangerPush.setTag("off");
            strangerPush.setRightImg(R.mipmap.st_switch_off);
        }
        if (alarmType8Open) {
            homePush.setTag("on");
            homePush.setRightImg(R.mipmap.st_switch_on);
        } else {
            homePush.setTag("off");
            homePush.setRightImg(R.mipmap.st_switch_off);
        }

        if (alarmType11Open) {     // 人体侦测
            n2sHumanBodyDetectionSwitch.setTag("on");
            n2sHumanBodyDetectionSwitch.setRightImg(R.mipmap.st_switch_on);
        } else {
            n2sHumanBodyDetectionSwitch.setTag("off");
            n2sHumanBodyDetectionSwitch.setRightImg(R.mipmap.st_switch_off);
        }
        if (alarmType12Open) {          // 声音侦测
            switchSoundDetectionPush.setTag("on");
            switchSoundDetectionPush.setRightImg(R.mipmap.st_switch_on);
        } else {
            switchSoundDetectionPush.setTag("off");
            switchSoundDetectionPush.setRightImg(R.mipmap.st_switch_off);
        }

        if (alarmType256Open) {       // 保险柜检测
            strongBoxDetectionSwitch.setTag("on");
            strongBoxDetectionSwitch.setRightImg(R.mipmap.st_switch_on);
        } else {
            strongBoxDetectionSwitch.setTag("off");
            strongBoxDetectionSwitch.setRightImg(R.mipmap.st_switch_off);
        }
    }

    /**
     * Enable state parsed from the last reply with id 68; it is kept as a field but read only
     * inside that case.
     */
    boolean table;

    //SDK回调
    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        // Replies arrive as JSON strings. Any parse failure is printed and the reply is dropped.
        try {
            JSONObject dataJson = new JSONObject(data);
            LogUtil.i("OnEtsTunnel", data);
            int id = dataJson.getInt("id");
            LogUtil.i(CNAME, "id : " + id + data);

            // A multicall reply. It completes the SDK side of the first load, then each entry of
            // params is read as a string, parsed again and handled like a single reply under its
            // own id.
            if (id == 20000) {
                initReqSDK = true;
                checkReqFinish();
                JSONArray checkStateStr = dataJson.getJSONArray("params");
                for (int i = 0; i < checkStateStr.length(); i++) {
                    LogUtil.i("popo", checkStateStr.length());
                    String childData = checkStateStr.getString(i);
                    JSONObject childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }

            } else if (id == 22000) {
                // 22000 answers clickSmartFaceSwitch's multicall. Only its arrival matters; its
                // entries are not inspected.
                LogUtil.i("22000", "22000==" + dataJson);
                initReqSDK = true;
                checkReqFinish();
            } else {
                // 刷新界面
                refreshUi(id, dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallOut(String data, int length) {
    }

    /**
     * 检验第一屏加载动画是否结束了
     */
    public void checkReqFinish() {
        // Acts only when both replies are marked. Clearing both afterwards means the next
        // operation starts with neither reply received unless its caller presets one.
        if (initReqSDK && initReqHttp) {
            if (fristReqHUD != null && fristReqHUD.isShowing()) {
                fristReqHUD.dismiss();
            }
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            initReqSDK = false;
            initReqHttp = false;
        }
    }

    public void refreshUi(final int id, final JSONObject dataJson) {
        // The handler touches views, so the work is posted to the UI thread. A JSON error is
        // printed and stops the case at that point.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case 152:           //云存储
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }

                            break;
                        case 68:
                            LogUtil.i(CNAME, "68ttt获取移动侦测配置=" + String.valueOf(dataJson));
                            // table may arrive as a boolean or as an integer where 1 means on; the
                            // fallback runs when the boolean read fails.
                            boolean result = dataJson.getBoolean("result");
                            if (result) {
                                String params = dataJson.getString("params");
                                JSONObject json_68 = new JSONObject(params);
                                table = false;
                                try {
                                    table = json_68.getBoolean("table");
                                }
                                catch (JSONException e) {
                                    int lenable = json_68.getInt("table");
                                    table = (lenable == 1);
                                }
                                // The motion push row and the sensitivity layout follow the motion
                                // detection switch: shown when it is on, hidden when it is off.
                                if (table) {
                                    n2CheckMoveSwitch.setRightImg(R.mipmap.st_switch_on);
                                    homePush.setVisibility(View.VISIBLE);
                                    n2CheckMoveSwitch.setTag("on");
                                    rlMobileDetectionLay.setVisibility(View.VISIBLE);
                                } else {
                                    n2CheckMoveSwitch.setRightImg(R.mipmap.st_switch_off);
                                    n2CheckMoveSwitch.setTag("off");
                                    homePush.setVisibility(View.GONE);
                                    rlMobileDetectionLay.setVisibility(View.GONE);
                                }
                            } else {
                                LogUtil.i(CNAME, "获取移动侦测配置失败..");
                            }
                            break;
                        case 69:
                            LogUtil.i("68ttt", "设置移动侦测=" + String.valueOf(dataJson));
                            // A missing result throws before the spinner is dismissed, and the
                            // outer catch leaves the screen as it was.
                            boolean result2 = dataJson.getBoolean("result");
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            // On a false result the switch keeps its state and the layout shown on
                            // enable is hidden again.
                            if (!result2 && isMove) {
                                rlMobileDetectionLay.setVisibility(View.GONE);
                            }
                            if (result2) {
                                if (isMove){
                                    rlMobileDetectionLay.setVisibility(View.VISIBLE);
                                    n2CheckMoveSwitch.setTag("on");
                                    LogUtil.i("68ttt","设置=true");
                                    n2CheckMoveSwitch.setRightImg(R.mipmap.st_switch_on);
                                    homePush.setVisibility(View.VISIBLE);
                                }else{
                                    rlMobileDetectionLay.setVisibility(View.GONE);
                                    n2CheckMoveSwitch.setTag("off");
                                    LogUtil.i("68ttt","设置false");
                                    n2CheckMoveSwitch.setRightImg(R.mipmap.st_switch_off);
                                    homePush.setVisibility(View.GONE);
                                    // 关闭动检的时候，需要判断人脸侦测是否也是关闭的状态，
                                    // 如果人脸侦测也是关闭的状态，那么云存储也需要一起关闭
                                    if ("off".equals(smartCheckFaceSwitch.getTag())){
                                        cloudStore.setRightImg(R.mipmap.st_switch_off);          // 关闭云存储
                                        cloudStore.setTag("off");
                                        String setMNAlarmCloudRecord = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MNAlarmCloudRecord[0].Enable\",\"table\":false,\"options\":\"\"},\"id\":152}";
                                        MNJni.RequestWithMsgTunnel(mDeviceSn, setMNAlarmCloudRecord);
                                    }
                                }
                            }
                            break;
                        case 188:   //云存储能力  id = 188
                            String storageStr = dataJson.getString("params");
                            LogUtil.i(CNAME, "AAA 获取云存储能力 = " + storageStr);
                            JSONObject json_188 = new JSONObject(storageStr);
                            // table is re-read as a string and parsed as an array. Only the first
                            // element's Enable is used, either as a boolean or as 1 meaning on.
                            JSONArray table_188 = new JSONArray(json_188.getString("table"));
                            JSONObject temp = table_188.getJSONObject(0);
                            try {
                                cloudStoreTg = temp.getBoolean("Enable");
                            } catch (JSONException e) {
                                int lenable = temp.getInt("Enable");
                                cloudStoreTg =  (lenable == 1);
                            }
                            LogUtil.i(CNAME, "AAA 获取云存储能力 cloudStoreTg = " + cloudStoreTg);
                            if (cloudStoreTg) {
                                cloudStore.setTag("on");
                                cloudStore.setRightImg(R.mipmap.st_switch_on);

                            } else {
                                cloudStore.setTag("off");
                                cloudStore.setRightImg(R.mipmap.st_switch_off);
                            }
                            break;
                        case 202:       //获取人脸告警状态  id = 202
                            LogUtil.i(CNAME, "AAA 获取人脸告警状态: " + dataJson.toString());
                            String checkFaceStr = dataJson.getString("params");
                            JSONObject faceJson = new JSONObject(checkFaceStr);
                            String faceTable = faceJson.getString("table");
                            LogUtil.i(CNAME, "AAA 202 获取人脸告警状态 table : " + faceTable);
                            JSONArray faceObjJson = new JSONArray(faceTable);
                            JSONObject oneObj = (JSONObject) faceObjJson.get(0);
                            boolean enable = false;
                            try {
                                enable = oneObj.getBoolean("Enable");
                            }
                            catch (JSONException e) {
                                int lenable = oneObj.getInt("Enable");
                                if (lenable == 1) {
                                    enable = true;
                                } else {
                                    enable = false;
                                }
                            }
                            LogUtil.i(CNAME, "202 获取人脸告警状态 enable : " + enable);
                            setFaceRecognitionView(enable);
                            // The flag is stored after the view is set, so a later click toggles
                            // from the device's reported state.
                            smartCheckFaceSwitchTg = enable;
                            break;
                        case 501:   // 获取设置移动侦测的上报频率
                            // The whole reply is mapped with Gson. A missing params or table is
                            // logged, and the slider stays as it was.
                            GetMotionPushLevelBean levelBean = new Gson().fromJson(dataJson.toString(), GetMotionPushLevelBean.class);
                            if(levelBean == null || levelBean.getParams() == null || levelBean.getParams().getTable() == null) {
                                LogUtil.i(CNAME, "=== 获取移动侦测的上报频率失败 ==");
                            } else {
                                int sensitivity = levelBean.getParams().getTable().getSensitivity();

                                // Example: sensitivity 100 shows high, moves the thumb to 86 and
                                // uses the o handle image. 50 shows center at 50 with the g image.
                                // Any other value, including 1, shows low at 14. The new thumb
                                // takes the old thumb's bounds so it keeps its size and place.
                                Rect oldRect = sbSeekBar.getThumb().getBounds();
                                Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_g);
                                if (sensitivity == 100){
                                    tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_height));
                                    sbSeekBar.setProgress(86);
                                    drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_o);
                                }else if (sensitivity == 50){
                                    tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_center));
                                    sbSeekBar.setProgress(50);
                                }else {
                                    tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_low));
                                    drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle);
                                    sbSeekBar.setProgress(14);
                                }
                                drawable.setBounds(oldRect);
                                sbSeekBar.setThumb(drawable);
                            }
                            break;
                        case 502: // 设置移动侦测上报频率的回调
                            // result is only logged. This reply just closes the spinner, whatever
                            // it reports.
                            String pushLevelP = dataJson.getString("result");
                            LogUtil.i(CNAME, "AAA s设置移动侦测的上报频率 = " + pushLevelP);
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            break;
                        case 2002:     //    获取人形告警状态
                            String checkHumanStr = dataJson.getString("params");
                            JSONObject humanJson = new JSONObject(checkHumanStr);
                            String humanTable = humanJson.getString("table");
                            // Same table parsing as case 202, but the result drives the human body
                            // detection switch and alarmType11Open.
                            LogUtil.i(CNAME, "AAA 202 获取人脸告警状态 table : " + humanTable);
                            JSONArray humanObjJson = new JSONArray(humanTable);
                            JSONObject humanObj = (JSONObject) humanObjJson.get(0);
                            boolean humanenable = false;
                            try {
                                humanenable = humanObj.getBoolean("Enable");
                            }
                            catch (JSONException e) {
                                int lenable = humanObj.getInt("Enable");
                                if (lenable == 1) {
                                    humanenable = true;
                                } else {
                                    humanenable = false;
                                }
                            }
                            LogUtil.i(CNAME, "202 获取人脸告警状态 enable : " + humanenable);
                            setHumanoiView(humanenable);
                            break;
                        case 2012:          // 设置人形检测的回调
                            if (progressHUD != null && progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            String tip;
                            // result may be a boolean or an integer where 1 means true. A true
                            // result toasts success and anything else toasts failure; the spinner
                            // was closed above, before parsing.
                            boolean humanresult = true;
                            try {
                                humanresult = dataJson.getBoolean("result");
                            } catch (JSONException e) {
                                int lenable = dataJson.getInt("result");
                                if (lenable == 1) {
                                    humanresult = true;
                                } else {
                                    humanresult = false;
                                }
                            }

                            if (humanresult) {
                                tip = getString(R.string.tf_set_succ); // 设置成功
                            } else {
                                tip = getString(R.string.settings_failed);
                            }
                            ToastUtils.MyToastCenter(tip);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换声音检测开关，并同步推送配置
     */
    private void clickSoundPushSwitch() {
        // Sound detection is sent two ways: directly to the device through SoundDetectionControl,
        // and to the server with the rebuilt push list. The flags are set first so that
        // getPushList includes or drops type 12.
        String tag = (String) switchSoundDetectionPush.getTag();
        boolean flag = true;
        if ("on".equals(tag)) {
            flag = false;
        } else {
            flag = true;
        }
        if (flag) {  // 打开状态
            switchSoundDetectionPush.setTag("on");
            switchSoundDetectionPush.setRightImg(R.mipmap.st_switch_on);
            alarmType12Open = true; // 声音检测打开
            subType12_1Open = true;
        } else {
            switchSoundDetectionPush.setTag("off");
            switchSoundDetectionPush.setRightImg(R.mipmap.st_switch_off);
            alarmType12Open = false; // 声音检测关闭
            subType12_1Open = false;
        }
        SoundDetectionControl.setSoundDetextion(mDeviceSn, flag);
        // 发送到后台
        setPushconfig();
    }
    /**
     * Sends human body detection the same two ways. setHumanoiView updates the switch and
     * alarmType11Open before the tunnel request and the upload, so both carry the new state.
     */
    private void clickHanmanPushSwitch() {
        String tag = (String) n2sHumanBodyDetectionSwitch.getTag();
        boolean flag = true;
        if ("on".equals(tag)) {
            flag = false;
        } else {
            flag = true;
        }
        setHumanoiView(flag);
        String humanPushSet = FacePushCfgCode.setHumanoidPushCfg(flag);
        LogUtil.i("HumanoidDetection", humanPushSet);
        MNJni.RequestWithMsgTunnel(mDeviceSn, humanPushSet);  // 发送人形检测
        setPushconfig();  // 发送http数据
    }

    /**
     * Shared setter for the click handler and reply case 2002; it keeps the tag, the image and
     * alarmType11Open in step.
     */
    public void setHumanoiView(boolean bool) {
        if (bool) {
            alarmType11Open = true;  // 人形检测打开
            n2sHumanBodyDetectionSwitch.setTag("on");
            n2sHumanBodyDetectionSwitch.setRightImg(R.mipmap.st_switch_on);
        } else {
            alarmType11Open = false; // 人形检测关闭
            n2sHumanBodyDetectionSwitch.setTag("off");
            n2sHumanBodyDetectionSwitch.setRightImg(R.mipmap.st_switch_off);
        }

    }
    // 设置人脸识别开关的表现
    public void setFaceRecognitionView(boolean bool) {
        // The face alarm and stranger rows are visible only while face detection is on. This does
        // not touch smartCheckFaceSwitchTg, which callers set themselves.
        if (bool) {
            smartCheckFaceSwitch.setTag("on");
            smartCheckFaceSwitch.setRightImg(R.mipmap.st_switch_on);
            facePush.setVisibility(View.VISIBLE);
            strangerPush.setVisibility(View.VISIBLE);
        } else {
            smartCheckFaceSwitch.setTag("off");
            smartCheckFaceSwitch.setRightImg(R.mipmap.st_switch_off);
            facePush.setVisibility(View.GONE);
            strangerPush.setVisibility(View.GONE);
        }
    }

    // seekBar 进度变化时回调
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only logs; the level is sent when the touch ends. Calls to setProgress from code also
        // reach here.
        LogUtil.i(CNAME, "progress : " + progress );
    }

    /**
     * 移动侦测的灵敏度调整
     * @param enble
     * @param level
     */
    public void setMotionPushLevel(boolean enble, int level){
        // Sent with id 502, whose reply closes the spinner. enble and level are concatenated as a
        // JSON boolean and number, for example {"Enable":true,"Sensitivity":50}.
        String pushLevel = "{\"id\":502,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"MotionPushLevel\",\"table\":{\"Enable\":"+ enble +",\"Sensitivity\":"+ level +"}}}";
        MNJni.RequestWithMsgTunnel(mDeviceSn, pushLevel);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.i("onStopTrackingTouch", "progress : " + seekBar.getProgress());
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        // Snaps the slider to one of three levels. A release at 40 is above 33 but not above 66,
        // so it sends 50 and the thumb moves to 50. A release at 67 sends 100 and moves to 86, and
        // 0 to 33 sends 1 and moves to 14.
        int progress = seekBar.getProgress();
        Rect oldRect = sbSeekBar.getThumb().getBounds();
        if (progress > 66) {
            setMotionPushLevel(true, 100);
            tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_height));
            sbSeekBar.setProgress(86);
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_o);
            drawable.setBounds(oldRect);
            sbSeekBar.setThumb(drawable);
        } else if (progress > 33) {
            setMotionPushLevel(true, 50);
            tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_center));
            sbSeekBar.setProgress(50);
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_g);
            drawable.setBounds(oldRect);
            sbSeekBar.setThumb(drawable);
        } else {
            setMotionPushLevel(true, 1);
            tvMobileDetectionResult.setText(getString(R.string.sis_sensitivity_low));
            sbSeekBar.setProgress(14);
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle);
            drawable.setBounds(oldRect);
            sbSeekBar.setThumb(drawable);
        }
    }
}
