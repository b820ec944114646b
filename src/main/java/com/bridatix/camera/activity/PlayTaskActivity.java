/*
 * Shows one camera's video on a GL surface, either as a live stream, as a cloud alarm clip, or as
 * card recordings picked on a timeline ruler. SDK callbacks deliver frames and audio, which pass
 * through VideoRunable and AudioRunable and come back to be drawn by GLFrameRenderer or written to
 * a shared AudioTrack. The video and voice-talk task handles are shared by the UI thread and pool
 * threads, and mVideoTaskLock guards building and tearing down the video task. Tunnel replies to
 * JSON requests drive the night-mode icon, card detection and the firmware check, and card
 * recording lists fill the ruler. Talk, recording, screenshot and sound controls act only after
 * the first frame sets _mVedioState.
 */
package com.bridatix.camera.activity;

import RENVERA.IMNSdkCallBack;
import RENVERA.MNJni;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.GlideApp;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.adapter.EventTopAdapter;
import com.bridatix.camera.audio.AudioRecorder;
import com.bridatix.camera.audio.AudioRunable;
import com.bridatix.camera.audio.OnAudioObserver;
import com.bridatix.camera.audio.OnVolumeListener;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.TFStorageBean;
import com.bridatix.camera.bean.WifiSignBean;
import com.bridatix.camera.managers.RenveRaProcessor;
import com.bridatix.camera.managers.Mp4RecordManager;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.modules.cloud.UpdateFirmwareActivity;
import com.bridatix.camera.modules.event.models.VedioData;
import com.bridatix.camera.modules.event.presenter.MsgDetailActivityHelper;
import com.bridatix.camera.modules.event.views.MsgDetailActivityView;
import com.bridatix.camera.opengl.GLFrameRenderer;
import com.bridatix.camera.presenter.EventFragmentHelper;
import com.bridatix.camera.presenter.SETMainHelper;
import com.bridatix.camera.presenter.ShareWatchTimeHelper;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.presenter.viewinface.SETMainView;
import com.bridatix.camera.presenter.viewinface.ShareWatchTimeView;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.tools.ConfigManager;
import com.bridatix.camera.tools.DevInfoManager;
import com.bridatix.camera.utils.BinaryUtil;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileSizeUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.video.OnVideoObserver;
import com.bridatix.camera.video.VideoBean;
import com.bridatix.camera.video.VideoRunable;
import com.bridatix.camera.views.NightModelPopWindow;
import com.bridatix.camera.views.WifiDialog;
import com.bridatix.camera.views.WifiStrengthPopWindow;
import com.bridatix.camera.views.XButton;
import com.bridatix.camera.views.XImageBtn;
import com.bridatix.camera.widget.MTimer;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.vallavel.ruler.RulerView;
import com.vallavel.ruler.bean.OnBarMoveListener;
import com.vallavel.ruler.bean.TimeCardBean;
import com.vallavel.ruler.bean.TimeSlot;
import com.vallavel.ruler.utils.DateUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live view and playback screen for one device. Constants.LIVE_STATE is 0 for live, 1 for cloud
 * alarm playback and 2 for card playback; many handlers branch on it. The activity registers
 * itself with RenveRaProcessor in onCreate and removes itself in onDestroy, so SDK callbacks reach
 * it only between those two calls.
 */
