/*
 * Runs the live-view screen for a pan/tilt camera. It links to the device through the base play
 * activity, draws video into a GL surface, and switches between live view and SD-card playback
 * chosen on a draggable time ruler. A bottom tab bar (tab 0, 1, 2) swaps between a joystick that
 * sends direction codes to startHead, a grid of saved preset positions loaded and deleted through
 * helper presenters, and the card-recording timeline. Device events all arrive through one
 * listener built in initCamera. Shared state ties them to user input: Constants.LIVE_STATE (0
 * live, 2 card playback), the "on"/"off"/"gone" view tags and isChangedSelsectTIme. Slow work runs
 * on cachedThreadPool and view updates come back through mainHandler or runOnUiThread.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.adapter.CollectionAdapter;
import com.bridatix.camera.base.CameraPlayActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.PrePositionBean;
import com.bridatix.camera.bean.PrePositionDelBean;
import com.bridatix.camera.bean.PrePositionGetBean;
import com.bridatix.camera.bean.TFStorageBean;
import com.bridatix.camera.bean.WifiSignBean;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.modules.cloud.UpdateFirmwareActivity;
import com.bridatix.camera.presenter.SETMainHelper;
import com.bridatix.camera.presenter.ShakingPrePositionDelHelper;
import com.bridatix.camera.presenter.ShakingPrePositionListHelper;
import com.bridatix.camera.presenter.ShareWatchTimeHelper;
import com.bridatix.camera.presenter.viewinface.SETMainView;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionListView;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionUpdateView;
import com.bridatix.camera.presenter.viewinface.ShareWatchTimeView;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.tools.ConfigManager;
import com.bridatix.camera.tools.DevInfoManager;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.VibratorUtil;
import com.bridatix.camera.views.NightModelPopWindow;
import com.bridatix.camera.views.WifiDialog;
import com.bridatix.camera.views.WifiStrengthPopWindow;
import com.bridatix.camera.widget.MTimer;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.vallavel.ruler.RulerView;
import com.vallavel.ruler.bean.OnBarMoveListener;
import com.vallavel.ruler.bean.TimeCardBean;
import com.vallavel.ruler.bean.TimeSlot;
import com.vallavel.ruler.utils.DateUtils;
import com.kongqw.rockerlibrary.view.RockerView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播播放界面-云台摇头机
 */
