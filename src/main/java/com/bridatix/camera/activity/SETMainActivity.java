/*
 * Runs a settings screen for one device. Controls are read from and written to the device as JSON
 * requests sent through MNJni.RequestWithMsgTunnel. Every reply arrives in OnEtsTunnel and is
 * routed by its "id" to refreshUi, which updates the views and the cached preferences. onCreate
 * takes the device from the intent, restores cached switch images from SharedPreferUtils and then
 * sends a batched system.multicall (id 20000) of the first reads; type 2 devices first ask a REST
 * helper whether the device is online, wake it when it sleeps, and use two MTimerTask instances
 * for keepalives and for resending the batch until its reply arrives. Rename, firmware lookup and
 * unbinding go through presenter helpers whose results come back through the implemented view
 * callbacks, and the firmware lookup waits until both the language (153) and video-standard (230)
 * replies have filled their fields.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DaylightBean;
import com.bridatix.camera.bean.DevIsOnlineBean;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.GetPIRSBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.DoorBatteryBean;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.modules.cloud.UpdateFirmwareActivity;
import com.bridatix.camera.presenter.DevIsOnlineHelper;
import com.bridatix.camera.presenter.DoorWakeUpHeper;
import com.bridatix.camera.presenter.SETMainHelper;
import com.bridatix.camera.presenter.UnbindDevHelper;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.presenter.viewinface.DevIsOnlineView;
import com.bridatix.camera.presenter.viewinface.DoorWakeUpView;
import com.bridatix.camera.presenter.viewinface.NewNameBackView;
import com.bridatix.camera.presenter.viewinface.SETMainView;
import com.bridatix.camera.presenter.viewinface.ShareInviteUnBindView;
import com.bridatix.camera.presenter.viewinface.UnbindDevView;
import com.bridatix.camera.smartlink.views.CameraDialog;
import com.bridatix.camera.smartlink.views.PhoneDialog;
import com.bridatix.camera.tools.DevStorageManager;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.CustomDialog;
import com.bridatix.camera.views.SettingItemSwitch;
import com.bridatix.camera.views.SettingItemView;
import com.bridatix.camera.widget.DevUnBindDialog;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for several presenter helpers and as the listener for the sensitivity slider.
 * SDKCmd and the helpers all call back into this one instance, so their results meet in its
 * fields.
 */
public class SETMainActivity extends BaseActivity implements CmdCallbackView, SETMainView, DevIsOnlineView, DoorWakeUpView, SeekBar.OnSeekBarChangeListener, ShareInviteUnBindView, UnbindDevView {

    /**
     * Static handle on the live instance. initBaseData sets it, onDestroy clears it and
     * getInstance returns it; reboot uses it to close the screen.
     */
    private static SETMainActivity setMain;
    public static final String CNAME = SETMainActivity.class.getName();
    //控件
    public static DevListsBean.DevicesBean device = null;
    /**
     * Static flag that only the failing 182 reply sets to true. Nothing in this class sets it back
     * to false, so its value carries over to later instances of the screen.
     */
    public static boolean HIDEWIFI = false;

    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so any
     * method that touches them must run after it.
     */
    @Bind(R.id.camera_info)
    SettingItemView cameraInfo;
    @Bind(R.id.setting_name)
    SettingItemView settingName;
    @Bind(R.id.breathing_wifi)
    SettingItemSwitch breathingWifi;
    @Bind(R.id.breathing_lamp)
    SettingItemSwitch breathingLamp;

    @Bind(R.id.setting_daylight)
    SettingItemSwitch settingDaylight;
    @Bind(R.id.setting_lan)
    SettingItemView settingLan;
    @Bind(R.id.btn_restart_camera_lay)
    RelativeLayout btnRestartCameraLay;
    @Bind(R.id.setting_pic)
    SettingItemView settingPic;
    @Bind(R.id.volume)
    SettingItemView volume;
    @Bind(R.id.wack)
    SettingItemView wack;
    @Bind(R.id.setting_sd)
    SettingItemView settingSd;
    @Bind(R.id.iv_firm)
    ImageView ivFirm;
    @Bind(R.id.up_firmware)
    TextView upFirmware;
    @Bind(R.id.dev_item_version)
    TextView dev_item_version;
    @Bind(R.id.dev_item_update)
    Button devItemUpdate;
    @Bind(R.id.firm_ll)
    LinearLayout firmLl;
    @Bind(R.id.setting_look)
    SettingItemView settingLook;
    @Bind(R.id.setting_phone)
    SettingItemView settingPhone;
    @Bind(R.id.set_dynamic)
    SettingItemView setDynamic;
    @Bind(R.id.set_unbind)
    RelativeLayout setUnbind;
    @Bind(R.id.sis_Human_Sensing)
    SettingItemSwitch sisHumanSensing;
    @Bind(R.id.rl_Human_SeekBar_Lay)
    LinearLayout rlHumanSeekBarLay;
    @Bind(R.id.tv_Human_SeekBar_Result)
    TextView tvHumanSeekBarResult;
    @Bind(R.id.sb_Human_SeekBar)
    SeekBar sbHumanSeekBar;
    @Bind(R.id.v_tf_fromat)
    View vTfFromat;

    /**
     * Each request string below carries an "id" that comes back in its reply and selects the
     * matching case in refreshUi. This one asks for the IsLocalStore product definition and is
     * answered as 189.
     */
    private final String getSupportSDCard = "{\"id\":189,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"IsLocalStore\"}}";
    /**
     * Reads the NetLight config; reply 164 sets the lamp switch from its Enable value.
     */
    private final String getBreath = "{\"id\":164,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"NetLight\"}}";
    /**
     * Lists the storage devices; reply 190 sets noCard from whether params is null.
     */
    private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":190}";
    /**
     * Reads the VideoStandard config rather than setting it; reply 230 stores the value in _mPal
     * and can start the firmware lookup.
     */
    String setPal = "{\"id\":230,\"method\":\"configManager.getConfig\",\"params\": {\"name\":\"VideoStandard\"}}";
    /**
     * Reads the Language config; reply 153 fills _mLang.
     */
    private final String getMyLan = "{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
    /**
     * Reads the image Flip option; reply 410 shows the top or the down label.
     */
    String getAddress = "{\"id\":410,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Flip\"}}";
    /**
     * Sets Flip to false (reply 411) and is sent with setP inside the 40000 multicall for the top
     * orientation.
     */
    String topOne = "{\"id\":411,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Flip\",\"table\":false,\"options\":\"\"}}";
    /**
     * Sets Mirror to false. It shares id 158 with setP1, so the 158 reply relies on idString to
     * tell which orientation was asked for.
     */
    String setP = "{\"id\":158,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Mirror\",\"table\":false}}";
    /**
     * Sets Flip to true (reply 412) and is paired with setP1 in the 50000 multicall for the down
     * orientation.
     */
    String downOne = "{\"id\":412,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Flip\",\"table\":true,\"options\":\"\"}}";
    String setP1 = "{\"id\":158,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Mirror\",\"table\":true}}";
    /**
     * Keepalive request, id 18. Its reply has no case in refreshUi but still dismisses the HUD
     * through checkReqFinish.
     */
    String keeplive = "{\"id\":18,\"method\":\"magicBox.keepalive\",\"params\":{}}";
    /**
     * Reads the battery state; reply 1001 stores an adjusted percent per serial.
     */
    String getpowerState = "{\"method\" : \"faceBoard.getPowerState\", \"params\" : null, \"id\" : 1001}";
    /**
     * Reads the Pirs config; reply 701 sets the human-sensing switch and the slider.
     */
    String getPIRSCfg = "{\"id\":701,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Pirs\"}}";
    /**
     * Reads the Locales config; reply 101 sets the daylight switch and builds the DSTStart and
     * DSTEnd setters.
     */
    String getSummerTime = "{\"id\":101,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"Locales\"}}";
    /**
     * Sets DSTEnable to true. It is placed last in the 30000 multicall, so the device receives the
     * start and end dates first.
     */
    String switchSummerTimef = "{\"id\":102,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Locales.DSTEnable\",\"table\":true}}";
    /**
     * Sets DSTEnable to false. It uses the same id 102 as the enabling request, so a 102 reply
     * flips the switch whichever of the two was sent.
     */
    String switchSummerTime = "{\"id\":102,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Locales.DSTEnable\",\"table\":false}}";
    /**
     * Wraps a configManager.restore of WLan in a multicall; it is sent only after a successful
     * unbind.
     */
    String getDelDevice = "{\"method\":\"system.multicall\",\"params\":[{\"id\":152,\"method\":\"configManager.restore\",\"params\":{\"names\":[\"WLan\"],\"options\":null}}],\"id\":65}";
    /**
     * Only the type 2 branch of reqEtsFunc fills this. The retry task and the online-state
     * callback resend this exact string, so it must be built before either of them runs.
     */
    String multicall = "";
    /**
     * Becomes true on the first 20000 reply and stops the retry task from resending the batch. It
     * is never reset afterwards.
     */
    boolean result20000 = false;
    /**
     * Built by reply 101 from the device's own DST years. It stays null until that reply arrives,
     * and the daylight tap then reports failure.
     */
    String setMNSummerTime;
    String setMNSummerTimeEnd;
    private CustomDialog dialog;
    /**
     * Keepalive task: each run sends keeplive. It is created only for type 2 devices, which is why
     * every use is guarded by a null check.
     */
    MTimerTask mTimerTask;
    /**
     * Retry task: each run resends multicall for as long as result20000 is false.
     */
    MTimerTask m20000TimerTask;