public class PlayTaskActivity extends Activity implements OnVolumeListener,
		IMNSdkCallBack, SurfaceTexture.OnFrameAvailableListener, View.OnTouchListener,
		MsgDetailActivityView, EventFragmentView, OnAudioObserver, OnVideoObserver,
		MTimer.OnMTimerListener, NightModelPopWindow.OnNightModelChangeLinstener,
		DevInfoManager.OnGetDevInfoListener, SETMainView {
	private String TAG = "PlayTaskActivity";
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
	 * after destruction.
	 */
	private static PlayTaskActivity INSTANCE;
	@Bind(R.id.gl_SurfaceViewPlay1)
	GLSurfaceView glView;
	@Bind(R.id.frame)
	FrameLayout frame;
	@Bind(R.id.playtask_ttitle)
	TextView playtaskTtitle;
	@Bind(R.id.playtask_ytitle)
	TextView playtaskYtitle;
	@Bind(R.id.iv_switch_stream)
	ImageView ivSwitchStream;
	@Bind(R.id.btnVoice)
	XImageBtn btnVoice;
	@Bind(R.id.btnCot)
	XImageBtn btnCot;
	@Bind(R.id.btnVideoTape)
	XImageBtn btnVideoTape;
	/**
	 * 对讲
	 */
	@Bind(R.id.iv_talk_audio_tip)
	ImageView ivTalkAudioTip;
	@Bind(R.id.live_title_rl)
	RelativeLayout liveTitleRl;
	@Bind(R.id.menu_pagefooter)
	LinearLayout menuPagefooter;
	@Bind(R.id.rvToday)
	RecyclerView rvToday;
	@Bind(R.id.rvyestoday)
	RecyclerView rvyestoday;
	@Bind(R.id.realplayer_dataflow_txt)
	TextView realplayerDataflowTxt;
	@Bind(R.id.tip_live)
	TextView tipLive;
	@Bind(R.id.iv_fs_stream)
	ImageView ivFsStream;
	@Bind(R.id.btn_voice_fs_voice)
	ImageView btnVoiceFsVoice;
	@Bind(R.id.btn_fs_video)
	ImageView btnFsVideo;
	@Bind(R.id.btn_fs_scot)
	ImageView btnFsScot;
	@Bind(R.id.night_live)
	ImageView nightLive;
	@Bind(R.id.real_flow)
	LinearLayout realFlow;
	@Bind(R.id.activity_fun_real_player)
	RelativeLayout activityFunRealPlayer;
	@Bind(R.id.ruler_view)
	RulerView rulerView;
	@Bind(R.id.result_text)
	TextView resultText;
	@Bind(R.id.prevday)
	Button prevday;
	@Bind(R.id.nextday)
	Button nextday;
	/**
	 * 下平移（一天）
	 */
	@Bind(R.id.iv_right_more)
	ImageView ivRightMore;
	@Bind(R.id.btn_phone)
	ImageView btnPhone;
	/**
	 * 上平移（一天）
	 */
	@Bind(R.id.iv_left_more)
	ImageView ivLeftMore;
	@Bind(R.id.btn_fs_phone)
	ImageView btnFsPhone;
	@Bind(R.id.real_tips)
	TextView realTips;
	@Bind(R.id.btn_rego)
	ImageView btnRego;
	@Bind(R.id.progress_image)
	ProgressBar progressImage;
	@Bind(R.id.fl_ruler_content)
	FrameLayout flRulerContent;
	@Bind(R.id.linear_timeTool)
	LinearLayout linearTimeTool;
	@Bind(R.id.live_img)
	ImageView liveImg;
	@Bind(R.id.ll_istalk_tip_lay)
	RelativeLayout llIstalkTipLay;
	@Bind(R.id.headerA)
	LinearLayout headerA;
	@Bind(R.id.btn_fs_talkback)
	ImageView btnFsTalkback;
	@Bind(R.id.rl_paly_lay)
	RelativeLayout rlPalyLay;
	@Bind(R.id.laod_sd)
	TextView laodSd;
	@Bind(R.id.iv_no_card)
	ImageView ivNoCard;
	/**
	 * 没有虚拟卡
	 */
	@Bind(R.id.rl_no_card)
	RelativeLayout rlNoCard;
	/**
	 * 有虚拟卡
	 */
	@Bind(R.id.linear_card)
	LinearLayout linearCard;
	@Bind(R.id.ll_cloud)
	LinearLayout llCloud;
	@Bind(R.id.btn_card)
	XButton btnCard;
	@Bind(R.id.btn_cloud)
	XButton btnCloud;
	@Bind(R.id.tv_no_card)
	TextView tvNoCard;
	@Bind(R.id.tv_motion_detecting)
	TextView tvMotionDetecting;
	@Bind(R.id.tv_family_remind)
	TextView tvFamilyRemind;
	@Bind(R.id.tv_timing_video)
	TextView tvTimingVideo;
	@Bind(R.id.v_motion_detecting_legend)
	View vMotionDetectingLegend;
	@Bind(R.id.v_family_remind_legend)
	View vFamilyRemindLegend;
	@Bind(R.id.v_timing_video_legend)
	View vTimingVideoLegend;
	@Bind(R.id.ll_bottom_lay)
	LinearLayout llBottomLay;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_hold_and_talk)
	TextView tvHoldAndTalk;
	@Bind(R.id.wifi_live)
	ImageView wifiLive;
	@Bind(R.id.realplayer_flow_full)
	ImageView realplayerFlowFull;
	@Bind(R.id.realplayer_flow_fullscreen)
	ImageView realplayerFlowFullscreen;
	@Bind(R.id.btn_back_video)
	ImageView btnBackVideo;

	/**
	 * Scale step added to or taken from renderer.scaleX and scaleY on each pinch step that moves
	 * the fingers more than 15 px.
	 */
	public static float change = 0.1f;
	/**
	 * Gesture modes for onTouch: DRAG pans or counts as a tap, ZOOM pinches, and NONE follows a
	 * second finger's release.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	// 音频采样率与采样格式
	private static final int AUDIO_SAMPLE_RATE = 8000;
	private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Static, so one player is shared by every instance. Several paths release it and set it to
	 * null, and others rebuild it on demand, so every use checks for null first.
	 */
	public static AudioTrack _audioPlayer = null;// 音频输出设备
	public GLFrameRenderer renderer;
	/**
	 * Path of the latest screenshot, taken from getFileName in saveCotImage.
	 */
	public String _fileName = "";//截屏地址
	private String nTime = "";
	private String sTime = "";
	private String devName = "";
	private String getSn = "";
	private boolean _isScreen = false;//判断是半屏还是全屏
	private MyHandler myHandler = new MyHandler(this);
	/**
	 * Current live stream mode as passed to SwitchStreamMode: 0 for the high option, 2 for the
	 * centre option, 1 for the fluent option. onTouch asks for a redraw only while it is 0.
	 */
	private int _stream = 0;//直播或回放的分辨率
	private MyOnTouchListener myOnTouchListener = new MyOnTouchListener();
	/**
	 * Handle of the current video task; 0 means none. PrepareTask sets it, and destroyTasks resets
	 * it to 0 only when DestroyTask returns 0.
	 */
	private long lVideoTaskContext = 0;//视频任务句柄
	/**
	 * Handle of the voice-talk task that runs beside live video; 0 means none.
	 */
	private long lVoiceTalkTaskContext = 0;//语音对讲任务句柄
	/**
	 * Guards building and destroying the video task across pool threads. Because it is a
	 * ReentrantLock, a thread that already holds it still gets it from the tryLock inside
	 * destroyTasks.
	 */
	private Lock mVideoTaskLock = new ReentrantLock();
	private VideoRunable mVideoRunable;
	private AudioRunable mAudioRunable;
	public AudioRecorder _talkRecorder = null;//对讲录音对象
	private PopupWindow _pWindow;
	/**
	 * True only after onRunableVideoData sees the first frame following a status tip. Every path
	 * that stops or rebuilds a task resets it to false, and the talk, record, screenshot and sound
	 * controls refuse to act while it is false.
	 */
	public boolean _mVedioState = false;//视频是否开始播放
	/**
	 * Reused bundle of firmware details handed to UpdateFirmwareActivity.
	 */
	private Bundle updateInfo = new Bundle();
	/**
	 * Start and end of the card clip to play, formatted with DateUtil.DEFAULT_FORMAT by
	 * returnLocalVideoTime and passed to ConfigPlayBackTask.
	 */
	private String alarmTime = "";
	private String endTime = "";
	/**
	 * Index of the chosen TimeSlot, passed to ConfigPlayBackTask.
	 */
	private int mAlarmIndex;
	private MsgDetailActivityHelper _mReqHelper;
	private EventTopAdapter adapter;
	// 前一天绑定RecyclerView
	private EventTopAdapter adapterY;
	private EventFragmentHelper msgListHelper;
	/**
	 * Page counters for the yesterday and today alarm strips. They start at 0 and go up by one for
	 * each load-more request.
	 */
	private int pageNo = 0;
	private int pageNoToday = 0;
	/**
	 * Passed with every QueryMicroSDCardAlarms call made from requestSDCardAlarms.
	 */
	private int MaxAlarm = 20000;
	/**
	 * Both start true and turn false when a page comes back empty while the strip already holds
	 * items; after that, reaching the end of the strip only shows a last-page toast.
	 */
	private boolean islastpageToday = true;//当天的报警是否还有下一页
	private boolean islastPageYesToday = true;//前一天的报警是否还有下一页
	/**
	 * Epoch-millisecond bounds of today and yesterday, filled in getMsgListData and used in every
	 * alarm-list request.
	 */
	long startTTime;
	long endTTime;
	long startYTime;
	long endYTime;
	private DevListsBean.DevicesBean newDevice;
	Bundle bundle = new Bundle();
	/**
	 * The user's sound switch. A newly built AudioTrack starts playing only while this is true.
	 */
	public boolean _bSound = false;// 音频开关
	/**
	 * One-element list holding this device's serial, passed to the alarm-list requests.
	 */
	ArrayList<String> listsn = new ArrayList<>();
	private float mPreviousX;
	private float mPreviousY;
	/**
	 * Makes the share watch-time report in OnTaskStatus run only on the first RUNNING status of
	 * the video task.
	 */
	private boolean isFristReqSdcAlarm = true;
	/**
	 * 报警时间段
	 */
	private List<TimeSlot> dirAlarmDataSlot = new ArrayList<>();
	/**
	 * Cache of raw card-recording JSON keyed by the day string. requestSDCardAlarms and
	 * goToCurrentTimeLine read it so a day already fetched is drawn without a new query.
	 */
	private TFStorageBean mTFStorage = new TFStorageBean();
	/**
	 * Timer and task for the delayed multicall in startTimerTask.
	 */
	Timer m_timer;
	TimerTask m_timeTask;
	/**
	 * Timer and task for the delayed sound resume in startYTZTimerTask.
	 */
	Timer m_timeSr;
	TimerTask m_timeTasSk;
	/**
	 * Set from the chosen slot's number in returnLocalVideoTime. When a card clip stops, the slot
	 * at this value plus one in dirAlarmDataSlot plays next.
	 */
	private int currentSelectIndex = 0;
	DevInfoManager devInfoManager;
	// WiFi信号强度
	private float mCurrentPosX;
	private float mCurrentPosY;
	/**
	 * Last signal value read from device base info; the icon thresholds compare against it.
	 */
	private int wifiSignal;
	WifiDialog wifiDialog;

	WifiStrengthPopWindow wifiWindow;
	/**
	 * Readings below 80 gathered by setWifiSignal and shown in wifiDialog.
	 */
	List<WifiSignBean> listWifi = new ArrayList<>();
	String current_version;
	Date currentVersionD;
	Date currentVersionLast;

	private float mDownX;
	private float mDownX2;
	private float mDownY;
	private RuleAlertDialog ruleAlertDialog;
	/**
	 * Both start true. initViews clears them for shared devices whose authority bits lack cloud or
	 * local-video rights.
	 */
	private boolean cloudVideoPermission = true;
	private boolean localVideoPermission = true;
	/**
	 * Pool for every SDK call that may block, so linking, task setup and teardown stay off the UI
	 * thread.
	 */
	ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
	/**
	 * Config request with id 230 for the video standard. Its reply comes back inside the id 20000
	 * multicall and is stored as _mPal.
	 */
	String setPal = "{\"id\":230,\"method\":\"configManager.getConfig\",\"params\": {\"name\":\"VideoStandard\"}}";
	private ShareWatchTimeHelper watchTimeHelper;
	/**
	 * Message code that closes the 300 ms tap-counting window in onTouchClick.
	 */
	public static final int DOUBLE_CLICKED = 100;
	/**
	 * Becomes true on the first onPause, so onResume resumes the video task only after an earlier
	 * pause.
	 */
	boolean comeFirst = false;
	SETMainHelper setMainHelper;
	String sdkCmds = "";
	/**
	 * True for devices with a nonzero authority value; passed to every LinkToDevice call.
	 */
	boolean isShareDev = false;
	/**
	 * True from tapping an alarm until the first frame of its clip arrives. While true, a STOPPED
	 * status from the old task leaves any recording running.
	 */
	private boolean isSwitchCloudVideo = false;
	/**
	 * Link mode read from device base info. A value of 2 stops the periodic signal poll and leaves
	 * the signal icon unchanged.
	 */
	private int linkMode;
	/**
	 * When 0, goBack saves the last live frame before closing.
	 */
	private int logo_type;
	// 语种
	private final String getMyLan = "{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
	/**
	 * Filled from the id 153 and id 230 replies. checkUpdataInfo waits until both are non-null.
	 */
	private String _mLang = null;
	private String _mPal = null;
	/**
	 * Asks the device for its storage names. The reply, with id 7190, is handled in OnEtsTunnel
	 * and decides whether a card exists.
	 */
	private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":7190}";
	/**
	 * 判断是否为第一次点击虚拟卡按钮
	 */
	boolean isFirstBtnCard = true;
	/**
	 * 默认没有虚拟卡
	 */
	boolean noCard = true;
	/**
	 * True while the card tab is selected. onSdkAlarmsSuc shows the card panel only then.
	 */
	boolean isCard = false;
	/**
	 * Retry counter for reconnects. From the fifth retry tap, or the third connect failure, the
	 * screen only reports status instead of relinking. It returns to 0 when a frame clears the
	 * tip.
	 */
	int numRe = 0;
	/**
	 * 从直播回来标记
	 */
	boolean backFlag = false;
	/**
	 * True between a successful startRecord and clickStop; onPause and the offline status use it
	 * to close a running recording.
	 */
	boolean isRecording = false;
	/**
	 * Finger distance at the last applied zoom step.
	 */
	float oldDist = 0f;
	/**
	 * Pan limit that ACTION_UP derives from the current scale. The pinch-in branch of ACTION_MOVE
	 * reads it too.
	 */
	float base = 1.5f;
	/**
	 * xAngle as it was before the last clamp on ACTION_UP.
	 */
	float tempX;
	/**
	 * Set to 1 when a drag happens at scale 1 or below. The next ACTION_UP then resets angles and
	 * scale to their initial values.
	 */
	private int flag = 0;
	// 图像可放大的最大倍数;
	private float MaxZomm = 4.0f;
	private int mode = NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		HomeActivity.livePlayBack = true;
		RenveRaProcessor.getInstance().addObserver(PlayTaskActivity.this);
		setContentView(R.layout.activity_fun_real_player);
		ButterKnife.bind(this);
		INSTANCE = this;
		Constants.LIVE_STATE = 0;
		// Built before initBasedata because initgetBaseData starts startLive on a pool thread, and
		// startLive stops and restarts this timer. The 100 is the cookie that
		// OnMTimerFinished(int) checks.
		liveTime = new MTimer(this, 100);
		// initBasedata reads newDevice into place before initViews and the wifi poll use it, so
		// this order must stay.
		initBasedata();
		initViews();
		initTimePicker();
		initRuler();
		getWifiSign();
	}

	public static PlayTaskActivity getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	private void initBasedata() {
		String imgStr = getIntent().getStringExtra("imgStr");
		// The snapshot passed as imgStr is preferred. The serverImg extra is used only when imgStr
		// is the empty string.
		if (!"".equals(imgStr)) {
			GlideUtil.getInstance().load(this, liveImg, imgStr);
		} else {
			String serverImg = getIntent().getStringExtra("serverImg");
			GlideUtil.getInstance().load(this, liveImg, serverImg);
		}
		StatusBarUtil.darkMode(this);
		StatusBarUtil.setPaddingSmart(this, liveTitleRl);
		// Paired with removeActivity at the end of onDestroy.
		BaseApplication.getInstance().mCropActivityStack.addActivity(this);
		// Both runables must exist before initgetBaseData, because startLive calls
		// mVideoRunable.startRun.
		mAudioRunable = new AudioRunable(this);
		mVideoRunable = new VideoRunable(this);
		// 判断是否修改时间
		isChangedSelsectTIme = false;
		initgetBaseData();
		// 静音
		audio = (AudioManager) getSystemService(this.AUDIO_SERVICE);
		// Saves the audio mode, the voice-call volume and the speakerphone state before muting
		// voice calls and switching to MODE_IN_CALL. onDestroy restores all three saved values.
		if (audio != null) {
			savedAudioMode = audio.getMode();
			savedCallVolume = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			savedSpeakerphoneOn = audio.isSpeakerphoneOn();
			audio.setSpeakerphoneOn(false);
			audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
			audio.setMode(AudioManager.MODE_IN_CALL);
		}
	}

	/**
	 * Wifi信号强度的定时器
	 */
	MTimerTask mkeepLiveTimeTask;

	/**
	 * Polls the device's signal every 30 s through MTimerTask, on a pool thread. The value maps to
	 * an icon: below 67 is level one, 67 to 75 level two, 76 to 79 level three, 80 and up level
	 * four. For example, 78 gives level three. Type 5 devices always show the strong cellular
	 * icon, and a failed request or parse shows the lost-signal state through setWifiImg.
	 */
	private void getWifiSign() {

		mkeepLiveTimeTask = new MTimerTask(new MTimerTask.OnTimerListener() {

			@Override
			public void OnTimerRun() {
				cachedThreadPool.execute(() -> {
					// linkMode is read by setWifiSignal about 3 s after start. A value of 2 ends
					// this poll for good.
					if (linkMode == 2) {
						if (mkeepLiveTimeTask != null) {
							mkeepLiveTimeTask.stopPostDelay();
						}
					} else {
						int resultCode = 0;
						// The SDK fills a 180-byte buffer. Only the text up to the first closing
						// brace is kept and the brace put back, which drops anything after the
						// object in the buffer and reads a flat object only.
						ByteBuffer result = ByteBuffer.allocate(180);
						resultCode = MNJni.RequestDeviceBaseInfo(newDevice.getSn(), result.array());
						if (resultCode == 0) {
							String infoStr = new String(result.array());
							if (infoStr != null) {
								String firstPart = infoStr.split("\\}")[0];
								String jsonStr = firstPart + "}";
								try {
									WifiSignBean wifiSignBean = new Gson().fromJson(jsonStr, WifiSignBean.class);
									wifiSignBean.setDevName(newDevice.getDev_name());
									wifiSignal = wifiSignBean.getWifiSignal();
									if (myHandler != null) {
										myHandler.post(() -> {
											if (wifiSignal < 67) {
												if (newDevice.getType() == 5) {
													wifiLive.setImageResource(R.mipmap.g_strength_strong);
												} else {
													wifiLive.setImageResource(R.mipmap.wifi_strength_one);
												}
												if (wifiWindow != null) {
													wifiWindow.setWifiSign(wifiSignal);
												}
											} else if (67 <= wifiSignal && wifiSignal <= 75) {
												if (newDevice.getType() == 5) {
													wifiLive.setImageResource(R.mipmap.g_strength_strong);
												} else {
													wifiLive.setImageResource(R.mipmap.wifi_strength_two);
												}
												if (wifiWindow != null) {
													wifiWindow.setWifiSign(wifiSignal);
												}
											} else if (75 < wifiSignal && wifiSignal < 80) {
												if (newDevice.getType() == 5) {
													wifiLive.setImageResource(R.mipmap.g_strength_strong);
												} else {
													wifiLive.setImageResource(R.mipmap.wifi_strength_three);
												}
												if (wifiWindow != null) {
													wifiWindow.setWifiSign(wifiSignal);
												}
											} else if (80 <= wifiSignal) {
												if (newDevice.getType() == 5) {
													wifiLive.setImageResource(R.mipmap.g_strength_strong);
												} else {
													wifiLive.setImageResource(R.mipmap.wifi_strength_four);
												}
												if (wifiWindow != null) {
													wifiWindow.setWifiSign(wifiSignal);
												}
											}
										});
									}
								} catch (Exception e) {
									e.printStackTrace();
									setWifiImg();
								}
							}
						} else {
							setWifiImg();
						}
					}
				});
			}

			@Override
			public void OnTimerFinished() {
			}
		});
		mkeepLiveTimeTask.postDelayed(1000 * 30, 0);
	}

	/**
	 * Failure state: type 5 shows the lost-signal icon, other types level one, and the popup gets
	 * 0.
	 */
	private void setWifiImg() {
		myHandler.post(() -> {
			if (newDevice.getType() == 5) {
				wifiLive.setImageResource(R.mipmap.g_strength_lost);
			} else {
				wifiLive.setImageResource(R.mipmap.wifi_strength_one);
			}
			if (wifiWindow != null) {
				wifiWindow.setWifiSign(0);
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore, the SDK is set up again and logged in on a new thread, using the stored
		// server and country code, or Constants.SEVERDOMAIN and "US" by default.
		if (savedInstanceState != null) {
			MNJni.Init();
			new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US")))
					.start();

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initgetBaseData() {
		renderer = new GLFrameRenderer();
		// OpenGL ES 2 with render-when-dirty, so a frame is drawn only when requestRender is
		// called: once per decoded frame, and during gestures only while _stream is 0.
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(renderer);
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		glView.setOnTouchListener(this);
		// params must be captured before layout(), which sizes the frame from it in portrait.
		params = (LinearLayout.LayoutParams) frame.getLayoutParams();
		pixels = getSize();
		layout();
		// The device comes from the "device_info" extra. Everything below and initViews depend on
		// it being present.
		newDevice = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device_info");
		devName = newDevice.getDev_name();
		getSn = newDevice.getSn();
		if (newDevice.getAuthority() != 0) {
			isShareDev = true;
		}
		// Brings the link to a usable state before live play starts. No session: link and add the
		// device to DEVLIST. Linking or failed: destroy the link and relink. Linked: play
		// directly. Any other status starts nothing. The status is read again for each branch, so
		// it can change between the checks.
		cachedThreadPool.execute(() -> {
			if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal()) {
				MNJni.LinkToDevice(getSn, isShareDev);
				Constants.DEVLIST.add(newDevice);
				startLive();
				LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_UNEXIST");
			} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
				MNJni.DestroyLink(getSn);
				MNJni.LinkToDevice(getSn, isShareDev);
				startLive();
				LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_LINKING");
			} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
				startLive();
				LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_LINKED");
			} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal()) {
				LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_FAILED");
				MNJni.DestroyLink(getSn);
				MNJni.LinkToDevice(getSn, isShareDev);
				startLive();
			}
		});
		// Message 8 fires after 10 s. MyHandler then sets up the SDK, logs in and relinks, but
		// only if realTips still shows the task_liji text.
		myHandler.sendEmptyMessageDelayed(8, 10000);
		logo_type = newDevice.getLogo_type();
		// Per-device "isDoubletalk" setting. When true, the phone buttons toggle two-way talk and
		// the hold-to-talk controls are hidden.
		Constants.openIntercomTalk = SharedPreferUtils.getBoolean("isDoubletalk", newDevice.getSn(), false);
		if (Constants.openIntercomTalk) {
			btnPhone.setVisibility(View.VISIBLE);
			btnFsPhone.setVisibility(View.VISIBLE);
			tvHoldAndTalk.setVisibility(View.GONE);
			btnFsTalkback.setVisibility(View.GONE);
		}
		// Shared devices get a watch-time reporter. Its callbacks are empty, and it fires on the
		// first RUNNING status of the video task.
		if (newDevice.getAuthority() != 0) {
			watchTimeHelper = new ShareWatchTimeHelper(new ShareWatchTimeView() {
				@Override
				public void onShareWatchTimeSuc() {

				}

				@Override
				public void onShareWatchTimeFailed(String msg) {

				}
			});
		}
		_mReqHelper = new MsgDetailActivityHelper(PlayTaskActivity.this);
		setWifiSignal();
	}

	/**
	 * About 3 s after start, on a pool thread, asks for the day/night setting and reads the signal
	 * once, also storing linkMode. For readings below 80, the bean is kept in listWifi, and the
	 * dialog opens 2 s later when the per-device "devWifiSignal" setting is "on" and the type is
	 * not 5. With linkMode 2 the icon is left as it is.
	 */
	private void setWifiSignal() {
		wifiDialog = new WifiDialog(PlayTaskActivity.this, getSn);
		listsn.add(getSn);
		wifiWindow = new WifiStrengthPopWindow(PlayTaskActivity.this);
		myHandler.postDelayed(() -> cachedThreadPool.execute(() -> {
			// 获取日夜模式
			ConfigManager.getDayNightColor(getSn);
			String readDevWifi = SharedPreferUtils.read("devWifiSignal", getSn, "on");
			int resultCode = 0;
			ByteBuffer result = ByteBuffer.allocate(180);
			resultCode = MNJni.RequestDeviceBaseInfo(newDevice.getSn(), result.array());
			if (resultCode == 0) {
				String infoStr = new String(result.array());
				LogUtil.i("initgetWifiSingal", "1111111," + infoStr);
				String firstPart = infoStr.split("\\}")[0];
				String jsonStr = firstPart + "}";
				LogUtil.i("initgetWifiSingal", resultCode + "," + jsonStr);
				try {
					WifiSignBean wifiSignBean = new Gson().fromJson(jsonStr, WifiSignBean.class);
					wifiSignBean.setDevName(newDevice.getDev_name());
					wifiSignal = wifiSignBean.getWifiSignal();
					linkMode = wifiSignBean.getLinkMode();
					if (linkMode != 2) {
						if (wifiSignal < 80) {
							listWifi.add(wifiSignBean);
							myHandler.post(() -> {
								// The order differs from the poll: 67 to 75 gives level two, below
								// 67 level one, and the rest of the values below 80 (76 to 79)
								// give level three.
								if (67 <= wifiSignal && wifiSignal <= 75) {
									if (newDevice.getType() == 5) {
										wifiLive.setImageResource(R.mipmap.g_strength_strong);
									} else {
										wifiLive.setImageResource(R.mipmap.wifi_strength_two);
									}
								} else if (wifiSignal < 67) {
									if (newDevice.getType() == 5) {
										wifiLive.setImageResource(R.mipmap.g_strength_strong);
									} else {
										wifiLive.setImageResource(R.mipmap.wifi_strength_one);
									}
								} else {
									if (newDevice.getType() == 5) {
										wifiLive.setImageResource(R.mipmap.g_strength_strong);
									} else {
										wifiLive.setImageResource(R.mipmap.wifi_strength_three);
									}
								}
								if ("on".equals(readDevWifi) && newDevice.getType() != 5) {
									myHandler.postDelayed(() -> {
										// The dialog can be nulled by onPause during the delay;
										// the null and isFinishing checks skip showing it then.
										if (wifiDialog != null && !isFinishing()) {
											wifiDialog.show();
											wifiDialog.setData(listWifi);
										}
									}, 2000);
								}
								if (wifiWindow != null) {
									wifiWindow.setWifiSign(wifiSignal);
								}
							});
						} else {
							myHandler.post(() -> {
								if (newDevice.getType() == 5) {
									wifiLive.setImageResource(R.mipmap.g_strength_strong);
								} else {
									wifiLive.setImageResource(R.mipmap.wifi_strength_four);
								}
								if (wifiWindow != null) {
									wifiWindow.setWifiSign(wifiSignal);
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					setWifiOne(readDevWifi);
				}
			} else {
				setWifiOne(readDevWifi);
			}
		}), 3000);
	}

	/**
	 * Same failure state as setWifiImg; the setting value is not read here.
	 */
	private void setWifiOne(String readDevWifi) {
		myHandler.post(() -> {
			if (newDevice.getType() == 5) {
				wifiLive.setImageResource(R.mipmap.g_strength_lost);
			} else {
				wifiLive.setImageResource(R.mipmap.wifi_strength_one);
			}
			if (wifiWindow != null) {
				wifiWindow.setWifiSign(0);
			}
		});
	}

	private void initViews() {
		nightWindow = new NightModelPopWindow(PlayTaskActivity.this);
		nightWindow.setNightModelChangeLinstener(PlayTaskActivity.this);
		//判断分享权限
		if (newDevice.getAuthority() != 0) {
			// Shared-device rights come from BinaryUtil.toAuthorityArray: element 2 grants local
			// (card) video and element 1 grants cloud alarms.
			int[] authorityArray = BinaryUtil.toAuthorityArray(newDevice.getAuthority());
			if (authorityArray[2] == 1) {
				localVideoPermission = true;
			} else {
				localVideoPermission = false;
			}
			if (authorityArray[1] == 1) {
				cloudVideoPermission = true;
			} else {
				cloudVideoPermission = false;
			}
		}
		// DevInfoManager exists only for owners or shares with config rights. The card-format
		// check in OnEtsTunnel skips when it is null.
		if (newDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(newDevice.getAuthority())) {
			devInfoManager = new DevInfoManager(newDevice, PlayTaskActivity.this);
		}
		tvTitle.setText(devName);
		// A true tag on tvTitle means live controls are enabled. setLiveState flips it, and the
		// talk, stream and night handlers read it.
		tvTitle.setTag(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlayTaskActivity.this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvToday.setLayoutManager(linearLayoutManager);
		// Tapping an alarm without a video URL only shows a toast. Otherwise it restarts the 30 s
		// timeout, ends any recording, marks a cloud switch, then on a pool thread tears down the
		// current tasks and asks for clip access. onGetVideoSuc carries on from there.
		adapter = new EventTopAdapter(PlayTaskActivity.this, (position, msg) -> {
			if (msg.getVideoUrl() == null || "".equals(msg.getVideoUrl())) {
				ToastUtils.MyToastCenter(getResources().getString(R.string.live_pic));
			} else {
				liveTime.stopTimer();
				liveTime.startTimer(MAG_OVE_TIME, false, 0);
				realTips.setText(getResources().getString(R.string.task_getdata));
				progressImage.setVisibility(View.VISIBLE);
				onRecordClicked(false);
				isSwitchCloudVideo = true;
				btnBackVideo.setTag("");
				cachedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						// 先销毁任务
						destroyTasks();
						_mReqHelper.getAlarmVideoImpower(msg.getVideoUrl());
					}
				});

			}

		});
		rvToday.setAdapter(adapter);
		// Loads the next page only when scrolling stops with the last item fully visible and the
		// last scroll moving right (dx > 0). Pages after the first are asked for in sizes of 20.
		rvToday.setOnScrollListener(new RecyclerView.OnScrollListener() {
			boolean isSlidingToLast = false;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// 当不滚动时
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					//获取最后一个完全显示的ItemPosition
					int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
					int totlaItemCount = manager.getItemCount();
					// 判断是否滚动到底部，并且是向右滚动
					if (lastVisibleItem == (totlaItemCount - 1) && isSlidingToLast) {
						//加载更多功能的代码
						if (islastpageToday) {
							pageNoToday = pageNoToday + 1;
							msgListHelper.getNewAlarmData(listsn, startTTime, endTTime, 3, "4", null, pageNoToday, 20);
						} else {
							ToastUtils.MyToast(getString(R.string.task_lasypage));
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dx > 0) {
					isSlidingToLast = true;
				} else {
					isSlidingToLast = false;
				}
			}
		});
		LinearLayoutManager linearLayoutManagerYesToday = new LinearLayoutManager(PlayTaskActivity.this);
		linearLayoutManagerYesToday.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvyestoday.setLayoutManager(linearLayoutManagerYesToday);
		adapterY = new EventTopAdapter(PlayTaskActivity.this, (position, msg) -> {
			if (msg.getVideoUrl() == null || "".equals(msg.getVideoUrl())) {
				ToastUtils.MyToastCenter(getResources().getString(R.string.live_pic));
			} else {
				liveTime.stopTimer();
				liveTime.startTimer(MAG_OVE_TIME, false, 0);
				realTips.setText(getResources().getString(R.string.task_getdata));
				progressImage.setVisibility(View.VISIBLE);
				onRecordClicked(false);
				isSwitchCloudVideo = true;
				btnBackVideo.setTag("");
				cachedThreadPool.execute(() -> {
					// 先销毁任务
					destroyTasks();
					_mReqHelper.getAlarmVideoImpower(msg.getVideoUrl());
				});
			}
		});
		rvyestoday.setAdapter(adapterY);
		rvyestoday.setOnScrollListener(new RecyclerView.OnScrollListener() {
			boolean isSlidingToLast = false;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// 当不滚动时
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					//获取最后一个完全显示的ItemPosition
					int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
					int totlaItemCount = manager.getItemCount();

					// 判断是否滚动到底部，并且是向右滚动
					if (lastVisibleItem == (totlaItemCount - 1) && isSlidingToLast) {
						//加载更多功能的代码
						if (islastPageYesToday) {
							pageNo = pageNo + 1;
							msgListHelper.getNewAlarmDataY(listsn, startYTime, endYTime, 3, "4", null, pageNo, 20);
						} else {
							ToastUtils.MyToast(getString(R.string.task_lasypage));
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dx > 0) {
					isSlidingToLast = true;
				} else {
					isSlidingToLast = false;
				}
			}
		});
		// Hold-to-talk listeners are attached only when two-way talk mode is off; in that mode the
		// phone buttons handle talk instead.
		if (!Constants.openIntercomTalk) {
			tvHoldAndTalk.setOnTouchListener(myOnTouchListener);
			btnFsTalkback.setOnTouchListener(myOnTouchListener);
		}

		// Type 5 devices have no cloud panel. With card rights, the card list is asked for at
		// once, and a timeout text replaces the loading text if no id 7190 reply has come within
		// 15 s.
		if (newDevice.getType() == 5) {
			tvFamilyRemind.setVisibility(View.GONE);
			vFamilyRemindLegend.setVisibility(View.GONE);
			llBottomLay.setVisibility(View.GONE);
			llCloud.setVisibility(View.GONE);
			llBottomLay.setTag("1");
			if (localVideoPermission) {
				laodSd.setText(getString(R.string.querying_SD_card_information));
				laodSd.setVisibility(View.VISIBLE);
				MNJni.RequestWithMsgTunnel(newDevice.getSn(), getHaveSDCard);
				myHandler.postDelayed(() -> {
					if (isFirstBtnCard) {
						laodSd.setText(getString(R.string.qur_timeout));
					}
				}, 1000 * 15);
			} else {
				linearCard.setVisibility(View.GONE);
				ivNoCard.setImageResource(R.mipmap.authority_placeholder);
				tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_local_video) + getString(R.string.share_authority));
				rlNoCard.setVisibility(View.VISIBLE);
			}
		} else {
			if (cloudVideoPermission) {
				msgListHelper = new EventFragmentHelper(this);
				getMsgListData();
				llCloud.setVisibility(View.VISIBLE);
				linearCard.setVisibility(View.GONE);
				rlNoCard.setVisibility(View.GONE);
			} else {
				llCloud.setVisibility(View.GONE);
				linearCard.setVisibility(View.GONE);
				rlNoCard.setVisibility(View.VISIBLE);
				ivNoCard.setImageResource(R.mipmap.authority_placeholder);
				tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_cloud_alarm) + getString(R.string.share_authority));
			}
			MNJni.RequestWithMsgTunnel(newDevice.getSn(), getHaveSDCard);
		}
	}

	/**
	 * After 8 s, sends one system.multicall with id 20000 that bundles the video-standard and
	 * language requests. Its replies reach refreshUi. A cancelled java.util.Timer cannot schedule
	 * again, so cancelTimerTask nulls both objects and they are built anew here.
	 */
	public void startTimerTask() {
		try {
			cancelTimerTask();

			if (null == m_timer) {
				m_timer = new Timer();
			}
			if (null == m_timeTask) {
				m_timeTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(() -> {
							LogUtil.i("multicall", "==dadasdadsadadsd");
							sdkCmds = setPal + ",{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
							String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
							MNJni.RequestWithMsgTunnel(getSn, multicall);
						});
					}
				};
			}
			m_timer.schedule(m_timeTask, 8000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelTimerTask() {
		try {
			if (null != m_timer) {
				m_timer.cancel();
				m_timer = null;
			}
			if (null != m_timeTask) {
				m_timeTask.cancel();
				m_timeTask = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 600 ms after a hold-to-talk release, playback resumes if either sound button is tagged "on",
	 * building a player when none exists. openTalkback cancels this, so a quick second press does
	 * not restart playback.
	 */
	public void startYTZTimerTask() {
		try {
			cancelYTZTimerTask();
			if (null == m_timeSr) {
				m_timeSr = new Timer();
			}
			if (null == m_timeTasSk) {
				m_timeTasSk = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(() -> {
							String tag = (String) btnVoice.getTag();
							String tag1 = (String) btnVoiceFsVoice.getTag();
							if ("on".equals(tag) || "on".equals(tag1)) {
								if (_audioPlayer == null) {
									int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
									_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
											AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);
									mAudioRunable.startRun();

									_audioPlayer.play();
								} else {
									mAudioRunable.startRun();
									_audioPlayer.play();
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
			if (null != m_timeSr) {
				m_timeSr.cancel();
				m_timeSr = null;
			}
			if (null != m_timeTasSk) {
				m_timeTasSk.cancel();
				m_timeTasSk = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 时间控件
	 */
	private void initRuler() {
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		resultText.setText(DateUtils.getDateTime(currentTimeMillis));
		rulerView.setCurrentTimeMillis(currentTimeMillis);
		rulerView.setOnBarMoveListener(new OnBarMoveListener() {
			@Override
			public void onDragBar(boolean isLeftDrag, long currentTime) {
				// 执行中的时间
				isChangedSelsectTIme = true;
				resultText.setText(DateUtils.getDateTime(currentTime));
			}

			@Override
			public void onBarMoving(long currentTime) {
				resultText.setText(DateUtils.getDateTime(currentTime));
				isChangedSelsectTIme = true;
			}

			@Override
			public void onBarMoveFinish(long currentTime) {
				// Any pending delayed check is stopped so only the latest drag end acts. When no
				// recording covers the new time, a one-shot 1 s timer calls
				// OnMTimerFinished(boolean, long), which then looks for the next slot.
				if (mTimer == null) {
					mTimer = new MTimer(PlayTaskActivity.this);
				} else {
					mTimer.stopTimer();
				}
				if (isOnLovalVideoTime(currentTime)) {
					checkPlayLocalVedio(false, currentTime);
				} else {
					// 当前时间点没有录像，停留1s后再检查
					mTimer.startTimer(1000, false, currentTime);
				}
			}

			// Dragging past the day's start or end clears the slots, and requestSDCardAlarms loads
			// the day the ruler now shows.
			@Override
			public void onMoveExceedStartTime() {
				// 当前时间轴左滑当天0点
				dirAlarmDataSlot.clear();
				rulerView.setVedioTimeSlot(dirAlarmDataSlot);
				requestSDCardAlarms();
			}

			@Override
			public void onMoveExceedEndTime() {
				// 当前时间轴右滑超过当天结束时间
				dirAlarmDataSlot.clear();
				rulerView.setVedioTimeSlot(dirAlarmDataSlot);
				requestSDCardAlarms();
			}

			@Override
			public void onMaxScale() {
			}

			@Override
			public void onMinScale() {
			}

			@Override
			public void isMaxTime(long currentTimeMillis) {
				// 已经到达最大时间，没有录像时切换直播
				checkPlayLocalVedio(true, currentTimeMillis);
			}
		});
	}

	/**
	 * 判断当前时间是否能播放虚拟卡录像
	 *
	 * @param currentTime
	 * @return
	 */
	public boolean isOnLovalVideoTime(long currentTime) {
		boolean isOnVedioTime = false;
		for (int i = 0; i < dirAlarmDataSlot.size(); i++) {
			TimeSlot dirInfo = dirAlarmDataSlot.get(i);
			long start = dirInfo.getSlotStartTime();
			long end = dirInfo.getSlotEndTime();
			if (currentTime >= start && currentTime <= end) {
				isOnVedioTime = true;
				break;
			}
		}
		return isOnVedioTime;
	}

	/**
	 * 获得播放的时间段
	 */
	public boolean returnLocalVideoTime(long currentTime) {
		boolean isOnVedioTime = false;
		int index = 0;
		mAlarmIndex = 0;
		for (int i = 0; i < dirAlarmDataSlot.size(); i++) {
			TimeSlot dirInfo = dirAlarmDataSlot.get(i);
			long start = dirInfo.getSlotStartTime();
			long end = dirInfo.getSlotEndTime();
			if (currentTime >= start && currentTime < end) {
				index = i;
				isOnVedioTime = true;
				mAlarmIndex = dirInfo.getIndex();
				currentSelectIndex = dirInfo.getNumber();
				if (currentTime - start < 10000) {
					alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(start);
				} else {
					alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(currentTime);
				}
				break;
			} else if (start > currentTime) {
				index = i;
				isOnVedioTime = true;
				mAlarmIndex = dirInfo.getIndex();
				currentSelectIndex = dirInfo.getNumber();
				alarmTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(start);
				break;
			} else {
				continue;
			}
		}
		if (isOnVedioTime) {
			endTime = DateUtil.getDateFormat(DateUtil.DEFAULT_FORMAT).format(dirAlarmDataSlot.get(index).getSlotEndTime());
		}
		return isOnVedioTime;
	}

	/**
	 * 判断该时间段是否有录像
	 *
	 * @param currentTime
	 */
	public void checkPlayLocalVedio(boolean isMax, long currentTime) {
		btnBackVideo.setTag("");
		setMoreIvVisible(dirAlarmDataSlot);
		if (!returnLocalVideoTime(currentTime)) {
			LogUtil.i(TAG, getString(R.string.task_novideo));
			if (isMax) {
				if (Constants.LIVE_STATE == 2) {
					goLive();
				} else {
					requestSDCardAlarms();
				}
			} else {
				requestSDCardAlarms();
			}
		} else {
			resultText.setText(alarmTime);
			intercomTalk(false);
			onRecordClicked(false);
			liveTime.stopTimer();
			liveTime.startTimer(MAG_OVE_TIME, false, 0);
			cachedThreadPool.execute(() -> {
				try {
					boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
					if (bGetLock) {
						// Runs under the lock; the lock is reentrant, so the tryLock inside
						// destroyTasks succeeds on this thread. destroyTasks also releases and
						// nulls the shared player, so a new one is normally built below.
						destroyTasks();
						MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_SD_PLAYBACK.ordinal());
						MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
						lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
						MNJni.ConfigPlayBackTask(lVideoTaskContext, getSn, alarmTime, endTime, mAlarmIndex, 0, dataType);
						isChangedSelsectTIme = false;
						int startTask = MNJni.StartTask(lVideoTaskContext);
						mVideoRunable.startRun();
						if (_audioPlayer == null) {
							int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
							_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
									AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);
							if (_bSound) {
								mAudioRunable.startRun();
								_audioPlayer.play();
							}
						}
						// Only a start result of 0 switches to card-playback state. Otherwise the
						// ruler stays where the user put it, because frames will not move it.
						if (startTask == 0) {
							Constants.LIVE_STATE = 2;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tipLive.setVisibility(View.VISIBLE);
									tvTitle.setText(getString(R.string.card_playback));
									btnRego.setVisibility(View.GONE);
									setLiveState(false);
									setBackPlayState(true);
								}
							});
						} else {
							isChangedSelsectTIme = true;
						}
						mVideoTaskLock.unlock();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			});
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mode = DRAG;
				mDownX = event.getX();
				mDownY = event.getY();
				if (event.getPointerCount() == 2) {
					mode = ZOOM;
				} else if (event.getPointerCount() == 1) {
					mode = DRAG;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mode == DRAG) {
					mDownX2 = event.getX();
					// Only horizontal travel is measured, so a vertical swipe still counts as a
					// tap.
					if (Math.abs(mDownX - mDownX2) < 6f) {
						onTouchClick(v);
					}
					if (flag == 1) {
						renderer.xAngle = 0.0f;
						renderer.yAngle = 0.0f;
						renderer.scaleX = renderer.scaleInitX;
						renderer.scaleY = renderer.scaleInitY;
						flag = 0;
					}
					// For deviceType -1 outside 180 mode, the limits are 40 to 85 and the vertical
					// limit falls to 40 once base reaches 70. For example, scaleX 3.5 gives base
					// 80: mAngleX 95 becomes 80, and mAngleY -90 makes base 40 and mAngleY -40.
					if (Constants.deviceType == -1 && renderer._is180Open == 0) {
						if (renderer.scaleX >4.0f) {
							base = 85.0f;
						} else if (renderer.scaleX >3.0f) {
							base = 80.0f;
						} else if (renderer.scaleX >2.0f) {
							base = 70.0f;
						} else if (renderer.scaleX >1.5) {
							base = 60.0f;
						} else {
							base = 40.0f;
						}

						if (renderer.mAngleX > base) {
							renderer.mAngleX = base;
							if (renderer.mAngleY < -base) {
								if (base >= 70) {
									base = 40f;
								}
								renderer.mAngleY = -base;
							}
							if (renderer.mAngleY > base) {
								if (base >= 70) {
									base = 40f;
								}
								renderer.mAngleY = base;
							}
						} else if (renderer.mAngleX < -base) {
							renderer.mAngleX = -base;
							if (renderer.mAngleY > base) {
								if (base >= 70) {
									base = 40f;
								}
								renderer.mAngleY = base;
							}
							if (renderer.mAngleY < -base) {
								if (base >= 70) {
									base = 40f;
								}
								renderer.mAngleY = -base;
							}
						} else if (renderer.mAngleY > base) {
							renderer.mAngleY = base;
						} else if (renderer.mAngleY < -base) {
							if (base >= 70) {
								base = 40f;
							}
							renderer.mAngleY = -base;
						}
						break;
					} else {
						// For other devices, the limits run from 0.7 to 3.5. For example, scaleX
						// 1.8 gives base 1.2, and xAngle 1.5 is stored in tempX and clamped to
						// 1.2, with yAngle held within ±1.2.
						if (renderer.scaleX > 4.0f) {
							base = 3.5f;
						} else if (renderer.scaleX > 3.0f) {
							base = 2.5f;
						} else if (renderer.scaleX > 2.0f) {
							base = 1.7f;
						} else if (renderer.scaleX > 1.5f) {
							base = 1.2f;
						} else {
							base = 0.7f;
						}

						if (renderer.xAngle > base) {
							tempX = renderer.xAngle;
							renderer.xAngle = base;
							if (renderer.yAngle < -base) {
								renderer.yAngle = -base;
							}
							if (renderer.yAngle > base) {
								renderer.yAngle = base;
							}
						} else if (renderer.xAngle < -base) {
							tempX = renderer.xAngle;
							renderer.xAngle = -base;
							if (renderer.yAngle > base) {
								renderer.yAngle = base;
							}
							if (renderer.yAngle < -base) {
								renderer.yAngle = -base;
							}
						} else if (renderer.yAngle > base) {
							renderer.yAngle = base;
						} else if (renderer.yAngle < -base) {
							renderer.yAngle = -base;
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger closer than 10 px to the first does not start a pinch.
				if (caluDist(event) > 10f) {
					mode = ZOOM;
					oldDist = caluDist(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == ZOOM) {
					float newDist = caluDist(event);
					float gapLenght = newDist - oldDist;
					if (gapLenght == 0) break;
					// Changes of 15 px or less are ignored. oldDist moves only after a step is
					// applied, so slow motion adds up until it passes 15 px.
					if (Math.abs(gapLenght) > 15f) {
						if (gapLenght > 0f) {
							if (renderer.scaleX <= MaxZomm) {
								renderer.scaleX += change;
								renderer.scaleY += change;
								MaxZomm = 2.5f;
								// For deviceType -1, zooming in leaves 180 mode and raises the
								// bound to 3.0, and the gap is also passed to wheelEvent.
								if (Constants.deviceType == -1) {
									if (renderer._is180Open != 0) {
										renderer._is180Open = 0;
										renderer.changeMatrix();
										MaxZomm = 3.0f;
									}
									renderer.wheelEvent(gapLenght);
								}
							}
						} else {
							// Pinching in at or below the initial scale resets the angles. For
							// deviceType -1 outside 180 mode, the scale keeps shrinking, and once
							// it drops below 1.0 the 180 view returns with a bound of 4.0.
							if (renderer.scaleX <= renderer.scaleInitX) {
								renderer.xAngle = 0.0f;
								renderer.yAngle = 0.0f;

								if (Constants.deviceType == -1) {
									if (renderer._is180Open != 1) {
										renderer.scaleX -= change;
										renderer.scaleY -= change;

										if (renderer.scaleX < 1.0f) {
											renderer._is180Open = 1;
											renderer.changeMatrix();
											MaxZomm = 4.0f;
											_clickFlag = 0;
										}
									} else {
										renderer.scaleX = renderer.scaleInitX;
										renderer.scaleY = renderer.scaleInitY;
									}
								} else {
									renderer.scaleX = renderer.scaleInitX;
									renderer.scaleY = renderer.scaleInitY;
								}
								break;
							} else if (tempX <= base && tempX >= -base || base != 3.0f && base != 1.5) {
								renderer.narrow(0.1f);
								if (Constants.deviceType == -1) {
									renderer.wheelEvent(gapLenght);
								}
							} else {
								renderer.xAngle = 0.0f;
								renderer.yAngle = 0.0f;
								renderer.scaleX = renderer.scaleInitX;
								renderer.scaleY = renderer.scaleInitY;
								tempX = 0f;
								break;
							}
						}
						oldDist = newDist;
					}
				} else if (mode == DRAG) {
					// Panning applies only above scale 1. At or below it, flag is raised, so the
					// release resets the view.
					if (renderer.scaleX > 1) {
						float dy = y - mPreviousY;
						float dx = x - mPreviousX;

						renderer.drag(dx, dy);
						flag = 0;
					} else if (renderer.scaleX <= 1 && flag == 0) {
						flag = 1;
					}
				}
				if (_stream == 0) {
					glView.requestRender();
				}
				break;
			default:
				break;
		}

		// The previous point is updated after every event, so drag steps are deltas between
		// consecutive events.
		mPreviousY = y;
		mPreviousX = x;
		return true;
	}

	/**
	 * The first tap on a view posts DOUBLE_CLICKED 300 ms ahead, and more taps on the same view
	 * before then only raise the count. For example, two taps within 300 ms reach selected(2).
	 */
	public void onTouchClick(View v) {
		if (v.equals(_lastClieckView)) {
			_nClickedCount++;
		} else {
			_nClickedCount = 1;
			Message msg = new Message();
			msg.what = DOUBLE_CLICKED;
			msg.obj = v;
			_mHandler.sendMessageDelayed(msg, 300);
		}
		_lastClieckView = v;
	}

	int _nClickedCount = 0;
	View _lastClieckView = null;
	private MyWinHandlers _mHandler = new MyWinHandlers(this);

	/**
	 * Holds the activity weakly so a delayed tap message does not keep a destroyed screen alive;
	 * it does nothing once the activity is gone.
	 */
	private static class MyWinHandlers extends Handler {
		private final WeakReference<PlayTaskActivity> mActivity;

		public MyWinHandlers(PlayTaskActivity activity) {
			mActivity = new WeakReference<PlayTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			PlayTaskActivity ac = mActivity.get();
			if (ac != null) {
				switch (msg.what) {
					case DOUBLE_CLICKED:
						ac.selected(ac._nClickedCount);
						ac._nClickedCount = 0;
						ac._lastClieckView = null;
						break;
					default:
						break;
				}
			}
		}

	}

	@Override
	public void OnMTimerFinished(boolean isMax, long currentTime) {
		runOnUiThread(() -> {
			checkPlayLocalVedio(false, currentTime);
		});
	}

	@Override
	public void OnMTimerFinished(int cookieId) {
		runOnUiThread(() -> {
			if (cookieId == 100) {
				LogUtil.i(TAG, "--- -点击回放也设置成true,防止网络不好一直显示获取正在视频 ---");
				if (realTips.getText().equals(getResources().getString(R.string.task_getdata))) {
					realTips.setText(getString(R.string.cloud_nogood_net));
					progressImage.setVisibility(View.GONE);
					liveTime.stopTimer();
				}
			}
		});
	}

	MTimer liveTime;
	MTimer mTimer;
	/**
	 * 30 s timeout used for every connect, live start and clip switch.
	 */
	private final int MAG_OVE_TIME = 1000 * 30;

	/**
	 * True while the ruler time chosen by the user must not be overwritten by frame timestamps.
	 * Starting a card clip clears it, and a failed start or a finished clip sets it again.
	 */
	private boolean isChangedSelsectTIme;
	private LinearLayout.LayoutParams params;
	/**
	 * Screen width and height with the navigation bar added, from getSize.
	 */
	private int[] pixels;
	NightModelPopWindow nightWindow;

	@Override
	public void onReqSetMameError(String message) {
	}

	@Override
	public void onReqSetNameSuccess(String response) {
	}

	@Override
	public void onSuccFirmVersion(FirmVersionBean result) {
		if (result != null) {
			switch (result.getCode()) {
				case 2000:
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

	private void goUpdate(FirmVersionBean.LatestFirmwareBean latest_firmware) {
		// Built once and reused. Confirming passes the version details to UpdateFirmwareActivity,
		// then closes this screen and tears down its tasks on a pool thread.
		if (ruleAlertDialog == null) {
			ruleAlertDialog = new RuleAlertDialog(this).builder()
					.setCancelable(false)
					.setTitle(getString(R.string.add_wifi_tip))
					.setMsg(getString(R.string.update_tip)).
							setPositiveButton(getString(R.string.update_gonext), v -> {
								String desc = latest_firmware.getDesc();
								updateInfo.putString("ver", current_version);
								updateInfo.putString("upver", latest_firmware.getVersion());
								updateInfo.putString("file_desc", desc);
								updateInfo.putString("md", latest_firmware.getMd5());
								updateInfo.putString("pPkgUrl", latest_firmware.getUrl());
								updateInfo.putInt("size", latest_firmware.getSize());
								updateInfo.putString("dev_name", newDevice.getDev_name());
								updateInfo.putString("uuid", newDevice.getSn());
								Intent intentDevU = new Intent(this, UpdateFirmwareActivity.class);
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

	@Override
	public void onGetVideoErr(String msg) {
	}

	@Override
	public void onStopPlay() {
	}

	@Override
	public void onGetVideoSuc(VedioData response) {
		if (response.getUrls().size() == 0) {
			ToastUtils.MyToast(getString(R.string.no_valid_play));
		} else {
			tipLive.setVisibility(View.VISIBLE);
			tvTitle.setText(getString(R.string.cloud_playback));
			VedioData.UrlsBean urlsBean = response.getUrls().get(0);
			String mVideoUrl = urlsBean.getPresignedurl();
			Constants.LIVE_STATE = 1;
			setLiveState(false);
			setBackPlayState(true);
			cachedThreadPool.execute(() -> {
				try {
					boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
					if (bGetLock) {
						int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
						_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
								AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);
						if (_bSound) {
							mAudioRunable.startRun();

							_audioPlayer.play();
						}
						if (0 == lVideoTaskContext) {
							MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal());
							MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
							MNJni.MNCloudTaskType cloudTaskType = new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_PLAY.ordinal());
							lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
							MNJni.ConfigCloudAlarmTask(lVideoTaskContext, mVideoUrl, 0, urlsBean.getFile_size(), dataType, cloudTaskType);
							MNJni.StartTask(lVideoTaskContext);
							mVideoRunable.startRun();
						}
						mVideoTaskLock.unlock();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}
	}

	/**
	 * 单双击事件
	 */
	public void selected(int nClickedCount) {
		// A double tap on deviceType 0 switches 180 mode. Leaving it allows a scale of 2.5 and
		// sets _clickFlag; entering it allows 4.0 and clears _clickFlag. A single tap in full
		// screen shows or hides the footer.
		if (nClickedCount > 1 && Constants.deviceType == 0) {
			if (renderer._is180Open != 0 && _clickFlag == 0) {
				_clickFlag = 1;
				renderer._is180Open = 0;
				renderer.changeMatrix();
				MaxZomm = 2.5f;
			} else if (renderer._is180Open != 1) {
				renderer._is180Open = 1;
				renderer.changeMatrix();
				MaxZomm = 4.0f;
				_clickFlag = 0;
			}
		} else if (nClickedCount == 1) {
			if (_isScreen) {
				if (menuPagefooter.getVisibility() == View.GONE) {
					menuPagefooter.setVisibility(View.VISIBLE);
				} else if (menuPagefooter.getVisibility() == View.VISIBLE) {
					menuPagefooter.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Euclidean distance between pointers 0 and 1, so two pointers must be down. For example,
	 * (0,0) and (30,40) give 50.
	 */
	public float caluDist(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Set when a double tap leaves 180 mode and cleared when 180 mode returns; a double tap leaves
	 * 180 mode only while it is 0.
	 */
	int _clickFlag = 0;

	/**
	 * 对讲操作
	 */
	public void intercomTalk(boolean isopen) {
		if (isopen) {
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
				return;
			} else if (Constants.LIVE_STATE != 0) {
				ToastUtils.MyToast(getString(R.string.playbacking));
				return;
			} else {
				Constants.isOpenTalk = true;
				if (_audioPlayer != null) {
					mAudioRunable.startRun();
					// Voice talk starts only when the talk handle is a voice-talk task or 0.
					if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
						MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
						if (_talkRecorder != null) {
							cachedThreadPool.execute(() -> {
								_talkRecorder.Start(lVoiceTalkTaskContext);
								LogUtil.i("AudioRecorder", "dddddddddddd" + _talkRecorder.getD());
								if (_talkRecorder != null && _talkRecorder.get_recorder() != null) {
									if (_audioPlayer != null) {
										_audioPlayer.release();
									}
									int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
									_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
											AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM, _talkRecorder.getD());
								}
								_audioPlayer.play();
							});
						} else {
							_talkRecorder = new AudioRecorder();
							_talkRecorder.setOnVolumeListener(PlayTaskActivity.this);
							cachedThreadPool.execute(() -> {
								_talkRecorder.Start(lVoiceTalkTaskContext);
								if (_talkRecorder != null && _talkRecorder.get_recorder() != null) {
									if (_audioPlayer != null) {
										_audioPlayer.release();
									}
									int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
									_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
											AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM, _talkRecorder.getD());
								}
								_audioPlayer.play();
							});
						}
					}
					btnVoice.SetImages(R.mipmap.home_icon_sound_shak_pre, R.mipmap.home_icon_sound_shak_pre);
					btnVoice.setTag("on");
					btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_pre);
					GlideApp.with(this).load(R.drawable.phone).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(btnPhone);
					btnFsPhone.setImageResource(R.mipmap.full_home_icon_call_pre);
				}
			}
		} else {
			if (_bSound) {
				btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_pre);
				btnVoice.SetImages(R.mipmap.home_icon_sound_shak_pre, R.mipmap.home_icon_sound_shak_pre);
				btnVoice.setTag("on");
			} else {
				btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound);
				btnVoice.SetImages(R.mipmap.home_icon_sound_shak, R.mipmap.home_icon_sound_shak);
				btnVoice.setTag("off");
			}
			btnPhone.setImageResource(R.mipmap.home_icon_call);
			btnFsPhone.setImageResource(R.mipmap.full_home_icon_call);
			Constants.isOpenTalk = false;
			MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
			if (_talkRecorder != null) {
				_talkRecorder.Stop();
			}
			// With sound on, playback keeps running after talk ends.
			if (_audioPlayer != null && !_bSound) {
				mAudioRunable.stopRun();
				if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					_audioPlayer.pause();
					_audioPlayer.flush();
				}
			}
		}
	}

	/**
	 * Hold-to-talk release. Stopping talk always turns the sound switch on, and startYTZTimerTask
	 * resumes playback 600 ms later.
	 */
	private void stopTalk() {
		LogUtil.i(TAG, "stoptalk --- ");
		llIstalkTipLay.setVisibility(View.GONE);
		btnFsTalkback.setImageResource(R.mipmap.full_home_icon_voice);
		tvHoldAndTalk.setTextColor(getResources().getColor(R.color.login_int));
		tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak, 0, 0);
		Constants.isOpenTalk = false;
		MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
		if (_talkRecorder != null) {
			_talkRecorder.Stop();
		}
		_bSound = true;
		btnVoice.setTag("on");
		btnVoice.SetImages(R.mipmap.home_icon_sound_shak_pre, R.mipmap.home_icon_sound_shak_pre);
		btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_pre);
		startYTZTimerTask();
	}


	/**
	 * Hold-to-talk press. Pending resumes are cancelled and playback is paused and flushed before
	 * talk starts, so the device's audio is not played during the talk.
	 */
	public void openTalkback() {
		if (!_mVedioState) {
			ToastUtils.MyToast(getString(R.string.task_prelive));
			return;
		} else if (Constants.LIVE_STATE != 0) {
			ToastUtils.MyToast(getString(R.string.playbacking));
			return;
		}
		cancelYTZTimerTask();
		if (_audioPlayer != null && _audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			_audioPlayer.pause();
			_audioPlayer.flush();
		}
		mAudioRunable.stopRun();
		if (_isScreen) {
			btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound);
			btnFsTalkback.setImageResource(R.mipmap.full_home_icon_voice_pre);
		} else {
			btnVoice.SetImages(R.mipmap.home_icon_sound_shak, R.mipmap.home_icon_sound_shak);
			tvHoldAndTalk.setTextColor(getResources().getColor(R.color.title_start));
			tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak_pre, 0, 0);
		}

		Constants.isOpenTalk = true;
		cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
					MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
					if (_talkRecorder != null) {
						_talkRecorder.Start(lVoiceTalkTaskContext);
					}
				}
			}
		});
		llIstalkTipLay.setVisibility(View.VISIBLE);
	}

	/**
	 * Hold-to-talk buttons act only with running video in live state. From Android 6 a press while
	 * talk is already open ends it, and without a cached audio permission the request dialog runs
	 * first. Events are always consumed.
	 */
	private class MyOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (_mVedioState) {
				if ((Boolean) tvTitle.getTag()) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
								openTalkback();
							} else {
								if (Constants.isOpenTalk) {
									stopTalk();
									return true;
								}
								if (Constants.hadAudioPer) {
									openTalkback();
								} else {
									getPermission();
								}
							}
							break;
						case MotionEvent.ACTION_UP:
							stopTalk();
							break;
						default:
							break;
					}
				} else {
					ToastUtils.MyToastBottom(getString(R.string.playbacking));
				}
			} else {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			}
			return true;
		}
	}

	/**
	 * 获取消息数据
	 */
	String nTimeServer = "00:00:00";
	String nTimeServer2 = "23:59:59";

	/**
	 * Today runs from 00:00:00 to 23:59:59, and yesterday is derived from the same date. Message
	 * 20 two seconds later asks for the first 7 alarms of each day.
	 */
	private void getMsgListData() {
		nTime = DateUtil.getCurrentStringDate();
		Date date = DateUtil.convertString2Date(nTime);
		sTime = DateUtil.convertDate2String(DateUtil.getDateAddDays(date, -1), "yyyy-MM-dd");
		startTTime = DateUtil.parseTime2Long(DateUtil.getCurrentStringDate(), nTimeServer);
		endTTime = DateUtil.parseTime2Long(DateUtil.getCurrentStringDate(), nTimeServer2);
		String strYestoday = DateUtil.convertDate2String(DateUtil.getDateAddDays(date, -1), DateUtil.DEFAULT_DATE_FORMAT);
		startYTime = DateUtil.parseTime2Long(strYestoday, "");
		endYTime = DateUtil.parseTime2Long(strYestoday, nTimeServer2);
		myHandler.sendEmptyMessageDelayed(20, 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_mVedioState = false;
		if (comeFirst) {
			cachedThreadPool.execute(() -> {
				MNJni.ResumeTask(lVideoTaskContext);
			});
		}
	}


	/**
	 * Holds the video lock while building. A new live task is made only when the current one is
	 * live or absent, so during playback this only takes and releases the lock. The voice-talk
	 * task and its recorder are rebuilt the same way, and the player is made only when none exists
	 * and plays only with sound on.
	 */
	private void startLive() {
		mVideoTaskLock.lock();
		Constants.LIVE_STATE = 0;
		liveTime.stopTimer();
		liveTime.startTimer(MAG_OVE_TIME, false, 0);
		if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() || 0 == lVideoTaskContext) {
			MNJni.DestroyTask(lVideoTaskContext);
			MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal());
			MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
			lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
			MNJni.ConfigRealPlayTask(lVideoTaskContext, getSn, 0, 0, dataType);
			MNJni.StartTask(lVideoTaskContext);
			mVideoRunable.startRun();
			// 语音对讲任务
			if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
				MNJni.DestroyTask(lVoiceTalkTaskContext);
				_talkRecorder = new AudioRecorder();
				_talkRecorder.setOnVolumeListener(PlayTaskActivity.this);
				lVoiceTalkTaskContext = MNJni.PrepareTask(new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()), 0);
				MNJni.ConfigVoiceTalkTask(lVoiceTalkTaskContext, getSn, 2, 0);
				MNJni.StartTask(lVoiceTalkTaskContext);
			}
			mVideoTaskLock.unlock();
			int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
			if (_audioPlayer == null) {
				_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE,
						AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);

				if (_bSound) {
					mAudioRunable.startRun();

					_audioPlayer.play();
				}
			}
		} else {
			mVideoTaskLock.unlock();
		}
	}

	/**
	 * Handles a card recording list. A nonzero found count marks the card present and caches the
	 * list under the date part of the first entry's start. The cached today list is read before
	 * the new one is stored, so for today the ruler is redrawn only when nothing was shown or the
	 * found count changed. For example, 12 before and 12 again leaves the slots alone. Other days
	 * always redraw.
	 */
	public void onSdkAlarmsSuc(String hasAlarm) {
		String today = DateUtils.getDateByCurrentTiem(System.currentTimeMillis());
		TimeCardBean timeCardBean = stringToTimeCardBean(hasAlarm);
		TimeCardBean currentDayTimeCard = getDayLocalVideo(System.currentTimeMillis());
		if (timeCardBean != null && timeCardBean.getFound() != 0) {
			noCard = false;
			String timeCardKey = timeCardBean.getInfo().get(0).getStarttime().trim().split(" ")[0];
			// 将该天的数据存起来
			mTFStorage.addStorage(timeCardKey, hasAlarm);
			if (today.equals(timeCardKey)) {// 如果是当天有数据来时
				if (currentDayTimeCard == null || currentDayTimeCard.getFound() == 0) {// 如果当天还无数据，则显示当天数据
					dirAlarmDataSlot.clear();
					rulerView.setVedioTimeSlot(dirAlarmDataSlot);
					// 同步更新本地数据
					analysisTimeCardFiles(timeCardBean);
				} else {// 如果当天有数据，判断两次请求的数据是否不一致
					if (currentDayTimeCard.getFound() != timeCardBean.getFound()) {
						dirAlarmDataSlot.clear();
						rulerView.setVedioTimeSlot(dirAlarmDataSlot);
						// 同步更新本地数据
						analysisTimeCardFiles(timeCardBean);
					}
				}
			} else { // 加载其他天数据
				dirAlarmDataSlot.clear();
				rulerView.setVedioTimeSlot(dirAlarmDataSlot);
				// 同步更新本地数据
				analysisTimeCardFiles(timeCardBean);
			}
			if (isCard) {
				llCloud.setVisibility(View.GONE);
				rlNoCard.setVisibility(View.GONE);
				linearCard.setVisibility(View.VISIBLE);
			}
		} else {// 否则如果都没有数据，则清空数据和标注
			dirAlarmDataSlot.clear();
			rulerView.setVedioTimeSlot(dirAlarmDataSlot);
		}
	}

	/**
	 * 查询时间轴当前所在那一天的虚拟卡录像
	 */
	protected void requestSDCardAlarms() {
		long currentTime = rulerView.getCurrentTimeMillis();
		String pszStartTime = DateUtils.getDateTime(DateUtils.getTodayStart(currentTime));
		String pszEndTime = DateUtils.getDateTime(DateUtils.getTodayEnd(currentTime));
		String currentDay = pszStartTime.split(" ")[0];
		DateUtils.getDateByCurrentTiem(System.currentTimeMillis());
		List<TimeSlot> currentSolt = rulerView.getVedioTimeSlot();
		if (currentSolt == null || currentSolt.size() == 0) {
			// 如果本地已缓存该天的数据，则不再查询
			TimeCardBean cardBean = getDayLocalVideo(currentTime);
			if (cardBean == null || cardBean.getFound() == 0) {
				// 否则请求这个时间点的数据
				MNJni.QueryMicroSDCardAlarms(newDevice.getSn(), 0, 0, MaxAlarm, pszStartTime, pszEndTime);
			} else {
				dirAlarmDataSlot.clear();
				rulerView.setVedioTimeSlot(dirAlarmDataSlot);
				analysisTimeCardFiles(cardBean);
			}
		} else {
			String currentKey = DateUtils.getDateTime(DateUtils.getTodayStart(currentSolt.get(0).getSlotStartTime())).trim().split(" ")[0];
			if (!currentDay.equals(currentKey)) {
				TimeCardBean cardBean = getDayLocalVideo(currentTime);
				if (cardBean == null || cardBean.getFound() == 0) {
					// 否则请求这个时间点的数据
					MNJni.QueryMicroSDCardAlarms(newDevice.getSn(), 0, 0, MaxAlarm, pszStartTime, pszEndTime);
				} else {
					dirAlarmDataSlot.clear();
					rulerView.setVedioTimeSlot(dirAlarmDataSlot);
					analysisTimeCardFiles(cardBean);
				}
			}
		}
	}

	/**
	 * 获取当前日期的数据，如果没有则返回空
	 *
	 * @param currentTime
	 * @return
	 */
	public TimeCardBean getDayLocalVideo(long currentTime) {
		// Null when the day is not cached or its JSON does not parse.
		String pszStartTime = DateUtils.getDateByCurrentTiem(DateUtils.getTodayStart(currentTime));
		String jsonData = mTFStorage.getStorage(pszStartTime);
		return stringToTimeCardBean(jsonData);
	}

	/**
	 * Returns null unless the text contains "found" and fastjson turns it into a TimeCardBean.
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
			if (userCopy == null) return null;
		} else {
			LogUtil.i(TAG, getString(R.string.task_novideo));
			return null;
		}
		return userCopy;
	}

	@Override
	protected void onPause() {
		Constants.isClick = false;
		super.onPause();
		this.comeFirst = true;
		HomeActivity.livePlayBack = true;
		// goBack sets backFlag before tearing down, so the video task is not paused while it is
		// being destroyed.
		if (!backFlag) {
			MNJni.PauseTask(lVideoTaskContext);
		}
		// The dialog is nulled, so the delayed show in setWifiSignal skips it afterwards.
		if (wifiDialog != null) {
			wifiDialog.dismiss();
			wifiDialog = null;
		}
		if (isRecording) {
			onRecordClicked(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Constants.isOpenTalk) {
			MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
			if (_talkRecorder != null) {
				_talkRecorder.Stop();
			}
		}
		INSTANCE = null;
		HomeActivity.livePlayBack = true;
		RenveRaProcessor.getInstance().removeObserver(PlayTaskActivity.this);
		mVideoRunable.stopRun();
		mAudioRunable.stopRun();
		if (_talkRecorder != null) {
			_talkRecorder.release();
		}
		if (renderer != null) {
			renderer.destroy();
			renderer = null;
		}
		if (_audioPlayer != null) {
			if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				_audioPlayer.stop();
				_audioPlayer.release();
				_audioPlayer = null;
			} else {
				_audioPlayer.release();
				_audioPlayer = null;
			}
		}
		dirAlarmDataSlot.clear();
		if (msgListHelper != null) {
			msgListHelper.onDestory();
		}
		if (_mReqHelper != null) {
			_mReqHelper.onDestory();
		}
		if (wifiDialog != null) {
			wifiDialog.dismiss();
			wifiDialog = null;
		}

		if (mkeepLiveTimeTask != null) {
			mkeepLiveTimeTask.stopPostDelay();
		}
		if (devInfoManager != null) {
			devInfoManager.releass();
		}
		if (m_timeTask != null) {
			m_timeTask.cancel();
			m_timeTask = null;
		}
		cancelTimerTask();
		cancelYTZTimerTask();
		if (audio != null) {
			audio.setMode(savedAudioMode);
			audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedCallVolume, 0);
			audio.setSpeakerphoneOn(savedSpeakerphoneOn);
		}
		if (glView != null) {
			glView = null;
		}
		if (watchTimeHelper != null) {
			watchTimeHelper.onDestory();
		}
		if (mAudioRunable != null) {
			mAudioRunable.onDestoryI();
		}
		if (mVideoRunable != null) {
			mVideoRunable.onDestoryI();
		}
		BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
	}

	/**
	 * Stops delivery and destroys both tasks. The video task is destroyed only if one exists and
	 * the lock is free at once, and its handle is reset only when DestroyTask returns 0. The
	 * voice-talk task is destroyed regardless. The shared player is released and set to null, so
	 * the next start builds a new one.
	 */
	protected void destroyTasks() {
		_mVedioState = false;
		mVideoRunable.stopRun();
		mAudioRunable.stopRun();
		if (lVideoTaskContext != 0 && mVideoTaskLock.tryLock()) {
			try {
				if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
					lVideoTaskContext = 0;
				}
			} finally {
				mVideoTaskLock.unlock();
			}
		}
		if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
			lVoiceTalkTaskContext = 0;
		}
		if (_audioPlayer != null) {
			try {
				if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					_audioPlayer.stop();
					_audioPlayer.release();
					_audioPlayer = null;
				} else if (_audioPlayer != null) {
					_audioPlayer.release();
					_audioPlayer = null;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		if (_talkRecorder != null) {
			_talkRecorder.Stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goBack instead of the default finish. The volume keys adjust
		// STREAM_MUSIC, the stream the player uses. Other keys return false, so the system handles
		// them.
		boolean res = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				goBack();
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (audio != null)
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC
							, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (audio != null)
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC
							, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;
			default:
				res = false;
				break;
		}

		return res;

	}

	@Override
	public void onNightModelChanged(String action) {
		if ("auto".equals(action)) {
			nightLive.setTag("auto");
			ConfigManager.setDayNightColor(getSn, 1);
			nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
		} else if ("on".equals(action)) {
			nightLive.setTag("on");
			ConfigManager.setDayNightColor(getSn, 3);
			nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
		} else if ("off".equals(action)) {
			nightLive.setTag("off");
			ConfigManager.setDayNightColor(getSn, 0);
			nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
		}
		nightLive.setEnabled(false);
	}

	@OnTouch({R.id.btnCot, R.id.btn_fs_scot})
	public boolean onTouchView(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
				case R.id.btnCot:
				case R.id.btn_fs_scot:
					if (_mVedioState) {
						if ("disenable".equals(realFlow.getTag())) {
							ToastUtils.MyToastBottom(getString(R.string.playbacking));
							return true;
						}
						if (_isScreen) {
							btnFsScot.setClickable(false);
							btnFsScot.setImageResource(R.mipmap.full_home_icon_screenshot_pre);
						} else {
							btnCot.setClickable(false);
							btnCot.SetImages(R.mipmap.home_icon_screenshot_shak_pre, R.mipmap.home_icon_screenshot_shak_pre);
						}
					} else {
						ToastUtils.MyToast(getString(R.string.task_prelive));
					}
					break;
				default:
					break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
				case R.id.btnCot:
				case R.id.btn_fs_scot:
					if (_mVedioState) {
						if ("disenable".equals(realFlow.getTag())) {
							ToastUtils.MyToastBottom(getString(R.string.playbacking));
							return true;
						}
						saveCotImage();
					} else {
						ToastUtils.MyToast(getString(R.string.task_prelive));
					}
					break;
				default:
					break;
			}
		}
		return true;
	}

	@OnClick({R.id.btn_back_video, R.id.btn_cloud, R.id.btn_card, R.id.realplayer_flow_full, R.id.btnVoice, R.id.btnVideoTape, R.id.result_text, R.id.prevday,
			R.id.nextday, R.id.btn_voice_fs_voice, R.id.btn_fs_video, R.id.realplayer_flow_fullscreen, R.id.tip_live, R.id.btn_phone, R.id.btn_fs_phone,
			R.id.wifi_live, R.id.btn_rego, R.id.night_live, R.id.iv_switch_stream, R.id.iv_fs_stream})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_rego:
				// From the fifth tap on, the retry button only reports P2P status, with 0 meaning
				// offline. Earlier taps destroy the tasks and link, reset the video handle so
				// startLive's type check passes, and relink.
				numRe++;
				btnRego.setVisibility(View.GONE);
				if (numRe >= 5) {
					int i = MNJni.GetP2pConnectionStatus();
					LogUtil.i("GetP2pConnectionStatus", i);
					if (i == 0) {
						realTips.setText(getString(R.string.task_offline));
					} else {
						realTips.setText(getString(R.string.task_net_nogood));
					}
				} else {
					progressImage.setVisibility(View.VISIBLE);
					realTips.setText(getResources().getString(R.string.task_liji));
					cachedThreadPool.execute(() -> {
						destroyTasks();
						MNJni.DestroyLink(getSn);
						lVideoTaskContext = 0;
						MNJni.LinkToDevice(getSn, isShareDev);
						startLive();
					});
				}
				break;
			case R.id.btnVoice:
			case R.id.btn_voice_fs_voice:
				if (_mVedioState) {
					if ("disenable".equals(realFlow.getTag())) {
						ToastUtils.MyToastBottom(getString(R.string.playbacking));
						return;
					}
					// Turning sound off pauses and flushes playback. Turning it on builds a player
					// if none exists.
					if (_bSound) {
						_bSound = false;
						btnVoice.SetImages(R.mipmap.home_icon_sound_shak, R.mipmap.home_icon_sound_shak);
						btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound);
						btnVoice.setTag("off");
						if (_audioPlayer != null) {
							LogUtil.i(TAG, "getPlayState()" + _audioPlayer.getPlayState());
							if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
								_audioPlayer.pause();
								_audioPlayer.flush();
							}
							mAudioRunable.stopRun();
						}
					} else {
						_bSound = true;
						btnVoice.setTag("on");
						btnVoice.SetImages(R.mipmap.home_icon_sound_shak_pre, R.mipmap.home_icon_sound_shak_pre);
						btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_pre);
						if (_audioPlayer == null) {
							int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
							_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
									AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);
							mAudioRunable.startRun();

							_audioPlayer.play();
						} else {
							mAudioRunable.startRun();

							_audioPlayer.play();
						}
					}
				} else {
					ToastUtils.MyToast(getString(R.string.task_prelive));
				}
				break;
			case R.id.iv_fs_stream:
			case R.id.iv_switch_stream:
				if (_mVedioState) {
					// Stream switching is blocked while recording and outside live state.
					if (isRecording) {
						ToastUtils.MyToast(getString(R.string.task_revideoing));
						return;
					}
					if ((Boolean) tvTitle.getTag()) {
						showPopWindow();
					} else {
						ToastUtils.MyToastBottom(getString(R.string.playbacking));
					}
				} else {
					ToastUtils.MyToast(getString(R.string.task_prelive));
				}
				break;
			case R.id.btn_card:
				btnCloud.setTag("off");
				isCard = true;
				btnCloud.setTextColor(ContextCompat.getColor(this, R.color.login_int));
				btnCard.setTextColor(ContextCompat.getColor(this, R.color.title_start));
				btnCloud.setImageDrawableTop(R.mipmap.home_tab_cloud);
				btnCard.setImageDrawableTop(R.mipmap.home_tab_card_pre);
				if (localVideoPermission) {
					// Before any id 7190 reply, and with no card known, the card tab asks again
					// and shows a timeout after 15 s. Once a reply exists it shows the card panel
					// or the no-card placeholder directly.
					if (isFirstBtnCard && noCard) {
						laodSd.setVisibility(View.VISIBLE);
						llCloud.setVisibility(View.GONE);
						MNJni.RequestWithMsgTunnel(newDevice.getSn(), getHaveSDCard);
						myHandler.postDelayed(() -> {
							if (isFirstBtnCard && laodSd != null) {
								laodSd.setText(getString(R.string.qur_timeout));
							}
						}, 1000 * 15);
					} else {
						if (!noCard) {
							llCloud.setVisibility(View.GONE);
							rlNoCard.setVisibility(View.GONE);
							linearCard.setVisibility(View.VISIBLE);
						} else {
							llCloud.setVisibility(View.GONE);
							rlNoCard.setVisibility(View.VISIBLE);
							linearCard.setVisibility(View.GONE);
							ivNoCard.setImageResource(R.mipmap.care_placeholder);
							tvNoCard.setText(getString(R.string.be_nocard));
						}
					}
				} else {
					llCloud.setVisibility(View.GONE);
					linearCard.setVisibility(View.GONE);
					ivNoCard.setImageResource(R.mipmap.authority_placeholder);
					tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_local_video) + getString(R.string.share_authority));
					rlNoCard.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btn_cloud:
				// The "on" tag keeps later id 7190 replies from replacing the cloud panel on
				// non-type-5 devices.
				btnCloud.setTag("on");
				isCard = false;
				if (cloudVideoPermission) {
					llCloud.setVisibility(View.VISIBLE);
					linearCard.setVisibility(View.GONE);
					rlNoCard.setVisibility(View.GONE);
				} else {
					llCloud.setVisibility(View.GONE);
					linearCard.setVisibility(View.GONE);
					rlNoCard.setVisibility(View.VISIBLE);
					ivNoCard.setImageResource(R.mipmap.authority_placeholder);
					tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_cloud_alarm) + getString(R.string.share_authority));
				}
				setNavation();
				if (laodSd.getVisibility() != View.GONE) {
					laodSd.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_back_video:
			case R.id.tip_live:
				goBack();
				break;
			case R.id.night_live:
				if ((Boolean) tvTitle.getTag()) {
					nightWindow.setCurrentModel((String) nightLive.getTag());
					nightWindow.showAsDropDown(nightLive);
				} else {
					ToastUtils.MyToastBottom(getString(R.string.playbacking));
				}
				break;
			case R.id.btn_phone:
			case R.id.btn_fs_phone:
				// Phone buttons work only in live state and in two-way talk mode, and ask for the
				// audio permission first from Android 6.
				if (Constants.LIVE_STATE == 0) {
					if (Constants.openIntercomTalk) {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
							if (Constants.isOpenTalk) {
								intercomTalk(false);
							} else {
								intercomTalk(true);
							}
						} else {
							if (Constants.isOpenTalk) {
								intercomTalk(false);
							} else {
								if (Constants.hadAudioPer) {
									intercomTalk(true);
								} else {
									getPermission();
								}
							}
						}
					}
				} else {
					ToastUtils.MyToastBottom(getString(R.string.playbacking));
				}
				break;
			case R.id.result_text:
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(rulerView.getCurrentTimeMillis());
				pvStartYMDhms.setDate(calendar);
				pvStartYMDhms.show();
				break;
			case R.id.btnVideoTape:
			case R.id.btn_fs_video:
				if (_mVedioState) {
					if ("disenable".equals(realFlow.getTag())) {
						ToastUtils.MyToastBottom(getString(R.string.playbacking));
						return;
					}
					// The selected state of the button tells whether a recording is running, so a
					// tap toggles it.
					onRecordClicked(view.isSelected() ? false : true);
				} else {
					ToastUtils.MyToast(getString(R.string.task_prelive));
				}
				break;
			// 横竖屏切换
			case R.id.realplayer_flow_full:
			case R.id.realplayer_flow_fullscreen:
				orientation();
				break;
			case R.id.wifi_live:
				if (wifiWindow != null) {
					wifiWindow.showAsDropDown(view);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 云端 + 本地 切换
	 */
	private void setNavation() {
		btnCloud.setTextColor(ContextCompat.getColor(this, R.color.title_start));
		btnCard.setTextColor(ContextCompat.getColor(this, R.color.login_int));
		btnCloud.setImageDrawableTop(R.mipmap.home_tab_cloud_pre);
		btnCard.setImageDrawableTop(R.mipmap.home_tab_card);
		hadCVPermission();
	}

	/**
	 * 判断云端权限
	 *
	 * @return
	 */
	public boolean hadCVPermission() {
		if (!cloudVideoPermission) {
			llCloud.setVisibility(View.GONE);
			ivNoCard.setImageResource(R.mipmap.authority_placeholder);
			tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_cloud_alarm) + getString(R.string.share_authority));
			rlNoCard.setVisibility(View.VISIBLE);
		}
		return cloudVideoPermission;
	}

	public void getPermission() {
		// On grant, the permission is cached and the talk action that asked for it continues. On
		// denial, permissions denied for good go to a settings dialog and the rest to a re-ask
		// dialog. Both static lists are cleared before each sort.
		AndPermission.with(PlayTaskActivity.this).runtime().permission(Manifest.permission.RECORD_AUDIO)
				.onGranted(permissions -> {
					Constants.hadAudioPer = true;
					if (Constants.openIntercomTalk) {
						if (Constants.isOpenTalk) {
							intercomTalk(false);
						} else {
							intercomTalk(true);
						}
					} else {
						openTalkback();
					}
				})
				.onDenied(permissions -> {
					if (PermissionUtil.refusedPers.size() > 0) {
						PermissionUtil.refusedPers.clear();
					}

					if (PermissionUtil.caterPers.size() > 0) {
						PermissionUtil.caterPers.clear();
					}
					for (String per :
							permissions) {
						if (AndPermission.hasAlwaysDeniedPermission(PlayTaskActivity.this, per)) {
							LogUtil.i("AddMultiDevActivity", "狠狠拒绝 ： " + per);
							PermissionUtil.refusedPers.add(per);
						} else {
							LogUtil.i("AddMultiDevActivity", "欲拒还迎 ： " + per);
							PermissionUtil.caterPers.add(per);
						}
					}

					if (PermissionUtil.caterPers.size() > 0) {
						new RuleAlertDialog(PlayTaskActivity.this).builder()
								.setCancelable(false)
								.setTitle(null)
								.setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip) + "\r\n" + PermissionUtil.transformText(PlayTaskActivity.this, PermissionUtil.caterPers))
								.setPositiveButton(getString(R.string.authorize_now), v1 -> {
									getPermission();
								})
								.setNegativeButton(getString(R.string.next_time_say), null)
								.show();
					} else if (PermissionUtil.refusedPers.size() > 0) {
						new RuleAlertDialog(PlayTaskActivity.this).builder()
								.setCancelable(false)
								.setTitle(null)
								.setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(PlayTaskActivity.this, PermissionUtil.refusedPers))
								.setPositiveButton(getString(R.string.go_to_settings), v1 -> {
									PermissionUtil.toPermissionSetting(PlayTaskActivity.this);
								})
								.setNegativeButton(getString(R.string.next_time_say), null)
								.show();
					}
				})
				.start();
	}

	private void saveCotImage() {
		if (_isScreen) {
			btnFsScot.setClickable(false);
			btnFsScot.setImageResource(R.mipmap.full_home_icon_screenshot_pre);
		} else {
			btnCot.setClickable(false);
			btnCot.SetImages(R.mipmap.home_icon_screenshot_shak_pre, R.mipmap.home_icon_screenshot_shak_pre);
		}
		// The buffer is width×height×3 plus 54, the size of a BMP header. For example, 1280×720
		// gives 2,764,854 bytes. The BMP is written, then scaled down through getSmallBitmap(480,
		// 800) over the same path.
		int[] nWidth = new int[1];
		int[] nHeight = new int[1];
		ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
		if (yuv != null) {
			_fileName = getFileName();
			ByteBuffer rgb565 = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
			MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), rgb565.array());
			LogUtil.i(TAG, "_fileName = " + _fileName);

			BitmapUtils.getFileByBytes(rgb565.array(), _fileName);
			BitmapUtils.saveBitmaptoFile(BitmapUtils.getSmallBitmap(_fileName, 480, 800), _fileName);

			File file = new File(_fileName);
			LogUtil.i(TAG, file.getPath() + ",," + file.isFile() + ",," + file.exists());
			if (file.isFile() && file.exists()) {
				try {
					// Size in KB rounded to two places. The listed exact sizes count as failures.
					double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
					LogUtil.i(TAG, "sizekb = " + sizekb);
					// 这些大小的截图视为无效截图
					if (sizekb != 12.23 && sizekb != 12.53 && sizekb != 32.49 && sizekb != 14.68 && sizekb != 5.69 && sizekb != 5.55 && sizekb != 12.0) {
						ToastUtils.MyToastCenter(getString(R.string.screenshot_success));
						restoreCotButton();
						// The media scanner broadcast makes the new file visible in the gallery.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
					} else {
						cotPictureFailed();
					}
				} catch (Exception e) {
					LogUtil.i(TAG, e.getMessage());
					cotPictureFailed();
					LogUtil.i("dddd", "Exception");
				}
			} else {
				cotPictureFailed();
				LogUtil.i("dddd", "File");
			}
		} else {
			cotPictureFailed();
		}
	}

	private void cotPictureFailed() {
		restoreCotButton();
		ToastUtils.MyToast(getString(R.string.cot_image_failed));
	}

	/** The screenshot button of the current mode shows its icon again and takes taps. */
	private void restoreCotButton() {
		if (_isScreen) {
			btnFsScot.setImageResource(R.mipmap.full_home_icon_screenshot);
			btnFsScot.setClickable(true);
		} else {
			btnCot.SetImages(R.mipmap.home_icon_screenshot_shak, R.mipmap.home_icon_screenshot_shak);
			btnCot.setClickable(true);
		}
	}

	/**
	 * The tvTitle tag records live state. The night icon switches to its disabled variant outside
	 * live, and the talk and phone buttons look enabled or greyed. Going live while still in card
	 * playback brings the ruler back to now.
	 */
	private void setLiveState(boolean state) {
		tvTitle.setTag(state);
		String tagNit = (String) nightLive.getTag();
		if ("off".equals(tagNit)) {
			if (state) {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
			} else {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_off_n);
			}
		} else if ("auto".equals(tagNit)) {
			if (state) {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
			} else {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_auto_n);
			}
		} else if ("on".equals(tagNit)) {
			if (state) {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
			} else {
				nightLive.setImageResource(R.mipmap.home_play_icon_night_on_n);
			}
		}
		if (state) {
			if (Constants.LIVE_STATE == 2) {
				goToCurrentTimeLine();
			}
			tvHoldAndTalk.setTextColor(getResources().getColor(R.color.login_int));
			tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_shak, 0, 0);
			btnFsTalkback.setImageResource(R.mipmap.full_home_icon_voice);

			btnPhone.setImageResource(R.mipmap.home_icon_call);
			btnFsPhone.setImageResource(R.mipmap.full_home_icon_call);
		} else {
			tvHoldAndTalk.setTextColor(getResources().getColor(R.color.gray_bbbbbb));
			tvHoldAndTalk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_icon_voice_n, 0, 0);
			btnFsTalkback.setImageResource(R.mipmap.full_home_icon_voice_n);

			btnPhone.setImageResource(R.mipmap.home_icon_call_n);
			btnFsPhone.setImageResource(R.mipmap.full_home_icon_call_n);
		}
	}

	/**
	 * Called on the first frame after a tip; HD icons show in live state and greyed ones
	 * otherwise.
	 */
	private void setCodeStream() {
		if (Constants.LIVE_STATE == 0) {
			ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
			ivFsStream.setImageResource(R.mipmap.full_home_icon_hd_pre);
		} else {
			ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_n);
			ivFsStream.setImageResource(R.mipmap.full_home_icon_hd_n);
		}

	}

	/**
	 * The realFlow tag "disenable" is what the sound, record and screenshot handlers check before
	 * acting; the sound icon follows btnVoice's tag.
	 */
	private void setBackPlayState(boolean state) {
		if (state) {
			realFlow.setTag("enable");
			if ("off".equals(btnVoice.getTag())) {
				btnVoice.SetImages(R.mipmap.home_icon_sound_shak, R.mipmap.home_icon_sound_shak);
				btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound);
			} else {
				btnVoice.SetImages(R.mipmap.home_icon_sound_shak_pre, R.mipmap.home_icon_sound_shak_pre);
				btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_pre);
			}
			btnVideoTape.SetImages(R.mipmap.home_icon_video, R.mipmap.home_icon_video);
			btnFsVideo.setImageResource(R.mipmap.full_home_icon_video);

			btnCot.SetImages(R.mipmap.home_icon_screenshot_shak, R.mipmap.home_icon_screenshot_shak);
			btnFsScot.setImageResource(R.mipmap.full_home_icon_screenshot);
		} else {
			realFlow.setTag("disenable");
			btnVoice.SetImages(R.mipmap.home_icon_sound_n, R.mipmap.home_icon_sound_n);
			btnVideoTape.SetImages(R.mipmap.home_icon_video_n, R.mipmap.home_icon_video_n);
			btnCot.SetImages(R.mipmap.home_icon_screenshot_n, R.mipmap.home_icon_screenshot_n);

			btnVoiceFsVoice.setImageResource(R.mipmap.full_home_icon_sound_n);
			btnFsVideo.setImageResource(R.mipmap.full_home_icon_video_n);
			btnFsScot.setImageResource(R.mipmap.full_home_icon_screenshot_n);
		}
	}

	/**
	 * Full screen first returns to portrait, and playback returns to live. In live state, when
	 * logo_type is 0 and video is running, the current frame is saved as the device image. The
	 * tasks are then destroyed and the screen finishes, on a pool thread.
	 */
	private void goBack() {
		if (_isScreen) {
			orientation();
		} else {
			// Recording is closed first, while the video handle is still valid.
			if (btnFsVideo.isSelected() || btnVideoTape.isSelected()) {
				onRecordClicked(false);
			}
			if (Constants.LIVE_STATE != 0) {
				goLive();
			} else {
				cachedThreadPool.execute(() -> {
					// Set before teardown so onPause does not pause a task being destroyed.
					backFlag = true;
					if (logo_type == 0 && _mVedioState) {
						int[] nWidth = new int[1];
						int[] nHeight = new int[1];
						try {
							ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
							if (yuv != null) {
								// Same BMP sizing as saveCotImage: width×height×3 plus the 54-byte
								// header.
								ByteBuffer rgb565 = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
								MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), rgb565.array());
								BitmapUtils.savebytetoFiles(rgb565.array(), getSn, "N2");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					destroyTasks();
					finish();
				});
			}
		}
	}


	private void goLive() {
		// Live always starts on stream mode 0, so a mode chosen earlier is reset with its icons.
		if (_stream != 0) {
			ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
			ivFsStream.setImageResource(R.mipmap.full_home_icon_hd_pre);
			_stream = 0;
		}
		tipLive.setVisibility(View.GONE);
		tvTitle.setText(newDevice.getDev_name());
		setLiveState(true);
		setBackPlayState(true);
		// The "goLive" tag keeps the STOPPED status of the outgoing task from greying out the
		// controls.
		btnBackVideo.setTag("goLive");
		progressImage.setVisibility(View.VISIBLE);
		cachedThreadPool.execute(() -> {
			destroyTasks();
			Constants.LIVE_STATE = 0;
			// Unlike startLive, this does not wait for the lock; if another thread holds it, no
			// live task is built here.
			if (mVideoTaskLock.tryLock()) {
				try {
					if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() || 0 == lVideoTaskContext) {
						MNJni.DestroyTask(lVideoTaskContext);
						MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal());
						MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
						lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
						MNJni.ConfigRealPlayTask(lVideoTaskContext, getSn, 0, 0, dataType);
						MNJni.StartTask(lVideoTaskContext);
						mVideoRunable.startRun();
					}
				} finally {
					mVideoTaskLock.unlock();
				}
			}
			if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
				MNJni.DestroyTask(lVoiceTalkTaskContext);
				lVoiceTalkTaskContext = MNJni.PrepareTask(new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()), 0);
				MNJni.ConfigVoiceTalkTask(lVoiceTalkTaskContext, getSn, 2, 0);
				MNJni.StartTask(lVoiceTalkTaskContext);
			}
			if (_audioPlayer == null) {
				int nBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_FORMAT);
				_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
						AUDIO_FORMAT, nBufSize, AudioTrack.MODE_STREAM);
				if (_bSound) {
					mAudioRunable.startRun();

					_audioPlayer.play();
				}
			}
		});
	}

	/**
	 * 获取截图名称
	 *
	 * @return
	 */
	public String getFileName() {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String strDate = sdf.format(date);
		String path = Constants.ImagePath;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String fileName = path + strDate + ".bmp";
		return fileName;
	}

	/**
	 * Opening records the current video task through Mp4RecordManager; a failed start shows a
	 * toast and clears isRecording. Closing acts only while recording and always resets the
	 * buttons, with the stopRecord result choosing the toast.
	 */
	private void onRecordClicked(boolean open) {
		LogUtil.i("onRecordClicked", open);
		if (open) {
			ToastUtils.MyToast(getString(R.string.task_videoing));
			isRecording = true;
			if (Mp4RecordManager.getInstance().startRecord(newDevice.getDev_name(), lVideoTaskContext)) {
				btnFsVideo.setImageResource(R.mipmap.full_home_icon_video_pre);
				btnVideoTape.SetImages(R.mipmap.home_icon_video_pre, R.mipmap.home_icon_video_pre);
				btnFsVideo.setSelected(true);
				btnVideoTape.setSelected(true);
				// 判断切换码流
				if (Constants.LIVE_STATE == 0) {
					if (_stream == 0) {
						ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shakc);
					} else {
						ivSwitchStream.setImageResource(R.mipmap.home_icon_ful);
					}
				} else if (Constants.LIVE_STATE == 1) {
					ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_n);
				} else if (Constants.LIVE_STATE == 2) {
					ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_n);
				}
			} else {
				ToastUtils.MyToast(getString(R.string.task_videofailed));
				isRecording = false;
			}
		} else {
			LogUtil.i(TAG, "onRecordClicked 关闭录像 1 ： " + isRecording);
			if (isRecording && Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext)) {
				clickStop();
				ToastUtils.MyToast(getString(R.string.task_videosucc));
			} else if (isRecording) {
				clickStop();
				ToastUtils.MyToast(getString(R.string.task_videofailed));
			}
		}
	}

	/**
	 * The stream icon depends on LIVE_STATE and _stream, so it is redrawn when recording ends.
	 */
	private void clickStop() {
		btnFsVideo.setSelected(false);
		btnVideoTape.setSelected(false);
		btnFsVideo.setImageResource(R.mipmap.full_home_icon_video);
		btnVideoTape.SetImages(R.mipmap.home_icon_video, R.mipmap.home_icon_video);
		// 判断切换码流
		if (Constants.LIVE_STATE == 0) {
			if (_stream == 0) {
				ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
				ivFsStream.setImageResource(R.mipmap.full_home_icon_hd_pre);
			} else {
				ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
				ivFsStream.setImageResource(R.mipmap.full_home_icon_ful_pre);
			}
		} else if (Constants.LIVE_STATE == 1) {
			ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_n);
		} else if (Constants.LIVE_STATE == 2) {
			ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_n);
		}
		isRecording = false;
	}

	int popupWidth, popupHeight;
	int[] location;

	/**
	 * The popup is built once. Each option switches only when it differs from _stream, the current
	 * task is live, and SwitchStreamMode returns 0.
	 */
	private void showPopWindow() {

		if (_pWindow == null) {
			View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.playtask_stream_pop, null);
			_pWindow = new PopupWindow(this);
			_pWindow.setContentView(vPopupWindow);
			_pWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			_pWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			vPopupWindow.measure(0, 0);
			_pWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句
			// 设置点击外边可以消失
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

			vPopupWindow.findViewById(R.id.stream_highs).setOnClickListener((v) -> {
				_pWindow.dismiss();
				if (_stream != 0) {
					if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
						if (MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0) == 0) {
							ivSwitchStream.setImageResource(R.mipmap.home_icon_hd_shak_pre);
							ivFsStream.setImageResource(R.mipmap.full_home_icon_hd_pre);
							_stream = 0;
						}
					}
				}
			});
			vPopupWindow.findViewById(R.id.stream_centers).setOnClickListener((v) -> {
				_pWindow.dismiss();
				if (_stream != 2) {
					if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
						if (MNJni.SwitchStreamMode(lVideoTaskContext, 0, 2) == 0) {
							ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
							ivFsStream.setImageResource(R.mipmap.full_home_icon_ful_pre);
							_stream = 2;
						}
					}
				}
			});
			vPopupWindow.findViewById(R.id.stream_fluents).setOnClickListener((v) -> {
				_pWindow.dismiss();
				if (_stream != 1) {
					if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {
						if (MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1) == 0) {
							ivSwitchStream.setImageResource(R.mipmap.home_icon_ful_pre);
							ivFsStream.setImageResource(R.mipmap.full_home_icon_ful_pre);
							_stream = 1;
						}
					}
				}
			});
		}

		if (_isScreen) {
			ivFsStream.getLocationOnScreen(location);
			// The popup is centred above the button with a 10 px gap. For example, a button at x
			// 100 and 40 wide, with a 120-wide popup, puts it at x 60.
			_pWindow.showAtLocation(ivFsStream, Gravity.NO_GRAVITY, location[0]
					+ ivFsStream.getWidth() / 2 - popupWidth / 2, location[1]
					- popupHeight - 10);

		} else {
			ivSwitchStream.getLocationOnScreen(location);
			_pWindow.showAtLocation(ivSwitchStream, Gravity.NO_GRAVITY, location[0]
					+ ivSwitchStream.getWidth() / 2 - popupWidth / 2, location[1]
					- popupHeight - 10);

		}

	}

	/**
	 * Asks for the opposite orientation; onConfigurationChanged then re-lays out the screen.
	 */
	private void orientation() {
		Configuration cfg = getResources().getConfiguration();
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Sizes are measured again before layout, and open popups are dismissed so they do not
		// stay anchored to views that move.
		super.onConfigurationChanged(newConfig);
		pixels = getSize();
		if (nightWindow.isShowing()) {
			nightWindow.dismiss();
		}
		if (wifiWindow != null && wifiWindow.isShowing()) {
			wifiWindow.dismiss();
		}
		layout();
		isScreenChange();
	}

	// 根据横竖屏切换界面
	public void isScreenChange() {
		Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) { //横屏
			// 切换横屏按钮
			realplayerFlowFull.setVisibility(View.VISIBLE);
			realplayerFlowFullscreen.setVisibility(View.GONE);
			liveTitleRl.setVisibility(View.GONE);
			llBottomLay.setVisibility(View.GONE);
			realFlow.setVisibility(View.GONE);
			_isScreen = true;
			if (ruleAlertDialog != null) {
				ruleAlertDialog.setDismiss();
			}
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
			//WindowManager.LayoutParams.FLAG_FULLSCREEN就是对应的Activity的全屏模式
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			liveTitleRl.setVisibility(View.VISIBLE);
			// 切换横屏按钮
			realplayerFlowFull.setVisibility(View.GONE);
			realplayerFlowFullscreen.setVisibility(View.VISIBLE);
			menuPagefooter.setVisibility(View.GONE);
			realFlow.setVisibility(View.VISIBLE);
			_isScreen = false;
			if (wifiDialog != null && wifiDialog.isShowing()) {
				wifiDialog.dismiss();
			}
			if (newDevice.getType() == 5) {
				tvFamilyRemind.setVisibility(View.GONE);
				vFamilyRemindLegend.setVisibility(View.GONE);
				llBottomLay.setVisibility(View.GONE);
				llCloud.setVisibility(View.GONE);
				if (localVideoPermission) {
					if (isFirstBtnCard && noCard) {
						laodSd.setText(getString(R.string.querying_SD_card_information));
						laodSd.setVisibility(View.VISIBLE);
						llCloud.setVisibility(View.GONE);
						MNJni.RequestWithMsgTunnel(newDevice.getSn(), getHaveSDCard);
					} else {
						if (!noCard) {
							llCloud.setVisibility(View.GONE);
							rlNoCard.setVisibility(View.GONE);
							linearCard.setVisibility(View.VISIBLE);
						} else {
							llCloud.setVisibility(View.GONE);
							rlNoCard.setVisibility(View.VISIBLE);
							linearCard.setVisibility(View.GONE);
							ivNoCard.setImageResource(R.mipmap.care_placeholder);
							tvNoCard.setText(getString(R.string.be_nocard));
						}
					}
				} else {
					linearCard.setVisibility(View.GONE);
					ivNoCard.setImageResource(R.mipmap.authority_placeholder);
					tvNoCard.setText(getString(R.string.share_no_authority) + "\n" + getString(R.string.share_local_video) + getString(R.string.share_authority));
					rlNoCard.setVisibility(View.VISIBLE);
				}
			} else {
				llBottomLay.setVisibility(View.VISIBLE);
			}
		}
		if (!Constants.openIntercomTalk) {
			if (Constants.isOpenTalk) {
				stopTalk();
			}
		}
	}

	/**
	 * Landscape makes the frame fill the window with scaleBase 0.4. Portrait gives it one third of
	 * the height. For example, 1080×2340 gives a 780 px tall frame. deviceType -1 is switched into
	 * 180 mode in both cases.
	 */
	private void layout() {
		if (pixels[0] > pixels[1]) {
			//横屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			frame.setLayoutParams(myParams);
			renderer.scaleBase = 0.4f;
			if (Constants.deviceType == -1 && renderer._is180Open != 1) {
				renderer._is180Open = 1;
				renderer.changeMatrix();
			} else {
				renderer.changeMatrix();
			}
			realplayerFlowFull.setVisibility(View.VISIBLE);
			realplayerFlowFullscreen.setVisibility(View.GONE);
			liveTitleRl.setVisibility(View.GONE);
			llBottomLay.setVisibility(View.GONE);
			realFlow.setVisibility(View.GONE);
		} else {
			// 手机竖屏
			params.height = pixels[1] / 3;
			params.width = pixels[0];
			frame.setLayoutParams(params);
			if (Constants.deviceType == -1) {
				if (renderer._is180Open != 1) {
					renderer._is180Open = 1;
					renderer.changeMatrix();
				}
			} else {
				renderer.changeMatrix();
			}
		}
	}

	/**
	 * Adds the navigation bar to the longer side. For example, portrait 1080×2220 with a 120 px
	 * bar gives 1080×2340.
	 */
	private int[] getSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//获取导航栏高度
		int navHeight = StatusBarUtil.getNavigationBarHeight(this);

		int[] pixels = {dm.widthPixels, dm.heightPixels};
		if (pixels[0] > pixels[1]) {
			pixels[0] += navHeight;
		} else {
			pixels[1] += navHeight;
		}
		return pixels;
	}

	@Override
	public void OnVideoData(long lTaskContext, int nChannelId, long userdata,
							int dataType, byte[] data, int nDataLen, ByteBuffer y,
							ByteBuffer u, ByteBuffer v, int nWidth, int nHeight,
							int nYStride, int nUStride, int nVStride, int nFps, int nSliceType,
							int nYear, int nMonth, int nDay, int nHour, int nMinute,
							int nSecond, long lNetworkFlowPerSecond) {

	}

	@Override
	public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata,
								int dataType, byte[] data, int nDataLen, byte[] y, byte[] u,
								byte[] v, int nWidth, int nHeight, int nYStride, int nUStride,
								int nVStride, int nFps, int nSliceType, int nYear, int nMonth,
								int nDay, int nHour, int nMinute, int nSecond,
								long lNetworkFlowPerSecond) {
		if (lVideoTaskContext == lTaskContext && mVideoRunable != null) {
			mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType,
					data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u),
					ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride,
					nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute,
					nSecond, lNetworkFlowPerSecond);
		}
	}

	// 视频输出
	@Override
	public void onRunableVideoData(VideoBean videoBean) {
		// The size is updated before the planes so the renderer takes the new dimensions first.
		if (renderer != null && videoBean != null) {
			try {
				renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
				renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
				glView.requestRender();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Network flow shown in KB/s with one decimal. For example, 204800 bytes per second
			// shows ↓200.0KB/S.
			double netsecond = videoBean.getlNetworkFlowPerSecond() / 1024.0;
			runOnUiThread(() -> {
				String netflow = String.format("↓%.1fKB/S", netsecond);
				realplayerDataflowTxt.setText(netflow);
				// The first frame after a status tip clears the tip and spinner, marks video as
				// running, and hides the snapshot image 8 ms later. It also ends the cloud switch
				// and stops the 30 s timeout.
				if (!realTips.getText().toString().equals("") && !realTips.getText().equals(getResources().getString(R.string.task_finished))) {
					numRe = 0;
					realTips.setText("");
					if (realTips.getVisibility() == View.VISIBLE) {
						realTips.setVisibility(View.INVISIBLE);
					}
					if (progressImage.getVisibility() == View.VISIBLE) {
						progressImage.setVisibility(View.GONE);
					}
					if (!_mVedioState) {
						_mVedioState = true;
					}
					if (myHandler != null) {
						myHandler.postDelayed(() -> {
							if (liveImg.getVisibility() == View.VISIBLE) {
								liveImg.setVisibility(View.GONE);
							}
						}, 8);
					}
					//设置标志位是否点击回放
					btnBackVideo.setTag("");
					isSwitchCloudVideo = false;
					setCodeStream();
					liveTime.stopTimer();
				}
				// 虚拟卡回放时用视频时间同步时间轴
				if (Constants.LIVE_STATE == 2) {
					if (!isChangedSelsectTIme) {
						if (VideoRunable.pointIndex == 5) {
							String ymd = String.format("%02d-%02d-%02d", videoBean.getnYear(), videoBean.getnMonth(), videoBean.getnDay());
							String mhs = String.format("%02d:%02d:%02d", videoBean.getnHour(), videoBean.getnMinute(), videoBean.getnSecond());
							String ymdmhs = ymd + " " + mhs;
							if (ymdmhs.length() == "yyyy-MM-dd HH:mm:ss".length()) {
								resultText.setText(ymdmhs);
								rulerView.setCurrentTimeMillis(DateUtil.parseTime2Long(ymd, mhs));
							}
						}
					}
				}
			});
		}
	}

	@Override
	public void OnAudioData(long lTaskContext, int nChannelId, long userdata,
							ByteBuffer InData, int nDataLen, int nEncodeType) {
	}

	@Override
	public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata,
								byte[] InData, int nDataLen, int nEncodeType) {
		// Audio is taken only from the current video task; AudioRunable hands it back through
		// onRunableAudioData.
		if (lVideoTaskContext == lTaskContext) {
			mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
		}
	}

	@Override
	public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata,
								   byte[] InData, int nDataLen, int nEncodeType) {
		// InData.length bytes are written, and only while the player is playing. A paused or
		// flushed player drops the data.
		if (ByteBuffer.wrap(InData).remaining() > 0) {
			if (_audioPlayer != null && _audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				_audioPlayer.write(InData, 0, InData.length);
			}
		}
	}

	@Override
	public void OnStatus(long lTaskContext, int nType, int nStatus,
						 String destSID, long userdata) {
	}

	@Override
	public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue,
						  String jsonData, int nLen) {
	}

	@Override
	public void OnTunnel(String uuid, String data, int length) {

	}

	@Override
	public void OnEtsTunnel(String uuid, String data, int length) {
		LogUtil.i(TAG, "SDKsucc" + data);
		try {
			JSONObject dataJson = new JSONObject(data);
			int id = dataJson.getInt("id");

			if (id == 300) {
				myHandler.post(() -> {
					try {
						String string = dataJson.getString("params");
						JSONObject jsonObject = new JSONObject(string);
						int table1 = jsonObject.getInt("table");
						// table 0 is off, 1 auto and 3 on. The icon uses the disabled variant
						// outside live state.
						if (table1 == 0) {
							nightLive.setTag("off");
							if (Constants.LIVE_STATE == 0) {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_off);
							} else {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_off_n);
							}
						} else if (table1 == 1) {
							nightLive.setTag("auto");
							if (Constants.LIVE_STATE == 0) {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_auto);
							} else {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_auto_n);
							}
						} else if (table1 == 3) {
							nightLive.setTag("on");
							if (Constants.LIVE_STATE == 0) {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_on);
							} else {
								nightLive.setImageResource(R.mipmap.home_play_icon_night_on_n);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				});
			} else if (id == 7190) {
				// 是否存在虚拟卡，没有 params 表示没有虚拟卡
				if (!dataJson.has("params")) {
					myHandler.post(() -> {
						isFirstBtnCard = false;
						noCard = true;
						if (!"on".equals(btnCloud.getTag()) || newDevice.getType() == 5) {
							laodSd.setVisibility(View.GONE);
							llCloud.setVisibility(View.GONE);
							linearCard.setVisibility(View.GONE);
							rlNoCard.setVisibility(View.VISIBLE);
							ivNoCard.setImageResource(R.mipmap.care_placeholder);
							tvNoCard.setText(getString(R.string.be_nocard));
						}
						SharedPreferUtils.write("tf_card_waiting_for_formatting", newDevice.getSn(), "NO");
						LogUtil.i("paramsStr", "SDSDSD本地存储" + dataJson + ", 没卡 = ");
					});
				} else {
					String paramsStr = dataJson.getString("params");
					LogUtil.i("paramsStr", "paramsStr" + paramsStr);
					myHandler.post(() -> {
						// A params value of "null", one shorter than four characters (such as
						// "[]"), or no params key at all, counts as no card.
						if (paramsStr == null || "null".equals(paramsStr) || paramsStr.length() < 4) {
							isFirstBtnCard = false;
							noCard = true;
							SharedPreferUtils.write("tf_card_waiting_for_formatting", newDevice.getSn(), "NO");
							LogUtil.i("noCard", "SDSDSD本地存储  == 没卡 == ");
							if (!"on".equals(btnCloud.getTag()) || newDevice.getType() == 5) {
								laodSd.setVisibility(View.GONE);
								llCloud.setVisibility(View.GONE);
								linearCard.setVisibility(View.GONE);
								rlNoCard.setVisibility(View.VISIBLE);
								ivNoCard.setImageResource(R.mipmap.care_placeholder);
								tvNoCard.setText(getString(R.string.be_nocard));
							}
						} else {
							if (mTimer == null) {
								mTimer = new MTimer(this);
							}
							// A share without the local-video bit gets neither the query nor the
							// timeline, as on the card tab.
							if (localVideoPermission) {
								requestSDCardAlarms();
							}
							isFirstBtnCard = false;
							noCard = false;
							if (localVideoPermission && (!"on".equals(btnCloud.getTag()) || newDevice.getType() == 5)) {
								laodSd.setVisibility(View.GONE);
								linearCard.setVisibility(View.VISIBLE);
								llCloud.setVisibility(View.GONE);
								rlNoCard.setVisibility(View.GONE);
							}
							LogUtil.i("noCard", "SDSDSD本地存储" + paramsStr + ", 有卡 = ");
							// Removes two characters at each end. For example, ["abc"] becomes
							// abc, which is then checked for formatting.
							String storagePathName = paramsStr.substring(2, paramsStr.length() - 2);
							if (devInfoManager != null) {
								devInfoManager.getDevIsFormat(storagePathName);
							}
						}
					});
				}
			} else if (id == 301) {
				myHandler.post(() -> nightLive.setEnabled(true));
			} else if (id == 20000) {
				// Each element of the multicall's params array is a full reply carrying its own
				// id.
				JSONArray checkStateStr = dataJson.getJSONArray("params");
				for (int i = 0; i < checkStateStr.length(); i++) {
					String childData = checkStateStr.getString(i);
					JSONObject childjson = new JSONObject(childData);
					int childId = childjson.getInt("id");
					refreshUi(childId, childjson);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the newest firmware only once both language and video standard are known, and only
	 * when setMainHelper is set.
	 */
	private void checkUpdataInfo() {
		if (_mLang == null || _mPal == null) return;
		LogUtil.i("refreshUi", "checkUpdataInfo result : ");
		if (setMainHelper != null) {
			// 获取最新的固件信息
			setMainHelper.getNewFirmVersion(newDevice.getSn(), _mPal, _mLang);
		}
	}

	public void refreshUi(int id, JSONObject dataJson) {
		PlayTaskActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					switch (id) {
						case 153:
							//语种
							LogUtil.i("refreshUi", "语言 result : " + dataJson.toString());
							String langParams = dataJson.getString("params");
							JSONObject lanJson = new JSONObject(langParams);
							String lang = lanJson.getString("table");
							_mLang = lang;
							checkUpdataInfo();
							break;
						case 230:
							//制式
							LogUtil.i("refreshUi", "制式 result : " + dataJson.toString());
							String palParams = dataJson.getString("params");
							JSONObject palJson = new JSONObject(palParams);
							String pal = palJson.getString("table");
							_mPal = pal;
							checkUpdataInfo();
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void OnTaskStatus(long lTaskContext, long userdata, int nTaskStatus,
							 float fProgress) {
		// StatusNames is indexed by the status code. All handling is posted to the main thread and
		// compares the task against the current handles there.
		LogUtil.i(TAG, "TaskStatus = " + MNJni.StatusNames[nTaskStatus] + " task = " + lTaskContext);
		myHandler.post(() -> {
			if (lTaskContext == lVideoTaskContext) {
				if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
					realTips.setVisibility(View.VISIBLE);
					realTips.setText(getResources().getString(R.string.task_getdata));
				} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
					btnRego.setVisibility(View.GONE);

					if (isFristReqSdcAlarm) {
						if (watchTimeHelper != null) {
							watchTimeHelper.watchTime(newDevice.getId());
						}
						isFristReqSdcAlarm = false;
					}
					if (Constants.LIVE_STATE == 2) {
						isChangedSelsectTIme = false;
					}
					LogUtil.i("linkToDevice", "0000");
				} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
					liveTime.stopTimer();
					_mVedioState = false;
					if (!isSwitchCloudVideo) {
						onRecordClicked(false);
					}
					if (!"goLive".equals(btnBackVideo.getTag())) {
						setBackPlayState(false);
					}

					realTips.setVisibility(View.VISIBLE);
					progressImage.setVisibility(View.GONE);
					realTips.setText(getResources().getString(R.string.task_finished));
					// 虚拟卡回放结束后自动播放下一段
					if (Constants.LIVE_STATE == 2) {
						isChangedSelsectTIme = true;
						if (dirAlarmDataSlot.size() > currentSelectIndex + 1) {
							TimeSlot ms = dirAlarmDataSlot.get(currentSelectIndex + 1);
							if (ms != null) {
								rulerView.setCurrentTimeMillis(ms.getSlotStartTime());
								checkPlayLocalVedio(false, ms.getSlotStartTime());
							}
						}
					}
				} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
					liveTime.stopTimer();
					_mVedioState = false;
					realTips.setVisibility(View.VISIBLE);
					progressImage.setVisibility(View.GONE);
					realTips.setText(getResources().getString(R.string.task_offline));
					//离线提示关闭录像
					if (isRecording) {
						onRecordClicked(false);
					}
				} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
					liveTime.stopTimer();
					if (Constants.LIVE_STATE == 0 && tipLive.getVisibility() != View.VISIBLE) {
						numRe++;
						if (numRe >= 3) {
							int i = MNJni.GetP2pConnectionStatus();
							if (i == 0) {
								realTips.setText(getString(R.string.task_offline));
							} else {
								realTips.setText(getString(R.string.task_net_nogood));
								_mVedioState = false;
								progressImage.setVisibility(View.GONE);
								btnRego.setVisibility(View.VISIBLE);
								realTips.setVisibility(View.VISIBLE);
								realTips.setText(getResources().getString(R.string.task_connect_failed));
							}
						} else {
							cachedThreadPool.execute(() -> {
								MNJni.DestroyLink(getSn);
								MNJni.LinkToDevice(getSn, isShareDev);
								startLive();
							});
						}
					}
				}
			} else if (lTaskContext == lVoiceTalkTaskContext && nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
				liveTime.stopTimer();
				cachedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						_talkRecorder.Start(lVoiceTalkTaskContext);
					}
				});
			}
		});
	}

	@Override
	public void OnCallOut(String data, int length) {

	}

	@Override
	public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType,
							  String data, int length) {
		LogUtil.i(TAG, "-- OnSessionCtrl -- data = " + data);
		String mSn = MNJni.GetTaskDeviceSn(lTaskContext);
		if (newDevice != null && newDevice.getSn() != null && newDevice.getSn().equals(mSn)) {
			if (eSessionCtrlType == MNJni.MNSessionCtrlType.MNSESSION_CTRL_TYPE_t.MNSCT_QUERY_SD_CARD.ordinal()) {
				runOnUiThread(() -> onSdkAlarmsSuc(data));
			}
		}
	}

	// 回到当前时间轴
	public void goToCurrentTimeLine() {
		isChangedSelsectTIme = true;
		long currentTime = System.currentTimeMillis();
		resultText.setText(DateUtils.getDateTime(currentTime));
		TimeCardBean currentDayTimeCard = getDayLocalVideo(currentTime);
		dirAlarmDataSlot.clear();
		rulerView.setCurrentTimeMillis(currentTime);
		if (currentDayTimeCard != null) {// 如果本地有缓存数据则显示
			analysisTimeCardFiles(currentDayTimeCard);
		}
	}

	/**
	 * 解析本地录像数据
	 *
	 * @param userCopy
	 */
	private void analysisTimeCardFiles(TimeCardBean userCopy) {
		for (TimeCardBean.InfoBean infoBean : userCopy.getInfo()) {
			String startT = infoBean.getStarttime();
			String endT = infoBean.getEndtime();
			int type = infoBean.getVideotype();
			if (type != -1 && type != 3 && type != 8) {// 只保留 -1、3、8 类型
				continue;
			}
			if (startT.equals(endT)) {
				continue;
			}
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
		rulerView.setVedioTimeSlot(dirAlarmDataSlot);
	}

	/**
	 * The left arrow shows when the first slot starts before the ruler time, and the right arrow
	 * when the last slot ends after it.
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

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {

	}

	/**
	 * Message 20 asks for the first 7 alarms of today and yesterday. Message 8 retries setup,
	 * login and link while the connecting tip shows. Message 8000 offers card formatting and
	 * refreshes the home device list.
	 */
	private static class MyHandler extends Handler {


		private final WeakReference<PlayTaskActivity> mActivity;

		public MyHandler(PlayTaskActivity activity) {
			mActivity = new WeakReference<PlayTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PlayTaskActivity activity = mActivity.get();
			if (activity != null) {
				if (msg.what == 20 && activity.msgListHelper != null) {
					activity.msgListHelper.getNewAlarmData(activity.listsn, activity.startTTime, activity.endTTime, 3, "4", null, 0, 7);
					activity.msgListHelper.getNewAlarmDataY(activity.listsn, activity.startYTime, activity.endYTime, 3, "4", null, 0, 7);
				} else if (msg.what == 8) {
					if (activity.getString(R.string.task_liji).equals(activity.realTips.getText())) {
						activity.cachedThreadPool.execute(() -> {
							MNJni.Init();
							MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"));
							if (MNJni.GetDeviceLinkStatus(activity.getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal()) {
								MNJni.LinkToDevice(activity.getSn, activity.isShareDev);
								Constants.DEVLIST.add(activity.newDevice);
								activity.startLive();
								LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_UNEXIST");
							} else if (MNJni.GetDeviceLinkStatus(activity.getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
								MNJni.DestroyLink(activity.getSn);
								MNJni.LinkToDevice(activity.getSn, activity.isShareDev);
								activity.startLive();
								LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_LINKING");
							} else if (MNJni.GetDeviceLinkStatus(activity.getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
								activity.startLive();
								LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_LINKED");
							} else if (MNJni.GetDeviceLinkStatus(activity.getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal()) {
								LogUtil.i("linkToDevice", "MNP2P_SESSION_STATUS_FAILED");
								MNJni.DestroyLink(activity.getSn);
								MNJni.LinkToDevice(activity.getSn, activity.isShareDev);
								activity.startLive();
							}
						});
					}
				} else if (msg.what == 8000) {
					formatTfCard(activity);
					if (HomeActivity.Instance != null && HomeActivity.Instance.getfirstFragmentOb() != null) {
						HomeActivity.Instance.getfirstFragmentOb().loadDevList();
					}
				}
			}
		}
	}

	@Override
	public void onGetAlarmsSuc(EventFragmentBean msgs) {
		if (msgs != null) {
			List<AlarmsBean> alarms = msgs.getAlarms();
			for (int i = 0; i < alarms.size(); i++) {
				AlarmsBean alarmsBean = alarms.get(i);
				newdataList.add(alarmsBean);
			}
			if (newdataList.size() == 0) {
				playtaskTtitle.setText(getResources().getString(R.string.task_noalarm));
				playtaskTtitle.setVisibility(View.VISIBLE);
			} else if (newdataList.size() > 0 && msgs.getAlarms().size() == 0) {
				ToastUtils.MyToast(getString(R.string.task_lasypage));
				islastpageToday = false;
			} else {
				playtaskTtitle.setVisibility(View.GONE);
				adapter.addItem(newdataList);
			}
		}
	}

	@Override
	public void onGetAlarmsFailed(String msg) {
	}

	List<AlarmsBean> newdataList = new ArrayList<>();
	List<AlarmsBean> newdataListY = new ArrayList<>();

	@Override
	public void onGetAlarmsSucY(EventFragmentBean msgs) {
		if (msgs != null) {
			List<AlarmsBean> alarms = msgs.getAlarms();
			for (int i = 0; i < alarms.size(); i++) {
				AlarmsBean alarmsBean = alarms.get(i);
				newdataListY.add(alarmsBean);
			}
			if (newdataListY.size() == 0) {
				playtaskYtitle.setText(getResources().getString(R.string.task_noalarm));
				playtaskYtitle.setVisibility(View.VISIBLE);
			} else if (newdataListY.size() > 0 && msgs.getAlarms().size() == 0) {
				ToastUtils.MyToast(getString(R.string.task_lasypage));
				islastPageYesToday = false;
			} else {
				playtaskYtitle.setVisibility(View.GONE);
				adapterY.addItemY(newdataListY);
			}
		}
	}

	@Override
	public void onGetAlarmsFailedY(String msg) {
	}

	@Override
	public void onGetAlarmsSucZ(EventFragmentBean regBean) {

	}

	@Override
	public void onGetAlarmsFailedZ(String msg) {

	}

	@Override
	public void onGetAlarmsSucH(EventFragmentBean regBean) {

	}

	@Override
	public void onGetAlarmsFailedH(String msg) {

	}

	@Override
	public void onGetAlarmsFailedI(String s) {

	}

	@Override
	public void onGetAlarmsSucI(EventFragmentBean regBean) {

	}

	@Override
	public void onGetAlarmsFailedX(String s) {

	}

	@Override
	public void onGetAlarmsSucX(EventFragmentBean regBean) {

	}

	// 对讲音量监听
	@Override
	public void onVolumeBack(int volume) {
		runOnUiThread(() -> {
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
		});
	}

	private TimePickerView pvStartYMDhms;

	/**
	 * The picker runs from a fixed start to today; Calendar months count from 0, so 10 is the
	 * eleventh month. A picked day puts the ruler 3 hours (10,800,000 ms) past the picked time and
	 * loads that day's recordings.
	 */
	private void initTimePicker() {
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTimeInMillis(System.currentTimeMillis());

		Calendar startDate = Calendar.getInstance();
		startDate.set(2017, 10, 1);
		Calendar endDate = Calendar.getInstance();
		endDate.setTimeInMillis(System.currentTimeMillis());

		pvStartYMDhms = new TimePickerView.Builder(PlayTaskActivity.this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// 切换时间后重置标志
				rulerView.setCurrentTimeMillis(date.getTime() + 1000 * 60 * 60 * 3);
				resultText.setText(DateUtils.getDateTime(date.getTime() + 1000 * 60 * 60 * 3));
				isChangedSelsectTIme = true;
				requestSDCardAlarms();
			}
		}).setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setLabel(getString(R.string.pickerview_year), getString(R.string.pickerview_month), getString(R.string.pickerview_day), "", "", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setTextColorCenter(0xFF2096FE)
				.setContentSize(16)
				.setRangDate(startDate, endDate)
				.setSubmitText(getString(R.string.label_ok))
				.setCancelText(getString(R.string.cancel_text)).build();
	}


	/**
	 * The audio state saved in initBasedata and restored in onDestroy.
	 */
	AudioManager audio;
	private int savedAudioMode = AudioManager.MODE_NORMAL;
	private int savedCallVolume = 0;
	private boolean savedSpeakerphoneOn = false;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Offers to open TFCardInfoActivity for this device; declining leaves the card as it is.
	 */
	private static void formatTfCard(PlayTaskActivity activity) {
		try {
			new RuleAlertDialog(activity).builder()
					.setTitle(activity.getString(R.string.notifyTitle))
					.setMsg(activity.getString(R.string.goto_tf_card_format_information))
					.setMsgAlignStyle(Gravity.CENTER)
					.setPositiveButton(activity.getString(R.string.go_now), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, TFCardInfoActivity.class);
							intent.putExtra("device", activity.newDevice);
							activity.startActivity(intent);
						}
					})
					.setNegativeButton(activity.getString(R.string.temporarily_not_formatted), null)
					.setNegativeBtnColor(activity.getResources().getColor(R.color.login_int)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnTfInfoTunnel(String state) {
		LogUtil.i(TAG, "是否需要格式化 state = " + state);
		if (state != null && !"Running".equals(state)) {
			Message msg = new Message();
			msg.what = 8000;
			myHandler.sendMessage(msg);
		}
	}
}