public class PlayShakHeadCameraActivity extends CameraPlayActivity implements ShakingPrePositionDelView,
        ShakingPrePositionListView, ShakingPrePositionUpdateView, MTimer.OnMTimerListener,
        NightModelPopWindow.OnNightModelChangeLinstener, DevInfoManager.OnGetDevInfoListener, SETMainView {
    private String TAG = PlayShakHeadCameraActivity.class.getSimpleName();

    @Bind(R.id.progress_image)
    ProgressBar progressImage;
    @Bind(R.id.live_pre_img)
    ImageView livePreImg;
    @Bind(R.id.btn_rego)
    ImageView btnRego;
    @Bind(R.id.tip_live)
    TextView tipLive;
    @Bind(R.id.wifi_live)
    ImageView wifiLive;
    @Bind(R.id.night_live)
    ImageView nightLive;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gl_SurfaceViewPlay1)
    GLSurfaceView glView;
    @Bind(R.id.realplayer_dataflow_txt)
    TextView realplayerDataflowTxt;
    @Bind(R.id.real_tips)
    TextView realTips;
    @Bind(R.id.btn_back_video)
    ImageView btnBackVideo;
    @Bind(R.id.live_title_rl)
    RelativeLayout liveTitleRl;
    @Bind(R.id.rr_center_lay)
    RelativeLayout rCenterLay;
    @Bind(R.id.fl_rockerview_bg)
    FrameLayout rvRockerViewBg;
    @Bind(R.id.fl_rockerview_screen_bg)
    FrameLayout flRockerviewScreenBg;
    @Bind(R.id.gl_SurfaceViewFrane)
    FrameLayout glSurfaceViewFrane;
    @Bind(R.id.linear_timeTool)
    LinearLayout linearTimeTool;
    @Bind(R.id.ruler_view)
    RulerView rulerView;
    @Bind(R.id.ll_center_tools_lay)
    LinearLayout llCenterToolsLay;
    @Bind(R.id.result_text)
    TextView resultText;
    @Bind(R.id.ll_istalk_tip_lay)
    RelativeLayout llIstalkTipLay;
    @Bind(R.id.ll_bottom_navigation_lay)
    LinearLayout llBottomNavigationLay;
    @Bind(R.id.tv_navigation_ptz)
    TextView tvNavigationPtz;
    @Bind(R.id.iv_switch_stream)
    ImageView ivSwitchStream;
    @Bind(R.id.tv_hold_and_talk)
    TextView tvHoldAndTalk;
    @Bind(R.id.iv_sound)
    ImageView ivSound;
    @Bind(R.id.iv_talk)
    ImageView ivTalk;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.iv_capture)
    ImageView ivCapture;
    @Bind(R.id.rl_center_shak_lay)
    RelativeLayout rlCenterShakLay;
    @Bind(R.id.rv_rockerView)
    RockerView rvRockerView;
    @Bind(R.id.tv_reset_angle)
    TextView tvResetAngle;
    @Bind(R.id.tv_timing_video)
    TextView tvTimingVideo;
    @Bind(R.id.v_timing_video_legend)
    View vTimingVideoLegend;
    @Bind(R.id.tv_motion_detecting)
    TextView tvMotionDetecting;
    @Bind(R.id.v_motion_detecting_legend)
    View vMotionDetectingLegend;
    @Bind(R.id.tv_family_remind)
    TextView tvFamilyRemind;
    @Bind(R.id.v_family_remind_legend)
    View vFamilyRemindLegend;
    @Bind(R.id.tv_navigation_collection)
    TextView tvNavigationCollection;
    @Bind(R.id.rl_center_collection_lay)
    RelativeLayout rlCenterCollectionLay;
    @Bind(R.id.collection_recycler)
    RecyclerView collectionRecycler;
    @Bind(R.id.iv_del_collection)
    ImageView ivDelCollection;
    @Bind(R.id.tv_del_collection)
    TextView tvDelCollection;
    @Bind(R.id.prePosition_lay)
    RelativeLayout prePositionLay;
    @Bind(R.id.null_per_point_or_net_err_image)
    ImageView nullPerPointOrNetErrImage;
    @Bind(R.id.null_per_point_or_net_err)
    TextView nullPerPointOrNetErr;
    @Bind(R.id.null_per_point_or_net_err_lay)
    RelativeLayout nullPerPointOrNetErrLay;
    @Bind(R.id.collection)
    TextView collection;
    @Bind(R.id.rl_center_card_recording_lay)
    RelativeLayout rlCenterCardRecordingLay;
    @Bind(R.id.iv_left_more)
    ImageView ivLeftMore;
    @Bind(R.id.drag_card_recording)
    TextView dragCardRecording;
    @Bind(R.id.iv_right_more)
    ImageView ivRightMore;
    @Bind(R.id.tv_navigation_card_recording)
    TextView tvNavigationCardRecording;
    @Bind(R.id.iv_video_screen)
    ImageView ivVideoScreen;
    @Bind(R.id.iv_sound_screen)
    ImageView ivSoundScreen;
    @Bind(R.id.iv_capture_screen)
    ImageView ivCaptureScreen;
    @Bind(R.id.iv_talk_screen)
    ImageView ivTalkScreen;
    @Bind(R.id.iv_switch_stream_screen)
    ImageView ivSwitchStreamScreen;
    @Bind(R.id.nextday)
    Button nextday;
    @Bind(R.id.prevday)
    Button prevday;
    @Bind(R.id.ll_screen_tools_lay)
    LinearLayout llScreenToolsLay;
    @Bind(R.id.iv_talk_audio_tip)
    ImageView ivTalkAudioTip;
    @Bind(R.id.tv_hold_and_talk_screen)
    ImageView tvHoldAndTalkScreen;
    @Bind(R.id.rv_rockerView_screen)
    RockerView rvRockerViewScreen;
    @Bind(R.id.tv_collection_angle_all)
    TextView tvCollectionAngleAll;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.iv_no_card)
    ImageView ivNoCard;
    @Bind(R.id.tv_no_card)
    TextView tvNoCard;
    @Bind(R.id.rl_no_card)
    RelativeLayout rlNoCard;
    @Bind(R.id.laod_sd)
    TextView laodSd;
    @Bind(R.id.realplayer_flow_full)
    ImageView realplayerFlowFull;
    @Bind(R.id.realplayer_flow_fullscreen)
    ImageView realplayerFlowFullscreen;
    @Bind(R.id.screen_up)
    ImageView screenUp;
    @Bind(R.id.screen_down)
    ImageView screenDown;
    @Bind(R.id.screen_left)
    ImageView screenLeft;
    @Bind(R.id.screen_right)
    ImageView screenRight;

    /**
     * True while the preset grid is in delete mode, so an item click asks to delete the preset
     * instead of moving the head there. The delete icon and its cancel text switch it, and
     * getPrePositionSuc clears it when the list comes back empty.
     */
    private boolean isDelPositionState = false;
    private ZProgressHUD zProgressHUD;
    private ShakingPrePositionDelHelper shakingDelHelper;
    private RuleAlertDialog ruleAlertDialog;
    private ShareWatchTimeHelper watchTimeHelper;
    /**
     * Set only by the sound button. Closing intercom stops audio only when this is false, so
     * ending a call does not mute sound the user had turned on.
     */
    private boolean audioIsOpened = false;
    /**
     * Starts true and is recomputed in initView when the device authority is non-zero. The
     * joystick, preset tab, fullscreen rocker and on-screen PTZ arrows all check it before acting.
     */
    private boolean PTZPermission = true;
    private boolean localVideoPermission = true;
    /**
     * Static handle assigned in onCreate and cleared in onDestroy, so getInstance returns null
     * before creation and after destruction.
     */
    public static PlayShakHeadCameraActivity INSTANCE;

    AudioManager audio;
    private CollectionAdapter collectionAdapter;
    String imgStr;
    DevInfoManager devInfoManagerl;
    DevListsBean.DevicesBean deviceInfo;
    /**
     * True while the user has moved the ruler, picked a date or jumped to now. While set,
     * onVideoState stops writing stream timestamps onto the ruler, and onVoideoIsFinished stops
     * instead of advancing to the next slot. onVoideoIsPlay clears it during card playback.
     */
    private boolean isChangedSelsectTIme;
    MTimer mTimer;
    /**
     * Reconnect counter shared by automatic and manual retries. onVideoState resets it to 0 once
     * frames flow. onDeviceConnectFailed retries by itself while the count is below 3, and the
     * retry button keeps trying while it is below 5.
     */
    int numRe;
    SETMainHelper setMainHelper;
    WifiDialog wifiDialog;
    private int wifiSignal;
    /**
     * Set by setPrePositionFunC so that the next onCaptureSuc treats the snapshot as a preset
     * thumbnail and saves a preset, instead of showing the screenshot toast.
     */
    private boolean isSetPrePosition = false;
    private String mPrePositionImage = "";
    boolean isShareDev = false;
    List<WifiSignBean> listWifi = new ArrayList<>();
    /**
     * Becomes true in onVideoState once a status overlay has been cleared by incoming video. The
     * record button refuses to start until then, and finishing a ruler drag resets it.
     */
    boolean isLiveVideoState = false;
    private String alarmTime = "";
    private String endTime = "";
    /**
     * Holds the playing slot's getNumber() value. onVoideoIsFinished uses it as a list index into
     * dirAlarmDataSlot to pick the next segment.
     */
    private int currentSelectIndex = 0;
    private int tryCotCount = 0;
    /**
     * Card-recording segments for the day shown on the ruler, filled by analysisTimeCardFiles and
     * handed to rulerView. returnLocalVideoTime and setMoreIvVisible read it in list order, taking
     * the first and last entries as the day's bounds.
     */
    private List<TimeSlot> dirAlarmDataSlot = new ArrayList<>();
    boolean isRecording = false;
    boolean isCollect = true;
    /**
     * Selected bottom tab: 0 PTZ, 1 presets, 2 card recording. The card callbacks onHaveCard and
     * onNoCard only swap the centre panels when tab is 2.
     */
    int tab = 0;
    /**
     * Stays true until the first card query answers through onHaveCard or onNoCard. Until then,
     * tapping the card tab shows a loading text and queries again instead of switching panels.
     */
    boolean isFirstBtnCard = true;
    boolean noCard = false;
    /**
     * Tracks which stream was last picked in the popup: setCodeStream(0) sets it true,
     * setCodeStream(1) sets it false. Every place that redraws the stream icon chooses the HD or
     * fluent image from it.
     */
    boolean isHd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_shakhead_camera);
        // Must come before any init step, because every @Bind field stays null until ButterKnife
        // binds the layout.
        ButterKnife.bind(this);
        HomeActivity.livePlayBack = true;
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, liveTitleRl);
        INSTANCE = this;
        // Runs first because it loads deviceInfo from the intent, and every later init step reads
        // deviceInfo.
        initImg();
        Constants.LIVE_STATE = 0;
        setGLSurfaceView(glView, true);
        // Must precede initView: reSetLayout, called inside it, sizes the video frame from the
        // widthPixels and heightPixels captured here.
        initSceenSize();
        initView();
        initTimePicker();
        initRuler();
        initHelper();
        initLinstener();
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
    }

    public static PlayShakHeadCameraActivity getInstance() {
        return INSTANCE;
    }

    private void initImg() {
        // A null extra fails the "".equals test and is handed to the loader as is. Only an empty
        // string falls through to the "serverImg" extra.
        imgStr = getIntent().getStringExtra("imgStr");
        if (!"".equals(imgStr)) {
            GlideUtil.getInstance().load(this, livePreImg, imgStr);
        } else {
            String serverImg = getIntent().getStringExtra("serverImg");
            GlideUtil.getInstance().load(this, livePreImg, serverImg);
        }
        deviceInfo = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device_info");
        // An authority of 0 skips the check; any other value must grant device configuration.
        // devInfoManagerl can therefore stay null, and onHaveCard and onDestroy both null-check
        // it.
        if (deviceInfo.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(deviceInfo.getAuthority())) {
            devInfoManagerl = new DevInfoManager(deviceInfo, this);
        }
        //查询sd卡
        sendCard(deviceInfo.getSn());
    }

    private void getShakingHelper() {
        // Loads presets by device id. Results come back through getPrePositionSuc or
        // getPrePositionFailed, since the list helper is built with this activity as its view.
        shakingListHelper.getShakingPrePositionList(deviceInfo.getId());
    }

    private void initHelper() {
        shakingDelHelper = new ShakingPrePositionDelHelper(this);
        shakingListHelper = new ShakingPrePositionListHelper(this);
        // Both callbacks are empty, so the watch-time report sent from onVideoState is
        // fire-and-forget.
        watchTimeHelper = new ShareWatchTimeHelper(new ShareWatchTimeView() {
            @Override
            public void onShareWatchTimeSuc() {
            }

            @Override
            public void onShareWatchTimeFailed(String msg) {
            }
        });
    }

    /**
     * Layout params of the video frame, captured once in initView. reSetLayout and the portrait
     * branch of onConfigurationChanged edit and reapply this same object, while the landscape
     * branch swaps in a fresh MATCH_PARENT instance.
     */
    private RelativeLayout.LayoutParams params;

    private void initView() {
        params = (RelativeLayout.LayoutParams) glSurfaceViewFrane.getLayoutParams();
        // Authority 0 keeps the default full PTZ access; any other value narrows it to what
        // AuthorityManager grants.
        if (deviceInfo.getAuthority() != 0) {
            PTZPermission = AuthorityManager.hadPTZControlAuthority(deviceInfo.getAuthority());
        }
        reSetLayout();
        //播放
        initCamera();
        //直播加载界面超时机制
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (realTips != null && getString(R.string.task_liji).equals(realTips.getText())) {
                    cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i("cachedThreadPool", "重登");
                            MNJni.Init();
                            LogUtil.i("cachedThreadPool", "重登1111");
                            MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"));
                            LogUtil.i("cachedThreadPool", "重登222");
                            initLive(deviceInfo, deviceInfo.getSn());
                        }
                    });
                }
            }
        }, 10 * 1000);

        nightWindow = new NightModelPopWindow(this);
        nightWindow.setNightModelChangeLinstener(this);
        wifiWindow = new WifiStrengthPopWindow(this);
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage(getString(R.string.task_load));
        // Intercom mode is stored per device serial and defaults to false. It decides whether the
        // toggle call button (ivTalk) or the press-and-hold talk control is shown, in both
        // portrait and fullscreen.
        Constants.openIntercomTalk = SharedPreferUtils.getBoolean("isDoubletalk", deviceInfo.getSn(), false);
        if (Constants.openIntercomTalk) {
            //对讲模式
            tvHoldAndTalk.setVisibility(View.GONE);
            tvHoldAndTalkScreen.setVisibility(View.GONE);
            ivTalk.setVisibility(View.VISIBLE);
            ivTalkScreen.setVisibility(View.VISIBLE);
        } else {
            //长按模式
            ivTalk.setVisibility(View.GONE);
            ivTalkScreen.setVisibility(View.GONE);
            tvHoldAndTalk.setVisibility(View.VISIBLE);
            tvHoldAndTalkScreen.setVisibility(View.VISIBLE);
        }
        // Opens on the PTZ tab. With no PTZ permission, hadPTZPermission shows the placeholder
        // instead.
        setNavigation(0);
        // Presets are shown three per row. The adapter starts from collectionList, and
        // getPrePositionSuc later replaces its data.
        RecyclerView.LayoutManager mLayoutManage = new GridLayoutManager(this, 3);
        collectionRecycler.setLayoutManager(mLayoutManage);
        collectionAdapter = new CollectionAdapter(this, collectionList, R.layout.collection_item);
        collectionRecycler.setAdapter(collectionAdapter);
        collectionAdapter.openLoadAnimation(false);
        // The tag, not the visibility, is what onClickView's surface-tap handler and the auto-hide
        // task read to decide whether the fullscreen rocker is showing.
        flRockerviewScreenBg.setTag("gone");
        flRockerviewScreenBg.setVisibility(View.GONE);
        llScreenToolsLay.setVisibility(View.GONE);
        // Local-video permission is only narrowed for non-zero authority. Without PTZ rights all
        // three centre panels are hidden behind the no-authority placeholder.
        if (deviceInfo.getAuthority() != 0) {
            localVideoPermission = AuthorityManager.hadLocalVideoAuthority(deviceInfo.getAuthority());
            if (!PTZPermission) {
                PTZPermission = false;
                rlCenterShakLay.setVisibility(View.GONE);
                rlCenterCardRecordingLay.setVisibility(View.GONE);
                rlCenterCollectionLay.setVisibility(View.GONE);
                ivNoCard.setImageResource(R.mipmap.authority_placeholder);
                tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
                rlNoCard.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText(deviceInfo.getDev_name());
        // A Boolean tag on the title marks live mode (true) versus playback. setLiveState rewrites
        // it, and the stream switch, night button and day/night icon choice all read it.
        tvTitle.setTag(true);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setWifiSignal(deviceInfo.getSn());
    }

    /**
     * After 2 seconds a worker requests base info into a 180-byte buffer and parses the text up to
     * the first '}' as JSON. Signal below 80 adds the bean to listWifi and may open the warning
     * dialog. Icons: below 67 one bar, 67–75 two, 76–79 three, 80 and up four. Example: 70 is
     * below 80, so it is listed, and 67 ≤ 70 ≤ 75 shows two bars. A parse error or a non-zero
     * return code shows one bar and sets the window to 0.
     */
    private void setWifiSignal(final String finalSn) {
        // Stops when the handler or its weak reference to this activity is gone, so no dialog is
        // built for a finished screen.
        if (mainHandler == null || mainHandler.mActivity.get() == null) {
            return;
        }
        wifiDialog = new WifiDialog(this, finalSn);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        //  wifi 信号强度
                        String readDevWifi = SharedPreferUtils.read("devWifiSignal", finalSn, "on");
                        ConfigManager.getDayNightColor(deviceInfo.getSn());
                        ByteBuffer result = ByteBuffer.allocate(180);
                        int code = MNJni.RequestDeviceBaseInfo(finalSn, result.array());
                        if (code == 0) {
                            try {
                                // Bytes after the JSON are zeros from the fixed buffer. Cutting at
                                // the first '}' and adding it back keeps only a flat object; a
                                // nested object would end the text early and go to the
                                // JsonSyntaxException branch.
                                String head = new String(result.array()).split("\\}")[0];
                                String json = head + "}";
                                WifiSignBean wifiSignBean = new Gson().fromJson(json, WifiSignBean.class);
                                wifiSignBean.setDevName(deviceInfo.getDev_name());
                                wifiSignal = wifiSignBean.getWifiSignal();
                                if (wifiSignal < 80) {
                                    listWifi.add(wifiSignBean);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (wifiLive != null) {
                                                if (67 <= wifiSignal && wifiSignal <= 75) {
                                                    wifiLive.setImageResource(R.mipmap.wifi_strength_two);
                                                } else if (wifiSignal < 67) {
                                                    wifiLive.setImageResource(R.mipmap.wifi_strength_one);
                                                } else {
                                                    wifiLive.setImageResource(R.mipmap.wifi_strength_three);
                                                }
                                                if (wifiWindow != null) {
                                                    wifiWindow.setWifiSign(wifiSignal);
                                                    if ("on".equals(readDevWifi)) {
                                                        if (wifiDialog != null && !isFinishing()) {
                                                            wifiDialog.show();
                                                            wifiDialog.setData(listWifi);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mainHandler.mActivity.get() != null) {
                                                wifiLive.setImageResource(R.mipmap.wifi_strength_four);
                                                if (wifiWindow != null) {
                                                    wifiWindow.setWifiSign(wifiSignal);
                                                }
                                            }
                                        }
                                    });
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        wifiLive.setImageResource(R.mipmap.wifi_strength_one);
                                        if (wifiWindow != null) {
                                            wifiWindow.setWifiSign(0);
                                        }
                                    }
                                });
                            }
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    wifiLive.setImageResource(R.mipmap.wifi_strength_one);
                                    if (wifiWindow != null) {
                                        wifiWindow.setWifiSign(0);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, 2 * 1000);
    }


    Timer m_timer;
    TimerTask m_timeTask;

    /**
     * 7秒后隐藏全屏下的操作栏
     */
    public void startTimerTask() {
        try {
            cancelTimerTask();
            if (m_timer == null) {
                m_timer = new Timer();
            }
            if (m_timeTask == null) {
                m_timeTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // 设置成不显示
                                flRockerviewScreenBg.setTag("gone");
                                flRockerviewScreenBg.setVisibility(View.GONE);
                                llScreenToolsLay.setVisibility(View.GONE);
                                if ("show".equals(ivSwitchStreamScreen.getTag())) {
                                    _pWindow.dismiss();
                                }
                            }
                        });
                    }
                };
            }
            m_timer.schedule(m_timeTask, 7 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelTimerTask() {
        try {
            // Both references are nulled so the next start call builds fresh objects instead of
            // scheduling on a dead timer.
            if (m_timer != null) {
                m_timer.cancel();
                m_timer = null;
            }
            if (m_timeTask != null) {
                m_timeTask.cancel();
                m_timeTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Timer m_timeSr;
    TimerTask m_timeTasSk;

    /**
     * 云台转动结束后延迟恢复声音
     */
    public void startYTZTimerTask() {
        try {
            cancelYTZTimerTask();
            if (m_timeSr == null) {
                m_timeSr = new Timer();
            }
            if (m_timeTasSk == null) {
                m_timeTasSk = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                String tag = (String) ivSound.getTag();
                                String tag1 = (String) ivSoundScreen.getTag();
                                if ("on".equals(tag) || "on".equals(tag1)) {
                                    playAudio();
                                }
                            }
                        });
                    }
                };
            }
            m_timeSr.schedule(m_timeTasSk, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelYTZTimerTask() {
        try {
            if (m_timeSr != null) {
                m_timeSr.cancel();
                m_timeSr = null;
            }
            if (m_timeTasSk != null) {
                m_timeTasSk.cancel();
                m_timeTasSk = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Timer m_timeFirm;
    TimerTask m_timeTaskFirm;

    boolean isFir = true;
    /**
     * Config requests sent together by startFirmTimerTask. After joining, the payload reads
     * {"id":20000,"method":"system.multicall","params":[ <VideoStandard request>,<Language
     * request>]}.
     */
    String setPal = "{\"id\":230,\"method\":\"configManager.getConfig\",\"params\": {\"name\":\"VideoStandard\"}}";
    private final String getMyLan = "{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
    String sdkCmds = "";

    /**
     * Same cancel-and-rebuild pattern as the other timers. It fires once after 8 seconds,
     * rebuilding sdkCmds each run and sending the multicall over the message tunnel for this
     * device's serial.
     */
    public void startFirmTimerTask() {
        try {
            cancelFirmTimerTask();
            if (m_timeFirm == null) {
                m_timeFirm = new Timer();
            }
            if (m_timeTaskFirm == null) {
                m_timeTaskFirm = new TimerTask() {
                    @Override
                    public void run() {
                        sdkCmds = setPal + "," + getMyLan;
                        String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
                        MNJni.RequestWithMsgTunnel(deviceInfo.getSn(), multicall);
                    }
                };
            }
            m_timeFirm.schedule(m_timeTaskFirm, 8 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelFirmTimerTask() {
        try {
            if (m_timeFirm != null) {
                m_timeFirm.cancel();
                m_timeFirm = null;
            }
            if (m_timeTaskFirm != null) {
                m_timeTaskFirm.cancel();
                m_timeTaskFirm = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLinstener() {
        if (rvRockerView != null) {
            // In state-change mode, direction fires once per change instead of continuously. With
            // the 4-direction, 45°-rotated layout, diagonal drags fall into one of up, down, left
            // or right.
            rvRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rvRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {
                    // Audio is stopped while the head moves, and any pending resume timer is
                    // cancelled so it cannot restart sound mid-move.
                    String tag = (String) ivSound.getTag();
                    String tag1 = (String) ivSoundScreen.getTag();
                    if ("on".equals(tag) || "on".equals(tag1)) {
                        cancelYTZTimerTask();
                        stopAudio();
                    }
                }


                @Override
                public void direction(RockerView.Direction direction) {
                    // Movement is refused until the stream task is running, and again during card
                    // playback (LIVE_STATE non-zero), because the head must only move in live
                    // view.
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.local_video));
                        return;
                    }
                    // startHead runs on a worker thread with codes up 1, left 2, right 3, down 4.
                    // The background image shows the active direction and is set back on the main
                    // thread.
                    cachedThreadPool.execute(() -> {
                        if (direction == RockerView.Direction.DIRECTION_UP) {
                            setShaking(true);
                            startHead(1);
                            mainHandler.post(() -> rvRockerViewBg.setBackgroundResource(R.mipmap.yuntai_rocker_bg_top));
                        } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                            setShaking(true);
                            startHead(2);
                            mainHandler.post(() -> rvRockerViewBg.setBackgroundResource(R.mipmap.yuntai_rocker_bg_left));
                        } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                            setShaking(true);
                            startHead(3);
                            mainHandler.post(() -> rvRockerViewBg.setBackgroundResource(R.mipmap.yuntai_rocker_bg_right));
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                            setShaking(true);
                            startHead(4);
                            mainHandler.post(() -> rvRockerViewBg.setBackgroundResource(R.mipmap.yuntai_rocker_bg_under));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    String tag = (String) ivSound.getTag();
                    String tag1 = (String) ivSoundScreen.getTag();
                    if ("on".equals(tag) || "on".equals(tag1)) {
                        startYTZTimerTask();
                    }
                    // The background resets before the running check, so the joystick looks idle
                    // even if the stop command is skipped.
                    rvRockerViewBg.setBackgroundResource(R.mipmap.yuntai_rocker_bg);
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return;
                    }
                    setShaking(false);
                    // Code 0 stops the head. It is sent after setShaking(false) on every release,
                    // while the task is running.
                    cachedThreadPool.execute(() -> startHead(0));
                }
            });
            rvRockerViewScreen.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rvRockerViewScreen.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {
                    String tag = (String) ivSound.getTag();
                    String tag1 = (String) ivSoundScreen.getTag();
                    if ("on".equals(tag) || "on".equals(tag1)) {
                        cancelYTZTimerTask();
                        stopAudio();
                    }
                }

                @Override
                public void direction(RockerView.Direction direction) {
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.local_video));
                        return;
                    }
                    // In fullscreen, moving cancels the auto-hide countdown so the rocker stays
                    // visible while in use; onFinish restarts it.
                    cancelTimerTask();
                    cachedThreadPool.execute(() -> {
                        if (direction == RockerView.Direction.DIRECTION_UP) {
                            setShaking(true);
                            startHead(1);
                            mainHandler.post(() -> rvRockerViewScreen.setBackgroundResource(R.mipmap.full_yuntai_rocker_bg_top));
                        } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                            setShaking(true);
                            startHead(2);
                            mainHandler.post(() -> rvRockerViewScreen.setBackgroundResource(R.mipmap.full_yuntai_rocker_bg_left));
                        } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                            setShaking(true);
                            startHead(3);
                            mainHandler.post(() -> rvRockerViewScreen.setBackgroundResource(R.mipmap.full_yuntai_rocker_bg_right));
                        } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                            setShaking(true);
                            startHead(4);
                            mainHandler.post(() -> rvRockerViewScreen.setBackgroundResource(R.mipmap.full_yuntai_rocker_bg_under));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    String tag = (String) ivSound.getTag();
                    String tag1 = (String) ivSoundScreen.getTag();
                    if ("on".equals(tag) || "on".equals(tag1)) {
                        startYTZTimerTask();
                    }
                    rvRockerViewScreen.setBackgroundResource(R.mipmap.full_yuntai_rocker_bg);
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return;
                    }
                    setShaking(false);
                    cachedThreadPool.execute(() -> startHead(0));
                    startTimerTask();
                }
            });
            // In delete mode a confirmation calls delPrePosition with the position and record ids,
            // and also sends the record id to the list-delete helper. delPrePositionSuc then
            // reloads the grid. Otherwise the phone vibrates for 200 ms and the head goes to the
            // preset, after the same running and live checks as the joystick.
            collectionAdapter.setOnRecyclerItemClickListener((view, i) -> {
                PrePositionBean bean = collectionAdapter.getItem(i);
                if (isDelPositionState) {
                    new RuleAlertDialog(PlayShakHeadCameraActivity.this).builder().setCancelable(false).
                            setTitle(getString(R.string.delete_collection)).setPositiveButton(getString(R.string.label_ok), v -> {
                        zProgressHUD.setMessage(getString(R.string.deleting));
                        zProgressHUD.show();
                        delPrePosition(bean.getPostion_id(), bean.getId());
                        ArrayList<String> string = new ArrayList<>();
                        string.add(bean.getId());
                        shakingDelHelper.delShakingPrePosition(string);
                    }).setNegativeButton(getString(R.string.label_cancel), null).show();
                } else {
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.local_video));
                        return;
                    }
                    VibratorUtil.Vibrate(PlayShakHeadCameraActivity.this, 200);
                    ToastUtils.MyToastBottom(getString(R.string.goto_preset_point));
                    gotoPrePosition(bean.getPostion_id());
                }
            });
            swipeRefresh.setColorSchemeResources(R.color.title_end, R.color.title_start);
            // Pull-to-refresh reloads the preset list. getPrePositionSuc and getPrePositionFailed
            // both stop the spinner.
            swipeRefresh.setOnRefreshListener(() -> getShakingHelper());
        }
    }

    public void initCamera() {
        // Every device and stream event for this screen arrives through this one listener. State
        // changes made here (LIVE_STATE, numRe, isLiveVideoState, button tags) drive the rest of
        // the activity.
        linkToDevice(deviceInfo, deviceInfo.getSn(), new OnDevStateChangeLinstener() {
            @Override
            public void onVideoState(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, double lNetworkFlowPerSecond) {
                // Formats the per-second network flow with one decimal; for example 12.34 becomes
                // "↓12.3KB/S".
                String netflow = String.format("↓%.1fKB/S", lNetworkFlowPerSecond);
                realplayerDataflowTxt.setText(netflow);
                // Runs while a status text other than task_finished is shown. The block clears
                // realTips to an empty string, so later frames skip it until a new status message
                // appears.
                if (!realTips.getText().toString().equals("") && !realTips.getText().equals(getResources().getString(R.string.task_finished))) {
                    isfirst = false;
                    numRe = 0;
                    // The base class decides whether this is live or card playback. LIVE_STATE
                    // switches to 2 in playback, and the title and return tip change only on the
                    // first entry.
                    if (isFlagLive()) {
                        Constants.LIVE_STATE = 0;
                    }
                    if (isSdCardPaly()) {//sd卡回放
                        if (tipLive.getVisibility() != View.VISIBLE && Constants.LIVE_STATE != 2) {
                            tipLive.setVisibility(View.VISIBLE);
                            tvTitle.setText(getString(R.string.card_playback));
                        }
                        Constants.LIVE_STATE = 2;
                        // In card playback, audio follows the sound button's tag and intercom is
                        // stopped either way.
                        if ("on".equals(ivSound.getTag())) {//开启声音
                            playAudio();
                            stopTalk();
                        } else {//关闭声音
                            stopAudio();
                            stopTalk();
                        }
                    }
                    if (realTips.getVisibility() == View.VISIBLE) {
                        realTips.setText("");
                        realTips.setVisibility(View.INVISIBLE);
                    }
                    if (progressImage.getVisibility() == View.VISIBLE) {
                        progressImage.setVisibility(View.GONE);
                    }
                    if (btnRego.getVisibility() == View.VISIBLE) {
                        btnRego.setVisibility(View.GONE);
                    }
                    if (livePreImg.getVisibility() == View.VISIBLE) {
                        // The placeholder preview hides 8 ms later, once frames are showing.
                        mainHandler.postDelayed(() -> livePreImg.setVisibility(View.GONE), 8);
                    }
                    // Viewing time is reported only in live mode and only for devices with a
                    // non-zero authority.
                    if (Constants.LIVE_STATE == 0 && PlayShakHeadCameraActivity.this.deviceInfo.getAuthority() != 0) {
                        watchTimeHelper.watchTime(PlayShakHeadCameraActivity.this.deviceInfo.getId());
                    }
                    isLiveVideoState = true;
                }
                // The ruler follows the stream clock only when the user is not moving it. The
                // 19-character check skips malformed stamps; a one-digit year such as 5, padded to
                // "05", gives 17 characters and is dropped.
                if (isSdCardPaly() && !isChangedSelsectTIme) { //sdkCard回放 && 不是手动滑动时间轴
                    String ymd = String.format("%02d-%02d-%02d", nYear, nMonth, nDay);
                    String mhs = String.format("%02d:%02d:%02d", nHour, nMinute, nSecond);
                    String ymdmhs = ymd + " " + mhs;
                    if (ymdmhs.length() == "yyyy-MM-dd HH:mm:ss".length()) {
                        resultText.setText(ymdmhs);
                        rulerView.setCurrentTimeMillis(DateUtil.parseTime2Long(ymd, mhs));
                    }
                }
            }

            @Override
            public void onVoideoConnecting() {//正在连接中...

                realTips.setVisibility(View.VISIBLE);
                realTips.setText(getResources().getString(R.string.task_getdata));
                btnRego.setVisibility(View.GONE);
            }

            @Override
            public void onVoideoIsPlay() {
                // Records that playback started at least once; goReturn passes it to
                // goThoughtBack.
                _mVedioState = true;
                if (isSdCardPaly()) {
                    isChangedSelsectTIme = false;
                }
            }

            @Override
            public void onVoideoIsFinished() {//上一个视频播放结束推送下一个时间轴上的视频
                // A recording is closed before the finished message shows, so the file ends with
                // its segment.
                if (isRecording) {
                    recordClick(false);
                }
                realTips.setVisibility(View.VISIBLE);
                realTips.setText(getString(R.string.task_finished));
                // A manual ruler move leaves playback stopped. Otherwise, in card playback, the
                // flag is set to keep onVideoState off the ruler, and the next slot
                // (currentSelectIndex + 1) starts when the list has one.
                if (isChangedSelsectTIme) {
                    realTips.setText(getString(R.string.task_finished));
                    realTips.setVisibility(View.VISIBLE);
                    btnRego.setVisibility(View.GONE);
                } else {
                    if (isSdCardPaly()) {
                        isChangedSelsectTIme = true;
                        if (dirAlarmDataSlot.size() > currentSelectIndex + 1) {
                            TimeSlot ms = dirAlarmDataSlot.get(currentSelectIndex + 1);
                            if (ms != null) {
                                rulerView.setCurrentTimeMillis(ms.getSlotStartTime());
                                checkPlayLocalVedio(false, ms.getSlotStartTime());
                            }
                        }
                    }
                }
            }

            @Override
            public void onDeviceOffline() { //设备离线
                {
                    realTips.setVisibility(View.VISIBLE);
                    progressImage.setVisibility(View.GONE);
                    realTips.setText(getResources().getString(R.string.task_offline));
                    if (isRecording) {
                        recordClick(false);
                    }
                }
            }

            @Override
            public void onDeviceConnectFailed() { // 设备连接失败
                if (isRecording) {
                    recordClick(false);
                }
                // Auto-retry runs only in live mode. Example: failures one and two raise numRe to
                // 1 and 2 and call regoLive. The third makes it 3, which asks
                // GetP2pConnectionStatus: 0 shows offline, anything else shows connection failed
                // with the retry button.
                if (Constants.LIVE_STATE == 0) {
                    numRe++;
                    //故障重连 当 numRe>=3 时停止重连
                    if (numRe >= 3) {
                        int i = MNJni.GetP2pConnectionStatus();
                        if (i == 0) {
                            progressImage.setVisibility(View.GONE);
                            realTips.setVisibility(View.VISIBLE);
                            realTips.setText(getString(R.string.task_offline));
                        } else {
                            realTips.setVisibility(View.VISIBLE);
                            progressImage.setVisibility(View.GONE);
                            realTips.setText(getResources().getString(R.string.task_connect_failed));
                            btnRego.setVisibility(View.VISIBLE);
                        }
                    } else {
                        regoLive(deviceInfo.getSn(), "on".equals(ivSound.getTag()));
                    }
                    if (isRecording) {
                        recordClick(false);
                    }
                }
            }

            @Override
            public void onVolumeOfSound(int volume) {
                if (volume <= 33) {
                    ivTalkAudioTip.setImageResource(R.mipmap.n2s_p1);
                } else if (volume < 34) {
                    ivTalkAudioTip.setImageResource(R.mipmap.n2s_p2);
                } else if (volume < 35) {
                    ivTalkAudioTip.setImageResource(R.mipmap.n2s_p3);
                } else if (volume < 36) {
                    ivTalkAudioTip.setImageResource(R.mipmap.n2s_p4);
                } else {
                    ivTalkAudioTip.setImageResource(R.mipmap.n2s_p4);
                }
            }

            @Override
            public void onNetworkDifference() {
                LogUtil.i(TAG, "--- linkToDevice ： onNetworkDifference --");
                progressImage.setVisibility(View.GONE);
                realTips.setVisibility(View.VISIBLE);
                realTips.setText(getResources().getString(R.string.task_connect_failed));
                // The retry button is only offered in live mode, where regoLive applies.
                if (Constants.LIVE_STATE == 0) {
                    btnRego.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClickSurfaceView() {
                // Surface taps matter only outside portrait. The rocker tag toggles both overlays,
                // the rocker appears only with PTZ permission, and showing starts the 7-second
                // auto-hide while hiding cancels it.
                Configuration configuration = getResources().getConfiguration();//获取设置的配置信息
                if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) { //非竖屏
                    String tag = (String) flRockerviewScreenBg.getTag();
                    if ("gone".equals(tag)) {
                        if (PTZPermission) {
                            flRockerviewScreenBg.setTag("visible");
                            flRockerviewScreenBg.setVisibility(View.VISIBLE);
                        }
                        llScreenToolsLay.setVisibility(View.VISIBLE);
                        startTimerTask();
                    } else {
                        flRockerviewScreenBg.setTag("gone");
                        flRockerviewScreenBg.setVisibility(View.GONE);
                        llScreenToolsLay.setVisibility(View.GONE);
                        cancelTimerTask();
                    }
                }
            }

            @Override
            public void onCaptureSuc(String fileName) {
                // All three capture triggers were disabled when the capture started, so both
                // outcomes re-enable them.
                collection.setEnabled(true);
                ivCapture.setEnabled(true);
                ivCaptureScreen.setEnabled(true);
                LogUtil.i(TAG, "onCaptureSuc isSetPrePosition = " + isSetPrePosition);
                // A preset capture saves the file as the preset thumbnail and claims the first
                // free id. Both callers check that userPostion is non-empty before starting, so
                // get(0) has an entry.
                if (isSetPrePosition) {
                    isSetPrePosition = false;
                    LogUtil.i(TAG, "onCaptureSuc mPrePositionImage = " + mPrePositionImage);
                    mPrePositionImage = fileName;
                    setPrePosition(userPostion.get(0));
                } else {
                    ToastUtils.MyToastBottom(getString(R.string.screenshot_success));
                }
            }

            @Override
            public void onCaptureFailed() {
                ivCapture.setEnabled(true);
                ivCaptureScreen.setEnabled(true);
                collection.setEnabled(true);
                // For a plain screenshot a failure is silent. Only a preset attempt closes the HUD
                // and shows an error.
                if (isSetPrePosition) {
                    if (zProgressHUD.isShowing()) {
                        zProgressHUD.dismiss();
                    }
                    isSetPrePosition = false;
                    ToastUtils.MyToastBottom(getString(R.string.failed_set_presets));
                }
            }

            @Override
            public void onSdCardVideos(String hasAlarm) {

                onSdkAlarmsSuced(hasAlarm);
            }

            @Override
            public void onDoorEvent(String file, int size) {

            }

            @Override
            public void onWifiSignalChange(int value) {
                // Same bands as setWifiSignal: below 67, 67–75, 76–79, and 80 or more, with the
                // popup window fed the raw value.
                if (value < 67) {
                    wifiLive.setImageResource(R.mipmap.wifi_strength_one);
                    if (wifiWindow != null) {
                        wifiWindow.setWifiSign(value);
                    }
                } else if (67 <= value && value <= 75) {
                    wifiLive.setImageResource(R.mipmap.wifi_strength_two);
                    if (wifiWindow != null) {
                        wifiWindow.setWifiSign(value);
                    }
                } else if (75 < value && value < 80) {
                    wifiLive.setImageResource(R.mipmap.wifi_strength_three);
                    if (wifiWindow != null) {
                        wifiWindow.setWifiSign(value);
                    }
                } else if (80 <= value) {
                    wifiLive.setImageResource(R.mipmap.wifi_strength_four);
                    if (wifiWindow != null) {
                        wifiWindow.setWifiSign(value);
                    }
                }
            }

            @Override
            public void onGoSdCard() {
                LogUtil.i(TAG, "sd卡回放");
                progressImage.setVisibility(View.VISIBLE);
                tipLive.setVisibility(View.VISIBLE);
                realTips.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.card_playback));
                realTips.setText(getResources().getString(R.string.task_getdata));
                // Greys out live-only controls and marks the title tag as playback before the
                // first playback frame arrives.
                setLiveState(false);
            }

            @Override
            public void onPTZup() {
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                if (!PTZPermission) {
                    ToastUtils.MyToastBottom(getString(R.string.share_no_authority) + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
                    return;
                }
                cachedThreadPool.execute(() -> startHead(1));
                setSceenImg(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            }

            @Override
            public void onPTZdown() {
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                if (!PTZPermission) {
                    ToastUtils.MyToastBottom(getString(R.string.share_no_authority) + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
                    return;
                }
                cachedThreadPool.execute(() -> startHead(4));
                setSceenImg(View.GONE, View.VISIBLE, View.GONE, View.GONE);
            }

            @Override
            public void onPTZleft() {
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                if (!PTZPermission) {
                    ToastUtils.MyToastBottom(getString(R.string.share_no_authority) + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
                    return;
                }
                cachedThreadPool.execute(() -> startHead(2));
                setSceenImg(View.GONE, View.GONE, View.VISIBLE, View.GONE);
            }

            @Override
            public void onPTZright() {
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                if (!PTZPermission) {
                    ToastUtils.MyToastBottom(getString(R.string.share_no_authority) + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
                    return;
                }
                cachedThreadPool.execute(() -> startHead(3));
                setSceenImg(View.GONE, View.GONE, View.GONE, View.VISIBLE);
            }

            @Override
            public void onPTZstop() {
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                cachedThreadPool.execute(() -> startHead(0));
                setSceenImg(View.GONE, View.GONE, View.GONE, View.GONE);
                String tag = (String) ivSound.getTag();
                String tag1 = (String) ivSoundScreen.getTag();
                if ("on".equals(tag) || "on".equals(tag1)) {
                    startYTZTimerTask();
                }
            }

            @Override
            public void onHaveCard(String storagePathName) {
                isFirstBtnCard = false;
                noCard = false;
                laodSd.setVisibility(View.GONE);
                if (tab == 2) {
                    rlNoCard.setVisibility(View.GONE);
                    rlCenterShakLay.setVisibility(View.GONE);
                    rlCenterCardRecordingLay.setVisibility(View.VISIBLE);
                    rlCenterCollectionLay.setVisibility(View.GONE);
                }
                LogUtil.i("getSdCardVideo", "getSdCardVideo 有卡");
                requestSDCardAlarms();
                if (devInfoManagerl != null) {
                    devInfoManagerl.getDevIsFormat(storagePathName);
                }
            }

            @Override
            public void onNoCard() {
                laodSd.setVisibility(View.GONE);
                isFirstBtnCard = false;
                noCard = true;
                if (tab == 2) {
                    setNocards();
                }
            }

            @Override
            public void onDayNightColor(int option) {
                boolean nightLiveEnable = (boolean) tvTitle.getTag();
                if (option == 0) {
                    nightLive.setTag("off");
                    if (nightLiveEnable) {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
                    } else {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_off_n);
                    }
                } else if (option == 1) {
                    nightLive.setTag("auto");
                    if (nightLiveEnable) {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
                    } else {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_auto_n);
                    }
                } else if (option == 3) {
                    nightLive.setTag("on");
                    if (nightLiveEnable) {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
                    } else {
                        nightLive.setImageResource(R.mipmap.home_play_icon_night_on_n);
                    }
                }
            }

            @Override
            public void setDayNight() {
                // Re-enables the night button that onNightModelChanged disabled while a change was
                // pending.
                nightLive.setEnabled(true);

            }

            @Override
            public void onSetSessionCtrl(int msgId, String result, boolean isupload) {
                if (zProgressHUD.isShowing()) {
                    zProgressHUD.dismiss();
                }
                // The collect touch tags the button "start". The first reply flips it to "end",
                // and any later reply for the same request returns here. isupload false means the
                // device reported the position as already collected.
                String stateTag = (String) collection.getTag();
                if ("end".equals(stateTag)) {
                    return;
                }
                collection.setTag("end");
                if (!isupload) {
                    ToastUtils.MyToastBottom(getString(R.string.has_been_collected));
                    return;
                }
                // The naming screen opens with request code 1000. A result code of 200 makes
                // onActivityResult reload the preset list.
                if (mPrePositionImage != null && !"".equals(mPrePositionImage)) {
                    Intent intent = new Intent(PlayShakHeadCameraActivity.this, SetPerPositionNameActivity.class);
                    intent.putExtra("fileName", mPrePositionImage);
                    intent.putExtra("positionId", result);
                    intent.putExtra("maxPositionId", maxPositionId);
                    intent.putExtra("devId", deviceInfo.getId());
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.MyToastBottom(getString(R.string.net_noperfect));
                }
            }

            @Override
            public void onDelSessionCtrl(int msgId, String result, boolean isupload) {

            }

            @Override
            public void onGotoSessionCtrl(int msgId, String result, boolean isupload) {
                if (isupload) {
                    ToastUtils.MyToastBottom(getString(R.string.arrived_preset_point));
                }
            }

            @Override
            public void onTouching() {
                flRockerviewScreenBg.setVisibility(View.GONE);
                llScreenToolsLay.setVisibility(View.GONE);
                String tag = (String) ivSound.getTag();
                String tag1 = (String) ivSoundScreen.getTag();
                if ("on".equals(tag) || "on".equals(tag1)) {
                    cancelYTZTimerTask();
                    stopAudio();
                }
            }

            @Override
            public void onFirm(String tag, String tag1) {
                // isFir lets only the first report request firmware info. setMainHelper must be
                // non-null for the request to go out.
                if (isFir) {
                    isFir = false;
                    if (setMainHelper != null) {
                        setMainHelper.getNewFirmVersion(deviceInfo.getSn(), tag, tag1);
                    }
                }
            }
        });
    }

    /**
     * Arguments set the arrow visibilities in the order up, down, left, right.
     */
    private void setSceenImg(int visible, int visible2, int visible3, int visible4) {
        screenUp.setVisibility(visible);
        screenDown.setVisibility(visible2);
        screenLeft.setVisibility(visible3);
        screenRight.setVisibility(visible4);
    }

    /**
     * The ruler starts at the current time. Dragging only updates the label and sets
     * isChangedSelsectTIme; playback is chosen when the drag finishes.
     */
    private void initRuler() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        resultText.setText(DateUtils.getDateTime(currentTimeMillis));
        rulerView.setCurrentTimeMillis(currentTimeMillis);
        rulerView.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean leftDrag, long currentTime) {
                isChangedSelsectTIme = true;
                LogUtil.i(TAG, "onDragBar... isChangedSelsectTIme = " + isChangedSelsectTIme);
                resultText.setText(DateUtils.getDateTime(currentTime));
            }

            @Override
            public void onBarMoving(long currentTime) {
                LogUtil.i(TAG, "-- onBarMoving --" + DateUtils.getDateTime(currentTime));
                resultText.setText(DateUtils.getDateTime(currentTime));
                isChangedSelsectTIme = true;
                LogUtil.i(TAG, "onBarMoving... isChangedSelsectTIme = " + isChangedSelsectTIme);
            }

            @Override
            public void onBarMoveFinish(long currentTime) {
                // Releasing the ruler clears isLiveVideoState, so recording stays blocked until
                // frames flow again.
                isLiveVideoState = false;
                LogUtil.i(TAG, "== rulerView == onBarMoveFinish ====");
                if (mTimer == null) {
                    mTimer = new MTimer(PlayShakHeadCameraActivity.this);
                } else {
                    mTimer.stopTimer();
                }
                // A time inside a known slot plays at once. Otherwise a 1-second MTimer fires
                // OnMTimerFinished, which retries the same time on the UI thread after the card
                // list may have loaded.
                if (isOnLovalVideoTime(currentTime)) {
                    checkPlayLocalVedio(false, currentTime);
                } else {
                    //1S后查看是否有卡
                    mTimer.startTimer(1000, false, currentTime);
                }
            }

            @Override
            public void onMoveExceedStartTime() {
                LogUtil.i(TAG, "== rulerView == onMoveExceedStartTime ====");
                isChangedSelsectTIme = true;
                LogUtil.i(TAG, "onMoveExceedStartTime... isChangedSelsectTIme = " + isChangedSelsectTIme);
                // Crossing into another day drops the current slots before asking for that day's
                // list, which may come from the per-day cache.
                dirAlarmDataSlot.clear();
                rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                requestSDCardAlarms();
            }

            @Override
            public void onMoveExceedEndTime() {
                LogUtil.i(TAG, "== rulerView == onMoveExceedEndTime ====");
                isChangedSelsectTIme = true;
                LogUtil.i(TAG, "onMoveExceedEndTime... isChangedSelsectTIme = " + isChangedSelsectTIme);
                dirAlarmDataSlot.clear();
                rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                requestSDCardAlarms();
            }

            @Override
            public void onMaxScale() {
                LogUtil.i(TAG, "== rulerView == onMaxScale ====");
            }

            @Override
            public void onMinScale() {
                LogUtil.i(TAG, "== rulerView == onMinScale ====");
            }

            @Override
            public void isMaxTime(long currentTimeMillis) {
                LogUtil.i(TAG, "=== 前往直播 ===");
                // Reaching the ruler's maximum time passes goLive = true, so checkPlayLocalVedio
                // returns to live view when no slot is found during playback.
                checkPlayLocalVedio(true, currentTimeMillis);
            }
        });
    }

    /**
     * 直播与回放状态切换时更新按钮图标
     *
     * @param enable 是否为直播状态
     */
    private void setLiveState(boolean enable) {
        // The title tag is the live/playback flag other handlers read, so it is written before
        // anything else. Night icons keep their mode and only switch to the "_n" variant outside
        // live.
        tvTitle.setTag(enable);
        String tagNit = (String) nightLive.getTag();
        if ("off".equals(tagNit)) {
            if (enable) {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
            } else {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_off_n);
            }
        } else if ("auto".equals(tagNit)) {
            if (enable) {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
            } else {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_auto_n);
            }
        } else if ("on".equals(tagNit)) {
            if (enable) {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
            } else {
                nightLive.setImageResource(R.mipmap.home_play_icon_night_on_n);
            }
        }
        if (enable) {
            // Going live also jumps the ruler to now, and talk and stream icons return to their
            // active images.
            goToCurrentTimeLine();
            tvHoldAndTalk.setTextColor(getResources().getColor(R.color.login_int));
            tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak, 0, 0);
            tvHoldAndTalkScreen.setImageResource(R.mipmap.full_home_icon_voice);
            ivTalk.setImageResource(R.mipmap.home_icon_call);
            ivTalkScreen.setImageResource(R.mipmap.full_home_icon_call);
            if (isHd) {
                ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
                ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd_pre);
            } else {
                ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
                ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_ful_pre);
            }
        } else {
            tvHoldAndTalk.setTextColor(getResources().getColor(R.color.gray_bbbbbb));
            tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_n, 0, 0);
            tvHoldAndTalkScreen.setImageResource(R.mipmap.full_home_icon_voice_n);
            ivTalk.setImageResource(R.mipmap.home_icon_call_n);
            ivTalkScreen.setImageResource(R.mipmap.full_home_icon_call_n);
            if (isHd) {
                ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_n);
                ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd_n);
            } else {
                ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_n);
                ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_ful_n);
            }
        }
    }

    /**
     * Sets isChangedSelsectTIme so stream timestamps do not move the ruler, and rebuilds slots
     * only from today's cache. With no cache the slot list is left empty.
     */
    public void goToCurrentTimeLine() {
        isChangedSelsectTIme = true;
        long currentTime = System.currentTimeMillis();
        resultText.setText(DateUtils.getDateTime(currentTime));
        TimeCardBean localVideo = getDayLocalVideo(currentTime);
        dirAlarmDataSlot.clear();
        rulerView.setCurrentTimeMillis(currentTime);
        if (localVideo != null) {
            analysisTimeCardFiles(localVideo);
        }
    }

    /**
     * Both ends are inclusive here. returnLocalVideoTime excludes the end, so a time exactly at a
     * slot's end counts as on a video here but is resolved to the following slot there.
     */
    public boolean isOnLovalVideoTime(long currentTime) {
        boolean found = false;
        for (int i = 0; i < dirAlarmDataSlot.size(); i++) {
            TimeSlot dirInfo = dirAlarmDataSlot.get(i);
            long start = dirInfo.getSlotStartTime();
            long end = dirInfo.getSlotEndTime();
            if (currentTime >= start && currentTime <= end) {
                found = true;
                break;
            }
        }
        return found;
    }


    private int mAlarmIndex;

    /**
     * Takes the first slot that contains the time (end exclusive) or starts after it, and fills
     * alarmTime, endTime, mAlarmIndex and currentSelectIndex. Example with a 10:00:00–10:05:00
     * slot: 10:00:06 is 6000 ms in, under 10000, so play starts at 10:00:00; 10:02:00 starts at
     * 10:02:00; 09:59:00 starts at 10:00:00. A time after the last slot returns false.
     */
    public boolean returnLocalVideoTime(long currentTime) {
        boolean found = false;
        int index = 0;
        mAlarmIndex = 0;
        for (int i = 0; i < dirAlarmDataSlot.size(); i++) {
            TimeSlot dirInfo = dirAlarmDataSlot.get(i);
            long start = dirInfo.getSlotStartTime();
            long end = dirInfo.getSlotEndTime();
            if (currentTime >= start && currentTime < end) {
                index = i;
                found = true;
                mAlarmIndex = dirInfo.getIndex();
                currentSelectIndex = dirInfo.getNumber();
                if ((currentTime - start) < 10000) {
                    alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(start);
                } else {
                    alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(currentTime);
                }
                break;
            } else if (start > currentTime) {
                index = i;
                found = true;
                mAlarmIndex = dirInfo.getIndex();
                currentSelectIndex = dirInfo.getNumber();
                alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(start);
                break;
            }
        }
        if (found) {
            endTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(dirAlarmDataSlot.get(index).getSlotEndTime());
        }
        return found;
    }

    /**
     * Updates the left/right "more" arrows first. With no slot, it returns to live only when
     * goLive is set during playback; otherwise it asks for the card list again. With a slot, any
     * recording stops before playSdCardVideo starts the segment.
     */
    private void checkPlayLocalVedio(boolean goLive, long currentTime) {
        setMoreIvVisible(dirAlarmDataSlot);
        if (!returnLocalVideoTime(currentTime)) {
            //该时间戳无效
            LogUtil.i(TAG, getString(R.string.task_novideo));
            if (goLive && Constants.LIVE_STATE == 2) {
                goReturn();
            } else {
                requestSDCardAlarms();
            }
        } else {
            //该时间戳有效，进行播放
            resultText.setText(alarmTime);
            if (isRecording) {
                recordClick(false);
            }
            playSdCardVideo(alarmTime, endTime, mAlarmIndex);
        }
    }

    /**
     * 是否有视频的文件
     *
     * @param hasAlarm
     */
    public void onSdkAlarmsSuced(String hasAlarm) {
        // Stores each day's reply in mTFStorage under the date part of its first entry.
        // currentDayTimeCard is read before the cache is updated, so for today the ruler is
        // rebuilt only when the cache was empty or the entry count changed. Other days are always
        // rebuilt, and a reply with found 0 or bad JSON clears the ruler.
        String today = DateUtils.getDateTime(System.currentTimeMillis()).split(" ")[0];
        TimeCardBean timeCardBean = stringToTimeCardBean(hasAlarm);
        TimeCardBean currentDayTimeCard = getDayLocalVideo(System.currentTimeMillis());
        LogUtil.i(TAG, "== 获取到的时间轴上的数据 = " + hasAlarm);
        if (timeCardBean != null && timeCardBean.getFound() != 0) {
            LogUtil.i(TAG, "== 获取到的时间轴上的数据 == false");
            isFirstBtnCard = false;
            String timeCardKey = timeCardBean.getInfo().get(0).getStarttime().trim().split(" ")[0];
            mTFStorage.addStorage(timeCardKey, hasAlarm);
            if (today.equals(timeCardKey)) { //当前天数据刷新
                if (currentDayTimeCard == null || currentDayTimeCard.getFound() == 0) {
                    dirAlarmDataSlot.clear();
                    rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                    analysisTimeCardFiles(timeCardBean);
                } else {
                    if (currentDayTimeCard.getFound() == timeCardBean.getFound()) {
                        LogUtil.i(TAG, "== 时间轴上的数据条目与获取到的时间条目一致，则不刷新时间轴，不做操作 size = " + currentDayTimeCard.getFound());
                    } else {
                        dirAlarmDataSlot.clear();
                        rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                        analysisTimeCardFiles(timeCardBean);
                    }
                }
            } else {
                dirAlarmDataSlot.clear();
                rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                analysisTimeCardFiles(timeCardBean);
            }
        } else {
            dirAlarmDataSlot.clear();
            rulerView.setVedioTimeSlot(dirAlarmDataSlot);
        }
    }

    /**
     * 查询时间轴当前日期的sd卡录像列表，有缓存时直接使用缓存
     */
    protected void requestSDCardAlarms() {
        // Queries a full-day window around the ruler's time. If the ruler already holds slots from
        // that same day (judged by the first slot), nothing happens. Otherwise a cached day is
        // replayed, and only a missing or empty cache triggers getSdCardVideo with arguments 0 and
        // 20000 for the window.
        long currentTime = rulerView.getCurrentTimeMillis();
        String pszStartTime = DateUtils.getDateTime(DateUtils.getTodayStart(currentTime));
        String pszEndTime = DateUtils.getDateTime(DateUtils.getTodayEnd(currentTime));
        String currentDay = pszStartTime.split(" ")[0];
        LogUtil.i(TAG, " 时间轴上是否有事件");
        List<TimeSlot> currentSolt = rulerView.getVedioTimeSlot();
        if (currentSolt == null || currentSolt.size() == 0) {
            LogUtil.i(TAG, " 时间轴上没有事件，查看时间轴时间是否有缓存");
            TimeCardBean cardBean = getDayLocalVideo(currentTime);
            if (cardBean == null || cardBean.getFound() == 0) {
                LogUtil.i(TAG, "getSdCardVideo  时间轴上没有事件， 没缓存,查询一把");
                getSdCardVideo(0, 20000, pszStartTime, pszEndTime);
            } else {
                LogUtil.i(TAG, " 时间轴上没有事件， 有缓存 --- size = " + cardBean.getFound());
                dirAlarmDataSlot.clear();
                rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                analysisTimeCardFiles(cardBean);
            }
        } else {
            String currentKey = DateUtils.getDateTime(DateUtils.getTodayStart(currentSolt.get(0).getSlotStartTime())).trim().split(" ")[0];
            if (currentDay.equals(currentKey)) {//查询时间戳正好是当前时间戳
                LogUtil.i(TAG, "-- 查询时间正好是当前时间卡，并且当前时间卡有数据， 不做操作 size --" + currentSolt.size());
                return;
            } else {
                TimeCardBean cardBean = getDayLocalVideo(currentTime);
                if (cardBean == null || cardBean.getFound() == 0) {
                    getSdCardVideo(0, 20000, pszStartTime, pszEndTime);
                    LogUtil.i("getSdCardVideo", "getSdCardVideo oooo");
                } else {
                    LogUtil.i(TAG, "有缓存数据，不在查找--- size = " + cardBean.getFound());
                    dirAlarmDataSlot.clear();
                    rulerView.setVedioTimeSlot(dirAlarmDataSlot);
                    analysisTimeCardFiles(cardBean);
                }
            }
        }

    }

    /**
     * The cache key is the text before the first space in the formatted day-start time. A missing
     * key reaches stringToTimeCardBean and comes back null.
     */
    public TimeCardBean getDayLocalVideo(long currentTime) {
        String pszStartTime = DateUtils.getDateTime(DateUtils.getTodayStart(currentTime));
        String jsonData = mTFStorage.getStorage(pszStartTime.split(" ")[0]);
        return stringToTimeCardBean(jsonData);
    }

    /**
     * Returns null for null text, text without "found", or text fastjson cannot turn into a
     * TimeCardBean. Callers test for null and for getFound() == 0.
     */
    public TimeCardBean stringToTimeCardBean(String timeCardInfo) {
        TimeCardBean userCopy;
        if (timeCardInfo != null && timeCardInfo.contains("found")) {
            try {
                JSON usersJs = (JSON) JSON.parse(timeCardInfo);
                userCopy = JSON.toJavaObject(usersJs, TimeCardBean.class);
            } catch (Exception e) {
                userCopy = null;
                e.printStackTrace();
            }
            if (null == userCopy) {
                // json解析出错的情况
                userCopy = null;
            }
        } else {
            LogUtil.i(TAG, getString(R.string.task_novideo));
            userCopy = null;
        }
        return userCopy;
    }

    /**
     * Text under 200 characters goes to LogUtil in one piece. Longer text is printed to standard
     * output in 200-character chunks; for example 450 characters gives 450 / 200 = 2, remainder 50
     * raises it to 3, printing 0–200, 200–400 and 400–450.
     */
    public void printSting(String text) {
        if (text.length() < 200) {
            LogUtil.i(TAG, text);
        } else {
            int countLen = 200;
            int count = text.length() / countLen;
            if (text.length() % countLen != 0) {
                count++;
            }
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    String pritStr = text.substring(i * countLen, text.length());
                    System.out.println(pritStr);
                } else {
                    String pritStr = text.substring(i * countLen, (i + 1) * countLen);
                    System.out.println(pritStr);
                }
            }
        }
    }

    /**
     * Per-day cache of raw card-list replies, filled by onSdkAlarmsSuced and read by
     * getDayLocalVideo.
     */
    private TFStorageBean mTFStorage = new TFStorageBean();

    /**
     * Appends without clearing, so callers clear dirAlarmDataSlot first. Only entries with type
     * -1, 3 or 8 and differing start and end strings become slots, each keeping its number and
     * index for playback lookups.
     */
    private void analysisTimeCardFiles(TimeCardBean userCopy) {
        LogUtil.i(TAG, "analysisTimeCardFiles startTime : " + System.currentTimeMillis());
        for (TimeCardBean.InfoBean infoBean : userCopy.getInfo()) {
            String startT = infoBean.getStarttime();
            String endT = infoBean.getEndtime();
            int type = infoBean.getVideotype();
            if ((type == -1 || type == 3 || type == 8) && !startT.equals(endT)) {
                Date date1 = DateUtil.convertString2Date(startT, "yyyy-MM-dd HH:mm:ss");
                Date date2 = DateUtil.convertString2Date(endT, "yyyy-MM-dd HH:mm:ss");
                TimeSlot slot = new TimeSlot();
                slot.setType(type);
                slot.setNumber(infoBean.getNumber());
                slot.setIndex(infoBean.getIndex());
                slot.setSlotEndTime(date2.getTime());
                slot.setSlotStartTime(date1.getTime());
                slot.setCurrentDayStartTimeMillis(date1.getTime());
                dirAlarmDataSlot.add(slot);
            }
        }
        LogUtil.i(TAG, "analysisTimeCardFiles endTime : " + System.currentTimeMillis());
        rulerView.setVedioTimeSlot(dirAlarmDataSlot);
    }

    /**
     * The left arrow shows when the first slot starts before the ruler time, and the right arrow
     * when the last slot ends after it. An empty or null list hides both.
     */
    public void setMoreIvVisible(List<TimeSlot> timeSlots) {
        if (timeSlots != null && timeSlots.size() > 0) {
            TimeSlot infoBeanLeft = timeSlots.get(0);
            TimeSlot infoBeanRight = timeSlots.get(timeSlots.size() - 1);
            long current = rulerView.getCurrentTimeMillis();
            long leftDateTime = infoBeanLeft.getSlotStartTime();
            long rightDateTime = infoBeanRight.getSlotEndTime();
            if (leftDateTime < current) {
                ivLeftMore.setVisibility(View.VISIBLE);
            } else {
                ivLeftMore.setVisibility(View.GONE);
            }
            if (rightDateTime > current) {
                ivRightMore.setVisibility(View.VISIBLE);
            } else {
                ivRightMore.setVisibility(View.GONE);
            }
        } else {
            ivLeftMore.setVisibility(View.GONE);
            ivRightMore.setVisibility(View.GONE);
        }
    }

    int widthPixels;
    int heightPixels;
    boolean isInitSceen = true;

    /**
     * Captures the screen size used by reSetLayout. A screen wider than tall at startup hides the
     * portrait title and centre panel once.
     */
    private void initSceenSize() {
        DisplayMetrics window = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(window);
        widthPixels = window.widthPixels;
        heightPixels = window.heightPixels;
        if (isInitSceen && window.heightPixels < window.widthPixels) {//初始横屏
            isInitSceen = false;
            realplayerFlowFull.setVisibility(View.VISIBLE);
            realplayerFlowFullscreen.setVisibility(View.GONE);
            liveTitleRl.setVisibility(View.GONE);
            rCenterLay.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the opposite sensor orientation. The stream popup is closed before leaving
     * portrait; onConfigurationChanged does the layout work once rotation happens.
     */
    private void orientation() {
        Configuration cfg = this.getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            if (_pWindow != null && _pWindow.isShowing()) {
                _pWindow.dismiss();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    boolean _mVedioState = false;
    /**
     * Free preset ids from "0" to "5", rebuilt by getPrePositionSuc. A new preset always takes the
     * first entry.
     */
    private List<String> userPostion = new ArrayList<>();
    private List<PrePositionBean> collectionList = new ArrayList<>();
    /**
     * Highest preset id seen in any loaded list. It is only ever raised and is passed to the
     * naming screen.
     */
    private int maxPositionId = 0;

    @OnClick({R.id.btn_back_video, R.id.wifi_live, R.id.iv_sound, R.id.iv_video, R.id.iv_video_screen, R.id.iv_talk,
            R.id.iv_switch_stream, R.id.tv_del_collection, R.id.iv_del_collection, R.id.prevday, R.id.result_text,
            R.id.nextday, R.id.tv_navigation_ptz, R.id.tv_navigation_collection, R.id.tv_navigation_card_recording,
            R.id.iv_switch_stream_screen, R.id.linear_timeTool, R.id.iv_sound_screen, R.id.iv_talk_screen,
            R.id.tv_hold_and_talk_screen, R.id.realplayer_flow_fullscreen, R.id.btn_rego, R.id.realplayer_flow_full,
            R.id.night_live, R.id.null_per_point_or_net_err, R.id.tip_live})
    public void onClickView(View view) {
        // Each button runs its own checks in its case, and early returns leave the rest of the
        // handler unreached.
        switch (view.getId()) {
            case R.id.linear_timeTool:
            case R.id.result_text:
                // The date picker opens on the ruler's current day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(rulerView.getCurrentTimeMillis());
                pvStartYMDhms.setDate(calendar);
                pvStartYMDhms.show();
                break;
            case R.id.btn_back_video://返回
            case R.id.tip_live:
                goReturn();
                break;
            case R.id.realplayer_flow_fullscreen:
            case R.id.realplayer_flow_full:
                orientation();
                break;
            case R.id.iv_del_collection:
                isDelPositionState = true;
                ivDelCollection.setVisibility(View.GONE);
                tvDelCollection.setVisibility(View.VISIBLE);
                collectionAdapter.setSelectState(isDelPositionState);
                break;
            case R.id.tv_del_collection:
                isDelPositionState = false;
                tvDelCollection.setVisibility(View.GONE);
                ivDelCollection.setVisibility(View.VISIBLE);
                collectionAdapter.setSelectState(isDelPositionState);
                break;
            case R.id.btn_rego://重登
                // Shares numRe with auto-retry. After three automatic failures numRe is 3: the
                // first tap makes 4 and retries, the next makes 5 and only reports the P2P status
                // (0 offline, otherwise poor network).
                numRe++;
                btnRego.setVisibility(View.GONE);
                if (numRe < 5) {
                    progressImage.setVisibility(View.VISIBLE);
                    realTips.setText(getResources().getString(R.string.task_liji));
                    regoLive(deviceInfo.getSn(), "on".equals(ivSound.getTag()));
                } else {
                    int status = MNJni.GetP2pConnectionStatus();
                    LogUtil.i("P2pConnection", status);
                    if (status == 0) {
                        realTips.setText(getString(R.string.task_offline));
                    } else {
                        realTips.setText(getString(R.string.task_net_nogood));
                    }
                }
                break;
            case R.id.iv_video_screen:
            case R.id.iv_video://录像
                // Recording needs a running task and at least one displayed frame. The tag on
                // ivVideo says whether to start or stop.
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() || !isLiveVideoState) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                String tagVideo = (String) ivVideo.getTag();
                if ("off".equals(tagVideo)) {//开始录像
                    recordClick(true);
                } else {
                    recordClick(false);
                }
                break;
            case R.id.iv_talk: //对讲
            case R.id.iv_talk_screen: //对讲
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                if (Constants.LIVE_STATE != 0) {
                    ToastUtils.MyToastBottom(getString(R.string.playbacking));
                    return;
                }
                // Opening intercom starts talk and audio but only redraws the sound icons, leaving
                // their tags as they were. Closing stops talk and, unless the user had turned
                // sound on separately, also stops audio and marks sound off.
                String tagTalk = (String) ivTalk.getTag();
                if ("off".equals(tagTalk)) {//开启对讲
                    ivTalk.setTag("on");
                    ivTalk.setImageResource(R.mipmap.home_icon_call_pre);
                    ivTalkScreen.setTag("on");
                    ivTalkScreen.setImageResource(R.mipmap.full_home_icon_call_pre);
                    ivSound.setImageResource(R.mipmap.home_icon_sound_shak_pre);
                    ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound_pre);
                    startTalk();
                    playAudio();
                } else {//关闭对讲
                    ivTalk.setTag("off");
                    ivTalk.setImageResource(R.mipmap.home_icon_call);
                    ivTalkScreen.setTag("off");
                    ivTalkScreen.setImageResource(R.mipmap.full_home_icon_call);
                    stopTalk();
                    if (!audioIsOpened) {
                        stopAudio();
                        ivSound.setTag("off");
                        ivSound.setImageResource(R.mipmap.home_icon_sound_shak);
                        ivSoundScreen.setTag("off");
                        ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound);
                    }
                }
                break;
            case R.id.iv_switch_stream:
            case R.id.iv_switch_stream_screen: //切换码流
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                // Stream switching works only in live view and not while recording. The fullscreen
                // button tags the popup "show" and restarts auto-hide so the timer also closes it;
                // the portrait button tags it "miss" so the timer leaves it alone.
                if (Constants.LIVE_STATE != 0 || !(boolean) tvTitle.getTag()) {
                    ToastUtils.MyToastBottom(getString(R.string.playbacking));
                    return;
                }
                String tagVideo1 = (String) ivVideo.getTag();
                if (!"on".equals(tagVideo1)) {
                    if (R.id.iv_switch_stream_screen == view.getId()) {
                        ivSwitchStreamScreen.setTag("show");
                        cancelTimerTask();
                        startTimerTask();
                    } else {
                        ivSwitchStreamScreen.setTag("miss");
                    }
                    showPopWindow();
                }
                break;
            case R.id.iv_sound_screen:
            case R.id.iv_sound: //声音
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                String tag = (String) ivSound.getTag();
                if ("off".equals(tag)) {
                    ivSound.setTag("on");
                    ivSound.setImageResource(R.mipmap.home_icon_sound_shak_pre);
                    ivSoundScreen.setTag("on");
                    ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound_pre);
                    playAudio();
                    audioIsOpened = true;
                } else {
                    ivSound.setTag("off");
                    ivSound.setImageResource(R.mipmap.home_icon_sound_shak);
                    ivSoundScreen.setTag("off");
                    ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound);
                    stopAudio();
                    audioIsOpened = false;
                }
                break;
            case R.id.night_live://夜视模式
                // Night mode can only be changed in live view; the title tag carries that state.
                if (!(boolean) tvTitle.getTag()) {
                    ToastUtils.MyToastBottom(getString(R.string.playbacking));
                    return;
                }
                nightWindow.setCurrentModel((String) nightLive.getTag());
                nightWindow.showAsDropDown(nightLive);
                break;
            case R.id.tv_navigation_ptz: //云台
                tab = 0;
                if (laodSd.getVisibility() == View.VISIBLE) {
                    laodSd.setVisibility(View.GONE);
                }
                setNavigation(0);
                break;
            case R.id.tv_navigation_collection: //预置点
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                // The preset list is fetched automatically only on the first visit to this tab;
                // later loads come from refresh, retry or changes.
                if (isCollect) {
                    getShakingHelper();
                    isCollect = false;
                }
                tab = 1;
                if (laodSd.getVisibility() == View.VISIBLE) {
                    laodSd.setVisibility(View.GONE);
                }
                setNavigation(1);
                break;
            case R.id.tv_navigation_card_recording: //卡录像
                if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                    return;
                }
                // The tab icons are set here instead of through setNavigation because the panels
                // may not switch yet.
                tvNavigationPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_yuntai, 0, 0);
                tvNavigationCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_collection, 0, 0);
                tvNavigationCardRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_card_pre, 0, 0);
                tvNavigationPtz.setTextColor(getResources().getColor(R.color.login_int));
                tvNavigationCardRecording.setTextColor(getResources().getColor(R.color.title_start));
                tvNavigationCollection.setTextColor(getResources().getColor(R.color.login_int));
                if (!localVideoPermission) {
                    rlCenterShakLay.setVisibility(View.GONE);
                    rlCenterCardRecordingLay.setVisibility(View.GONE);
                    rlCenterCollectionLay.setVisibility(View.GONE);
                    ivNoCard.setImageResource(R.mipmap.care_placeholder);
                    tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_local_video) + getString(R.string.share_authority));
                    rlNoCard.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.i(TAG, "== 是否有卡 noCard == " + noCard + "isFirstBtnCard = " + isFirstBtnCard);
                    // Before any card answer, the tab shows a loading text, queries the card, and
                    // after 15 seconds replaces the text with a timeout message if no answer
                    // arrived.
                    if (isFirstBtnCard) {
                        tab = 2;
                        laodSd.setVisibility(View.VISIBLE);
                        rlCenterShakLay.setVisibility(View.GONE);
                        rlCenterCollectionLay.setVisibility(View.GONE);
                        sendCard(deviceInfo.getSn());
                        mainHandler.postDelayed(() -> {
                            if (isFirstBtnCard && laodSd != null) {
                                laodSd.setText(getString(R.string.qur_timeout));
                            }
                        }, 15 * 1000);
                        return;
                    }
                    if (!noCard) {
                        rlNoCard.setVisibility(View.GONE);
                        setNavigation(2);
                    } else {
                        setNocards();
                    }
                }
                break;
            case R.id.null_per_point_or_net_err://收藏点重试
                zProgressHUD.setMessage(getString(R.string.task_load));
                zProgressHUD.show();
                getShakingHelper();
                break;
            case R.id.wifi_live:
                if (wifiWindow != null) {
                    wifiWindow.showAsDropDown(view);
                }
                break;
        }
    }

    /**
     * Starting changes tags and icons only when startRecord succeeds. Stopping resets the UI
     * first, restores the highlighted stream icon only in live view, then reports stopRecord's
     * result.
     */
    private void recordClick(boolean state) {
        if (state) {//开始录像
            boolean b = startRecord();
            if (b) {
                isRecording = true;
                ivVideo.setTag("on");
                ivVideo.setImageResource(R.mipmap.home_icon_video_pre);
                ivVideoScreen.setTag("on");
                if (isHd) {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shakc);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd);
                } else {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_ful);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_ful);
                }
                ivVideoScreen.setImageResource(R.mipmap.full_home_icon_video_pre);
                ToastUtils.MyToastCenter(getString(R.string.task_videoing));
            } else {
                ToastUtils.MyToastBottom(getString(R.string.task_videofailed));
            }
        } else {//结束录像
            isRecording = false;
            ivVideo.setTag("off");
            ivVideo.setImageResource(R.mipmap.home_icon_video);
            ivVideoScreen.setTag("off");
            if (Constants.LIVE_STATE == 0) {
                if (isHd) {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd_pre);
                } else {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_ful_pre);
                }
            }
            ivVideoScreen.setImageResource(R.mipmap.full_home_icon_video);
            boolean b = stopRecord();
            if (b) {
                ToastUtils.MyToastBottom(getString(R.string.task_videosucc));
            } else {
                ToastUtils.MyToastBottom(getString(R.string.task_videofailed));
            }
        }
    }

    private void setNocards() {
        rlCenterShakLay.setVisibility(View.GONE);
        rlCenterCardRecordingLay.setVisibility(View.GONE);
        rlCenterCollectionLay.setVisibility(View.GONE);
        ivNoCard.setImageResource(R.mipmap.care_placeholder);
        tvNoCard.setText(R.string.be_nocard);
        rlNoCard.setVisibility(View.VISIBLE);
    }

    /**
     * Any recording is closed first. During playback a worker runs destroyTasks and restarts live
     * with the current sound setting. The UI then resets to the HD stream (CODE_STREAM 0) and live
     * icons, with LIVE_STATE set to 0 last. In live view it leaves the screen through
     * goThoughtBack.
     */
    public void goReturn() {
        //停止录像
        if ("on".equals(ivVideo.getTag())) {
            recordClick(false);
        }
        //设备返回
        if (Constants.LIVE_STATE != 0) {
            cachedThreadPool.execute(() -> {
                destroyTasks();
                if ("on".equals(ivSound.getTag())) {
                    startLive(true, 0);
                } else {
                    startLive(false, 0);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isHd) {
                            ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
                            ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd_pre);
                            isHd = true;
                            CODE_STREAM = 0;
                        }
                        tipLive.setVisibility(View.GONE);
                        tvTitle.setText(deviceInfo.getDev_name());
                        setLiveState(true);
                        progressImage.setVisibility(View.VISIBLE);
                        realTips.setVisibility(View.VISIBLE);
                        realTips.setText(getString(R.string.task_getdata));
                        Constants.LIVE_STATE = 0;
                    }
                });
            });

        } else {
            goThoughtBack(deviceInfo.getSn(), deviceInfo.getLogo_type(), _mVedioState, deviceInfo.getOnline());
        }
    }

    /**
     * Always returns true, so these views use the touch stream themselves and ButterKnife click
     * handlers never fire for them.
     */
    @OnTouch({R.id.collection, R.id.tv_reset_angle, R.id.iv_capture, R.id.tv_hold_and_talk, R.id.iv_capture_screen, R.id.tv_hold_and_talk_screen})
    public boolean onTouchView(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {//按下
            switch (v.getId()) {
                case R.id.collection:
                    collection.setTextColor(getResources().getColor(R.color.title_start));
                    collection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_collect_pre, 0, 0);
                    break;
                case R.id.iv_capture_screen:
                case R.id.iv_capture:
                    ivCapture.setImageResource(R.mipmap.home_icon_screenshot_pre);
                    ivCaptureScreen.setImageResource(R.mipmap.full_home_icon_screenshot_pre);
                    break;
                case R.id.tv_hold_and_talk_screen:
                case R.id.tv_hold_and_talk: //按住说话
                    // Press-to-talk cancels the fullscreen auto-hide, refuses outside a running
                    // live view, then mutes audio, starts talk and marks sound off so the joystick
                    // resume logic stays quiet.
                    if (v.getId() == R.id.tv_hold_and_talk_screen) {
                        cancelTimerTask();
                    }
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return true;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.playbacking));
                        return true;
                    }
                    cancelYTZTimerTask();
                    stopAudio();
                    startTalk();
                    tvHoldAndTalk.setTextColor(getResources().getColor(R.color.title_start));
                    tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak_pre, 0, 0);
                    tvHoldAndTalkScreen.setImageResource(R.mipmap.full_home_icon_voice_pre);
                    ivSound.setTag("off");
                    ivSound.setImageResource(R.mipmap.home_icon_sound_shak);
                    ivSoundScreen.setTag("off");
                    ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound);
                    llIstalkTipLay.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_reset_angle:
                    tvResetAngle.setTextColor(getResources().getColor(R.color.title_start));
                    tvResetAngle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_reset_pre, 0, 0);
                    break;
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {//释放
            switch (v.getId()) {
                case R.id.tv_reset_angle:
                    tvResetAngle.setTextColor(getResources().getColor(R.color.login_int));
                    tvResetAngle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_reset, 0, 0);
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return true;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.local_video));
                        return true;
                    }
                    ToastUtils.MyToastBottom(getString(R.string.head_reset));
                    // The no-argument startHead is the reset command, sent on a worker thread
                    // after the same running and live checks.
                    cachedThreadPool.execute(() -> startHead());
                    break;
                case R.id.collection:
                    collection.setTextColor(getResources().getColor(R.color.login_int));
                    collection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_collect, 0, 0);
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return true;
                    }
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastBottom(getString(R.string.local_video));
                        return true;
                    }
                    // Once the list is loaded, six used ids mean no free slot. Before loading,
                    // setPrePosition_s defers the capture to getPrePositionSuc, which runs the
                    // same full check. The button stays disabled until a capture or save callback
                    // re-enables it.
                    if(getPrePositionFinished && userPostion.size() == 0) {
                        ToastUtils.MyToastBottom(getString(R.string.preset_point_full));
                        return true;
                    }
                    collection.setEnabled(false);
                    collection.setTag("start");
                    zProgressHUD.setMessage(getString(R.string.is_setting));
                    zProgressHUD.show();
                    LogUtil.i(TAG, "getPrePositionFinished = " + getPrePositionFinished);
                    if (!getPrePositionFinished) {
                        setPrePosition_s = true;
                        getShakingHelper();
                    } else {
                        setPrePositionFunC();
                    }
                    break;
                case R.id.iv_capture_screen:
                case R.id.iv_capture:
                    ivCapture.setImageResource(R.mipmap.home_icon_screenshot_shak);
                    ivCaptureScreen.setImageResource(R.mipmap.full_home_icon_screenshot);
                    if (getTaskStatus() != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                        ToastUtils.MyToastBottom(getString(R.string.task_prelive));
                        return true;
                    }
                    // Both capture buttons stay disabled until onCaptureSuc or onCaptureFailed
                    // re-enables them, so overlapping captures cannot start.
                    ivCapture.setEnabled(false);
                    ivCaptureScreen.setEnabled(false);
                    String imageName = FileUtil.getJpgPathName(this);
                    screenCapture(imageName);
                    break;
                case R.id.tv_hold_and_talk_screen:
                case R.id.tv_hold_and_talk: //按住说话
                    // Release in playback skips the restore, matching the press side that refused
                    // to start talk there.
                    if (Constants.LIVE_STATE != 0) {
                        return true;
                    }
                    if (v.getId() == R.id.tv_hold_and_talk_screen) {
                        startTimerTask();
                    }
                    ivSound.setTag("on");
                    ivSound.setImageResource(R.mipmap.home_icon_sound_shak_pre);
                    ivSoundScreen.setTag("on");
                    ivSoundScreen.setImageResource(R.mipmap.full_home_icon_sound_pre);
                    stopTalk();
                    startYTZTimerTask();
                    llIstalkTipLay.setVisibility(View.GONE);
                    tvHoldAndTalk.setTextColor(getResources().getColor(R.color.login_int));
                    tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak, 0, 0);
                    tvHoldAndTalkScreen.setImageResource(R.mipmap.full_home_icon_voice);
                    break;

            }
        }
        return true;
    }

    /**
     * Marks the next capture as a preset snapshot and writes it to the preset image path from
     * FileUtil.
     */
    private void setPrePositionFunC() {
        isSetPrePosition = true;
        String imageName = FileUtil.getPreJpgPathName(this);
        screenCapture(imageName);
    }

    /**
     * Set when the collect button is pressed before the preset list has loaded, so
     * getPrePositionSuc finishes the save.
     */
    private boolean setPrePosition_s = false;
    private boolean getPrePositionFinished = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the preset naming screen; result code 200 means a preset was saved, so the
        // list is reloaded.
        if (requestCode == 1000 && resultCode == 200) {
            getShakingHelper();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The parameter hides the tab field, so this call never changes the selected tab. Tabs 0 and 1
     * swap panels only with PTZ permission. Tab 2 shows the card panel and requests card data; its
     * permission check is done by the caller.
     */
    public void setNavigation(int tab) {
        if (tab == 0) {
            tvNavigationPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_yuntai_pre, 0, 0);
            tvNavigationCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_collection, 0, 0);
            tvNavigationCardRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_card, 0, 0);
            tvNavigationPtz.setTextColor(getResources().getColor(R.color.title_start));
            tvNavigationCardRecording.setTextColor(getResources().getColor(R.color.login_int));
            tvNavigationCollection.setTextColor(getResources().getColor(R.color.login_int));
            if (hadPTZPermission()) {
                //云台
                rlCenterShakLay.setVisibility(View.VISIBLE);
                rlCenterCardRecordingLay.setVisibility(View.GONE);
                rlCenterCollectionLay.setVisibility(View.GONE);
                rlNoCard.setVisibility(View.GONE);
            }
        } else if (tab == 1) {
            tvNavigationPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_yuntai, 0, 0);
            tvNavigationCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_collection_pre, 0, 0);
            tvNavigationCardRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.yuntai_play_tab_card, 0, 0);
            tvNavigationPtz.setTextColor(getResources().getColor(R.color.login_int));
            tvNavigationCardRecording.setTextColor(getResources().getColor(R.color.login_int));
            tvNavigationCollection.setTextColor(getResources().getColor(R.color.title_start));
            if (hadPTZPermission()) {
                //云台-预置点
                rlCenterShakLay.setVisibility(View.GONE);
                rlCenterCardRecordingLay.setVisibility(View.GONE);
                rlCenterCollectionLay.setVisibility(View.VISIBLE);
                rlNoCard.setVisibility(View.GONE);
            }
        } else {
            //摇头机 云台-卡录像
            rlCenterShakLay.setVisibility(View.GONE);
            if (laodSd.getVisibility() == View.VISIBLE) {
                laodSd.setVisibility(View.GONE);
            }
            rlCenterCardRecordingLay.setVisibility(View.VISIBLE);
            rlCenterCollectionLay.setVisibility(View.GONE);
            requestSDCardAlarms();
        }
    }

    /**
     * Besides returning the flag, it shows the no-authority placeholder when PTZ is denied, so
     * callers get the fallback view just by checking.
     */
    public boolean hadPTZPermission() {
        if (!PTZPermission) {
            rlCenterShakLay.setVisibility(View.GONE);
            rlCenterCardRecordingLay.setVisibility(View.GONE);
            rlCenterCollectionLay.setVisibility(View.GONE);
            ivNoCard.setImageResource(R.mipmap.authority_placeholder);
            tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_ptz_control) + getString(R.string.share_authority));
            rlNoCard.setVisibility(View.VISIBLE);
        }
        return PTZPermission;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A value of 2 is Configuration.ORIENTATION_LANDSCAPE, so back in landscape
                // rotates to portrait instead of leaving. ori stays 0 until the first
                // configuration change.
                if (ori == 2) {
                    orientation();
                } else {
                    goReturn();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audio != null) {
                    // Volume keys adjust the media stream with the system slider and click sound,
                    // and the event is consumed.
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audio != null) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND
                    );
                }
                return true;
        }
        return false;
    }

    /**
     * Landscape makes the video frame full screen. Portrait sets the height to a third of the
     * longer side; for example, a 1080 × 2340 screen gives 2340 / 3 = 780.
     */
    public void reSetLayout() {
        if (heightPixels < widthPixels) {//横屏
            realplayerFlowFull.setVisibility(View.VISIBLE);
            realplayerFlowFullscreen.setVisibility(View.GONE);
            liveTitleRl.setVisibility(View.GONE);
            rCenterLay.setVisibility(View.GONE);
            params.height = heightPixels > widthPixels ? widthPixels : heightPixels;
            params.width = heightPixels > widthPixels ? heightPixels : widthPixels;
            glSurfaceViewFrane.setLayoutParams(params);
        } else {
            realplayerFlowFullscreen.setVisibility(View.VISIBLE);
            realplayerFlowFull.setVisibility(View.GONE);
            liveTitleRl.setVisibility(View.VISIBLE);
            rCenterLay.setVisibility(View.VISIBLE);
            params.height = heightPixels > widthPixels ? heightPixels / 3 : widthPixels / 3;
            params.width = heightPixels > widthPixels ? heightPixels : widthPixels;
            glSurfaceViewFrane.setLayoutParams(params);
        }
    }

    int ori;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Popups anchored to the old layout are closed before rotating.
        if (nightWindow.isShowing()) {
            nightWindow.dismiss();
        }
        if (wifiWindow != null && wifiWindow.isShowing()) {
            wifiWindow.dismiss();
        }
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        ori = mConfiguration.orientation; //获取屏幕方向
        // Landscape goes fullscreen. The rocker and tools show with the 7-second auto-hide when
        // PTZ is allowed, the frame fills the window, and the stream popup and update dialog are
        // dismissed.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {   //横屏
            //设置全屏
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            realplayerFlowFull.setVisibility(View.VISIBLE);
            realplayerFlowFullscreen.setVisibility(View.GONE);
            liveTitleRl.setVisibility(View.GONE);
            rCenterLay.setVisibility(View.GONE);
            if (!PTZPermission) {
                flRockerviewScreenBg.setTag("gone");
                flRockerviewScreenBg.setVisibility(View.GONE);
                llScreenToolsLay.setVisibility(View.GONE);
            } else {
                flRockerviewScreenBg.setTag("visible");
                flRockerviewScreenBg.setVisibility(View.VISIBLE);
                llScreenToolsLay.setVisibility(View.VISIBLE);
                startTimerTask();
            }
            RelativeLayout.LayoutParams myParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            glSurfaceViewFrane.setLayoutParams(myParams);
            layoutChanged("h");
            if (_pWindow != null && _pWindow.isShowing()) {
                _pWindow.dismiss();
            }
            if (ruleAlertDialog != null) {
                ruleAlertDialog.setDismiss();
            }
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            // Portrait clears the fullscreen and no-limits flags, reapplies the saved frame params
            // and hides the fullscreen overlays.
            final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            realplayerFlowFullscreen.setVisibility(View.VISIBLE);
            realplayerFlowFull.setVisibility(View.GONE);
            liveTitleRl.setVisibility(View.VISIBLE);
            rCenterLay.setVisibility(View.VISIBLE);
            params.height = heightPixels > widthPixels ? heightPixels / 3 : widthPixels / 3;
            params.width = heightPixels > widthPixels ? heightPixels : widthPixels;
            glSurfaceViewFrane.setLayoutParams(params);
            flRockerviewScreenBg.setTag("gone");
            flRockerviewScreenBg.setVisibility(View.GONE);
            llScreenToolsLay.setVisibility(View.GONE);
            layoutChanged("v");
        }
    }

    //popwindow
    NightModelPopWindow nightWindow;
    WifiStrengthPopWindow wifiWindow;
    private TimePickerView pvStartYMDhms;
    private PopupWindow _pWindow;

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes any recording in progress.
        if ("on".equals(ivVideo.getTag())) { //在录像中，停止录像
            recordClick(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up in place: drops the static handle, cancels all three timers, releases helpers
        // and removes the activity from the application's stack.
        INSTANCE = null;
        HomeActivity.livePlayBack = true;
        cancelFirmTimerTask();
        if (wifiWindow != null) {
            wifiWindow.dismiss();
            wifiWindow = null;
        }
        if (shakingDelHelper != null) {
            shakingDelHelper.onDestory();
        }
        if (shakingListHelper != null) {
            shakingListHelper.onDestory();
        }
        if (shakingDelHelper != null) {
            shakingDelHelper.onDestory();
        }
        if (watchTimeHelper != null) {
            watchTimeHelper.onDestory();
        }
        if (devInfoManagerl != null) {
            devInfoManagerl.releass();
        }
        if (zProgressHUD != null) {
            zProgressHUD = null;
        }
        cancelYTZTimerTask();
        cancelTimerTask();
        if (m_timeTasSk != null) {
            m_timeTasSk.cancel();
            m_timeTasSk = null;
        }
        if (m_timeTask != null) {
            m_timeTask.cancel();
            m_timeTask = null;
        }
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    private void initTimePicker() {
        //时间选择器
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 10, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        // The picker chooses a day within its range, ending now. The selection is moved forward 3
        // hours before it sets the ruler and label, and isChangedSelsectTIme keeps stream time
        // from overwriting it while that day's card list is requested.
        pvStartYMDhms = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                rulerView.setCurrentTimeMillis(date.getTime() + (3 * 1000 * 60 * 60));
                resultText.setText(DateUtils.getDateTime(date.getTime() + (3 * 1000 * 60 * 60)));
                isChangedSelsectTIme = true;
                requestSDCardAlarms();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel(getString(R.string.pickerview_year), getString(R.string.pickerview_month), getString(R.string.pickerview_day), "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-12303292)
                .setTextColorCenter(-14641410)
                .setContentSize(16)
                .setRangDate(startDate, endDate)
                .setSubmitText(getString(R.string.label_ok))
                .setCancelText(getString(R.string.cancel_text))
                .build();
    }

    int popupWidth;
    int popupHeight;
    int[] location;

    /**
     * Built once and reused. measure(0, 0) finds the popup size before the first show. Landscape
     * centres it over the fullscreen button, 20 px lower than flush; portrait centres it 10 px
     * above the portrait button. Example: a button at x = 500 with width 60 and a 200-wide popup
     * gives x = 500 − 70 = 430.
     */
    private void showPopWindow() {
        if (_pWindow == null) {
            View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.playtask_stream_pop, null);
            _pWindow = new PopupWindow(this, null, R.style.Theme_dialog);
            _pWindow.setContentView(vPopupWindow);
            _pWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            _pWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            vPopupWindow.measure(0, 0);
            _pWindow.setBackgroundDrawable(new BitmapDrawable());
            _pWindow.setFocusable(true);
            _pWindow.setOutsideTouchable(true);
            popupWidth = vPopupWindow.getMeasuredWidth();
            popupHeight = vPopupWindow.getMeasuredHeight();
            location = new int[2];
            vPopupWindow.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        _pWindow.dismiss();
                    }
                    return true;
                }
            });
            vPopupWindow.findViewById(R.id.stream_highs).setOnClickListener(v -> {
                _pWindow.dismiss();
                // Icons and isHd change only when setCodeStream accepts the switch (0 HD, 1
                // fluent).
                boolean b = setCodeStream(0);
                if (b) {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_hd_pre);
                    isHd = true;
                }
            });
            vPopupWindow.findViewById(R.id.stream_fluents).setOnClickListener(v -> {
                _pWindow.dismiss();
                boolean b = setCodeStream(1);
                if (b) {
                    ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
                    ivSwitchStreamScreen.setImageResource(R.mipmap.full_home_icon_ful_pre);
                    isHd = false;
                }
            });
        }
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            ivSwitchStreamScreen.getLocationOnScreen(location);
            _pWindow.showAtLocation(ivSwitchStreamScreen, Gravity.NO_GRAVITY,
                    location[0] - (popupWidth - ivSwitchStreamScreen.getWidth()) / 2, location[1] - popupHeight + 20);
        } else {
            ivSwitchStream.getLocationOnScreen(location);
            _pWindow.showAtLocation(ivSwitchStream, Gravity.NO_GRAVITY,
                    location[0] + (ivSwitchStream.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight - 10);
        }
    }

    public static void getIdlePosition(List<String> tempAllPosition) {
    }

    @Override
    public void getPrePositionSuc(PrePositionGetBean response) {
        if (zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // An empty list leaves delete mode and shows a non-clickable "no presets" message; the
        // retry text is disabled in this state.
        if (response.getList().size() == 0) {
            isDelPositionState = false;
            tvDelCollection.setVisibility(View.GONE);
            ivDelCollection.setVisibility(View.VISIBLE);
            collectionAdapter.setSelectState(isDelPositionState);
            prePositionLay.setVisibility(View.GONE);
            nullPerPointOrNetErrLay.setVisibility(View.VISIBLE);
            nullPerPointOrNetErr.setText(getString(R.string.no_favorite_presets));
            nullPerPointOrNetErr.setEnabled(false);
        } else {
            prePositionLay.setVisibility(View.VISIBLE);
            nullPerPointOrNetErrLay.setVisibility(View.GONE);
        }
        getPrePositionFinished = true;
        collectionAdapter.setData(response.getList());
        userPostion.clear();
        // Collects free ids among 0–5. Example: used ids "0" and "2" give userPostion
        // ["1","3","4","5"] and raise maxPositionId to 2.
        for (int i = 0; i < 6; i++) {
            boolean had = false;
            for (PrePositionBean item : response.getList()) {
                if (item.getPostion_id().equals(String.valueOf(i))) {
                    if (maxPositionId < i) {
                        maxPositionId = i;
                    }
                    had = true;
                }
            }
            if (!had) {
                userPostion.add(String.valueOf(i));
            }
        }
        // Finishes a save that was waiting for this list. If all six ids are taken, it re-enables
        // the button and shows the full message.
        if (setPrePosition_s) {
            setPrePosition_s = false;
            if (userPostion.size() == 0) {
                collection.setEnabled(true);
                ToastUtils.MyToastBottom(getString(R.string.preset_point_full));
                return;
            }
            setPrePositionFunC();
        }
    }

    @Override
    public void getPrePositionFailed(String msg) {
        if (zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed load shows the retry text as clickable; tapping it shows the HUD and reloads.
        prePositionLay.setVisibility(View.GONE);
        nullPerPointOrNetErrLay.setVisibility(View.VISIBLE);
        nullPerPointOrNetErr.setText(getString(R.string.net_err_and_try));
        nullPerPointOrNetErr.setEnabled(true);
    }

    @Override
    public void delPrePositionSuc(PrePositionDelBean regBean) {
        if (zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        // After a delete the whole list is reloaded, which also recomputes the free ids.
        getShakingHelper();
    }

    @Override
    public void delPrePositionFailed(Object error) {
        if (zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
    }

    @Override
    public void OnMTimerFinished(boolean isMax, long currentTime) {
        // checkPlayLocalVedio touches views, so the timer result is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkPlayLocalVedio(false, currentTime);
            }
        });
    }

    @Override
    public void OnMTimerFinished(int counter) {

    }

    @Override
    public void onNightModelChanged(String action) {
        // Sends the same codes that onDayNightColor reads (auto 1, on 3, off 0) and disables the
        // button until setDayNight confirms. The live icon variant is used because the popup opens
        // only in live view.
        if ("auto".equals(action)) {
            nightLive.setTag("auto");
            ConfigManager.setDayNightColor(deviceInfo.getSn(), 1);
            nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
        } else if ("on".equals(action)) {
            nightLive.setTag("on");
            ConfigManager.setDayNightColor(deviceInfo.getSn(), 3);
            nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
        } else if ("off".equals(action)) {
            nightLive.setTag("off");
            ConfigManager.setDayNightColor(deviceInfo.getSn(), 0);
            nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
        }
        nightLive.setEnabled(false);

    }


    /**
     * Static so the handler can call it with the activity from its weak reference. The dialog
     * offers TFCardInfoActivity for the current device.
     */
    private static void formatTfCard(final PlayShakHeadCameraActivity activity) {
        try {
            new RuleAlertDialog(activity).builder().
                    setMsg(activity.getString(R.string.goto_tf_card_format_information)).
                    setMsgAlignStyle(Gravity.CENTER).setPositiveButton(activity.getString(R.string.go_now), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TFCardInfoActivity.class);
                    intent.putExtra("device", activity.deviceInfo);
                    activity.startActivity(intent);
                }
            }).setNegativeButton(activity.getString(R.string.temporarily_not_formatted), null)
                    .setNegativeBtnColor(activity.getResources().getColor(R.color.login_int))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Date currentVersionD, currentVersionLast;
    private Bundle updateInfo = new Bundle();
    String current_version;

    private ShakingPrePositionListHelper shakingListHelper;

    @Override
    public void OnTfInfoTunnel(String state) {
        LogUtil.i(TAG, "是否需要格式化 state = " + state);
        // Any known state other than "Running" sends message 8000, so the format prompt is built
        // on the main thread by MyHandler.
        if (state != null && !"Running".equals(state)) {
            Message msg = new Message();
            msg.what = 8000;
            mainHandler.sendMessage(msg);
        }
    }

    @Override
    public void onReqSetMameError(String errorCode) {
    }

    @Override
    public void onReqSetNameSuccess(String modifyDevNameResBean) {

    }

    @Override
    public void onSuccFirmVersion(FirmVersionBean result) {
        if (result != null) {
            // Only code 2000 is handled. Both version strings are parsed as dates, and the update
            // dialog opens when the current one is earlier.
            switch (result.getCode()) {
                case 2000://成功
                    current_version = result.getCurrent_version();
                    FirmVersionBean.LatestFirmwareBean latest_firmware = result.getLatest_firmware();
                    if (latest_firmware != null && current_version != null && latest_firmware.getVersion() != null) {
                        currentVersionD = DateUtil.convertString2Date(current_version);
                        currentVersionLast = DateUtil.convertString2Date(latest_firmware.getVersion());
                        if (currentVersionD.before(currentVersionLast)) {
                            goUpdate(latest_firmware);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void goUpdate(final FirmVersionBean.LatestFirmwareBean latest_firmware) {
        // The dialog is built once, capturing the first latest_firmware passed in. Confirming
        // starts UpdateFirmwareActivity with the version, checksum, URL, size and device identity,
        // then finishes this screen and runs destroyTasks on a worker thread.
        if (ruleAlertDialog == null) {
            ruleAlertDialog = new RuleAlertDialog(this).builder()
                    .setCancelable(false).setTitle(getString(R.string.add_wifi_tip)).setMsg(getString(R.string.update_tip))
                    .setPositiveButton(getString(R.string.update_gonext), v -> {
                        String desc = latest_firmware.getDesc();
                        updateInfo.putString("ver", current_version);
                        updateInfo.putString("upver", latest_firmware.getVersion());
                        updateInfo.putString("file_desc", desc);
                        updateInfo.putString("md", latest_firmware.getMd5());
                        updateInfo.putString("pPkgUrl", latest_firmware.getUrl());
                        updateInfo.putInt("size", latest_firmware.getSize());
                        updateInfo.putString("dev_name", deviceInfo.getDev_name());
                        updateInfo.putString("uuid", deviceInfo.getSn());
                        Intent intentDevU = new Intent(PlayShakHeadCameraActivity.this, UpdateFirmwareActivity.class);
                        intentDevU.putExtras(updateInfo);
                        startActivity(intentDevU);
                        cachedThreadPool.execute(() -> {
                            finish();
                            destroyTasks();
                        });
                    }).setNegativeButton(getString(R.string.update_cancel), null);
        }
        ruleAlertDialog.show();
    }

    @Override
    public void onErrorFirmVersion(String msg) {

    }

    MyHandler mainHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen alive. Message
     * 8000 shows the format prompt and asks the home screen's first fragment to reload the device
     * list.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<PlayShakHeadCameraActivity> mActivity;

        public MyHandler(PlayShakHeadCameraActivity playActivity) {
            mActivity = new WeakReference<PlayShakHeadCameraActivity>(playActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayShakHeadCameraActivity activity = mActivity.get();
            switch (msg.what) {
                case 8000:
                    if (activity != null) {
                        formatTfCard(activity);
                        if (HomeActivity.Instance != null && HomeActivity.Instance.getfirstFragmentOb() != null) {
                            HomeActivity.Instance.getfirstFragmentOb().loadDevList();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