    /**
     * Language and video standard from replies 153 and 230. reqEtsFunc uses them to choose the
     * batch, and both must be non-null before checkUpdataInfo asks for firmware.
     */
    private String _mLang = null;
    private String _mPal = null;

    /**
     * Created in initBaseData, dropped in onPause and created again in onResume.
     */
    private SDKCmd sdkCmd = null;
    private boolean not180 = false;

    /**
     * Starts as true, so the TF card row shows the no-card toast until a 190 reply with non-null
     * params sets it to false.
     */
    private boolean noCard = true;
    private boolean breathLamp = false;
    //是否有线
    private boolean WIRED = false;
    /**
     * Connection flags that the 182 reply sets. On failure both are set at once; on success
     * parseETHJson sets them per valid interface. They only ever change from false to true.
     */
    private boolean WIRELESS = false;
    /**
     * Extras for the firmware update screen. goUpdate adds the versions, description, checksum,
     * URL and size, and the update click adds the name and serial.
     */
    private Bundle updateInfo = new Bundle();
    private CameraDialog cameraDialog;
    String current_version;
    Date currentVersionD;
    Date currentVersionLast;
    private PhoneDialog phoneDialog;
    private DevIsOnlineHelper devIsOnlineHelper;
    private DoorWakeUpHeper doorWakeUpHeper;
    private UnbindDevHelper unbindDevHelper;
    /**
     * Progress HUD shared by every request. When its 20-unit timeout expires the activity
     * finishes, and checkReqFinish dismisses it on any tunnel reply.
     */
    private ZProgressHUD fristReqHUD;
    RuleAlertDialog mBootDialog;
    /**
     * Whether the device supports local storage. It is seeded from the cached "definition"
     * preference and replaced by reply 189.
     */
    private boolean localStore;//是否支持本地存储
    /**
     * Device taken from the intent; its serial, type, online state and authority are read
     * throughout the screen.
     */
    DevListsBean.DevicesBean newdevice;
    SETMainHelper setMainHelper;
    boolean isMove = true;
    /**
     * Used only to post delayed online re-checks. onDestroy removes all its callbacks, so no
     * re-check runs after the screen is gone.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Holds the activity only through a WeakReference. handleMessage does nothing, because only
     * posted runnables are used.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SETMainActivity> mActivity;
        public MyHandler(SETMainActivity activity) {
            mActivity = new WeakReference<SETMainActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_setmain);
        // Views are bound here, so every later step in onCreate can use them.
        ButterKnife.bind(this);
        // FrameActivity.devType picks the titles and which home screen's playback flag is set;
        // onDestroy sets the same flag again.
        if (FrameActivity.devType == 2) {
            HomeDoorActivity.DoorlivePlayBack = true;
            setTvTitle(getString(R.string.st_doorcamera_sett));
            settingName.setLeftText(getString(R.string.door_name));
            cameraInfo.setLeftText(getString(R.string.st_doorcamera_setting));
        } else if (FrameActivity.devType == 9) {
            HomeActivity.livePlayBack = true;
            settingName.setLeftText(getString(R.string.smart_safe_name));
        } else {
            HomeActivity.livePlayBack = true;
            setTvTitle(getString(R.string.setting_set));
        }
        // The order matters. initBaseData creates the HUD and the helpers, initDefaultData reads
        // newdevice and sets device, and reqEtsFunc needs both.
        initBaseData();
        initDefaultData();
        reqEtsFunc();
        // Only a device with authority 0 shows the unbind row; any other value hides it.
        if (newdevice.getAuthority() != 0) {
            setUnbind.setVisibility(View.GONE);
        } else {
            setUnbind.setVisibility(View.VISIBLE);
        }

        // A cached YES under tf_card_waiting_for_formatting shows a marker dot, red when the
        // device is online and grey otherwise. With nothing stored the default NO hides the dot,
        // and the 190 reply writes NO when no card is found.
        String waitFormat = SharedPreferUtils.read("tf_card_waiting_for_formatting",device.getSn(),"NO");//默认不需要格式化
        if("YES".equals(waitFormat)){
            if(newdevice.getOnline() == 1){
                vTfFromat.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_point_red));
            }else {
                vTfFromat.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_point_gray));
            }
            vTfFromat.setVisibility(View.VISIBLE);
        }else {
            vTfFromat.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the objects that later steps depend on, before any request is sent.
     */
    private void initBaseData() {
        setMain = this;
        fristReqHUD = ZProgressHUD.getInstance(this);
        fristReqHUD.setMessage(getString(R.string.task_load));
        fristReqHUD.setSpinnerType(2);
        fristReqHUD.setTimeOut(20);
        // If the HUD times out before a reply dismisses it, the screen closes.
        fristReqHUD.setReqTimeOutLintener(this::finish);
        setMainHelper = new SETMainHelper(this);
        // The activity is the slider's listener, and only onStopTrackingTouch acts on it.
        sbHumanSeekBar.setOnSeekBarChangeListener(this);
        unbindDevHelper = new UnbindDevHelper(this);
        sdkCmd = new SDKCmd(this);
    }


    /**
     * Reads the intent's device and restores the cached switch images. Only images are set here,
     * not tags, so each switch tag stays null until a reply or a tap sets it.
     */
    public void initDefaultData() {
        newdevice = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("newDevice");
        settingName.setRightText(newdevice.getDev_name());
        // Type 5 hides both the Wi-Fi signal and lamp rows; type 7 hides only the lamp row.
        if (newdevice.getType() == 5) {
            breathingWifi.setVisibility(View.GONE);
            breathingLamp.setVisibility(View.GONE);
        } else if (newdevice.getType() == 7) {
            breathingLamp.setVisibility(View.GONE);
        }
        // Publishes the device in the static field. OnEtsTunnel compares each reply's serial with
        // it and ignores replies from any other device.
        device = newdevice;
        // The cached defaults are on for the Wi-Fi signal and the lamp and off for daylight.
        // delDeviceCrach writes these same values back.
        String readdevWifi = SharedPreferUtils.read("devWifiSignal", device.getSn(), "on");
        if ("on".equals(readdevWifi)) {
            breathingWifi.setRightImg(R.mipmap.st_switch_on);
        } else {
            breathingWifi.setRightImg(R.mipmap.st_switch_off);
        }
        String read = SharedPreferUtils.read("isLamp", device.getSn(), "on");
        if ("on".equals(read)) {
            breathingLamp.setRightImg(R.mipmap.st_switch_on);
        } else {
            breathingLamp.setRightImg(R.mipmap.st_switch_off);
        }
        String read1 = SharedPreferUtils.read("isDaylight", device.getSn(), "off");
        if ("on".equals(read1)) {
            settingDaylight.setRightImg(R.mipmap.st_switch_on);
        } else {
            settingDaylight.setRightImg(R.mipmap.st_switch_off);
        }

        // read_bool's default applies when nothing is cached for this serial.
        localStore = SharedPreferUtils.read_bool("definition", device.getSn());//默认不支持本地存储
    }

    //整合通过ETS通道下发的命令
    private void reqEtsFunc() {
        // Sends the first reads. Type 2 builds the field multicall and checks the online state
        // first; other types send their batch together with separate daylight and card reads. An
        // offline device gets only a toast and no request.
        String sdkCmds;
        // This tests newdevice.getType(), while onCreate tests FrameActivity.devType, so the two
        // checks can take different paths.
        if (newdevice.getType() == 2) {
            // The timers must exist before the online callback or OnCallOut starts them.
            newTimerTask();
            devIsOnlineHelper = new DevIsOnlineHelper(this);
            doorWakeUpHeper = new DoorWakeUpHeper(this);
            settingLook.setVisibility(View.GONE);
            setDynamic.setLeftText(getString(R.string.door_callme));
            settingPhone.setVisibility(View.GONE);
            sisHumanSensing.setVisibility(View.VISIBLE);
            breathingWifi.setVisibility(View.GONE);
            // _mLang and _mPal start as null and are only set by replies 153 and 230. While either
            // is null or empty, as on the call from onCreate, the batch asks for local-storage
            // support (189); otherwise it asks for the card list (190) directly.
            if (_mLang == null || _mPal == null || "".equals(_mLang) || "".equals(_mPal)) {
                LogUtil.i("localStore", "DOOR diyici");
                // The type 2 batch adds the battery (1001) and Pirs (701) reads and leaves out the
                // Flip read that other types use.
                sdkCmds = getBreath + "," + getpowerState + "," + getSupportSDCard + "," + setPal + "," + getMyLan + "," + getPIRSCfg;
            } else {
                LogUtil.i("localStore", "DOOR dadsadad");
                sdkCmds = getBreath + "," + getpowerState + "," + getHaveSDCard + "," + setPal + "," + getMyLan + "," + getPIRSCfg;
            }
            // Kept in the field so the retry task and onGetOnLineStateSucc can resend it.
            multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
            LogUtil.i("multicall", multicall);
            // For type 2 the batch is not sent here. Keepalive goes first, and the batch follows
            // once onGetOnLineStateSucc sees state 1 or OnCallOut starts the retry task.
            if (newdevice.getOnline() == 0) {
                ToastUtils.MyToastCenter(getString(R.string.dev_unline));
            } else {
                fristReqHUD.setMessage(getString(R.string.task_load));
                MNJni.RequestWithMsgTunnel(device.getSn(), keeplive);
                devIsOnlineHelper.getDevOnlinedata(device.getSn());
            }
        } else {
            setDynamic.setLeftText(getString(R.string.setting_dynamic));
            sisHumanSensing.setVisibility(View.GONE);
            // Same storage choice as the type 2 branch, with the Flip read (410) in place of the
            // battery and Pirs reads.
            if (_mLang == null || _mPal == null || "".equals(_mLang) || "".equals(_mPal)) {
                LogUtil.i("localStore", "N2 diyici");
                sdkCmds = getBreath + "," + getSupportSDCard + "," + setPal + "," + getMyLan + "," + getAddress;
            } else {
                LogUtil.i("localStore", "N2 dadsadad");
                LogUtil.i("lang", _mLang + "," + _mPal);
                sdkCmds = getBreath + "," + getHaveSDCard + "," + setPal + "," + getMyLan + "," + getAddress;
            }
            // This batch is sent once below, with no retry task behind it.
            String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
            // The phone row's text comes only from the cached isDoubletalk preference.
            boolean isDoubleTalk = SharedPreferUtils.getBoolean("isDoubletalk", device.getSn(), false);
            if (isDoubleTalk) {
                settingPhone.setRightText(getString(R.string.set_phone));
            } else {
                settingPhone.setRightText(getString(R.string.set_talk));
            }

            if (newdevice.getOnline() == 0) {
                ToastUtils.MyToastCenter(getString(R.string.dev_unline));
            } else {
                fristReqHUD.setMessage(getString(R.string.task_load));
                // The spinners on the daylight and SD rows are hidden by replies 101 and 190, or
                // by 189 when local storage is unsupported.
                MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                settingDaylight.showProgress();
                MNJni.RequestWithMsgTunnel(device.getSn(), getSummerTime);
                settingSd.showProgress();
                // The card list is also requested directly here, so reply 190 can arrive twice
                // when 189 reports local storage.
                MNJni.RequestWithMsgTunnel(device.getSn(), getHaveSDCard);
            }

        }
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public static SETMainActivity getInstance() {
        return setMain;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears and drops the SDKCmd, so it is rebuilt here. On the first resume after
        // onCreate it already exists and is kept.
        if (sdkCmd == null) {
            sdkCmd = new SDKCmd(this);
        }
    }


    @Override
    protected void onPause() {
        // Clears the global isAbout flag on every pause.
        Constants.isAbout = false;
        if (sdkCmd != null) {
            sdkCmd.clear();
            sdkCmd = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the home screen's playback flag again, matching onCreate.
        if (FrameActivity.devType == 2) {
            HomeDoorActivity.DoorlivePlayBack = true;
        } else {
            HomeActivity.livePlayBack = true;
        }
        // The HUD is dismissed and nulled only while it is showing; a hidden HUD keeps its
        // reference.
        if (fristReqHUD != null) {
            if (fristReqHUD.isShowing()) {
                fristReqHUD.dismiss();
                fristReqHUD = null;
            }
        }
        // Stops both timers so that no keepalive or batch resend outlives the screen.
        if (null != m20000TimerTask) {
            m20000TimerTask.stopPostDelay();
        }
        if (null != mTimerTask) {
            mTimerTask.stopPostDelay();
        }
        // Removes the pending online re-checks that getDevOnlineDataDelay posted.
        myHandler.removeCallbacksAndMessages(null);
        if (setMain != null) {
            setMain = null;
        }
        if (devIsOnlineHelper != null) {
            devIsOnlineHelper.onDestory();
        }
        if(doorWakeUpHeper != null){
            doorWakeUpHeper.onDestory();
        }
        if(unbindDevHelper != null){
            unbindDevHelper.onDestory();
        }
    }


    /**
     * Set once the tunnel is usable, by either the state 1 reply or OnCallOut. Whichever arrives
     * first does the start-up work, and the other one skips it.
     */
    boolean isVideoEts = false;
    /**
     * unbindDev sets this to 4 before waking the device, so the next getDevOnlineDataDelay shows
     * the delete confirmation instead of polling.
     */
    private int weakwakeEventType = 0;

    //门锁
    @Override
    public void onGetOnLineStateSucc(DevIsOnlineBean result) {
        // Handles the REST online-state reply for type 2. State 1 sends keepalive and the batch
        // once and starts the keepalive task, 2 asks for a wake-up, and 0 polls again after a
        // delay; other states and a null result do nothing.
        if (result != null) {
            int state = result.getState();
            if (state == 1) {//1-在线
                LogUtil.i("OnCallOut", "rest设备在线");
                // This guard is shared with OnCallOut, so the batch is not sent twice.
                if (!isVideoEts) {
                    isVideoEts = true;
                    LogUtil.i("OnCallOut", multicall);
                    MNJni.RequestWithMsgTunnel(device.getSn(), keeplive);
                    MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                    if (null != mTimerTask) {
                        mTimerTask.postDelayed(5000, 0);
                    }
                }
            } else if (state == 2) {//2-休眠
                LogUtil.i("OnCallOut", "rest休眠");
                fristReqHUD.setMessage(getString(R.string.door_wake));
                // A successful wake calls onDooorWakeSuc, which leads back to
                // getDevOnlineDataDelay.
                doorWakeUpHeper.setDoorWakeUpData(device.getSn());
            } else if (state == 0) {
                LogUtil.i("OnCallOut", "rest不在线" + isVideoEts);
                // Offline: poll again later, up to the restTag limit.
                getDevOnlineDataDelay();
            }
        }
    }

    @Override
    public void onGetOnLineStateFailed(String error) {
    }

    /**
     * Counts the delayed re-checks. Once it reaches 6, getDevOnlineDataDelay stops posting, so
     * polling ends after six tries without a tunnel.
     */
    int restTag = 0;//达到6次

    /**
     * Either shows the delete confirmation when an unbind woke the device, or posts a new
     * online-state query 2000 ms later.
     */
    public void getDevOnlineDataDelay() {

        // OK in the confirmation starts the unbind request and resets the event type to 0. Cancel
        // leaves it at 4, so the next call shows the dialog again.
        if (weakwakeEventType == 4) {
            new RuleAlertDialog(SETMainActivity.this).builder().setCancelable(false).setTitle(getString(R.string.delete_dev)).
                    setMsg(getString(R.string.delete_ask)).setPositiveButton(getString(R.string.label_ok), v -> {
                fristReqHUD.setMessage(getString(R.string.cloud_opendev));
                fristReqHUD.show();
                unbindDevHelper.unBindDEv(device.getSn());
                weakwakeEventType = 0;
            }).setNegativeButton(getString(R.string.label_cancel),null).show();
        } else {
            //如果不在线
            if (myHandler == null || restTag == 6) {
                return;
            } else {
                // The delayed query runs only if the tunnel is still down when the delay ends, and
                // each run raises restTag. For example, after six offline replies restTag is 6 and
                // the next call returns without posting.
                myHandler.postDelayed(() -> {
                    //如果ets通道没连上
                    if (!isVideoEts) {
                        restTag++;
                        LogUtil.i("OnCallOut", "2.5秒又到了" + isVideoEts);
                        //2秒后再查询一次
                        devIsOnlineHelper.getDevOnlinedata(device.getSn());
                    }
                },2000);
            }

        }
    }

    /**
     * 门锁
     * 主要用途 保活和 多条命令取值
     */
    public void newTimerTask() {
        // Each run of the keepalive task sends keeplive; OnCallOut and the state 1 reply start it
        // with postDelayed(5000, 0).
        mTimerTask = new MTimerTask(new MTimerTask.OnTimerListener() {
            @Override
            public void OnTimerRun() {
                LogUtil.i("TAG", "------------ 5s 中发送一次保活 --------------");
                MNJni.RequestWithMsgTunnel(device.getSn(), keeplive);
            }

            @Override
            public void OnTimerFinished() {

            }
        });

        // Each run of the retry task resends the batch until the 20000 reply sets result20000;
        // OnEtsTunnel also stops it at that point.
        m20000TimerTask = new MTimerTask(new MTimerTask.OnTimerListener() {
            @Override
            public void OnTimerRun() {
                if (!result20000) {
                    MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                }
            }

            @Override
            public void OnTimerFinished() {

            }
        });


    }

    /**
     * Set to 40000 for top or 50000 for down by the orientation dialog, and read by the 158 reply.
     */
    int idString = 0;

    //门锁 唤醒成功
    @Override
    public void onDooorWakeSuc() {
        // After a wake, the same path either confirms the pending unbind or polls the online
        // state.
        getDevOnlineDataDelay();
    }

    //门锁 唤醒失败
    @Override
    public void onDoorWakeFailed(String error) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Snaps the slider to one of three levels and always sends Enable true. The device level and
     * the slider position differ: 100 maps to 86, 50 to 50 and 1 to 14. For example, a release at
     * 40 sends 50 and leaves the thumb at 50, while a release at 70 sends 100 and moves the thumb
     * to 86.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fristReqHUD.setMessage(getString(R.string.is_setting));
        fristReqHUD.show();
        int progress = seekBar.getProgress();
        // Each new thumb drawable takes the old bounds, so it is drawn at the same size and place.
        Rect oldRect = sbHumanSeekBar.getThumb().getBounds();
        // Above 66 is high, 34 to 66 is middle and 0 to 33 is low. The snapped positions 86, 50
        // and 14 fall back into the same bands on the next release.
        if (progress > 66) {
            setHumanSensingSensitivity(true, 100);
            tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_height));
            sbHumanSeekBar.setProgress(86);
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_o);
            drawable.setBounds(oldRect);
            sbHumanSeekBar.setThumb(drawable);
        } else if (progress > 33) {
            setHumanSensingSensitivity(true, 50);
            tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_center));
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_g);
            drawable.setBounds(oldRect);
            sbHumanSeekBar.setThumb(drawable);
            sbHumanSeekBar.setProgress(50);
        } else {
            setHumanSensingSensitivity(true, 1);
            tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_low));
            Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle);
            drawable.setBounds(oldRect);
            sbHumanSeekBar.setThumb(drawable);
            sbHumanSeekBar.setProgress(14);
        }
    }

    /**
     * Sends a Pirs setConfig (id 702) with a single table entry. The 702 reply only dismisses the
     * HUD and leaves the views as the caller set them.
     */
    private void setHumanSensingSensitivity(boolean enble, int level) {
        fristReqHUD.setMessage(getString(R.string.is_setting));
        fristReqHUD.show();
        String pushLevel = "{\"id\":702,\"method\":\"configManager.setConfig\",\"params\":" +
                "{\"name\":\"Pirs\",\"table\":[{\"Enable\":" + enble + ",\"Sensitivity\":" + level + "}]}}";
        MNJni.RequestWithMsgTunnel(newdevice.getSn(), pushLevel);
    }


    /**
     * Shows success, posts "refresh" and leaves through goSuccBack.
     */
    @Override
    public void onGetShareInviteUnBindSuc() {
        dissZprosgress();
        ToastUtils.MyToast(getString(R.string.cloud_deldevsucc));
        // Delivered to subscribers of the String event "refresh" on the default EventBus.
        EventBus.getDefault().post("refresh");
        goSuccBack();
    }

    @Override
    public void onGetShareInviteUnBindFailed(String error) {
        dissZprosgress();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * Dismisses the HUD only when it exists and is showing, so a second call does nothing.
     */
    private void dissZprosgress() {
        if (fristReqHUD != null) {
            if (fristReqHUD.isShowing()) {
                fristReqHUD.dismiss();
            }
        }
    }


    /**
     * Handles the unbind reply. Code 2000 clears the cached settings, asks the device to restore
     * its WLan config and leaves the screen. Codes 3000 and 3001 log and fall through to the 5000
     * failure toast, and any other code only dismisses the HUD.
     */
    @Override
    public void onDelDevSucc(BaseBean result, String sn) {
        if (result != null) {
            dissZprosgress();
            switch (result.getCode()) {
                case 2000:
                    ToastUtils.MyToast(getString(R.string.cloud_deldevsucc));
                    // The cache is cleared before leaving, because goSuccBack ends with finish.
                    delDeviceCrach();
                    // Uses the serial handed to this callback, not the field.
                    MNJni.RequestWithMsgTunnel(sn, getDelDevice);
                    //通知主页面刷新数据
                    goSuccBack();
                    break;
                case 3000:
                    LogUtil.i("CloudFragment", "unbindtoken无效");
                case 3001:
                    LogUtil.i("CloudFragment", "unbind参数传错了");
                case 5000:
                    ToastUtils.MyToast(getString(R.string.cloud_deldevfailed));
                    break;
            }
        }
    }


    /**
     * Resets every per-serial preference this screen reads back to its default, deletes the
     * picture file whose path is stored under cutoPic, then clears that key.
     */
    private void delDeviceCrach() {
        SharedPreferUtils.write("devWifiSignal", newdevice.getSn(), "on");
        SharedPreferUtils.write("isLamp", newdevice.getSn(), "on");
        SharedPreferUtils.write("isDaylight", newdevice.getSn(), "off");
        // The LANG and PAL keys carry the serial as a prefix, matching the writes in replies 153
        // and 230.
        SharedPreferUtils.write("LANG", "LANG" + newdevice.getSn(), "");
        SharedPreferUtils.write("PAL", "PAL" + newdevice.getSn(), "");
        SharedPreferUtils.write_bool("definition", newdevice.getSn(), false);
        SharedPreferUtils.write_bool("isDoubletalk", newdevice.getSn(), false);
        FileUtil.deleteSeletect(SharedPreferUtils.read("cutoPic", newdevice.getSn(), ""));
        SharedPreferUtils.write("cutoPic", newdevice.getSn(), "");
    }

    /**
     * 成功跳转
     */
    private void goSuccBack() {
        // Sets the global deviceisNoExist flag and reloads the device list on the matching home
        // screen, only when that screen and its fragment exist, then closes.
        Constants.deviceisNoExist = true;
        if (FrameActivity.devType == 2) {
            if (HomeDoorActivity.Instance != null && HomeDoorActivity.Instance.getfirstFragmentOb() != null) {
                HomeDoorActivity.Instance.getfirstFragmentOb().loadDevList();
            }
        } else {
            if (HomeActivity.Instance != null && HomeActivity.Instance.getfirstFragmentOb() != null) {
                HomeActivity.Instance.getfirstFragmentOb().loadDevList();
            }
        }
        finish();
    }


    @Override
    public void onDelDevError(String error) {
        dissZprosgress();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * Handles every bound row. Most device actions first check newdevice.getOnline() and only
     * toast when it is 0. The name, Wi-Fi signal and phone rows skip that check, and unbindDev
     * handles the offline case itself.
     */
    @OnClick({R.id.btn_restart_camera_lay, R.id.set_dynamic, R.id.set_unbind, R.id.sis_Human_Sensing, R.id.dev_item_update, R.id.camera_info, R.id.breathing_wifi, R.id.breathing_lamp, R.id.setting_daylight, R.id.setting_lan, R.id.setting_look, R.id.setting_name,
            R.id.setting_phone, R.id.firm_ll, R.id.setting_sd, R.id.setting_pic, R.id.volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_info:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    Intent mintent = new Intent(this, CameraInfoActivity.class);
                    // SDCard_state is 0 when local storage is supported and a card was found, 1
                    // when it is supported but no card was found, and 2 when it is unsupported.
                    if (localStore) {
                        if (!noCard) {
                            mintent.putExtra("SDCard_state", 0);
                        } else {
                            mintent.putExtra("SDCard_state", 1);
                        }
                    } else {
                        mintent.putExtra("SDCard_state", 2);
                    }
                    mintent.putExtra("Dev", newdevice);
                    startActivity(mintent);
                }
                break;
            case R.id.firm_ll:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    // Only toasts when the update button is hidden, as goCurrent leaves it.
                    if (devItemUpdate.getVisibility() == View.GONE) {
                        ToastUtils.MyToast(getString(R.string.set_firm));
                    }
                }
                break;
            case R.id.dev_item_update:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    Intent intentDevU = new Intent(this, UpdateFirmwareActivity.class);
                    // Adds the name and serial to the bundle that goUpdate filled. If goUpdate
                    // never ran, these two are the only extras passed.
                    updateInfo.putString("dev_name", newdevice.getDev_name());
                    updateInfo.putString("uuid", newdevice.getSn());
                    intentDevU.putExtras(updateInfo);
                    startActivity(intentDevU);
                }
                break;
            case R.id.set_dynamic:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    Intent intentdy = new Intent(this, SETVerifaceActivity.class);
                    intentdy.putExtra("deviceSn", device.getSn());
                    startActivity(intentdy);
                }
                break;
            case R.id.set_unbind:
                unbindDev();
                break;
            case R.id.sis_Human_Sensing:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    setHumanSensingSensitivitySwitch();
                }
                break;
            case R.id.setting_sd:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    clickTFCard();
                }
                break;
            // Needs the setters that reply 101 builds; until then the request is refused with a
            // failure toast.
            case R.id.setting_daylight:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    fristReqHUD.setMessage(getString(R.string.set_daylight_wait));
                    fristReqHUD.show();
                    // The tag is set by reply 101 and flipped by reply 102.
                    String tag = (String) settingDaylight.getTag();
                    if (switchSummerTime == null || "".equals(switchSummerTime) || setMNSummerTimeEnd == null || "".equals(setMNSummerTimeEnd)) {
                        ToastUtils.MyToastCenter(getString(R.string.settings_failed));
                        fristReqHUD.dismiss();
                    } else {
                        // When the tag is on, a single request disables DST. Otherwise the 30000
                        // multicall sets DSTStart to day 1 of month 1 at 0:00 of the start year,
                        // DSTEnd to day 31 of month 12 at 23:59 of the end year, then DSTEnable
                        // true. OnEtsTunnel passes each child reply to refreshUi, where 102 flips
                        // the switch.
                        if ("on".equals(tag)) {
                            MNJni.RequestWithMsgTunnel(device.getSn(), switchSummerTime);
                        } else {
                            String multicallReq = setMNSummerTime + "," + setMNSummerTimeEnd + "," + switchSummerTimef;
                            String multicall = "{\"id\":30000,\"method\":\"system.multicall\",\"params\":[ " + multicallReq + "]}";
                            MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                        }
                    }

                }
                break;
            // The Wi-Fi signal setting is only a local preference, and no request goes to the
            // device. The tag decides the branch; initDefaultData sets only the image, so a null
            // tag takes the else branch and writes on.
            case R.id.breathing_wifi:
                String tag = (String) breathingWifi.getTag();
                if ("on".equals(tag)) {
                    SharedPreferUtils.write("devWifiSignal", device.getSn(), "off");
                    breathingWifi.setRightImg(R.mipmap.st_switch_off);
                    breathingWifi.setTag("off");
                } else {
                    SharedPreferUtils.write("devWifiSignal", device.getSn(), "on");
                    breathingWifi.setRightImg(R.mipmap.st_switch_on);
                    breathingWifi.setTag("on");
                }

                break;
            case R.id.breathing_lamp:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    clickBreathingLamp();
                }
                break;
            case R.id.setting_lan:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    startActivity(new Intent(this, LanguageZoneActivity.class));
                }
                break;
            // reboot asks for confirmation before anything is sent.
            case R.id.btn_restart_camera_lay:
                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {

                    reboot();
                }
                break;

            case R.id.setting_look:

                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    // The dialog is created once per screen and kept. Its callbacks send the Flip
                    // and Mirror multicall for the chosen orientation.
                    if (cameraDialog == null) {
                        cameraDialog = new CameraDialog(this, new CameraDialog.OnCallback() {
                            @Override
                            public void ontopCall() {
                                if (fristReqHUD != null) {
                                    fristReqHUD.show();
                                }
                                // Recorded before sending so that reply 158 can tell which
                                // orientation succeeded.
                                idString = 40000;
                                String sdkCmds = topOne + "," + setP;
                                String multicall = "{\"id\":40000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
                                MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                            }

                            @Override
                            public void ondownCall() {
                                if (fristReqHUD != null) {
                                    fristReqHUD.show();
                                }
                                idString = 50000;
                                String sdkCmds1 = downOne + "," + setP1;
                                String multicall = "{\"id\":50000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds1 + "]}";
                                MNJni.RequestWithMsgTunnel(device.getSn(), multicall);
                            }

                        });
                    }

                    cameraDialog.show();
                    // The dialog's selection follows the current label. Any label other than down,
                    // including one not yet loaded, selects top.
                    if (settingLook.getRightText().equals(getString(R.string.set_top))) {
                        cameraDialog.setViewTop();
                    } else if (settingLook.getRightText().equals(getString(R.string.set_down))) {
                        cameraDialog.setViewDown();
                    } else {
                        cameraDialog.setViewTop();
                    }
                }
                break;

            case R.id.setting_name:
                // The new name is shown at once and sent through SETMainHelper; the outcome
                // arrives in onReqSetNameSuccess or onReqSetMameError.
                dialog = new CustomDialog(this, CNAME, "", "", new NewNameBackView() {
                    @Override
                    public void newNameCallBack(String newName) {
                        settingName.setRightText(newName);
                        setMainHelper.setNewDevName(newdevice.getSn(), newName);
                    }
                });
                dialog.setContent(settingName.getRightText());
                dialog.show();
                break;
            case R.id.setting_pic:

                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("channel", 0);
                    startActivity(intent);
                }
                break;
            // Talk mode is local: the choice is stored under isDoubletalk and no device request is
            // sent.
            case R.id.setting_phone:
                if (phoneDialog == null) {
                    phoneDialog = new PhoneDialog(this, new PhoneDialog.OnPhoneCallback() {
                        @Override
                        public void onphoneCall() {
                            SharedPreferUtils.write_bool("isDoubletalk", device.getSn(), true);
                            settingPhone.setRightText(getString(R.string.set_phone));
                        }

                        @Override
                        public void onTalkCall() {
                            SharedPreferUtils.write_bool("isDoubletalk", device.getSn(), false);
                            settingPhone.setRightText(getString(R.string.set_talk));
                        }
                    });
                }
                phoneDialog.show();
                // After the dialog is shown, its selection and the row text are set from the
                // stored preference.
                boolean isDoubleTalk = SharedPreferUtils.getBoolean("isDoubletalk", device.getSn(), false);
                if (isDoubleTalk) {
                    phoneDialog.setViewTop();
                    settingPhone.setRightText(getString(R.string.set_phone));
                } else {
                    phoneDialog.setViewDown();
                    settingPhone.setRightText(getString(R.string.set_talk));
                }
                break;
            case R.id.volume:

                if (newdevice.getOnline() == 0) {
                    ToastUtils.MyToastCenter(getString(R.string.dev_unline));
                } else {
                    Intent intent = new Intent(this, VolumeActivity.class);
                    intent.putExtra("sn", newdevice.getSn());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 确认后重启摄像机
     */
    private void reboot() {
        // Built once and reused. OK closes this screen through the static instance, then asks
        // DevStorageManager to reboot the device.
        if (null == mBootDialog) {
            mBootDialog = new RuleAlertDialog(this).builder().setTitle(getString(R.string.sure_restart_cam)).setPositiveButton(getString(R.string.ok_text), v -> {
                if (getInstance() != null) {
                    getInstance().finish();
                }
                ToastUtils.MyToastCenter(getString(R.string.cam_is_restart));
                DevStorageManager.reboot(device.getSn());
            }).setNegativeBtnColor(getResources().getColor(R.color.login_int)).setNegativeButton(getString(R.string.cancel_text), null);
        }
        mBootDialog.show();
    }


    /**
     * 解绑设备，门锁在线时先唤醒
     */
    private void unbindDev() {

        // An offline device goes straight to the confirmation dialog.
        if (newdevice.getOnline() == 0) {
            new DevUnBindDialog(this).builder().setPositiveButton(getString(R.string.label_ok), v -> {
                fristReqHUD.setMessage(getString(R.string.cloud_opendev));
                fristReqHUD.show();
                unbindDevHelper.unBindDEv(newdevice.getSn());//解绑请求
            }).setNegativeButton(getString(R.string.label_cancel), null).show();
        } else {
            // For an online device with devType 2, the first tap wakes the device instead. A
            // successful wake leads to getDevOnlineDataDelay, which sees event type 4 and shows
            // the delete dialog. weakUpResult is only cleared here, so later taps on this screen
            // show the plain dialog.
            if (FrameActivity.devType == 2 && weakUpResult){
                weakwakeEventType = 4;
                weakUpResult = false;
                doorWakeUpHeper.setDoorWakeUpData(newdevice.getSn());
            }else {
                new DevUnBindDialog(this).builder().setPositiveButton(getString(R.string.label_ok), v -> {
                    fristReqHUD.setMessage(getString(R.string.cloud_opendev));
                    fristReqHUD.show();
                    unbindDevHelper.unBindDEv(newdevice.getSn());//解绑请求
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
            }
        }
    }

    /**
     * Stays true until the first wake before an unbind.
     */
    private boolean weakUpResult = true;

    /**
     * 门锁是否开启人形检测
     */
    private void setHumanSensingSensitivitySwitch() {
        // Toggles the human-sensing switch from its tag and shows or hides the slider. It then
        // sends the new state with the level the slider currently stands for.
        boolean enble;
        String tag = (String) sisHumanSensing.getTag();
        // A tag not yet set by reply 701 counts as on, so the first tap turns sensing off.
        if ("off".equals(tag)) {
            enble = true;
            sisHumanSensing.setTag("on");
            sisHumanSensing.setRightImg(R.mipmap.st_switch_on);
            rlHumanSeekBarLay.setVisibility(View.VISIBLE);
        } else {
            enble = false;
            sisHumanSensing.setTag("off");
            sisHumanSensing.setRightImg(R.mipmap.st_switch_off);
            rlHumanSeekBarLay.setVisibility(View.GONE);
        }
        // Uses the same thresholds as onStopTrackingTouch; for example, a slider at 14 sends level
        // 1.
        int progress = sbHumanSeekBar.getProgress();
        if (progress > 66) {
            setHumanSensingSensitivity(enble, 100);
        } else if (progress > 33) {
            setHumanSensingSensitivity(enble, 50);
        } else {
            setHumanSensingSensitivity(enble, 1);
        }
    }

    /**
     * Opens the picture screen for channel 0 without an online check.
     */
    public void clickPicture(View view) {
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putExtra("channel", 0);
        startActivity(intent);
    }

    /**
     * Opens the volume screen with no serial extra, unlike the volume row in onClick.
     */
    public void clickVolume(View view) {
        Intent intent = new Intent(this, VolumeActivity.class);
        startActivity(intent);
    }

    /**
     * Updates the tag, image and preference first, then sends NetLight Enable; reply 165 only
     * dismisses the HUD. A null tag counts as off, so the first tap enables the lamp.
     */
    public void clickBreathingLamp() {
        fristReqHUD.setMessage(getString(R.string.is_setting));
        String tag = (String) breathingLamp.getTag();
        if ("on".equals(tag)) {
            breathingLamp.setTag("off");
            breathingLamp.setRightImg(R.mipmap.st_switch_off);
            breathLamp = false;
            //更换标识
            SharedPreferUtils.write("isLamp", device.getSn(), "off");
            String setBreath = "{\"id\":165,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"NetLight\",\"table\":{\"Enable\":false}}}";
            fristReqHUD.show();
            MNJni.RequestWithMsgTunnel(device.getSn(), setBreath);
        } else {

            breathingLamp.setTag("on");
            breathingLamp.setRightImg(R.mipmap.st_switch_on);
            SharedPreferUtils.write("isLamp", device.getSn(), "on");
            breathLamp = true;
            //更换标识
            fristReqHUD.show();
            String setBreath = "{\"id\":165,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"NetLight\",\"table\":{\"Enable\":true}}}";
            MNJni.RequestWithMsgTunnel(device.getSn(), setBreath);
        }

    }

    /**
     * Opens the card screen only after a 190 reply found a card. It passes current_version, which
     * stays null until the firmware lookup succeeds.
     */
    public void clickTFCard() {
        if (noCard) {
            Toast.makeText(this, getResources().getString(R.string.st_no_card), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, TFCardInfoActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("firmVer", current_version);
            startActivity(intent);
        }
    }


    //请求是否成功的逻辑
    public void checkReqFinish() {
        // Runs for every tunnel reply, so any reply dismisses the loading HUD.
        if (fristReqHUD != null && fristReqHUD.isShowing()) {
            fristReqHUD.dismiss();
        }
    }

    /**
     * Applies one reply to the views on the UI thread. A JSONException anywhere in the switch is
     * printed and ends that reply's handling, and ids without a case are ignored.
     */
    public void refreshUi(final int id, final JSONObject dataJson) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    LogUtil.i("OnCallOut", id);
                    String data1;
                    switch (id) {
                        //夏令时
                        case 101:
                            settingDaylight.hideProgress();
                            try {
                                // Gson syntax errors are only logged, and the DST setters then
                                // keep their earlier values.
                                DaylightBean daylightBean = new Gson().fromJson(dataJson.toString(), DaylightBean.class);
                                DaylightBean.ParamsBean params = daylightBean.getParams();
                                DaylightBean.ParamsBean.TableBean table = params.getTable();
                                boolean dstEnable = table.isDSTEnable();
                                int yearStart = table.getDSTStart().getYear();
                                int yearEnd = table.getDSTEnd().getYear();
                                LogUtil.i("101", "101" + yearStart + ",," + yearEnd + ",," + dstEnable);
                                // The years come from the device, while the dates cover the whole
                                // span. With start year Y and end year Z, DST starts on day 1 of
                                // month 1 of Y at 0:00 and ends on day 31 of month 12 of Z at
                                // 23:59.
                                setMNSummerTime = "{\"id\":103,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Locales.DSTStart\",\"table\":{\"Day\":1,\"Minute\":0,\"Year\":" + yearStart + ",\"Hour\":0,\"Week\":0,\"Month\":1}}}";
                                setMNSummerTimeEnd = "{\"id\":104,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Locales.DSTEnd\",\"table\":{\"Day\":31,\"Minute\":59,\"Year\":" + yearEnd + ",\"Hour\":23,\"Week\":0,\"Month\":12}}}";
                                if (dstEnable) {
                                    LogUtil.i("101", "101" + dstEnable);
                                    settingDaylight.setTag("on");
                                    settingDaylight.setRightImg(R.mipmap.st_switch_on);
                                } else {
                                    LogUtil.i("101", "101" + dstEnable);
                                    settingDaylight.setTag("off");
                                    settingDaylight.setRightImg(R.mipmap.st_switch_off);
                                }
                            } catch (JsonSyntaxException e) {
                                LogUtil.i("101", "101设备返回错误数据");
                            }

                            break;

                        case 102:
                            if (fristReqHUD != null && fristReqHUD.isShowing()) {
                                fristReqHUD.dismiss();
                            }

                            // Flips the tag and stores isDaylight from the tag's current value;
                            // the reply's result field is not read here.
                            String tag = (String) settingDaylight.getTag();
                            if ("on".equals(tag)) {
                                settingDaylight.setTag("off");
                                settingDaylight.setRightImg(R.mipmap.st_switch_off);
                                SharedPreferUtils.write("isDaylight", device.getSn(), "off");
                            } else {
                                settingDaylight.setTag("on");
                                settingDaylight.setRightImg(R.mipmap.st_switch_on);
                                SharedPreferUtils.write("isDaylight", device.getSn(), "on");
                            }
                            break;

                        case 410:
                            data1 = dataJson.getString("params");
                            JSONObject data2 = new JSONObject(data1);
                            boolean table1;
                            // Devices may report table as a boolean or as a number; 1 counts as
                            // true and any other number as false.
                            try {
                                table1 = data2.getBoolean("table");
                            } catch (JSONException e) {
                                int lenable = data2.getInt("table");
                                table1 = lenable == 1;
                            }
                            if (!table1) {
                                settingLook.setRightText(getResources().getString(R.string.set_top));
                            } else {
                                if (table1) {
                                    settingLook.setRightText(getResources().getString(R.string.set_down));
                                }
                            }
                            break;


                        case 158:
                            boolean result = dataJson.getBoolean("result");
                            if (result) {
                                if (SETMainActivity.this != null) {
                                    // idString tells which orientation this reply belongs to. Any
                                    // other value updates neither label but still toasts success.
                                    if (idString == 40000) {
                                        if (cameraDialog != null) {
                                            cameraDialog.setViewTop();
                                        }
                                        settingLook.setRightText(getResources().getString(R.string.set_top));
                                    } else if (idString == 50000) {
                                        if (cameraDialog != null) {
                                            cameraDialog.setViewDown();
                                        }

                                        settingLook.setRightText(getResources().getString(R.string.set_down));
                                    }
                                    ToastUtils.MyToast(getString(R.string.set_camera_succ));
                                    if (cameraDialog != null) {
                                        cameraDialog.dismiss();
                                    }
                                }
                            } else {
                                if (SETMainActivity.this != null) {
                                    ToastUtils.MyToast(getString(R.string.set_camera_fied));
                                }

                            }
                            break;


                        // Replies 411 and 412 only report failure; success is shown through reply
                        // 158.
                        case 411:
                            boolean result2 = dataJson.getBoolean("result");
                            if (!result2) {
                                ToastUtils.MyToast(getString(R.string.set_camera_fied));
                            }
                            break;

                        case 412:
                            boolean c_result = dataJson.getBoolean("result");
                            if (!c_result) {
                                if (SETMainActivity.this != null) {
                                    ToastUtils.MyToast(getString(R.string.set_camera_fied));
                                }
                            }
                            break;


                        // The lamp switch was already changed before the request went out, so this
                        // reply only dismisses the HUD.
                        case 165:
                            LogUtil.i(CNAME, "呼吸灯 设置");
                            if (fristReqHUD.isShowing()) {
                                fristReqHUD.dismiss();
                            }
                            break;

                        case 164:
                            String lampStateStr = dataJson.getString("params");
                            JSONObject json = new JSONObject(lampStateStr);
                            JSONObject json2 = new JSONObject(json.getString("table"));
                            // Enable may be a boolean or a number, with 1 meaning true.
                            try {
                                breathLamp = json2.getBoolean("Enable");
                            } catch (JSONException e) {
                                int lenable = json2.getInt("Enable");
                                breathLamp = lenable == 1;
                            }
                            if (breathLamp) {
                                breathingLamp.setTag("on");
                                breathingLamp.setRightImg(R.mipmap.st_switch_on);
                            } else {
                                breathingLamp.setTag("off");
                                breathingLamp.setRightImg(R.mipmap.st_switch_off);
                            }
                            break;

                        case 701:
                            // {"id":701,"result":true,"params":{"name":"Pirs","table":[{"Enable":false,"Sensitivity":1}]}}
                            try {
                                GetPIRSBean levelBean = new Gson().fromJson(dataJson.toString(), GetPIRSBean.class);
                                // An empty or missing table leaves the switch and slider
                                // unchanged, and the return ends this Runnable.
                                if (levelBean == null || levelBean.getParams() == null || levelBean.getParams().getTable() == null || levelBean.getParams().getTable().size() == 0) {
                                    LogUtil.i(CNAME, "=== 获取移动侦测的上报频率失败 ==");
                                    return;
                                }
                                boolean enble = levelBean.getParams().getTable().get(0).isEnable();
                                if (enble) {
                                    sisHumanSensing.setTag("on");
                                    sisHumanSensing.setRightImg(R.mipmap.st_switch_on);
                                    rlHumanSeekBarLay.setVisibility(View.VISIBLE);
                                } else {
                                    sisHumanSensing.setTag("off");
                                    sisHumanSensing.setRightImg(R.mipmap.st_switch_off);
                                    rlHumanSeekBarLay.setVisibility(View.GONE);
                                }
                                // Device level to slider: 100 goes to 86 with the orange handle,
                                // 50 to 50 with the green handle, and any other value to 14 with
                                // the plain handle and the low label.
                                int sensitivity = levelBean.getParams().getTable().get(0).getSensitivity();
                                Rect oldRect = sbHumanSeekBar.getThumb().getBounds();
                                Drawable drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_g);
                                if (sensitivity == 100) {
                                    tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_height));
                                    sbHumanSeekBar.setProgress(86);
                                    drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle_o);

                                } else if (sensitivity == 50) {
                                    tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_center));
                                    sbHumanSeekBar.setProgress(50);
                                } else {
                                    tvHumanSeekBarResult.setText(getString(R.string.sis_sensitivity_low));
                                    sbHumanSeekBar.setProgress(14);
                                    drawable = getResources().getDrawable(R.mipmap.set_sensitivity_handle);
                                }
                                drawable.setBounds(oldRect);
                                sbHumanSeekBar.setThumb(drawable);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Reply to the Pirs setter; it only dismisses the HUD.
                        case 702:
                            if (fristReqHUD != null && fristReqHUD.isShowing()) {
                                fristReqHUD.dismiss();
                            }
                            break;
                        case 189:

                            String sdkStr = dataJson.getString("params");
                            JSONObject json_189 = new JSONObject(sdkStr);
                            // The value is cached per serial for the next time the screen opens.
                            // True asks for the card list, and false hides the SD spinner.
                            localStore = json_189.getBoolean("definition");
                            //进行存储本地存储
                            SharedPreferUtils.write_bool("definition", device.getSn(), localStore);
                            if (localStore) {
                                MNJni.RequestWithMsgTunnel(device.getSn(), getHaveSDCard);
                            } else {
                                settingSd.hideProgress();
                            }
                            LogUtil.i(CNAME, "SDSDSD是否支持SD卡" + localStore);
                            break;
                        //支持本地存储的判断
                        case 190:
                            LogUtil.i(CNAME, "190==" + dataJson);
                            settingSd.hideProgress();
                            // A JSON null params reads back as the text "null" and means no card,
                            // which also clears the format-waiting flag. Any other params means a
                            // card is present, and missing params also means no card.
                            if (dataJson.has("params")) {
                                String strpa = dataJson.getString("params");
                                if ("null".equals(strpa)) {
                                    SharedPreferUtils.write("tf_card_waiting_for_formatting",newdevice.getSn(),"NO");//默认不需要格式化
                                    noCard = true;
                                    settingSd.setLeftImg(R.mipmap.home_set_icon_sd_no);
                                    settingSd.setTextColor(ContextCompat.getColor(SETMainActivity.this,R.color.st_btn_cancel_color));
                                } else {
                                    noCard = false;
                                }
                            } else {
                                noCard = true;
                                settingSd.setLeftImg(R.mipmap.home_set_icon_sd_no);
                                settingSd.setTextColor(ContextCompat.getColor(SETMainActivity.this,R.color.st_btn_cancel_color));
                            }
                            LogUtil.i(CNAME, "SDSDSD本地存储 noCard = " + noCard);
                            break;
                        case 182:
                            String networkStr = dataJson.getString("params");
                            boolean result182 = dataJson.getBoolean("result");
                            // A failed 182 reply sets all three connection flags, and a successful
                            // one parses its interfaces.
                            if (!result182) {
                                WIRED = true;
                                WIRELESS = true;
                                HIDEWIFI = true;
                            } else {
                                parseETHJson(networkStr);
                            }
                            break;

                        // Stored per serial and in Constants, then checkUpdataInfo runs. The
                        // lookup fires once both 153 and 230 have filled their fields, and again
                        // on each later reply of either.
                        case 153://语言
                            LogUtil.i(CNAME, "语言 result : " + dataJson.toString());
                            String langParams = dataJson.getString("params");
                            JSONObject langJson = new JSONObject(langParams);
                            String lang = langJson.getString("table");
                            SharedPreferUtils.write("LANG", "LANG" + device.getSn(), lang);
                            Constants.language = lang;
                            _mLang = lang;
                            checkUpdataInfo();
                            break;

                        // Same flow as the language reply, for the video standard.
                        case 230://制式
                            LogUtil.i(CNAME, "制式 result : " + dataJson.toString());
                            String palParams = dataJson.getString("params");
                            JSONObject palJson = new JSONObject(palParams);
                            String pal = palJson.getString("table");
                            SharedPreferUtils.write("PAL", "PAL" + device.getSn(), pal);
                            Constants.pal = pal;
                            _mPal = pal;
                            checkUpdataInfo();
                            break;


                        // Reads caps.Mirror into cap.
                        case 938:
                            String piceStr = dataJson.getString("params");
                            parseCapJson(piceStr);
                            break;
                        case 1001:
                            // {"id":1001,"method":"faceBoard.getPowerState","params":{"battery":[{"charging":true,"name":"FaceBoard0 Battery1","percent":14}]}}
                            DoorBatteryBean batteryBean = new Gson().fromJson(dataJson.toString(), DoorBatteryBean.class);
                            // Missing battery data ends this Runnable without storing anything.
                            if (batteryBean.getParams() == null || batteryBean.getParams().getBattery() == null || batteryBean.getParams().getBattery().size() == 0) {
                                return;
                            }
                            DoorBatteryBean.ParamsBean.BatteryBean battery = batteryBean.getParams().getBattery().get(0);
                            int percent = battery.getPercent();
                            // Only two values are changed: while charging, 10 becomes 50, and
                            // while not charging, 100 becomes 80. Every other percent is stored as
                            // it is; for example, 14 while charging stays 14.
                            if (battery.isCharging()) {
                                if (percent == 10) {
                                    percent = 50;
                                }
                            } else {
                                if (percent == 100) {
                                    percent = 80;
                                }
                            }
                            // Stored per serial under door_power_share; this screen does not
                            // display it.
                            SharedPreferUtils.write_int("door_power_share",newdevice.getSn(),percent);

                            break;
                    }
                } catch (JSONException e) {
                    // Any JSONException inside the switch ends up here, and the views already
                    // changed for this reply stay as they are.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 使用接口获取最新固件版本
     */
    private void checkUpdataInfo() {
        // Only null is checked, so an empty value still starts the lookup. The result arrives in
        // onSuccFirmVersion or onErrorFirmVersion.
        if (_mLang != null && _mPal != null) {
            setMainHelper.getNewFirmVersion(newdevice.getSn(), _mPal, _mLang);

        }
    }

    /**
     * 已经是最新版本
     */
    private void goCurrent() {

        // Shows the current version and hides the update button.
        dev_item_version.setText(current_version);
        devItemUpdate.setVisibility(View.GONE);
        dev_item_version.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the version and shows the update button, and stores the latest firmware's data in
     * updateInfo for the update click.
     */
    private void goUpdate(FirmVersionBean.LatestFirmwareBean latest_firmware) {
        dev_item_version.setVisibility(View.GONE);
        devItemUpdate.setVisibility(View.VISIBLE);
        String desc = latest_firmware.getDesc();
        // These keys are read by the update screen together with dev_name and uuid added on click.
        updateInfo.putString("ver", current_version);
        updateInfo.putString("upver", latest_firmware.getVersion());
        updateInfo.putString("file_desc", desc);
        updateInfo.putString("md", latest_firmware.getMd5());
        updateInfo.putString("pPkgUrl", latest_firmware.getUrl());
        updateInfo.putInt("size", latest_firmware.getSize());

    }


    /**
     * Scans netInterface: a valid eth2 or wlan0 sets WIRELESS, and a valid eth0 sets WIRED. A
     * missing Name or Valid throws and ends the scan, keeping any flags already set.
     */
    private void parseETHJson(String resStr) {
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            JSONArray array = new JSONArray(jsonObject.getString("netInterface"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);

                if ("eth2".equals(json.getString("Name")) && true == json.getBoolean("Valid")) {
                    WIRELESS = true;
                }
                if ("wlan0".equals(json.getString("Name")) && true == json.getBoolean("Valid")) {
                    WIRELESS = true;
                }
                if ("eth0".equals(json.getString("Name")) && true == json.getBoolean("Valid")) {
                    WIRED = true;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean cap;

    /**
     * Parses params.caps.Mirror into cap; on a parse error cap keeps its previous value.
     */
    private void parseCapJson(String resStr) {
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            JSONObject jsonOb = new JSONObject(jsonObject.getString("caps"));
            cap = jsonOb.getBoolean("Mirror");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for every tunnel reply. Replies from other serials are dropped. Multicall
     * replies (20000, 30000, 40000, 50000) carry a params array of child replies, each passed to
     * refreshUi by its own id; 22000 only dismisses the HUD, and every other id goes to refreshUi
     * whole.
     */
    @Override
    public void OnEtsTunnel(String deviceSn, String response, int length) {
        if (!deviceSn.equals(device.getSn())) {
            LogUtil.i("", "不是当前设备返回的数据");
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(response);
            LogUtil.i("OnCallOut", "命令返回" + dataJson);
            int id = dataJson.getInt("id");
            if (id == 20000) {
                // Marks the first batch as answered and stops its retry task, so later runs do not
                // resend it.
                result20000 = true;
                if (null != m20000TimerTask) {
                    m20000TimerTask.stopPostDelay();
                }
                checkReqFinish();
                // Each element is parsed from its string form. For example, a 20000 reply holding
                // replies 164 and 153 calls refreshUi(164, …) and then refreshUi(153, …).
                JSONArray checkStateStr = dataJson.getJSONArray("params");
                JSONObject childjson = null;
                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }
            } else if (id == 22000) {
                checkReqFinish();
            } else if (id == 30000) {
                checkReqFinish();
                JSONArray checkStateStr = dataJson.getJSONArray("params");

                JSONObject childjson = null;
                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }
            } else if (id == 40000) {
                checkReqFinish();
                JSONArray checkStateStr = dataJson.getJSONArray("params");

                JSONObject childjson = null;
                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }

            } else if (id == 50000) {
                checkReqFinish();
                JSONArray checkStateStr = dataJson.getJSONArray("params");

                JSONObject childjson = null;
                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }

            } else {
                // Keepalive replies (18) also land here and dismiss the HUD.
                checkReqFinish();
                refreshUi(id, dataJson);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ets通道建立后回调，此后可以调用ets通道接口
     */
    @Override
    public void OnCallOut(String ets_uuid, int nResult) {
        // Called when the tunnel comes up. The first call sends keepalive and starts both timers,
        // and later calls only log; the batch itself is sent by the retry task.
        LogUtil.i("OnCallOut", "ets上线了：" + ets_uuid);

        if (!isVideoEts) {
            isVideoEts = true;
            LogUtil.i("OnCallOut", "走ets进来了：" + ets_uuid);
            if (device != null) {
                MNJni.RequestWithMsgTunnel(device.getSn(), keeplive);

            }
            // Both timers exist only for type 2 devices, so other types skip these steps.
            if (null != mTimerTask) {
                mTimerTask.postDelayed(5000, 0);
            }
            if (null != m20000TimerTask) {
                m20000TimerTask.postDelayed(2000, 0);
            }
        }
    }

    @Override
    public void onReqSetMameError(String message) {
        ToastUtils.MyToast(getString(R.string.change_dev_name_failed));
    }

    /**
     * Reloads the home list for the current devType and sets Constants.deviceNameIsReset.
     */
    @Override
    public void onReqSetNameSuccess(String response) {
        ToastUtils.MyToast(getString(R.string.change_dev_name_suc));
        if (FrameActivity.devType == 2) {
            HomeDoorActivity.Instance.getfirstFragmentOb().loadDevList();
        } else {
            HomeActivity.Instance.getfirstFragmentOb().loadDevList();
        }
        Constants.deviceNameIsReset = true;
    }

    @Override
    public void onSuccFirmVersion(FirmVersionBean result) {
        if (result != null) {
            switch (result.getCode()) {
                case 2000:

                    // On code 2000 the current version is always recorded. When latest_firmware is
                    // null, the version row is left as it was.
                    current_version = result.getCurrent_version();
                    FirmVersionBean.LatestFirmwareBean latest_firmware = result.getLatest_firmware();

                    if (latest_firmware != null) {

                        // Both versions are parsed with DateUtil.convertString2Date and compared
                        // as dates, and an earlier current version shows the update button.
                        if (current_version != null && latest_firmware.getVersion() != null) {

                            currentVersionD = DateUtil.convertString2Date(current_version);
                            currentVersionLast = DateUtil.convertString2Date(latest_firmware.getVersion());
                            if (currentVersionD.before(currentVersionLast)) {
                                goUpdate(latest_firmware);
                            } else {
                                goCurrent();
                            }
                        } else if (latest_firmware.getVersion() != null && !latest_firmware.getVersion().equals(current_version)) {
                            // With no current version, any non-null latest version counts as
                            // newer.
                            goUpdate(latest_firmware);
                        } else {
                            goCurrent();
                        }
                    }
                    return;

                // Any code other than 2000 shows the failure text in the version field.
                default:
                    dev_item_version.setText(getString(R.string.getfirmware_info_failed));
                    break;
            }
        }
    }

    @Override
    public void onErrorFirmVersion(String error) {
        LogUtil.i("onErrorFirmVersion", error);
        // A null error message falls back to the generic network text.
        ToastUtils.MyToast(error == null ? getString(R.string.net_noperfect) : error);
    }


}
