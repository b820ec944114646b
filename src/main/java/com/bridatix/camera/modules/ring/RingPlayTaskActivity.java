/*
 * Runs a live-view and SD-card playback screen for one camera through the native MNJni SDK, for
 * the device passed in the "device_info" extra. Startup asks the server whether the device is
 * online, wakes it or links to it, and then startLive creates a real-play task and a voice-talk
 * task. The handles of those tasks, lVideoTaskContext and lVoiceTalkTaskContext, are what the SDK
 * callbacks are checked against, and mVideoTaskLock guards swapping the video task. Frames and
 * audio come in on SDK callbacks, pass through VideoRunable and AudioRunable, and return in
 * onRunableVideoData and onRunableAudioData to feed the GL renderer and the shared static
 * AudioTrack. Card playback loads one day of clips, caches them in mTFStorage, draws them on the
 * ruler and replaces the live task with a playback task at the chosen time, and goBack unwinds
 * full screen, playback, card view and finally the screen itself.
 */
package com.bridatix.camera.modules.ring;

import RENVERA.IMNSdkCallBack;
import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.audio.AudioRecorder;
import com.bridatix.camera.audio.AudioRunable;
import com.bridatix.camera.audio.OnAudioObserver;
import com.bridatix.camera.audio.OnVolumeListener;
import com.bridatix.camera.bean.DevIsOnlineBean;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.PalBean;
import com.bridatix.camera.bean.PresignUrlBean;
import com.bridatix.camera.bean.TFStorageBean;
import com.bridatix.camera.bean.WifiSignBean;
import com.bridatix.camera.managers.RenveRaProcessor;
import com.bridatix.camera.managers.Mp4RecordManager;
import com.bridatix.camera.models.DoorBatteryBean;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.modules.cloud.UpdateFirmwareActivity;
import com.bridatix.camera.opengl.GLFrameRenderer;
import com.bridatix.camera.presenter.CoverAutoHelper;
import com.bridatix.camera.presenter.DevIsOnlineHelper;
import com.bridatix.camera.presenter.DoorWakeUpHeper;
import com.bridatix.camera.presenter.FirmVersionHelper;
import com.bridatix.camera.presenter.ShareWatchTimeHelper;
import com.bridatix.camera.presenter.viewinface.DevIsOnlineView;
import com.bridatix.camera.presenter.viewinface.DoorWakeUpView;
import com.bridatix.camera.presenter.viewinface.FirmView;
import com.bridatix.camera.presenter.viewinface.ShareWatchTimeView;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.tools.DevInfoManager;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileSizeUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.VibratorUtil;
import com.bridatix.camera.video.OnVideoObserver;
import com.bridatix.camera.video.VideoBean;
import com.bridatix.camera.video.VideoRunable;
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
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class RingPlayTaskActivity extends Activity implements IMNSdkCallBack, SurfaceTexture.OnFrameAvailableListener,
		View.OnTouchListener, FirmView, DevIsOnlineView, DoorWakeUpView, OnVolumeListener, OnAudioObserver, OnVideoObserver,
		MTimer.OnMTimerListener, DevInfoManager.OnGetDevInfoListener {

	private String TAG = "RingPlayTaskActivity";
	/**
	 * Static handle to the latest instance, set in onCreate and cleared at the end of onDestroy,
	 * so getInstance returns null once the screen is gone and callers have to check for it.
	 */
	private static RingPlayTaskActivity Instance = null;
	private String devName = "";
	private String getSn = "";

	/**
	 * True while the screen is landscape, as set by isScreenChange; single taps toggle the bottom
	 * menu only then, and goBack rotates back to portrait first while it is true.
	 */
	private boolean _isScreen = false;

	private FirmVersionHelper firmVersionHelper;//固件升级检查
	private CoverAutoHelper coverAutoHelper;  //向服务器通知条件

	/**
	 * Receives message 1 (start the firmware check once format and language are known) and message
	 * 10 (connection timeout check), and also runs UI updates posted from pool threads; it holds
	 * the activity only weakly.
	 */
	private MyHandler myHandler = new MyHandler(this);
	private DevIsOnlineHelper devIsOnlineHelper;   //设备是否在线
	private DoorWakeUpHeper doorWakeUpHeper;   //呼醒设备


	public SurfaceTexture mSurfaceTexture;
	public GLFrameRenderer renderer;
	@Bind(R.id.menu_pagefooter)
	LinearLayout menuPagefooter;
	@Bind(R.id.btnFullScreen)
	TextView btnFullScreen;
	@Bind(R.id.btnTalk)
	TextView btnTalk; // 对讲
	@Bind(R.id.btnCot)
	TextView btnCot;  //截屏按钮
	@Bind(R.id.btnVideoTape)
	TextView btnVideoTape;  //视频按钮
	@Bind(R.id.btnVoice)
	TextView btnVoice;//声音按钮
	@Bind(R.id.btnDynamic)
	TextView btnDynamic;  //动态消息
	@Bind(R.id.btnLivePlay)
	TextView btnLivePlay; //直播按钮
	@Bind(R.id.gl_SurfaceViewPlay1)
	GLSurfaceView glView; //直播图像


	@Bind(R.id.wifi_live)
	ImageView wifiLive;
	@Bind(R.id.real_flow)
	RelativeLayout realFlow;
	@Bind(R.id.realplayer_dataflow_txt)
	TextView realplayerDataflowTxt;
	@Bind(R.id.realplayer_p2perror_txt)
	TextView realplayerP2perrorTxt;
	@Bind(R.id.ll_istalk_tip_lay)
	RelativeLayout llIstalkTipLay;

	@Bind(R.id.btn_back_video)
	ImageView btnBackVideo;  //回退按钮
	@Bind(R.id.tv_title)
	TextView tvTitle;   //设备名
	@Bind(R.id.tip_live)
	TextView tipLive;   //直播中提示

	@Bind(R.id.iv_talk_audio_tip)
	ImageView ivTalkAudioTip;


	@Bind(R.id.btn_fs_btnFullScreen)
	XImageBtn btnFsBtnFullScreen;
	@Bind(R.id.btn_fs_talkback)
	XImageBtn btnFsTalkback;   //对讲按钮
	@Bind(R.id.btn_fs_scot)
	XImageBtn btnFsScot;   //屏幕拍照按钮
	@Bind(R.id.btn_fs_video)
	XImageBtn btnFsVideo;//屏幕录像
	@Bind(R.id.btn_fs_btnDynamic)
	XImageBtn btnFsBtnDynamic;//动态消息
	@Bind(R.id.btn_voice_fs_voice)
	XImageBtn btnVoiceFsVoice; //屏幕声音
	@Bind(R.id.stream_setting)
	TextView streamSetting;   //码流按钮
	@Bind(R.id.live_title_rl)
	RelativeLayout liveTitleRl;
	@Bind(R.id.btn_fs_stream)
	Button btnFsStream;   //屏幕码流
	@Bind(R.id.activity_fun_real_player)
	LinearLayout activityFunRealPlayer;
	@Bind(R.id.tv_family_remind)
	TextView tvFamilyRemind;    //家庭提醒
	@Bind(R.id.v_family_remind_legend)
	View vFamilyRemindLegend;
	@Bind(R.id.tv_motion_detecting)
	TextView tvMotionDetecting;    //移动探测
	@Bind(R.id.v_motion_detecting_legend)
	View vMotionDetectingLegend;
	@Bind(R.id.tv_timing_video)
	TextView tvTimingVideo;    //定时录像
	@Bind(R.id.v_timing_video_legend)
	View vTimingVideoLegend;
	@Bind(R.id.ruler_view)
	RulerView rulerView;

	@Bind(R.id.linear_card)
	LinearLayout linearCard;
	@Bind(R.id.linear_timeTool)
	LinearLayout linearTimeTool;
	@Bind(R.id.prevday)
	Button prevday;
	@Bind(R.id.result_text)
	TextView resultText;
	@Bind(R.id.nextday)
	Button nextday;
	@Bind(R.id.live_btn_set)
	Button liveBtnSet;
	@Bind(R.id.iv_left_more)
	ImageView ivLeftMore;
	@Bind(R.id.fl_ruler_content)
	FrameLayout flRulerContent;
	@Bind(R.id.iv_right_more)
	ImageView ivRightMore;

	@Bind(R.id.btn_fs_btnPlayBack)
	XImageBtn btnFsBtnPlayBack;
	@Bind(R.id.headerA)
	LinearLayout headerA;
	@Bind(R.id.btnVideoTape2)
	TextView btnVideoTape2;   //竖屏如果直播状态下的录像按钮
	@Bind(R.id.btnCot2)
	TextView btnCot2; ////竖屏如果直播状态下的截屏按钮
	@Bind(R.id.btnVoice2)
	TextView btnVoice2;   //竖屏
	@Bind(R.id.btnFullScreen2)
	TextView btnFullScreen2;
	@Bind(R.id.btnPlayBack)
	TextView btnPlayBack;//回放
	@Bind(R.id.real_tips)
	TextView realTips;//提示文字
	@Bind(R.id.wait_video)
	TextView waitVideo;//以后升级
	@Bind(R.id.progress_image)
	ProgressBar progressImage; //圈圈
	@Bind(R.id.btn_rego)
	ImageView btnRego;
	@Bind(R.id.though_video)
	TextView thoughVideo;

	@Bind(R.id.firm_video)
	LinearLayout firmVideo;

	private int logo_type;

	private DevListsBean.DevicesBean newDevice;

	/**
	 * Current stream mode, which matches the last argument given to SwitchStreamMode: 0 for the HD
	 * choice, 1 for fluent, 2 for SD. While it is 0, handled touch moves also request a redraw of
	 * the GL view.
	 */
	private int _stream = 0;


	private MyOnTouchListener myOnTouchListener = new MyOnTouchListener();
	/**
	 * Native handle of the current video task, either real play or card playback; 0 means no task.
	 * Video, audio and status callbacks compare their task handle with this so that data from a
	 * replaced task is dropped.
	 */
	private long lVideoTaskContext = 0;
	/**
	 * Native handle of the voice-talk task, 0 when none exists; starting talk and the talk branch
	 * of OnTaskStatus act only on this handle.
	 */
	private long lVoiceTalkTaskContext = 0;

	Timer m_timer;
	TimerTask m_timeTask;
	/**
	 * Serialises creating, replacing and destroying the video task across the UI thread and pool
	 * threads. Because it is a ReentrantLock, destroyTasks can lock it again while the playback
	 * worker in checkPlayLocalVedio already holds it.
	 */
	private Lock mVideoTaskLock = new ReentrantLock();
	public AudioRecorder _talkRecorder = null;

	/**
	 * Both flags stay 1 in this class. startLive builds the AudioTrack only when the input flag is
	 * 1, and talk is started only when the output flag is 1.
	 */
	private int devAudioInput = 1;
	private int devAudioOutput = 1;


	/**
	 * Static, so every instance shares one AudioTrack. Each release path sets it back to null, and
	 * each creator builds a new track only when it finds null.
	 */
	public static AudioTrack _audioPlayer = null;


	/**
	 * Cleared after the first RUNNING status of the video task, so the view-count report and the
	 * first clip query happen once per screen.
	 */
	private boolean isFristReqSdcAlarm = true;
	private VideoRunable mVideoRunable;

	private AudioRunable mAudioRunable;


	private ShareWatchTimeHelper watchTimeHelper; //更新设备查看次数的帮助类
	/**
	 * Upper bound on the number of clip records asked for in each QueryMicroSDCardAlarms call.
	 */
	private int MaxAlarm = 20000;
	private LinearLayout.LayoutParams params;

	/**
	 * Becomes true when the first decoded frame reaches onRunableVideoData. Recording, sound,
	 * talk, stream and screenshot controls answer with a toast until then, and destroyTasks,
	 * onResume and a STOPPED status set it back to false.
	 */
	public boolean _mVedioState = false;

	/**
	 * Tunnel request strings. The id inside each one (230 format, 153 language, 1001 power state,
	 * 7190 storage names, and 20000 for the multicall wrapper) is the key that OnEtsTunnel
	 * switches on when the reply arrives.
	 */
	String getPal = "{\"id\":230,\"method\":\"configManager.getConfig\",\"params\": {\"name\":\"VideoStandard\"}}";
	private final String getMyLan = "{\"id\":153,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Language\"}}";
	private int pixels[];
	String setBreathInput = "{\"id\":202,\"method\":\"devAudioInput.factory.getCollect\",\"params\":null}";
	String setBreathOutput = "{\"id\":203,\"method\":\"media.getAudioOutputDeviceChannels\",\"params\":null}";
	String setBreath = "{\"id\":200,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"MaxExtraStream\"}}";
	/**
	 * Sent on every RUNNING status; its reply, id 1001, carries the battery reading that
	 * OnEtsTunnel stores.
	 */
	String getpowerState = "{\"method\" : \"faceBoard.getPowerState\", \"params\" : null, \"id\" : 1001}";
	/**
	 * Sent by mkeepLiveTimeTask each time it runs, which happens while the card view is open.
	 */
	String keeplive = "{\"id\":18,\"method\":\"magicBox.keepalive\",\"params\":{}}";
	String max_version;
	String current_version;
	Bundle bundle = new Bundle();
	/**
	 * _bSound says whether live audio is playing now. _originalBSound is set by a user sound
	 * toggle or by opening talk, and stopTalk and intercomTalk(false) read it before they change
	 * the sound.
	 */
	public boolean _bSound = false;
	public boolean _originalBSound = false;

	/**
	 * Set by the first tunnel reply of any kind; message 10 in MyHandler treats a still-false flag
	 * as a failed connection.
	 */
	private boolean isSdkETScCallbackFlag = false;

	DevInfoManager devInfoManager;

	ArrayList<String> listsn = new ArrayList<String>();


	/**
	 * 直播点击直播重新取证状态
	 */
	private boolean gotiLiveBtn = false;
	/**
	 * True while the card timeline panel should be shown. goBack closes it, and isScreenChange
	 * reopens the panel and its keep-alive when the screen returns to portrait with this still
	 * set.
	 */
	private boolean isSDMode = false;

	/**
	 * Comes from the "FromRingActivity" extra. When it is set and no home instance exists,
	 * gotoRingToHomeActivity starts the home screen instead of finishing.
	 */
	private boolean isFromRingActivity = false;

	/**
	 * 视频是否进行中
	 */
	boolean isVideoEts = false;

	boolean outtime_10 = false;


	/**
	 * 直插地址时间轴数据
	 */
	private List<TimeSlot> dirAlarmDataSlot = new ArrayList<TimeSlot>();
	/**
	 * sdkcard中所有的存储视屏列表
	 */
	private TFStorageBean mTFStorage = new TFStorageBean();
	/**
	 * 当前页面所在时间片段的下标
	 */
	private int currentSelectIndex = 0;
	/**
	 * 回放日期选择器
	 */
	private TimePickerView pvStartYMDhms;

	/**
	 * 用户取消或者输入下一个时间点时，切到当前时间点的状态
	 */
	private boolean isChangedSelsectTIme;
	@Bind(R.id.title_video)
	TextView titleVideo;

	/**
	 * Pool for native calls that can block (linking, task setup, signal polls, playback setup) so
	 * that they stay off the UI thread.
	 */
	ExecutorService cachedThreadPool = Executors.newCachedThreadPool();


	private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":7190}";
	String sdkCmds = "";
	private String _mLang = null;
	private String _mPal = null;
	/**
	 * True for devices whose authority is not 0; it is passed to every LinkToDevice call.
	 */
	private boolean isShareDev = false;
	/**
	 * Playback start time as yyyy-MM-dd HH:mm:ss, chosen by checkPlayLocalVedio and passed to
	 * ConfigPlayBackTask.
	 */
	private String alarmTime = "";
	/**
	 * Set when a card playback task starts with result 0. While it is set, frame timestamps move
	 * the ruler, a STOPPED status moves on to the next clip, and portrait shows the card panel.
	 */
	boolean isCarkPlay = false;


	/**
	 * Touch mode, one of NONE, DRAG or ZOOM. Down and pointer events set it; move and up events
	 * read it.
	 */
	private int mode = 0;

	//缩放时，两根手指之间的距离
	private float oldDist = 0;
	/**
	 * Angle limit chosen from the current zoom on ACTION_UP. A pinch-out also reads it to decide
	 * whether to reset the view fully.
	 */
	float base = 1.5f;
	private int flag = 0;//判断是否在滑动状态中
	/**
	 * Zooming in stops once scaleX exceeds this value. It is 4 in the flat view and drops to 2.5
	 * or 3 after leaving the flat view.
	 */
	private float MaxZomm = 4.0f;
	/**
	 * Tap count for one view within the 300 ms window that onTouchClick opens; it is paired with
	 * _lastClieckView.
	 */
	int _nClickedCount = 0;			// 记录点击次数
	View _lastClieckView = null;		// 记录上次点击的控件
	private PopupWindow _pWindow;
	private MyWinHandlers _mHandler = new MyWinHandlers(this);
	//触屏的三个状态，DRAG,NONE，分别代表拖动，初始，放大
	final static int DRAG = 1;
	final static int ZOOM = 2;
	static final int NONE = 0;
	/**
	 * Set once startLive has built a live task, or when the user chooses to upgrade later;
	 * together with comeFirst it lets onResume resume the paused task.
	 */
	boolean flagLive = false;
	/**
	 * Counts offline (state 0) replies. The sixth one stops the retries and shows the offline
	 * text.
	 */
	int restTag = 0;
	boolean isWakeFirst = true;
	/**
	 * Counts wake-then-requery rounds, starting at 1. When it reaches 5, onDooorWakeSuc shows a
	 * network error instead of asking again.
	 */
	int x = 1;
	public static final int DOUBLE_CLICKED = 100;
	/**
	 * Lets double taps alternate: 0 means a double tap leaves the flat view, 1 means the next
	 * double tap returns to it.
	 */
	int _clickFlag = 0;
	/**
	 * Set by the first onPause, so onResume does not try to resume a task on the very first start.
	 */
	boolean comeFirst = false;
	/**
	 * True while a card playback task is active. Talk and stream switching are refused, the
	 * reconnect button stays hidden on timeout, and goBack rebuilds live view.
	 */
	boolean isbackPaly = false;
	PopupWindow wifiWindow;
	TextView wifiTip;
	int wifiSignal;
	/**
	 * Number of reconnect presses so far; on the third press a poor-network message is shown
	 * instead of retrying.
	 */
	int numRe = 0;
	/**
	 * Set when goBack leaves the screen, so that onPause does not pause a task that is being torn
	 * down.
	 */
	boolean backFlag = false;
	public String _fileName = "";
	boolean isRecording = false;
	private final String STREAM = "STREAM";
	//是否触碰
	private float mDownX;
	private float mDownY;
	private float mDownX2;
	float tempX;
	/**
	 * Stays true until the first task status that settles the load. While it is true, each status
	 * callback schedules a 30 s check that offers a retry if the screen still reads "getting
	 * data".
	 */
	boolean isfirst = true;
	//上次触屏的位置
	private float mPreviousY;
	private float mPreviousX;
	//当前触屏的位置
	private float mCurrentPosY;
	private float mCurrentPosX;
	/**
	 * Scale step added or removed at each pinch step.
	 */
	public static float change = 0.10f;
	public static boolean isDynamicBack = false;//判断是否点击了消息跳转的标志位
	MTimer mTimer;
	MTimerTask mkeepLiveTimeTask;
	MTimerTask mWifiSignTask;


	/**
	 * Registers with the SDK processor first so its callbacks reach this screen, binds the views,
	 * then builds the helpers. initDev has to run before layout(), which uses the frame's params
	 * saved there, and the renderer has to exist before layout(), which writes its fields. It ends
	 * by asking the server for the online state, which starts the wake and link chain in
	 * onGetOnLineStateSucc. The delayed format and language query is armed only for owners and
	 * users with config authority.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RenveRaProcessor.getInstance().addObserver(this);
		setContentView(R.layout.activity_ring_real_player);
		ButterKnife.bind(this);

		StatusBarUtil.darkMode(this);
		StatusBarUtil.setPaddingSmart(this, liveTitleRl);

		BaseApplication.getInstance().mCropActivityStack.addActivity(this);

		Instance = this;
		HomeDoorActivity.DoorlivePlayBack = true;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止屏幕休眠

		mAudioRunable = new AudioRunable(this);
		mVideoRunable = new VideoRunable(this);

		devIsOnlineHelper = new DevIsOnlineHelper(this);

		doorWakeUpHeper = new DoorWakeUpHeper(this);
		// Set before initViews, which attaches the hold-to-talk listener only when this flag is
		// false. With it true, the talk buttons go through onClick and intercomTalk.
		Constants.openIntercomTalkDoor = true;

		initDev();
		renderer = new GLFrameRenderer();
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(renderer);
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Holds the display size as [width, height]; layout() treats the screen as landscape when
		// the width is larger.
		pixels = getSize();
		layout();
		initViews();
		isChangedSelsectTIme = false;
		glView.setOnTouchListener(this);
		devIsOnlineHelper.getDevOnlinedata(getSn);

		initRuler();
		initTimePicker();

		showWifiWindow();
		getWifiSign();

		if (newDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(newDevice.getAuthority())) {
			startTimerTask();
		}
	}

	public static RingPlayTaskActivity getInstance() {
		return Instance;
	}

	/**
	 * 延时请求设备制式与语言
	 */
	public void startTimerTask() {
		try {
			// Cancels any earlier timer first, so calling this again restarts the wait instead of
			// adding a second request.
			cancelTimerTask();
			if (m_timer == null)
				m_timer = new Timer();
			if (m_timeTask == null)
				m_timeTask = new TimerTask() {

					@Override
					public void run() {
						// On the UI thread, sends one system.multicall request that wraps the
						// format (id 230) and language (id 153) queries. OnEtsTunnel handles the
						// id 20000 reply.
						runOnUiThread(() -> {
							LogUtil.i("multicall", "==dadasdadsadadsd");
							sdkCmds = getPal + "," + getMyLan;
							String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
							MNJni.RequestWithMsgTunnel(getSn, multicall);
						});
					}
				};
			// Fires once, after 1500 * 10 = 15000 ms.
			m_timer.schedule(m_timeTask, 1500 * 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both fields are nulled after cancelling, because a cancelled Timer cannot schedule again;
	 * startTimerTask relies on the nulls to build fresh ones.
	 */
	public void cancelTimerTask() {
		try {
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

	/***
	 * @Description  显示信号强度
	 */
	private void showWifiWindow() {
		// Builds the signal popup only once and keeps it for later calls. wifiTip is the text view
		// that getWifiSign fills with the raw signal value.
		if (wifiWindow == null) {
			View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.wifi_sign_item, null);
			wifiWindow = new PopupWindow(this, null, R.style.Theme_dialog);
			wifiWindow.setContentView(vPopupWindow);
			wifiWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			wifiWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Measuring with unspecified specs gives the content its natural size before the
			// window is shown.
			vPopupWindow.measure(0, 0);
			wifiWindow.setBackgroundDrawable(new BitmapDrawable());
			wifiWindow.setFocusable(true);
			wifiWindow.setOutsideTouchable(true);
			vPopupWindow.setOnKeyListener((v, keyCode, event) -> {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					wifiWindow.dismiss();
				}
				return true;
			});
			wifiTip = (TextView) vPopupWindow.findViewById(R.id.wifi_text);
		}
	}

	/**
	 * 实时获取信号强度
	 */
	private void getWifiSign() {
		// Polls the device base info on the pool and maps the signal value to one of four icons:
		// below 67 shows one bar, 67 to 75 two, 76 to 79 three, and 80 or more four. For example,
		// 70 shows two bars and 78 shows three. A nonzero status shows one bar and the text "0".
		mWifiSignTask = new MTimerTask(new MTimerTask.OnTimerListener() {
			@Override
			public void OnTimerRun() {
				cachedThreadPool.execute(() -> {
					ByteBuffer result = ByteBuffer.allocate(1000);
					int status = MNJni.RequestDeviceBaseInfo(newDevice.getSn(), result.array());
					if (status == 0) {
						// The reply arrives in a 1000-byte buffer with padding after the JSON.
						// Cutting at the first closing brace and adding it back removes the
						// padding, which only works for a flat object with no nested braces.
						String rawJson = new String(result.array()).split("\\}")[0];
						String jsonText = rawJson + "}";
						try {
							WifiSignBean wifiSignBean = new Gson().fromJson(jsonText, WifiSignBean.class);
							wifiSignBean.setDevName(newDevice.getDev_name());
							wifiSignal = wifiSignBean.getWifiSignal();
							if (wifiSignal < 67) {
								// UI changes are posted to myHandler because this code runs on a
								// pool thread.
								myHandler.post(() -> {
									wifiLive.setImageResource(R.mipmap.wifi_strength_one);
									if (wifiTip != null) {
										wifiTip.setText(String.valueOf(wifiSignal));
									}
								});
							} else if (67 <= wifiSignal && wifiSignal <= 75) {
								myHandler.post(() -> {
									wifiLive.setImageResource(R.mipmap.wifi_strength_two);
									if (wifiTip != null) {
										wifiTip.setText(String.valueOf(wifiSignal));
									}
								});
							} else if (75 < wifiSignal && wifiSignal < 80) {
								myHandler.post(() -> {
									wifiLive.setImageResource(R.mipmap.wifi_strength_three);
									if (wifiTip != null) {
										wifiTip.setText(String.valueOf(wifiSignal));
									}
								});
							} else if ((80 <= wifiSignal)) {
								myHandler.post(() -> {
									wifiLive.setImageResource(R.mipmap.wifi_strength_four);
									if (wifiTip != null) {
										wifiTip.setText(String.valueOf(wifiSignal));
									}
								});
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							LogUtil.i("initgetWifiSingal", "解析错误" + e.getMessage());
						}
					} else {
						LogUtil.i("initgetWifiSingal", status + ",数据返回错误");
						myHandler.post(() -> {
							wifiLive.setImageResource(R.mipmap.wifi_strength_one);
							if (wifiTip != null) {
								wifiTip.setText("0");
							}
						});
					}
				});
			}

			@Override
			public void OnTimerFinished() {
			}
		});
		mWifiSignTask.postDelayed(1000 * 20, 0);
	}

	/**
	 * Reads the device from the "device_info" extra and uses its fields right away, so the extra
	 * must be present. Authority 0 is treated as the owner; any other value marks the device as
	 * shared and reports a view. Only owners and config holders get a DevInfoManager, which later
	 * drives the card-format prompt.
	 */
	private void initDev() {
		newDevice = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device_info");
		LogUtil.i(TAG, "== newDevice.sn = " + newDevice.getSn());
		if ("yes".equals(getIntent().getStringExtra("FromRingActivity"))) {
			isFromRingActivity = true;
		}
		if (newDevice.getAuthority() != 0) {
			// 如果是分享来的权限, 更新设备查看次数
			watchTimeHelper = new ShareWatchTimeHelper(new ShareWatchTimeView() {
				@Override
				public void onShareWatchTimeSuc() {
					LogUtil.i(TAG, "更新设备查看次数成功");
				}

				@Override
				public void onShareWatchTimeFailed(String msg) {
					LogUtil.i(TAG, "更新设备查看次数失败");
				}
			});
			watchTimeHelper.watchTime(newDevice.getId());
		}
		if (newDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(newDevice.getAuthority())) {
			//所有者或者设备管理员时才去检测tf 卡
			devInfoManager = new DevInfoManager(newDevice, this);
		}
		String sn = newDevice.getSn();
		listsn.add(sn);
		devName = newDevice.getDev_name();
		getSn = newDevice.getSn();
		logo_type = newDevice.getLogo_type();

		if (newDevice.getAuthority() != 0) {
			this.isShareDev = true;
		}

		LogUtil.i(TAG, "sn ==" + getSn);
		firmVersionHelper = new FirmVersionHelper(this);
		coverAutoHelper = new CoverAutoHelper();
		// Saves the frame's layout params for layout(), which resizes them in portrait.
		params = (LinearLayout.LayoutParams) frame.getLayoutParams();
	}

	/**
	 * When the state is restored after the process was recreated, the SDK is initialised again and
	 * login runs on a new thread. It uses the saved user id and token and the stored server and
	 * country values, falling back to the Constants defaults and "US".
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			MNJni.Init();
			new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * mkeepLiveTimeTask is built here only. The card view starts it, and leaving that view or
	 * destroying the screen stops it; each run sends the keepalive request.
	 */
	private void initViews() {
		tvTitle.setText(devName);

		// 对讲
		if (!Constants.openIntercomTalkDoor) {
			btnTalk.setOnTouchListener(myOnTouchListener);
			btnFsTalkback.setOnTouchListener(myOnTouchListener);
		}

		mkeepLiveTimeTask = new MTimerTask(new MTimerTask.OnTimerListener() {
			@Override
			public void OnTimerRun() {
				MNJni.RequestWithMsgTunnel(getSn, keeplive);
			}

			@Override
			public void OnTimerFinished() {

			}
		});
	}

	/**
	 * 初始化时间轴
	 */
	private void initRuler() {
		// The ruler and the date label both start at the current time; requestSDCardAlarms takes
		// the day to query from the ruler.
		resultText.setText(DateUtils.getDateTime(System.currentTimeMillis()));
		rulerView.setCurrentTimeMillis(System.currentTimeMillis());
		// Dragging sets isChangedSelsectTIme so that incoming frame timestamps stop moving the
		// ruler under the user's finger. The next RUNNING status during playback clears the flag.
		rulerView.setOnBarMoveListener(new OnBarMoveListener() {
			@Override
			public void onDragBar(boolean isLeftDrag, long currentTime) {
				isChangedSelsectTIme = true;
				resultText.setText(DateUtils.getDateTime(currentTime));
			}

			@Override
			public void onBarMoving(long currentTime) {
				isChangedSelsectTIme = true;
				resultText.setText(DateUtils.getDateTime(currentTime));
			}

			// When a drag ends, mTimer is created or stopped, and then the chosen time is matched
			// against the clips.
			@Override
			public void onBarMoveFinish(long currentTime) {
				LogUtil.i(TAG, "== rulerView == onBarMoveFinish ====");
				if (mTimer == null) {
					mTimer = new MTimer(RingPlayTaskActivity.this);
				} else {
					mTimer.stopTimer();
				}
				checkPlayLocalVedio(false, currentTime);
			}

			// Moving past either edge of the loaded day drops the drawn slots and reloads clips
			// for the ruler's new day.
			@Override
			public void onMoveExceedStartTime() {
				LogUtil.i(TAG, "== rulerView == onMoveExceedStartTime ====");
				dirAlarmDataSlot.clear();
				rulerView.setVedioTimeSlot(dirAlarmDataSlot);
				requestSDCardAlarms();
			}

			@Override
			public void onMoveExceedEndTime() {
				LogUtil.i(TAG, "== rulerView == onMoveExceedEndTime ====");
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

			// Passes isMax = true, so a point with no clip during playback returns to live.
			@Override
			public void isMaxTime(long currentTimeMillis) {
				checkPlayLocalVedio(true, currentTimeMillis);
			}
		});
	}

	@Bind(R.id.line1_lay)
	RelativeLayout line1Lay;

	/**
	 * 判断点击的时间是否有视频可以播放
	 *
	 * @param currentTime 点击的时间
	 */
	public void checkPlayLocalVedio(boolean isMax, final long currentTime) {
		// Finds the clip to play: a slot that contains the time, or a slot that starts less than
		// 60 s after it, and the first match in list order wins. With a 10:00:00 to 10:05:00 slot,
		// 10:00:30 plays from 10:00:00 and moves the ruler there, and 10:02:00 plays from
		// 10:02:00. A tap at 09:59:20 is 40 s early, so it also plays from 10:00:00.
		setMoreIvVisible(dirAlarmDataSlot);
		int index = 0;
		int isFileFlag = 0;
		int mAlarmIndex = -1;
		TimeSlot dirInfo = null;
		for (int i = 0; i < dirAlarmDataSlot.size(); i++) {
			dirInfo = dirAlarmDataSlot.get(i);
			long start = dirInfo.getSlotStartTime();
			long end = dirInfo.getSlotEndTime();
			if (currentTime >= start && currentTime < end) {
				index = i;
				isFileFlag = 1;
				mAlarmIndex = dirInfo.getIndex();
				currentSelectIndex = dirInfo.getNumber();
				//点的时间在片段内, 取出视频开始播放的时间
				if ((currentTime - start) < 60 * 1000) {
					//小于1分钟, 视频开始播放的时间调整为开始点的时间, 滚动时间轴为开始点
					alarmTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start);
					rulerView.setCurrentTimeMillis(start);
				} else {
					//时间仍取之前的点
					alarmTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
				}
				LogUtil.i(TAG, "alarmTime 1 " + alarmTime);
				break;
			} else {
				if (start > currentTime && (start - currentTime) < 60 * 1000) {
					//视频开始时间与足码点接近1分钟, 滚动时间轴至下个点的起始时间, 视频开始播放的时间
					index = i;
					isFileFlag = 1;
					mAlarmIndex = dirInfo.getIndex();
					currentSelectIndex = dirInfo.getNumber();
					alarmTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start);
					rulerView.setCurrentTimeMillis(start);
					break;
				}
			}
		}
		// No clip matches: return to live if requested, then ask for fresh clip data in case the
		// list is stale.
		if (isFileFlag == 0) {
			LogUtil.i(TAG, getString(R.string.task_novideo));
			if (isMax && isbackPaly) {
				//缩放到最大状态时没有录像, 返回直播
				goBack();
			}
			requestSDCardAlarms();
		} else {
			resultText.setText(alarmTime);
			// Playback runs from alarmTime to the end of the chosen slot; the slot's index tells
			// the SDK which recording to play.
			String endT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dirAlarmDataSlot.get(index).getSlotEndTime());
			final int finalmAlarmIndex = mAlarmIndex;
			// Talk is closed before switching to playback, because talk is refused while playback
			// runs.
			intercomTalk(false);
			cachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits at most 100 ms for the video lock. If another task change holds it
						// longer, this request is dropped and nothing plays.
						boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
						if (bGetLock) {
							// destroyTasks removes the live video task, the talk task and the
							// AudioTrack, so the playback task below starts from an empty
							// pipeline.
							destroyTasks();
							MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_SD_PLAYBACK.ordinal());
							MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
							lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
							MNJni.ConfigPlayBackTask(lVideoTaskContext, getSn, alarmTime, endT, finalmAlarmIndex, 0, dataType);
							int startTask = MNJni.StartTask(lVideoTaskContext);

							mVideoRunable.startRun();
							if (_audioPlayer == null) {
								int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
								_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
								if (_bSound) {
									_audioPlayer.play();
									mAudioRunable.startRun();
								}
							}
							LogUtil.i(TAG, "MNJni.StartTask : " + startTask);
							// A start result of 0 marks playback as active; the view changes go
							// through runOnUiThread because this is a pool thread.
							if (startTask == 0) {
								isbackPaly = true;
								isCarkPlay = true;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tipLive.setVisibility(View.VISIBLE);
										tvTitle.setText(R.string.task_morev);
									}
								});
							}
							mVideoTaskLock.unlock();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}


	/**
	 * Handles pan, zoom and tap on the video surface. A tap is an up event in DRAG mode that moved
	 * less than 6 px horizontally, and it goes to onTouchClick. On up, the view angles are clamped
	 * to a limit picked from the zoom: in the non-fisheye path, scaleX 2.5 gives base 1.7, so an
	 * xAngle of 2.0 becomes 1.7 and 2.0 is kept in tempX.
	 */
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
					if (Math.abs(mDownX - mDownX2) < 6) {
						onTouchClick(v);
					}
					// A flag of 1 means a drag was tried at zoom 1.0 or less; lifting the finger
					// then resets the angles and scale to their initial values.
					if (flag == 1) {
						renderer.xAngle = 0;
						renderer.yAngle = 0;
						renderer.scaleX = renderer.scaleInitX;
						renderer.scaleY = renderer.scaleInitY;
						flag = 0;
					}
					// The fisheye path (deviceType -1 with _is180Open 0) limits mAngleX and
					// mAngleY in steps from 40 at low zoom up to 85 above 4x. A limit of 70 or
					// more is cut to 40 before Y is clamped in most branches.
					if (Constants.deviceType == -1 && renderer._is180Open == 0) {//180
						if (renderer.scaleX > 4.0f) {
							base = 85.0f;
						} else if (renderer.scaleX > 3.0f) {
							base = 80.0f;
						} else if (renderer.scaleX > 2.0f) {
							base = 70.0f;
						} else if (renderer.scaleX > 1.5) {
							base = 60.0f;
						} else {
							base = 40.0f;
						}
						if (renderer.mAngleX > base) {
							renderer.mAngleX = base;
							if (renderer.mAngleY < -base) {
								if (base >= 70) {//表示为180,防抖
									base = 40.0f;
								}
								//修改Y轴的角度
								renderer.mAngleY = -base;
							}
							if (renderer.mAngleY > base) {
								if (base >= 70) {//表示为180,防抖
									base = 40.0f;
								}
								//修改Y轴的角度
								renderer.mAngleY = base;
							}
						} else if (renderer.mAngleX < -base) {
							renderer.mAngleX = -base;
							if (renderer.mAngleY > base) {
								if (base >= 70) {//表示为180,防抖
									base = 40.0f;
								}
								//修改Y轴的角度
								renderer.mAngleY = base;
							}
							if (renderer.mAngleY < -base) {
								if (base >= 70) {//表示为180,防抖
									base = 40.0f;
								}
								//修改Y轴的角度
								renderer.mAngleY = -base;
							}
						} else {
							//修改Y轴的角度
							if (renderer.mAngleY > base) {
								renderer.mAngleY = base;
							} else if (renderer.mAngleY < -base) {
								if (base >= 70) {//表示为180,防抖
									base = 40.0f;
								}
								//修改Y轴的角度
								renderer.mAngleY = -base;
							}
						}
					} else {
						// Other devices limit xAngle and yAngle to bounds from 0.7 up to 3.5 as
						// the scale grows.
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
							//修改Y轴的角度
							if (renderer.yAngle < -base) {
								renderer.yAngle = -base;
							}
							if (renderer.yAngle > base) {
								renderer.yAngle = base;
							}
						} else if (renderer.xAngle < -base) {
							tempX = renderer.xAngle;
							renderer.xAngle = -base;
							//修改Y轴的角度
							if (renderer.yAngle > base) {
								renderer.yAngle = base;
							}
							if (renderer.yAngle < -base) {
								renderer.yAngle = -base;
							}
						} else {
							//修改Y轴的角度
							if (renderer.yAngle > base) {
								renderer.yAngle = base;
							} else if (renderer.yAngle < -base) {
								renderer.yAngle = -base;
							}
						}
					}
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger counts as zoom only when the two fingers start more than 10 px
				// apart; oldDist is the distance that later moves compare against.
				if (caluDist(event) > 10f) {
					mode = ZOOM;
					oldDist = caluDist(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				//为ZOOM时缩放
				if (mode == ZOOM) {
					float newDist = caluDist(event);
					float gapLenght = newDist - oldDist;
					if (gapLenght == 0) {
						break;
					}
					// A step is taken only when the spread has changed by more than 15 px, and
					// oldDist then moves to the new distance, so each further step needs another
					// 15 px of finger travel.
					if (Math.abs(gapLenght) > 15) {
						if (gapLenght > 0) {
							// Zooming in adds change (0.10) to both scales while scaleX is not
							// above MaxZomm. On fisheye devices, the first zoom leaves the flat
							// view (_is180Open set to 0) and raises the cap to 3.
							if (!(renderer.scaleX > MaxZomm)) {//未到放大上限
								renderer.scaleX += change;
								renderer.scaleY += change;
								MaxZomm = 2.5f;
								if (Constants.deviceType == -1) {
									if (renderer._is180Open != 0) {
										renderer._is180Open = 0;
										renderer.changeMatrix();
										MaxZomm = 3;
									}
									renderer.wheelEvent(gapLenght);
								}
							}
						} else {
							// Zooming out at or below the initial scale: fisheye devices keep
							// shrinking until scaleX drops below 1, then switch back to the flat
							// view with cap 4. Other devices snap to the initial scale.
							if (renderer.scaleX <= renderer.scaleInitX) {
								renderer.xAngle = 0;
								renderer.yAngle = 0;
								if (Constants.deviceType == -1 && renderer._is180Open != 1) {
									renderer.scaleX -= change;
									renderer.scaleY -= change;
									if (renderer.scaleX < 1) {
										renderer._is180Open = 1;
										renderer.changeMatrix();
										MaxZomm = 4;
										_clickFlag = 0;
									}
								} else {
									renderer.scaleX = renderer.scaleInitX;
									renderer.scaleY = renderer.scaleInitY;
								}
								break;
							} else {
								// If the last lift clamped an xAngle outside base, and base is 3
								// or 1.5, the view resets completely instead of narrowing.
								if ((tempX > base || tempX < -base) && (base == 3 || base == 1.5)) {
									renderer.xAngle = 0;
									renderer.yAngle = 0;
									renderer.scaleX = renderer.scaleInitX;
									renderer.scaleY = renderer.scaleInitY;
									tempX = 0;
									break;
								}
								renderer.narrow(0.1f);
								if (Constants.deviceType == -1) {
									renderer.wheelEvent(gapLenght);
								}
							}
						}
						oldDist = newDist;
					}
				} else if (mode == DRAG) {//拖动
					// Dragging pans only when zoomed in. At 1.0 or less it sets flag, so the next
					// lift resets the view.
					if (renderer.scaleX > 1.0f) {
						float dy = y - mPreviousY;
						float dx = x - mPreviousX;
						renderer.drag(dx, dy);//处理拖动事件
						flag = 0;
					} else if (renderer.scaleX <= 1.0f) {
						if (flag == 0) {//恢复初始状态
							flag = 1;
						}
					}
				}
				// In mode 0, every handled move redraws, so the change shows even when no new
				// frame arrives.
				if (_stream == 0) {
					glView.requestRender();//重绘，避免单帧时，无法界面刷新
				}
				break;
		}
		// Saved as the starting point for the next move's drag delta.
		mPreviousY = y;//记录触摸位置
		mPreviousX = x;
		return true;
	}

	/**
	 * Counts taps per view. The first tap on a view posts DOUBLE_CLICKED after 300 ms, and later
	 * taps on the same view before then raise the count. The handler passes the count to selected
	 * and clears both fields, so a tap after that starts a new window.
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

	/**
	 * Code 2000 is treated as success. With no newer firmware (an empty version or the same
	 * version), the check time is saved under "delay"/"keys". Otherwise the upgrade prompt
	 * replaces the loading state, and the bundle field is filled for UpdateFirmwareActivity; the
	 * upgrade-now click adds to it and sends it.
	 */
	@Override
	public void onSuccVersion(FirmVersionBean firmVersionBean) {
		if (firmVersionBean != null && firmVersionBean.getCode() == 2000) {
			current_version = firmVersionBean.getCurrent_version();
			FirmVersionBean.LatestFirmwareBean latest_firmware = firmVersionBean.getLatest_firmware();
			if (latest_firmware != null) {
				if (latest_firmware.getVersion() == null || latest_firmware.getVersion().equals("") || latest_firmware.getVersion().equals(current_version)) {
					SharedPreferUtils.write_long("delay", "keys", System.currentTimeMillis());
					LogUtil.i("ererr", "没有新固件");
				} else {
					firmVideo.setVisibility(View.VISIBLE);
					progressImage.setVisibility(View.GONE);
					realTips.setVisibility(View.GONE);

					max_version = latest_firmware.getVersion();
					String desc = latest_firmware.getDesc();
					bundle.putString("ver", current_version);
					bundle.putString("upver", max_version);
					bundle.putString("file_desc", desc);
					bundle.putString("md", latest_firmware.getMd5());
					bundle.putString("pPkgUrl", latest_firmware.getUrl());
					bundle.putInt("size", latest_firmware.getSize());
				}
			}
		}
	}

	@Override
	public void onErrrorVersion(String msg) {
		realTips.setText(getString(R.string.net_noperfect));
		progressImage.setVisibility(View.GONE);
	}

	/**
	 * Acts on the server's online state until isVideoEts is set. State 1 sets isVideoEts and links
	 * on the pool according to the link status. With no session it links; a linking or failed
	 * session is destroyed and linked again; a linked session starts live at once.
	 */
	@Override
	public void onGetOnLineStateSucc(DevIsOnlineBean bean) {
		if (bean != null) {
			int state = bean.getState();
			if (state == 1) {
				if (isVideoEts == false) {
					isVideoEts = true;
					cachedThreadPool.execute(() -> {
						if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal()) {
							MNJni.LinkToDevice(getSn, isShareDev);
							// Only this branch adds the device to Constants.DEVLIST.
							Constants.DEVLIST.add(newDevice);
							startLive();
						} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
							MNJni.DestroyLink(getSn);
							MNJni.LinkToDevice(getSn, isShareDev);
							startLive();
						} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
							startLive();
						} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal()) {
							MNJni.DestroyLink(getSn);
							MNJni.LinkToDevice(getSn, isShareDev);
							startLive();
						}
					});
				}
			} else if (state == 2) {//呼醒设备
				// isWakeFirst stops the wake text from being set again on repeated state-2
				// replies; a wake request is still sent for each reply.
				if (isVideoEts == false) {
					if (isWakeFirst) {
						isWakeFirst = false;//防止多点触发
						realTips.setText(getText(R.string.door_hu));
					}
					doorWakeUpHeper.setDoorWakeUpData(getSn);
				}
			} else if (state == 0) {//设备不在线
				if (isVideoEts == false) {
					// Example: replies 1 to 5 each schedule a wake request 2000 ms later, and the
					// sixth shows offline and sets isVideoEts, so later replies do nothing.
					restTag++;
					if (restTag >= 6) {
						progressImage.setVisibility(View.GONE);
						realTips.setText(getResources().getString(R.string.task_offline));
						isVideoEts = true;
					} else {
						myHandler.postDelayed(() -> {
							doorWakeUpHeper.setDoorWakeUpData(getSn);
						}, 2000);

					}
				}
			}
		}
	}

	@Override
	public void onGetOnLineStateFailed(String msg) {
		ToastUtils.MyToast(getString(R.string.net_err));
	}

	/**
	 * After a wake is accepted, the online state is queried again 2500 ms later if live has not
	 * started, and that reply returns to onGetOnLineStateSucc. x starts at 1 and grows with each
	 * query, so after four rounds the next success shows a network error.
	 */
	@Override
	public void onDooorWakeSuc() {
		if (myHandler != null) {
			if (x == 5) {
				realTips.setText(getText(R.string.net_err));
			} else {
				myHandler.postDelayed(() -> {
					if (!isVideoEts) {
						x++;//没到视频界面, 重新查询在线状态
						LogUtil.i(TAG, "2.5秒又到了" + isVideoEts);
						devIsOnlineHelper.getDevOnlinedata(getSn);
					}
				}, 2500);
			}

		}
	}

	@Override
	public void onDoorWakeFailed(String msg) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void OnMTimerFinished(boolean isMax, long currentTime) {

	}

	@Override
	public void OnMTimerFinished(int cookieId) {

	}

	/**
	 * Delivers the delayed DOUBLE_CLICKED message. It holds the activity weakly and does nothing
	 * once the activity has been collected.
	 */
	private static class MyWinHandlers extends Handler {
		private final WeakReference<RingPlayTaskActivity> mActivity;

		public MyWinHandlers(RingPlayTaskActivity activity) {
			mActivity = new WeakReference<RingPlayTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RingPlayTaskActivity ac = mActivity.get();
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


	//处理单击与双击: 双击切换视角, 全屏时单击显示或隐藏底部菜单
	public void selected(int nClickedCount) {
		// Any count above 1 is a double tap. Leaving the flat view sets _clickFlag to 1, so the
		// next double tap takes the else branch back to the flat view and sets it to 0 again.
		if (nClickedCount > 1) {
			if (Constants.deviceType == 0) {
				if (renderer._is180Open != 0 && _clickFlag == 0) {
					_clickFlag = 1;
					renderer._is180Open = 0;
					renderer.changeMatrix();
					MaxZomm = 2.5f;
				} else {
					if (renderer._is180Open != 1) {
						renderer._is180Open = 1;//代表原始状态
						renderer.changeMatrix();
						MaxZomm = 4;
						_clickFlag = 0;
					}
				}
			}
		}


		if (nClickedCount == 1) {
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
	 * Distance between the first two pointers; the event must carry two pointers. For example,
	 * fingers at (100, 100) and (400, 500) give 500.
	 */
	public float caluDist(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Ends talk. When _originalBSound is set, clearing _bSound first makes setBtnVoice(false) take
	 * its turn-on branch, so live sound ends up playing again.
	 */
	public void stopTalk() {
		llIstalkTipLay.setVisibility(View.GONE);

		btnTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_voice, 0, 0);
		btnFsTalkback.SetImages(R.mipmap.full_icon_voice_70px, R.mipmap.full_icon_voice_70px);
		Constants.isOpenTalk = false;
		// sdk talkback
		MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
		if (_talkRecorder != null) {
			_talkRecorder.Stop();
		}

		if (_originalBSound) {
			_bSound = false;
			setBtnVoice(false);
		}
	}

	/**
	 * Starts talk only while live video shows and no playback runs. Setting _bSound to true and
	 * then calling setBtnVoice(false) takes its turn-off branch, so the speaker is paused during
	 * talk.
	 */
	public void openTalkback() {
		if (!_mVedioState) {
			ToastUtils.MyToast(getString(R.string.task_prelive));
		} else if (isbackPaly) {
			ToastUtils.MyToast(getString(R.string.playbacking));
		} else {
			// 开启声音
			_bSound = true;
			setBtnVoice(false);

			btnTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_voice_pre, 0, 0);
			btnFsTalkback.SetImages(R.mipmap.full_icon_voice_pre_70px, R.mipmap.full_icon_voice_pre_70px);

			Constants.isOpenTalk = true;
			// sdk talkback
			if (devAudioOutput == 1) {
				// Talk starts only when the talk handle is a voice-talk task or 0; the recorder is
				// started on the pool, off the UI thread.
				if ((1 == devAudioOutput && MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()) || (0 == lVoiceTalkTaskContext)) {
					MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
					if (_talkRecorder != null) {
						cachedThreadPool.execute(new Runnable() {
							@Override
							public void run() {
								_talkRecorder.Start(lVoiceTalkTaskContext);
							}
						});

					}
					llIstalkTipLay.setVisibility(View.VISIBLE);


				}
			}
		}
	}

	/**
	 * Clears the navigation markers and _mVedioState, so the controls wait for the next frame. A
	 * live task paused in an earlier onPause is resumed on the pool.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Constants.isLivePlayToDynamic = null;
		isDynamicBack = false;//消息界面跳转的bool


		_mVedioState = false;
		//如果直播过程中锁屏, 恢复直播
		if (flagLive) {
			if (comeFirst) {
				cachedThreadPool.execute(() -> MNJni.ResumeTask(lVideoTaskContext));
			}
		}
	}

	/**
	 * Builds live view while holding the video lock. It goes ahead only when the video handle is a
	 * real-play task or 0, so a running playback is left alone. The old task is destroyed, and a
	 * real-play YUV420 task is prepared for this serial and started. A voice-talk task is then
	 * built the same way when its handle allows. The AudioTrack (8000 Hz, mono, 16-bit PCM) is
	 * built after the lock is released and plays only if sound is on.
	 */
	private void startLive() {
		mVideoTaskLock.lock();
		if ((MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) || (0 == lVideoTaskContext)) {
			MNJni.DestroyTask(lVideoTaskContext);
			MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal());
			MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
			lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
			MNJni.ConfigRealPlayTask(lVideoTaskContext, getSn, 0, 0, dataType);
			MNJni.StartTask(lVideoTaskContext);

			mVideoRunable.startRun();
			if ((1 == devAudioOutput && MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()) || (0 == lVoiceTalkTaskContext)) {
				MNJni.DestroyTask(lVoiceTalkTaskContext);
				_talkRecorder = new AudioRecorder();
				_talkRecorder.setOnVolumeListener(this);
				MNJni.MNTaskType taskType1 = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal());
				lVoiceTalkTaskContext = MNJni.PrepareTask(taskType1, 0);
				MNJni.ConfigVoiceTalkTask(lVoiceTalkTaskContext, getSn, 2, 0);
				MNJni.StartTask(lVoiceTalkTaskContext);
				mVideoRunable.startRun();
			}
			mVideoTaskLock.unlock();
			if (devAudioInput == 1) {
				int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
				if (_audioPlayer == null) {
					_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
					if (_bSound == true) {
						mAudioRunable.startRun();
						_audioPlayer.play();
					}
				}
			}
			flagLive = true;
		} else {
			// The path that does nothing also releases the lock taken at the top.
			mVideoTaskLock.unlock();
		}
	}

	/**
	 * Pauses the video task unless goBack is leaving the screen (backFlag), since in that case the
	 * task is being destroyed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		comeFirst = true;
		HomeDoorActivity.DoorlivePlayBack = true;
		if (!backFlag) {
			MNJni.PauseTask(lVideoTaskContext);
		}
	}


	/**
	 * Stops talk if it is open, stops the timers and queues, unregisters from the SDK processor,
	 * and releases the renderer, the AudioTrack and the helpers. The track is stopped only while
	 * it is playing, and the static field is nulled so a later screen builds a new one. Instance
	 * is cleared last.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Constants.isOpenTalk) {
			MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
			if (_talkRecorder != null) {
				_talkRecorder.Stop();
			}
		}

		HomeDoorActivity.DoorlivePlayBack = true;
		mkeepLiveTimeTask.stopPostDelay();
		mVideoRunable.stopRun();

		cancelTimerTask();
		RenveRaProcessor.getInstance().removeObserver(this);
		if (_talkRecorder != null) {
			_talkRecorder.release();
		}
		if (renderer != null) {
			renderer.destroy();
			renderer = null;
		}
		if (_audioPlayer != null) {
			mAudioRunable.stopRun();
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
		if (firmVersionHelper != null) {
			firmVersionHelper.onDestory();
		}

		if (devIsOnlineHelper != null) {
			devIsOnlineHelper.onDestory();
		}
		if (doorWakeUpHeper != null) {
			doorWakeUpHeper.onDestory();
		}

		if (mWifiSignTask != null) {
			mWifiSignTask.stopPostDelay();
		}

		if (devInfoManager != null) {
			devInfoManager.releass();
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

		Instance = null;

	}

	/**
	 * Only the finish branch closes this screen; after launching home, callers that need the
	 * screen closed call finish themselves.
	 */
	public void gotoRingToHomeActivity() {
		if (isFromRingActivity && HomeDoorActivity.Instance == null) {
			// 消息模块入口没有走到home界面, 需要启动home
			Intent intentToHome = new Intent(this, HomeDoorActivity.class);
			startActivity(intentToHome);
		} else {
			// 正常情况 finish 即可
			finish();
		}
	}

	/**
	 * Stops the queues and destroys both native tasks. A handle is set to 0 only when DestroyTask
	 * returns 0, so a failed destroy keeps the old handle. _mVedioState is cleared first, so the
	 * controls refuse while the pipeline is down, and the AudioTrack is released and nulled so the
	 * next start builds a fresh one.
	 */
	protected void destroyTasks() {
		_mVedioState = false;
		mVideoRunable.stopRun();
		mVideoTaskLock.lock();
		if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
			lVideoTaskContext = 0;
		}
		mVideoTaskLock.unlock();
		if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
			lVoiceTalkTaskContext = 0;
		}
		if (_audioPlayer != null) {
			mAudioRunable.stopRun();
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

	/**
	 * Back is always consumed here and sent to goBack, which decides between leaving full screen,
	 * playback, the card view or the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			bRet = true;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	@OnClick({R.id.btnVideoTape, R.id.btn_back_video, R.id.btn_fs_btnDynamic, R.id.tip_live, R.id.btn_fs_btnFullScreen, R.id.btn_fs_video, R.id.btn_fs_stream,
			R.id.stream_setting, R.id.btnTalk, R.id.btn_fs_talkback, R.id.btnVoice, R.id.btn_voice_fs_voice, R.id.btn_fs_scot, R.id.btnCot, R.id.btnCot2, R.id.btnVoice2, R.id.result_text,
			R.id.wait_video, R.id.btnVideoTape2, R.id.btnFullScreen2, R.id.though_video, R.id.btn_rego, R.id.btn_fs_btnPlayBack, R.id.wifi_live,
			R.id.live_btn_set, R.id.nextday, R.id.prevday})//点击事件
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.wifi_live) {
			if (wifiWindow != null) {
				if (wifiTip != null) {
					wifiWindow.showAsDropDown(view);
				}
			}

		} else if (i == R.id.btnTalk || i == R.id.btn_fs_talkback) {
			if (Constants.openIntercomTalkDoor) {
				// Below API 23 audio permission is not requested at run time, so talk toggles
				// directly. From 23 on, the stored permission flag decides, and if it is not set
				// the permission is requested first.
				if (Build.VERSION.SDK_INT < 23) {
					if (Constants.isOpenTalk) {
						intercomTalk(false);
					} else {
						intercomTalk(true);
					}
					return;
				}
				if (Constants.isOpenTalk) {
					intercomTalk(false);
				} else if (Constants.hadAudioPer) {
					intercomTalk(true);
				} else {
					getPermission();
				}
			}
		} else if (i == R.id.btnVideoTape || i == R.id.btnVideoTape2 || i == R.id.btn_fs_video) {
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			} else {
				// The button's selected state, which onRecordClicked and goStopVideo keep, tells
				// whether this press starts or stops recording.
				onRecordClicked(!view.isSelected());
			}
		} else if (i == R.id.btnVoice || i == R.id.btnVoice2 || i == R.id.btn_voice_fs_voice) {
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			} else {
				// 开启关闭声音
				setBtnVoice(true);
			}
		} else if (i == R.id.btn_back_video || i == R.id.tip_live) {
			// Back or live tip: leaves card mode and shows the live bar before goBack, then stops
			// the keep-alive that card mode started.
			isSDMode = false;
			linearCard.setVisibility(View.GONE);
			realFlow.setVisibility(View.VISIBLE);
			goBack();
			mkeepLiveTimeTask.stopPostDelay();
		} else if (i == R.id.btn_fs_btnDynamic) {
			// Opening messages: the tasks are destroyed, the device is handed over in
			// Constants.isLivePlayToDynamic, and result 10001 is set before finishing.
			isDynamicBack = true;
			destroyTasks();
			gotoRingToHomeActivity();
			Constants.isLivePlayToDynamic = newDevice;
			setResult(10001);
			finish();

		} else if (i == R.id.btn_fs_btnFullScreen) {
			orientation();
		} else if (i == R.id.btn_fs_btnPlayBack) {//卡录像回放
			LogUtil.i(TAG, "卡录像回放 = " + newDevice.getAuthority());
			isSDMode = true;

			orientation();
		} else if (i == R.id.btn_fs_stream || i == R.id.stream_setting) {
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			} else if (isRecording) {
				ToastUtils.MyToast(getString(R.string.task_revideoing));
			} else if (isbackPaly) {
				ToastUtils.MyToast("");
			} else {
				showPopWindow();
			}
		} else if (i == R.id.btn_rego) {//重连摄像机
			// Reconnect. The third press stops retrying, and a P2P status of 0 shows offline.
			// Otherwise the link is torn down and rebuilt on the pool; lVideoTaskContext is set to
			// 0 so that the type check in startLive passes.
			numRe++;
			btnRego.setVisibility(View.GONE);
			int i1 = MNJni.GetP2pConnectionStatus();
			LogUtil.i("GetP2pConnectionStatus", i1);
			if (numRe >= 3) {
				realTips.setText(getString(R.string.task_net_nogood));
			} else {
				if (i1 == 0) {
					realTips.setText(getString(R.string.task_offline));
				} else {
					isfirst = true;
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
			}
		} else if (i == R.id.result_text) {
			//选择回放日期
			Calendar calendar = Calendar.getInstance();
			// The picker opens on the ruler's current day, not on today.
			calendar.setTimeInMillis(rulerView.getCurrentTimeMillis());
			pvStartYMDhms.setDate(calendar);//弹出选择器时重新设置当前时间
			pvStartYMDhms.show();
		} else if (i == R.id.though_video) {
			//立即升级
			Intent UpdateIntent = new Intent(this, UpdateFirmwareActivity.class);
			// Adds the device name, the serial and a keeplive marker to the firmware details that
			// onSuccVersion stored.
			bundle.putString("dev_name", devName);
			bundle.putString("uuid", getSn);
			bundle.putString("keeplive", "keeplive");
			UpdateIntent.putExtras(bundle);
			startActivity(UpdateIntent);
			finish();
		} else if (i == R.id.wait_video) {//以后升级
			realTips.setText(getString(R.string.in_readiness));
			progressImage.setVisibility(View.VISIBLE);
			flagLive = true;
			firmVideo.setVisibility(View.GONE);
			realTips.setVisibility(View.VISIBLE);
			long times = System.currentTimeMillis();
			LogUtil.i("times", times);
			// Upgrade later: hides the prompt, returns to the loading state, and stores the serial
			// and the current time under "wait_hours".
			SharedPreferUtils.write("wait_hours", getSn, getSn);
			SharedPreferUtils.write_long("wait_hours", "waitime", times);

		}
	}

	/**
	 * Requests RECORD_AUDIO at run time. When granted, it stores the permission and opens or
	 * closes talk, using intercomTalk when Constants.openIntercomTalk is set and openTalkback
	 * otherwise. When denied, each permission is sorted into always-denied or ask-again. Any
	 * ask-again entry shows a dialog that asks again; only always-denied entries show a dialog
	 * that opens settings.
	 */
	public void getPermission() {
		AndPermission.with(this)
				.runtime()
				.permission("android.permission.RECORD_AUDIO")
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
					LogUtil.i(TAG, "AndPermission : 授权失败");
					// The shared lists are cleared first so entries from an earlier request do not
					// appear in the dialog.
					if (PermissionUtil.refusedPers.size() > 0) {
						PermissionUtil.refusedPers.clear();
					}

					if (PermissionUtil.caterPers.size() > 0) {
						PermissionUtil.caterPers.clear();
					}

					for (String per : permissions) {
						// 如果总是拒绝, 弹窗去设置
						if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
							LogUtil.i("AddMultiDevActivity", "狠狠拒绝 ： " + per);
							PermissionUtil.refusedPers.add(per);
						} else {
							LogUtil.i("AddMultiDevActivity", "欲拒还迎 ： " + per);
							PermissionUtil.caterPers.add(per);
						}
					}

					if (PermissionUtil.caterPers.size() > 0) {
						new RuleAlertDialog(this).builder()
								.setCancelable(false)
								.setTitle(null)
								.setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip)
										+ "\r\n"
										+ PermissionUtil.transformText(this, PermissionUtil.caterPers))
								.setPositiveButton(getString(R.string.authorize_now), v1 -> getPermission())
								.setNegativeButton(getString(R.string.next_time_say), null)
								.show();
					} else if (PermissionUtil.refusedPers.size() > 0) {
						new RuleAlertDialog(this).builder()
								.setCancelable(false)
								.setTitle(null)
								.setMsg(getString(R.string.permission_refused_tip1)
										+ getString(R.string.app_name)
										+ getString(R.string.permission_refused_tip2)
										+ "\r\n"
										+ PermissionUtil.transformText(this, PermissionUtil.refusedPers))
								.setPositiveButton(getString(R.string.go_to_settings), v1 -> PermissionUtil.toPermissionSetting(this))
								.setNegativeButton(getString(R.string.next_time_say), null)
								.show();
					}
				})
				.start();
	}

	/**
	 * Toggle used by the talk buttons. Opening needs live video and no playback. It starts the
	 * talk task as openTalkback does, marks sound as wanted, and rebuilds the AudioTrack with the
	 * recorder's audio session id when the recorder is active. Closing stops talk and leaves sound
	 * off, with the track paused and flushed.
	 */
	private void intercomTalk(boolean isOpen) {
		if (isOpen) {
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			} else if (isbackPaly) {
				ToastUtils.MyToast(getString(R.string.playbacking));
			} else {
				// 开启声音
				_bSound = true;
				// Setting _bSound to true and calling setBtnVoice(false) takes its turn-off
				// branch; sound is switched back on a few lines below.
				setBtnVoice(false);

				btnTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_voice_pre, 0, 0);
				btnFsTalkback.SetImages(R.mipmap.full_icon_voice_pre_70px, R.mipmap.full_icon_voice_pre_70px);

				Constants.isOpenTalk = true;
				// sdk talkback
				if (devAudioOutput == 1) {
					if ((1 == devAudioOutput && MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()) || (0 == lVoiceTalkTaskContext)) {
						MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
						if (_talkRecorder != null) {
							cachedThreadPool.execute(() -> _talkRecorder.Start(lVoiceTalkTaskContext));
						}
						llIstalkTipLay.setVisibility(View.VISIBLE);
					}
				}
				// 开启声音
				_originalBSound = true;
				_bSound = true;

				btnVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound, 0, 0);
				btnVoice2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound, 0, 0);
				btnVoiceFsVoice.SetImages(R.mipmap.full_icon_sound_70px, R.mipmap.full_icon_sound_70px);


				if (_audioPlayer != null) {
					mAudioRunable.startRun();
					if (_talkRecorder != null) {
						if (_talkRecorder.get_recorder() != null) {
							int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
							// The old track is released before it is replaced; the seventh
							// AudioTrack argument is the audio session id.
							_audioPlayer.release();
							_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM, _talkRecorder.getD());
						}
					}
					_audioPlayer.play();
				}
			}
		} else {
			llIstalkTipLay.setVisibility(View.GONE);

			btnTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_voice, 0, 0);
			btnFsTalkback.SetImages(R.mipmap.full_icon_voice_70px, R.mipmap.full_icon_voice_70px);
			Constants.isOpenTalk = false;
			// sdk talkback
			MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
			if (_talkRecorder != null) {
				_talkRecorder.Stop();
			}
			// With _originalBSound set, this pair briefly turns sound on through setBtnVoice; the
			// lines that follow turn it off again and pause the track.
			if (_originalBSound) {
				_bSound = false;
				setBtnVoice(false);
			}
			_bSound = false;
			_originalBSound = false;

			btnVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound_pre, 0, 0);
			btnVoice2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound_pre, 0, 0);
			btnVoiceFsVoice.SetImages(R.mipmap.full_icon_sound_pre_70px, R.mipmap.full_icon_sound_pre_70px);


			if (_audioPlayer != null) {
				LogUtil.i(TAG, "getPlayState()" + _audioPlayer.getPlayState());
				mAudioRunable.stopRun();
                /*PLAYSTATE_PLAYING 指示播放器目前的状态为正在播放。
                PLAYSTATE_PAUSED 指示播放器目前的状态为暂停。
                PLAYSTATE_STOPPED 指示播放器目前的状态确定好了。*/
				if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					_audioPlayer.pause();
					_audioPlayer.flush();
				}
			}
		}
	}

	/*
	 * 底部按钮按下与抬起的处理
	 */
	@OnTouch({R.id.btn_fs_scot, R.id.btnCot, R.id.btnCot2, R.id.btnDynamic, R.id.btnFullScreen, R.id.btnFullScreen2, R.id.btnLivePlay, R.id.btnPlayBack})
	public boolean textViewOnClick(View view, MotionEvent event) {
		// Touch handler for the press-style buttons. ACTION_DOWN shows the pressed icon, and
		// ACTION_UP restores it and runs the action, so each action fires once per lift.
		int defImpmap = -1;
		int preImpmap = -1;
		LogUtil.i(TAG, "event.getAction()  = " + event.getAction());
		int i = view.getId();
		if (i == R.id.btn_fs_scot || i == R.id.btnCot || i == R.id.btnCot2) {
			VibratorUtil.Vibrate(this, 100);
			if (i == R.id.btn_fs_scot) {
				defImpmap = R.mipmap.full_icon_screenshot_pre_70px;
				preImpmap = R.mipmap.full_icon_screenshot_70px;
			} else if (i == R.id.btnCot) {
				defImpmap = R.mipmap.home_icon_screenshot_pre_120px;
				preImpmap = R.mipmap.home_icon_screenshot_120px;
			} else {
				defImpmap = R.mipmap.home_icon_screenshot_pre_90px;
				preImpmap = R.mipmap.home_icon_screenshot_90px;
			}
			if (!_mVedioState) {
				ToastUtils.MyToast(getString(R.string.task_prelive));
			} else {
				// Tag "A1" marks the full-screen screenshot button, an XImageBtn whose icons are
				// set with SetImages rather than compound drawables.
				String tag = (String) view.getTag();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if ("A1".equals(tag)) {
						btnFsScot.SetImages(defImpmap, defImpmap);
					} else {
						((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, defImpmap, 0, 0);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if ("A1".equals(tag)) {
						btnFsScot.SetImages(preImpmap, preImpmap);
					} else {
						((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, preImpmap, 0, 0);
					}
					// 截图
					tryCotCount = 0;
					// tryCotCount is reset before each screenshot the user starts, so the retry
					// limit in cotPictureFailed counts per press.
					saveCotImage();
				}
			}
		} else if (i == R.id.btnDynamic) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_reminder_pre, 0, 0);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_reminder, 0, 0);

				isDynamicBack = true;
				destroyTasks();
				gotoRingToHomeActivity();
				Constants.isLivePlayToDynamic = newDevice;
				setResult(10001);
				finish();


			}
		} else if (i == R.id.btnFullScreen || i == R.id.btnFullScreen2) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_anyway_pre, 0, 0);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_anyway, 0, 0);
				orientation();
			}
		} else if (i == R.id.btnLivePlay) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_live_pre, 0, 0);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_live, 0, 0);
				// Live button: same as the back-to-live path, plus gotiLiveBtn, which goBack
				// clears when no playback runs.
				isSDMode = false;
				mkeepLiveTimeTask.stopPostDelay();
				gotiLiveBtn = true;
				linearCard.setVisibility(View.GONE);
				realFlow.setVisibility(View.VISIBLE);
				goBack();
			}
		} else if (i == R.id.btnPlayBack) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_playback_pre, 0, 0);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_playback, 0, 0);
				isSDMode = true;

				// Card view: starts the keep-alive requests, loads the clips for the ruler's day,
				// and swaps the live bar for the card panel.
				mkeepLiveTimeTask.postDelayed(5000, 0);
				requestSDCardAlarms();
				linearCard.setVisibility(View.VISIBLE);
				realFlow.setVisibility(View.GONE);
			}
		}
		return true;
	}

	/**
	 * Toggles speaker sound. initiativeContrl true means a user press, which also records the new
	 * state in _originalBSound; internal calls leave that flag as it is. Turning off pauses and
	 * flushes the track, which drops queued audio, and turning on restarts the audio queue and
	 * playback.
	 */
	private void setBtnVoice(boolean initiativeContrl) {
		if (_bSound) {
			_bSound = false;
			if (initiativeContrl) {
				_originalBSound = false;
			}
			btnVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound_pre, 0, 0);
			btnVoice2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound_pre, 0, 0);
			btnVoiceFsVoice.SetImages(R.mipmap.full_icon_sound_pre_70px, R.mipmap.full_icon_sound_pre_70px);
			if (_audioPlayer != null) {
				LogUtil.i(TAG, "getPlayState()" + _audioPlayer.getPlayState());
				mAudioRunable.stopRun();
                /*PLAYSTATE_PLAYING 指示播放器目前的状态为正在播放。
                PLAYSTATE_PAUSED 指示播放器目前的状态为暂停。
                PLAYSTATE_STOPPED 指示播放器目前的状态确定好了。*/
				if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					_audioPlayer.pause();
					_audioPlayer.flush();
				}
			}
		} else {
			if (initiativeContrl) {
				_originalBSound = true;
			}
			_bSound = true;
			btnVoice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound, 0, 0);
			btnVoice2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_sound, 0, 0);
			btnVoiceFsVoice.SetImages(R.mipmap.full_icon_sound_70px, R.mipmap.full_icon_sound_70px);
			if (_audioPlayer != null) {
				mAudioRunable.startRun();
				_audioPlayer.play();
			}
		}
	}

	// 图片截屏
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void saveCotImage() {
		// Takes the last YUV frame from the renderer and converts it natively into a buffer of
		// width × height × 3 plus 54 bytes. The result is written to a timestamped .bmp, and that
		// file is then rewritten scaled down through getSmallBitmap(480, 800). For 1280 × 720 the
		// buffer is 2,764,854 bytes. With no frame yet, nothing happens and no message is shown.
		LogUtil.i("ddddd", _isScreen + "ssss");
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
			// The shot counts as saved when the file exists and its size can be read; otherwise
			// cotPictureFailed retries.
			if (file.isFile() && file.exists()) {
				try {
					double sizekb = FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2);
					LogUtil.i(TAG, "sizekb = " + sizekb);
					ToastUtils.MyToast(getString(R.string.screenshot_success));
				} catch (Exception e) {
					LogUtil.i(TAG, e.getMessage());
					cotPictureFailed();
					LogUtil.i("dddd", "Exception");
				}
			} else {
				cotPictureFailed();
				LogUtil.i("dddd", "File");
			}
		}
	}

	/*
	 * 截图重试
	 */
	private int tryCotCount;

	/**
	 * Retries by calling saveCotImage, which can call back here. Counts 1 to 3 retry and the
	 * fourth failure shows the error, so one press makes at most four attempts.
	 */
	private void cotPictureFailed() {
		tryCotCount++;
		if (tryCotCount > 3) {
			ToastUtils.MyToast(getString(R.string.cot_image_failed));
		} else {
			saveCotImage();
		}
	}

	/*
	 * 横屏时候恢复到竖屏通道页面
	 */

	private void goBack() {
		// Unwinds one level per back press, in this order: full screen to portrait, a pending
		// live-button flag, playback back to live, the card panel closed, and otherwise leaving
		// the screen.
		if (_isScreen) {
			orientation();// 将屏幕在预览状态更改为竖屏

		} else if (gotiLiveBtn && !isbackPaly) {
			gotiLiveBtn = false;
		} else if (isbackPaly) {
			isSDMode = false;
			linearCard.setVisibility(View.GONE);
			realFlow.setVisibility(View.VISIBLE);

			progressImage.setVisibility(View.VISIBLE);
			// From playback back to live: the tasks are destroyed, then the real-play and
			// voice-talk tasks are rebuilt as in startLive, but on the calling thread here.
			destroyTasks();
			isbackPaly = false;
			if (isCarkPlay) {
				// closeMove runs only when playback had actually started.
				rulerView.closeMove();
				isCarkPlay = false;
			}
			mVideoTaskLock.lock();
			if ((MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) || (0 == lVideoTaskContext)) {
				MNJni.DestroyTask(lVideoTaskContext);
				MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal());
				MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
				lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
				MNJni.ConfigRealPlayTask(lVideoTaskContext, getSn, 0, 0, dataType);
				MNJni.StartTask(lVideoTaskContext);

				mVideoRunable.startRun();
			}
			mVideoTaskLock.unlock();
			if ((1 == devAudioOutput && MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal()) || (0 == lVoiceTalkTaskContext)) {
				MNJni.DestroyTask(lVoiceTalkTaskContext);
				MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal());
				lVoiceTalkTaskContext = MNJni.PrepareTask(taskType, 0);
				MNJni.ConfigVoiceTalkTask(lVoiceTalkTaskContext, getSn, 2, 0);
				MNJni.StartTask(lVoiceTalkTaskContext);
			}
			if (_audioPlayer == null) {
				int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
				_audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
				if (_bSound == true) {
					mAudioRunable.startRun();
					_audioPlayer.play();
				}
			}
			tipLive.setVisibility(View.GONE);
			tvTitle.setText(newDevice.getDev_name());
		} else if (isSDMode) {
			isSDMode = false;
			linearCard.setVisibility(View.GONE);
			realFlow.setVisibility(View.VISIBLE);
		} else {
			LogUtil.i("getSn", "直播退出");
			// Leaving runs on the pool. backFlag stops onPause from pausing the task, and for
			// logo_type 0 with live video showing, the last frame is converted and saved under the
			// serial through savebytetoFiles.
			cachedThreadPool.execute(() -> {
				backFlag = true;
				gotoRingToHomeActivity();
				if (logo_type == 0 && _mVedioState) {
					// 保存截图
					int[] nWidth = new int[1];
					int[] nHeight = new int[1];
					ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);

					if (yuv != null) {
						LogUtil.i("getSn", "yuv!=null");
						_fileName = getFileName();
						ByteBuffer rgb565 = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
						MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), rgb565.array());

						if (getSn != null) {
							BitmapUtils.savebytetoFiles(rgb565.array(), getSn, "DoorBell");
						}
					} else {
						LogUtil.i("getSn", "yuv null");
					}
				}
				// Tasks are destroyed before finish, still on the pool thread, so onDestroy does
				// not release the audio track and renderer at the same time.
				destroyTasks();
				finish();
			});
		}
	}

	/**
	 * 获取截图文件名
	 */
	public String getFileName() {
		//日期转换 yyyyMMddHHmmss 这种形式 直播拍照为了一张一张去区分
		Calendar calendar = Calendar.getInstance();
		// The name is Constants.ImagePath plus a 14-digit yyyyMMddHHmmss stamp and .bmp, and the
		// folder is created if it is missing. Two shots in the same second get the same name.
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String strDate = sdf.format(date);
		if (calendar.get(Calendar.MONTH) + 1 < 10) {
			String s = "0" + (calendar.get(Calendar.MONTH) + 1);
		} else {
			String s = "" + (calendar.get(Calendar.MONTH) + 1);
		}
		String path = Constants.ImagePath;
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		String fileName = path + strDate + ".bmp";
		return fileName;
	}

	/**
	 * Start: isRecording is set before asking Mp4RecordManager and cleared if it refuses; on
	 * success all three record buttons become selected. Stop: the result only chooses the toast,
	 * and the buttons and isRecording are reset either way.
	 */
	private void onRecordClicked(boolean open) {
		if (open) {
			ToastUtils.MyToast(getString(R.string.task_videoing));
			isRecording = true;
			if (Mp4RecordManager.getInstance().startRecord(newDevice.getDev_name(), lVideoTaskContext)) {

				btnFsVideo.SetImages(R.mipmap.full_icon_video_pre_70px, R.mipmap.full_icon_video_pre_70px);
				btnVideoTape.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_video_pre_120px, 0, 0);
				btnVideoTape2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_video_pre_90px, 0, 0);

				btnFsVideo.setSelected(true);
				btnVideoTape.setSelected(true);
				btnVideoTape2.setSelected(true);
			} else {
				ToastUtils.MyToast(getString(R.string.task_videofailed));
				isRecording = false;
			}
		} else {
			if (Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext)) {
				ToastUtils.MyToast(getString(R.string.task_videosucc));
			} else {
				ToastUtils.MyToast(getString(R.string.task_videofailed));
			}
			goStopVideo();
		}
	}

	private void goStopVideo() {
		btnFsVideo.SetImages(R.mipmap.full_icon_video_70px, R.mipmap.full_icon_video_70px);
		btnVideoTape.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_video_120px, 0, 0);
		btnVideoTape2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.home_icon_video_90px, 0, 0);

		btnFsVideo.setSelected(false);
		btnVideoTape.setSelected(false);
		btnVideoTape2.setSelected(false);
		isRecording = false;
	}

	/*
	 * 显示码流界面
	 */
	private void showPopWindow() {
		// Builds a new stream popup on each call and places it centred above the visible stream
		// button, 10 px above it: x = button left + half the button width − half the popup width,
		// y = button top − popup height − 10. For example, a button at x 500 that is 100 wide and
		// a popup 200 wide give x 450.
		View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.playtask_stream_pop, null);
		_pWindow = new PopupWindow(this);
		_pWindow.setContentView(vPopupWindow);
		_pWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		_pWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		vPopupWindow.measure(0, 0);
		_pWindow.setBackgroundDrawable(new BitmapDrawable());
		_pWindow.setFocusable(true);
		_pWindow.setOutsideTouchable(true);

		int popupWidth = vPopupWindow.getMeasuredWidth();
		int popupHeight = vPopupWindow.getMeasuredHeight();
		int[] location = new int[2];
		if (_isScreen) {
			btnFsStream.getLocationOnScreen(location);
			_pWindow.showAtLocation(btnFsStream, Gravity.NO_GRAVITY, location[0] + btnFsStream.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 10);
		} else {
			streamSetting.getLocationOnScreen(location);
			_pWindow.showAtLocation(streamSetting, Gravity.NO_GRAVITY, location[0] + streamSetting.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 10);
		}

		vPopupWindow.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keycode, KeyEvent event) {
				if (keycode == KeyEvent.KEYCODE_BACK) {
					_pWindow.dismiss();
				}
				return true;
			}
		});

		// 高清
		vPopupWindow.findViewById(R.id.stream_highs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_pWindow.dismiss();
				// Each choice acts only on a real-play task, and the mode is saved under
				// "STREAM"/"streamMode" only after SwitchStreamMode returns 0.
				if (_stream != 0 && (MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() == MNJni.GetTaskType(lVideoTaskContext))) {
					if (0 == MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0)) {
						if (_isScreen) {
							btnFsStream.setText(getString(R.string.task_hd));
						} else {
							streamSetting.setText(getString(R.string.task_hd));
						}
						_stream = 0;
						SharedPreferUtils.write_int(STREAM, "streamMode", 0);
					}
				}
			}
		});
		// 标清
		vPopupWindow.findViewById(R.id.stream_centers).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_pWindow.dismiss();
				if (_stream != 2) {
					_stream = 2;

					//修改码流
					if ((MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() == MNJni.GetTaskType(lVideoTaskContext))) {
						if (0 == MNJni.SwitchStreamMode(lVideoTaskContext, 0, 2)) {
							if (_isScreen) {
								btnFsStream.setText(getString(R.string.task_sd));
							} else {
								streamSetting.setText(getString(R.string.task_sd));
							}
							_stream = 2;
							SharedPreferUtils.write_int(STREAM, "streamMode", 2);
						}
					}
				}
			}
		});
		// 流畅
		vPopupWindow.findViewById(R.id.stream_fluents).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_pWindow.dismiss();
				if (_stream != 1 && (MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() == MNJni.GetTaskType(lVideoTaskContext))) {
					if (0 == MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1)) {
						if (_isScreen) {
							btnFsStream.setText(getString(R.string.task_fluent));
						} else {
							streamSetting.setText(getString(R.string.task_fluent));
						}
						_stream = 1;
						SharedPreferUtils.write_int(STREAM, "streamMode", 1);
					}

				}
			}
		});
	}

	/*
	 * 切换屏幕方向
	 */
	private void orientation() {
		// Requests the opposite sensor orientation; the layout change follows in
		// onConfigurationChanged.
		Configuration cfg = getResources().getConfiguration();// 获取屏幕方向
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	@Bind(R.id.frame)
	FrameLayout frame;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Recomputes the size and layout for the new orientation, updates which panels show, then
		// clears the ruler's clips and loads them again.
		super.onConfigurationChanged(newConfig);
		pixels = getSize();
		layout();
		LogUtil.i(TAG, "==== AAAAAA onConfigurationChanged  ====");
		isScreenChange();
		dirAlarmDataSlot.clear();
		rulerView.setVedioTimeSlot(dirAlarmDataSlot);
		requestSDCardAlarms();
	}

	public void isScreenChange() {
		// Landscape hides the title and the flow bar. Portrait restores the title and shows the
		// card panel if playback runs, otherwise the live bar; card mode overrides this and
		// restarts its keep-alive. Portrait also hides the full-screen menu and removes the
		// full-screen and no-limits window flags.
		Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			liveTitleRl.setVisibility(View.GONE);
			realFlow.setVisibility(View.GONE);
			_isScreen = true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			liveTitleRl.setVisibility(View.VISIBLE);
			if (isCarkPlay) {
				realFlow.setVisibility(View.GONE);
				linearCard.setVisibility(View.VISIBLE);
			} else {
				realFlow.setVisibility(View.VISIBLE);
				linearCard.setVisibility(View.GONE);
			}
			if (isSDMode) {
				mkeepLiveTimeTask.postDelayed(5000, 0);
				requestSDCardAlarms();
				linearCard.setVisibility(View.VISIBLE);
				realFlow.setVisibility(View.GONE);
			}
			menuPagefooter.setVisibility(View.GONE);
			_isScreen = false;// 出视频框范围不做全屏处理
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}


	//按屏幕方向调整播放区域大小
	private void layout() {
		// Landscape (width larger than height) sets the full-screen flag, makes the frame fill its
		// parent and sets renderer scaleBase to 0.4. Portrait makes the frame full width and a
		// third of the height, so 1080 × 2340 gives 1080 × 780. Fisheye devices are put back in
		// the flat view in both cases.
		if (pixels[0] > pixels[1]) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			frame.setLayoutParams(myParams);
			renderer.scaleBase = 0.4f;
			if (Constants.deviceType == -1) {
				if (renderer._is180Open != 1) {
					renderer._is180Open = 1;
					renderer.changeMatrix();
				}
			}
			liveTitleRl.setVisibility(View.GONE);
			realFlow.setVisibility(View.GONE);
		} else {
			params.height = pixels[1] / 3;
			params.width = pixels[0];
			frame.setLayoutParams(params);
			if (Constants.deviceType == -1) {
				if (renderer._is180Open != 1) {
					renderer._is180Open = 1;
					renderer.changeMatrix();
				}
			}
		}
	}

	private int[] getSize() {
		// Returns the current pixel size of the default display as [width, height], so the two
		// values swap after a rotation.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int diaplayWidth = dm.widthPixels;
		int diaplayHeight = dm.heightPixels;
		int[] pixels = {diaplayWidth, diaplayHeight};
		return pixels;
	}

	@Override
	public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
		// Buffer frames go straight to the video queue, without the task-handle check that the
		// byte-array path makes.
		mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, y, u, v, nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
	}

	@Override
	public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, byte[] y, byte[] u, byte[] v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
		// Drops frames from any task other than the current video task, then wraps the planes and
		// queues them; drawing happens later in onRunableVideoData.
		LogUtil.i("PlayTaskActivity", "OnVideoData==视频 " + nYear + "-" + nMonth + "-" + nDay + " " + nHour + ":" + nMinute + ":" + nSecond);
		if (lVideoTaskContext == lTaskContext) {
			if (mVideoRunable != null) {
				mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
			}
		}
	}

	@Override
	public void onRunableVideoData(final VideoBean videoBean) {
		// Passes the frame size and planes to the renderer and requests a draw, then updates the
		// UI. The flow figure is bytes per second divided by 1024, so 51200 shows ↓50.0KB/S.
		if (renderer != null && videoBean != null) {
			try {
				renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
				renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
				glView.requestRender();
			} catch (Exception e) {
				e.printStackTrace();
			}
			final double netsecond = (double) videoBean.getlNetworkFlowPerSecond() / 1024;


			LogUtil.i("PlayTaskActivity", netsecond + "OnVideoData==视频");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The first frame clears the loading text and the spinner.
					if (!realTips.getText().toString().equals("")) {
						realTips.setText("");
						realTips.setVisibility(View.INVISIBLE);
						progressImage.setVisibility(View.GONE);
					}
					String netflow = String.format("↓%.1fKB/S", netsecond);
					realplayerDataflowTxt.setText(netflow);


					LogUtil.i(TAG, "--- isCarkPlay && !isChangedSelsectTIme  ---" + isCarkPlay + " ,,,, " + isChangedSelsectTIme);
					// During playback, unless the user has moved the ruler, the frame's time moves
					// the ruler when VideoRunable.pointIndex is 5. Only stamps exactly as long as
					// yyyy-MM-dd HH:mm:ss (19 characters) are used.
					if (isCarkPlay && !isChangedSelsectTIme) {
						if (VideoRunable.pointIndex == 5) {
							LogUtil.i(TAG, "--- isCarkPlay && !isChangedSelsectTIme  ---");
							String ymd = String.format("%02d-%02d-%02d", videoBean.getnYear(), videoBean.getnMonth(), videoBean.getnDay());
							String mhs = String.format("%02d:%02d:%02d", videoBean.getnHour(), videoBean.getnMinute(), videoBean.getnSecond());

							String ymdmhs = ymd + " " + mhs;

							LogUtil.i(TAG, "isChangedSelsectTIme = " + ymdmhs);
							if (ymdmhs.length() == "yyyy-MM-dd HH:mm:ss".length()) {
								resultText.setText(ymdmhs);
								rulerView.setCurrentTimeMillis(DateUtil.parseTime2Long(ymd, mhs));
							}
						}
					}
				}
			});

			// The first frame marks the video as showing, which enables the controls.
			if (_mVedioState == false) {
				_mVedioState = true;
			}


		}

	}

	@Override
	public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {
	}

	@Override
	public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
		// Audio is kept only for the current video task and queued; onRunableAudioData writes it
		// out.
		if (lVideoTaskContext == lTaskContext) {
			mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
		}

	}

	@Override
	public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
		// PCM is written only while the track is playing, so muted or paused audio is dropped
		// rather than buffered.
		try {
			if (ByteBuffer.wrap(InData).remaining() > 0) {
				if (_audioPlayer != null && _audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					_audioPlayer.write(InData, 0, InData.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnStatus(long lTaskContext, int nType, int nStatus, String destSID, long userdata) {

	}

	@Override
	public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue, String jsonData, int nLen) {

	}

	@Override
	public void OnEtsTunnel(String uuid, String data, int length) {
		// Handles tunnel replies by id: 1001 stores the battery percent under "door_power_share",
		// 7190 reports storage, and 20000 carries the format and language answers. Parse errors
		// are printed and ignored.
		LogUtil.i(TAG, "SDKsucc" + data);
		isSdkETScCallbackFlag = true;//已收到设备回调
		String msgstr = String.format("uuiduuid = %s, data = %s , length = %d", uuid, data, length);
		LogUtil.i(TAG, msgstr);
		LogUtil.i(TAG, "uuiduuid uuuid : " + uuid);
		LogUtil.i(TAG, "uuiduuid devSn : " + getSn);
		try {
			JSONObject dataJson = new JSONObject(data);
			int id = dataJson.getInt("id");
			if (id == 1001) {
				DoorBatteryBean batteryBean = new Gson().fromJson(data, DoorBatteryBean.class);
				if (batteryBean.getParams() != null && batteryBean.getParams().getBattery() != null && batteryBean.getParams().getBattery().size() != 0) {
					DoorBatteryBean.ParamsBean.BatteryBean battery = batteryBean.getParams().getBattery().get(0);
					int percent = battery.getPercent();
					if (battery.isCharging()) { // 充电中
						// Battery mapping: a charging reading of 10 is stored as 50 and a
						// non-charging reading of 100 as 80; all other values pass through
						// unchanged.
						if (percent == 10) { // 充电时 10 按 50% 显示
							percent = 50;
						}
					} else { // 没充电
						if (percent == 100) { // 100 表示还有80
							percent = 80;
						}
					}
					SharedPreferUtils.write_int("door_power_share", getSn, percent);
				}
			} else if (id == 7190) {
				String storagePathName;
				if (dataJson.has("params")) {
					String paramsStr = dataJson.getString("params");
					// Empty or null params mean no storage, which is stored as "NO" under the
					// format-waiting key.
					if (paramsStr == null || "".equals(paramsStr) || "null".equals(paramsStr)) {
						// 没有接入 storage
						SharedPreferUtils.write("tf_card_waiting_for_formatting", newDevice.getSn(), "NO");
					} else {
						// Removes two characters from each end, so a params value of ["name"]
						// becomes name, then asks DevInfoManager whether that storage needs
						// formatting.
						storagePathName = paramsStr.substring(2, paramsStr.length() - 2);
						if (devInfoManager != null) {
							devInfoManager.getDevIsFormat(storagePathName);
						}
					}
				} else {
					SharedPreferUtils.write("tf_card_waiting_for_formatting", newDevice.getSn(), "NO");
				}
			} else if (id == 20000) {
				PalBean palBean = null;
				JSONArray checkStateStr = dataJson.getJSONArray("params");
				for (int i = 0; i < checkStateStr.length(); i++) {
					String childData = checkStateStr.getString(i);  //获得数组中第i个json对象的数据
					Gson gson = new Gson();
					palBean = gson.fromJson(childData, PalBean.class);
					if (palBean != null) {
						int childId = palBean.getId();
						PalBean.ParamsBean params = palBean.getParams();
						if (params != null) {
							switch (childId) {
								case 230:
									String pal = params.getTable();
									LogUtil.i(TAG + "ddd", pal + "获取设备制式");
									_mPal = pal;
									break;
								case 153:
									String palLan = params.getTable();
									LogUtil.i(TAG + "ddd", palLan + "获取设备默认语言");
									_mLang = palLan;
									break;
							}
						}
					}
				}
				// A local bundle, separate from the firmware bundle field, carries both values to
				// MyHandler message 1, which starts the firmware check once both are known.
				Bundle bundle = new Bundle();
				bundle.putString("pal", _mPal);
				bundle.putString("language", _mLang);
				Message message = new Message();
				message.what = 1;
				message.setData(bundle);
				myHandler.sendMessage(message);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求固件升级状态
	 */
	private void checkUpdataInfo() {
		// The firmware query needs both language and format; if either is missing it does nothing.
		if (_mLang != null && _mPal != null) {
			LogUtil.i("refreshUi", "checkUpdataInfo result : ");
			if (firmVersionHelper != null) {
				firmVersionHelper.getNewFirmVersion(newDevice.getSn(), _mPal, _mLang);
			}
		}
	}


	@Override
	public void OnTunnel(String uuid, String data, int length) {

	}

	@Override
	public void OnTaskStatus(final long lTaskContext, long userdata, final int nTaskStatus, float fProgress) {
		// Runs on an SDK thread. Status handling is posted to the main thread and compared with
		// the current handles there, so statuses from replaced tasks are ignored.
		LogUtil.i(TAG, "TaskStatus = " + MNJni.StatusNames[nTaskStatus] + " task = " + lTaskContext + "." + lTaskContext);
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				if (lTaskContext == lVideoTaskContext) {
					LogUtil.i(TAG, "OnTaskStatus...");
					if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
						//正在获取视频
						LogUtil.i(TAG, "正在获取视频...");
						realTips.setVisibility(View.VISIBLE);
						realTips.setText(getResources().getString(R.string.task_getdata));
					} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
						//正在播放
						LogUtil.i(TAG, "正在播放...");
						isfirst = false;
						// On the first RUNNING status, reports a view and loads the clips once.
						if (isFristReqSdcAlarm) {
							//更新设备查看次数

							if (watchTimeHelper != null) {
								watchTimeHelper.watchTime(newDevice.getId());
							}

							requestSDCardAlarms();
							isFristReqSdcAlarm = false;
						}


						if (isCarkPlay) {
							isChangedSelsectTIme = false;
						}

						// Each RUNNING status asks for the power state; the reply is handled as id
						// 1001.
						MNJni.RequestWithMsgTunnel(getSn, getpowerState);
					} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
						//播放结束
						LogUtil.i(TAG, "视频播放结束...");
						_mVedioState = false;
						isfirst = false;

						realTips.setVisibility(View.VISIBLE);
						progressImage.setVisibility(View.GONE);
						mVideoRunable.stopRun();
						mAudioRunable.stopRun();

						realTips.setText(getResources().getString(R.string.task_finished));
						// Playback ended: stops recording if it is on, then, if the list has a
						// slot after currentSelectIndex, plays from that slot's start 100 ms
						// later.
						if (isCarkPlay) {
							isChangedSelsectTIme = true;

							if (isRecording) {
								onRecordClicked(false);
							}
							if (dirAlarmDataSlot.size() > currentSelectIndex + 1) {
								final TimeSlot ms = dirAlarmDataSlot.get(currentSelectIndex + 1);
								if (ms != null) {
									myHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											LogUtil.i(TAG, "播放下一个 ： " + DateUtils.getDateTime(ms.getSlotStartTime()));
											checkPlayLocalVedio(false, ms.getSlotStartTime());
										}
									}, 100);
								}
							}
						}
					} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
						//设备不在线
						LogUtil.i(TAG, "设备不在线...");
						isfirst = false;
						realTips.setVisibility(View.VISIBLE);
						progressImage.setVisibility(View.GONE);
						realTips.setText(getResources().getString(R.string.task_offline));
					} else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
						LogUtil.i(TAG, "连接失败，请重试...");
						isfirst = false;
						// A connect failure shows the retry button only while the playback tip is
						// hidden.
						if (tipLive.getVisibility() != View.VISIBLE) {
							progressImage.setVisibility(View.GONE);
							btnRego.setVisibility(View.VISIBLE);
							realTips.setVisibility(View.VISIBLE);
							realTips.setText(getResources().getString(R.string.task_connect_failed));
						}
					}
				} else if (lTaskContext == lVoiceTalkTaskContext) {
					if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
						isfirst = false;
						cachedThreadPool.execute(new Runnable() {
							@Override
							public void run() {
								// The talk recorder starts once the voice-talk task reports
								// RUNNING.
								_talkRecorder.Start(lVoiceTalkTaskContext);
							}
						});
					}
				}
			}
		});
		// While isfirst holds, each status schedules a 30 s check. If the tip still reads "getting
		// data" by then, the network message replaces it and a retry is offered unless playback
		// runs.
		if (isfirst) {
			myHandler.postDelayed(() -> {
				if (realTips.getText().equals(getResources().getString(R.string.task_getdata))) {
					if (isfirst) {
						realTips.setText(getString(R.string.net_noperfect));
						progressImage.setVisibility(View.GONE);
						isfirst = false;
						if (isbackPaly == false) {
							btnRego.setVisibility(View.VISIBLE);
						}
					}
				}
			}, 30 * 1000);
		}
	}


	@Override
	public void OnCallOut(String data, int length) {
		// Call-out from the device, handled once through isVideoEts. It first asks for the storage
		// names (id 7190), then, if the data mentions "online", links and starts live on the pool
		// with the same link-status rules as onGetOnLineStateSucc.
		LogUtil.i("OnCallOut", "==================  OnCallOut ======================");
		if (isVideoEts == false) {
			isVideoEts = true;
			//存卡
			MNJni.RequestWithMsgTunnel(newDevice.getSn(), getHaveSDCard);
			if (data != null) {
				if (data.contains("online")) {
					cachedThreadPool.execute(new Runnable() {
						@Override
						public void run() {
							LogUtil.i("OnCallOut", data + ",," + isVideoEts + "信令打开的");
							if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal()) {
								LogUtil.i("OnCallOut", "MNP2P_SESSION_STATUS_UNEXIST");
								MNJni.LinkToDevice(getSn, isShareDev);
								startLive();
							} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
								LogUtil.i("OnCallOut", "MNP2P_SESSION_STATUS_LINKING");
								MNJni.DestroyLink(getSn);
								MNJni.LinkToDevice(getSn, isShareDev);
								startLive();
							} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
								LogUtil.i("OnCallOut", "MNP2P_SESSION_STATUS_LINKED");
								startLive();
							} else if (MNJni.GetDeviceLinkStatus(getSn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal()) {
								cachedThreadPool.execute(() -> {
									LogUtil.i("OnCallOut", "MNP2P_SESSION_STATUS_FAILED");
									MNJni.DestroyLink(getSn);
									MNJni.LinkToDevice(getSn, isShareDev);
									startLive();
								});
							}
						}
					});
				}
			}

		}

	}

	@Override
	public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String data, int length) {
		// Only card-query results for this device's serial are used, and onSdkAlarmsSuc parses
		// them on the main thread.
		LogUtil.i(TAG, "-- OnSessionCtrl -- data = " + data);
		String sn = MNJni.GetTaskDeviceSn(lTaskContext);
		if (newDevice != null && newDevice.getSn().equals(sn)) {
			if (eSessionCtrlType == MNJni.MNSessionCtrlType.MNSESSION_CTRL_TYPE_t.MNSCT_QUERY_SD_CARD.ordinal()) {
				final String finalData = data;
				myHandler.post(() -> onSdkAlarmsSuc(finalData));
			}
		}
	}

	public void onSdkAlarmsSuc(String hasAlarm) {
		// Caches the reply under the date of its first clip, then redraws the ruler. The cached
		// copy for today is read before the new one is stored, so for today the ruler is rebuilt
		// only when there was no earlier copy or its clip count differs. Replies for other days
		// are always rebuilt, and an empty reply clears the ruler.
		String today = DateUtils.getDateByCurrentTiem(System.currentTimeMillis());
		TimeCardBean timeCardBean = stringToTimeCardBean(hasAlarm);
		TimeCardBean currentDayTimeCard = getDayLocalVideo(System.currentTimeMillis());
		if (timeCardBean != null && timeCardBean.getFound() != 0) {
			String timeCardKey = timeCardBean.getInfo().get(0).getStarttime().trim().split(" ")[0];
			mTFStorage.addStorage(timeCardKey, hasAlarm);
			if (today.equals(timeCardKey)) {
				//判断当前时间轴是否和查询返回的数据一致在进行更改
				if (currentDayTimeCard == null || currentDayTimeCard.getFound() == 0) {
					dirAlarmDataSlot.clear();
					rulerView.setVedioTimeSlot(dirAlarmDataSlot);
					analysisTimeCardFiles(timeCardBean);
				} else {
					if (currentDayTimeCard.getFound() != timeCardBean.getFound()) {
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

	protected void requestSDCardAlarms() {
		// Loads the clips for the day under the ruler, and today is always queried from the
		// device. For another day, nothing happens if the ruler already shows that day's clips.
		// Otherwise clips cached in mTFStorage are drawn if present, and if not the device is
		// queried, with its reply arriving through OnSessionCtrl.
		long currentTime = rulerView.getCurrentTimeMillis();
		// The query window runs from that day's start to its end, formatted as date-time strings.
		String pszStartTime = DateUtils.getDateTime(DateUtils.getTodayStart(currentTime));
		String pszEndTime = DateUtils.getDateTime(DateUtils.getTodayEnd(currentTime));

		String currentDay = pszStartTime.split(" ")[0];
		String today = DateUtils.getDateByCurrentTiem(System.currentTimeMillis());
		LogUtil.i(TAG, "requestSDCardAlarms 卡上时间 pszStartTime : " + pszStartTime);
		LogUtil.i(TAG, "requestSDCardAlarms 卡上时间 pszEndTime : " + pszEndTime);
		LogUtil.i(TAG, "requestSDCardAlarms 卡上时间 currentDay : " + currentDay);
		LogUtil.i(TAG, "requestSDCardAlarms today : " + today);
		if (today.equals(currentDay)) {
			LogUtil.i(TAG, "与今天是同一天，查询最新的");
			MNJni.QueryMicroSDCardAlarms(newDevice.getSn(), 0, 0, MaxAlarm, pszStartTime, pszEndTime);
			return;
		} else {
			LogUtil.i(TAG, "与今天不是同一天, 时间轴上是否有事件");
			List<TimeSlot> currentSolt = rulerView.getVedioTimeSlot();
			if (currentSolt != null && currentSolt.size() != 0) {
				String currentKey = DateUtils.getDateTime(DateUtils.getTodayStart(currentSolt.get(0).getSlotStartTime())).trim().split(" ")[0];
				if (currentDay.equals(currentKey)) {
					LogUtil.i(TAG, "-- 查询时间正好是当前时间卡，并且当前时间卡有数据， 不做操作 size --" + currentSolt.size());
					return;
				} else {
					TimeCardBean cardBean = getDayLocalVideo(currentTime);
					if (cardBean != null && cardBean.getFound() != 0) {
						LogUtil.i(TAG, "有缓存数据，不在查找--- size = " + cardBean.getFound());
						dirAlarmDataSlot.clear();
						rulerView.setVedioTimeSlot(dirAlarmDataSlot);
						analysisTimeCardFiles(cardBean);
					} else {
						MNJni.QueryMicroSDCardAlarms(newDevice.getSn(), 0, 0, MaxAlarm, pszStartTime, pszEndTime);
					}
				}
			} else {
				LogUtil.i(TAG, "与今天不是同一天, 时间轴上没有事件，查看时间轴时间是否有缓存");
				TimeCardBean cardBean = getDayLocalVideo(currentTime);
				if (cardBean != null && cardBean.getFound() != 0) {
					LogUtil.i(TAG, "与今天不是同一天, 时间轴上没有事件， 有缓存 --- size = " + cardBean.getFound());
					dirAlarmDataSlot.clear();
					rulerView.setVedioTimeSlot(dirAlarmDataSlot);
					analysisTimeCardFiles(cardBean);
				} else {
					LogUtil.i(TAG, "与今天不是同一天, 时间轴上没有事件， 没缓存");
					MNJni.QueryMicroSDCardAlarms(newDevice.getSn(), 0, 0, MaxAlarm, pszStartTime, pszEndTime);
					return;
				}
			}
		}
	}

	public TimeCardBean getDayLocalVideo(long currentTime) {
		// Looks up the cache by the date string of the day's start and parses the entry; the
		// result is null when it is missing or cannot be parsed.
		String pszStartTime = DateUtils.getDateByCurrentTiem(DateUtils.getTodayStart(currentTime));
		String jsonData = mTFStorage.getStorage(pszStartTime);
		TimeCardBean cardBean = stringToTimeCardBean(jsonData);
		return cardBean;
	}

	/**
	 * 解析PP 端时间卡返回的数据
	 *
	 * @param timeCardInfo
	 * @return
	 */
	public TimeCardBean stringToTimeCardBean(String timeCardInfo) {
		// Returns null unless the text contains "found" and fastjson can map it to TimeCardBean.
		TimeCardBean userCopy = null;
		if (timeCardInfo != null && timeCardInfo.contains("found")) {
			try {
				JSON usersJs = (JSON) JSON.parse(timeCardInfo);
				userCopy = JSON.toJavaObject(usersJs, TimeCardBean.class);
			} catch (Exception e) {
				userCopy = null;
				e.printStackTrace();
			}
			if (userCopy == null) {
				userCopy = null;
			}
		} else {
			LogUtil.i(TAG, getString(R.string.task_novideo));
			userCopy = null;
		}

		return userCopy;
	}

	private void analysisTimeCardFiles(TimeCardBean userCopy) {
		// Appends one slot for each clip of type -1, 3 or 8 whose start and end differ; callers
		// clear dirAlarmDataSlot first so slots are not repeated. Each slot keeps the clip's
		// number and index for playback.
		for (TimeCardBean.InfoBean infoBean : userCopy.getInfo()) {
			String starT = infoBean.getStarttime();
			String endT = infoBean.getEndtime();
			int type = infoBean.getVideotype();
			if (type == -1 || type == 3 || type == 8) {
				if (!starT.equals(endT)) {
					Date date1 = DateUtil.convertString2Date(starT, "yyyy-MM-dd HH:mm:ss");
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
		}
		rulerView.setVedioTimeSlot(dirAlarmDataSlot);
	}


	public void setMoreIvVisible(List<TimeSlot> timeSlots) {
		// Shows the left arrow when the first slot starts before the ruler time and the right
		// arrow when the last slot ends after it. For example, slots 08:00–08:10 and 18:00–18:05
		// with the ruler at 12:00 show both arrows.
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

	/**
	 * 初始化时间选择弹窗
	 */
	private void initTimePicker() {
		// Year-month-day picker limited to a range from a fixed start day up to now; Calendar
		// counts months from 0.
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTimeInMillis(System.currentTimeMillis());
		//startDate表示起始时间
		Calendar startDate = Calendar.getInstance();
		startDate.set(2017, 10, 01);
		//endDate表示结束时间
		Calendar endDate = Calendar.getInstance();
		endDate.setTimeInMillis(System.currentTimeMillis());
		//时间选择器
		pvStartYMDhms = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				// Adds 60 × 60 × 1000 × 3 = 10,800,000 ms, so a day returned at midnight lands at
				// 03:00 on the ruler; the clips for that day are then loaded.
				rulerView.setCurrentTimeMillis(date.getTime() + 60 * 60 * 1000 * 3);
				resultText.setText(DateUtils.getDateTime(date.getTime() + 60 * 60 * 1000 * 3));
				requestSDCardAlarms();
			}
		})
				.setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setLabel(getString(R.string.pickerview_year), getString(R.string.pickerview_month), getString(R.string.pickerview_day), "", "", "")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setTextColorCenter(0xFF2096FE)
				.setContentSize(16)
				.setRangDate(startDate, endDate)
				.setSubmitText(getString(R.string.label_ok))
				.setCancelText(getString(R.string.cancel_text))
				.build();
	}


	public void glViewCreated(int textureID) {
		// Wraps the GL texture id in a SurfaceTexture and registers this activity as its frame
		// listener.
		mSurfaceTexture = new SurfaceTexture(textureID);
		mSurfaceTexture.setOnFrameAvailableListener(this);
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {

	}

	/**
	 * 获取day天前的日期，输入参数为0代表当天,1代表前一天
	 *
	 * @param day :	1:表示1天前
	 * @return
	 */
	public static String getDateBefore(String currentT, int day) {
		// Parses a yyyy-MM-dd HH:mm:ss string and moves it back by day days, keeping the time of
		// day. Calendar rolls the month, so the 1st minus 1 gives the last day of the previous
		// month.
		Calendar now = Calendar.getInstance();
		Date currentD = DateUtil.convertString2Date(currentT, "yyyy-MM-dd HH:mm:ss");
		now.setTime(currentD);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
		return timeStr;
	}



	@Override
	public void onVolumeBack(final int volume) {
		// On the UI thread, maps the recorder volume to the talk-level icon: 33 or less shows p1,
		// 34 shows p2, 35 shows p3, and 36 or more shows p4.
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

	private void initPresignUrl(final String sn, final String imageUrl) {
		// Posts the image URL to the presign endpoint. On code 2000, the first presigned URL is
		// sent with the serial and "Door" through coverAutoHelper; errors are only logged.
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		jsonObject.put("app_key", "YOUR_APP_KEY");
		jsonObject.put("app_secret", "YOUR_APP_SECRET");
		ArrayList<String> list = new ArrayList<>();
		list.add(imageUrl);
		jsonObject.put("urls", list);
		OkHttpUtils.postString()
				.mediaType(ServerApi.jsonType)
				.url(ServerApi.PRESIGNED_URL)
				.content(jsonObject.toJSONString())
				.build()
				.execute(new GenericsCallback<PresignUrlBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.i("hjzhjz", e.getMessage());
					}

					@Override
					public void onResponse(PresignUrlBean response, int id) {
						LogUtil.i("hjzhjz", "succ" + response);
						if (response.getCode() == 2000) {
							PresignUrlBean.UrlsBean urlsBean = response.getUrls().get(0);
							String presignedurl = urlsBean.getPresignedurl();
							coverAutoHelper.sentPictoSever(sn, presignedurl, "Door");
							LogUtil.i("hjzhjz", presignedurl);
						} else {
							LogUtil.i("hjzhjz", " send server error");
						}
					}
				});
	}

	/**
	 * Message 1 stores the format and language and starts the firmware check when both are set;
	 * message 10 checks for a connection timeout.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<RingPlayTaskActivity> mActivity;

		public MyHandler(RingPlayTaskActivity activity) {
			mActivity = new WeakReference<RingPlayTaskActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final RingPlayTaskActivity activity = mActivity.get();
			if (activity != null) {
				if (msg.what == 1) {//检测更新
					Bundle data = msg.getData();
					LogUtil.i("PlayTaskActivity", "来了此处");
					activity._mPal = data.getString("pal");
					activity._mLang = data.getString("language");
					LogUtil.i("PlayTaskActivity", activity._mPal);
					if (activity._mPal != null && activity._mLang != null) {
						if (activity.firmVersionHelper != null) {
							activity.firmVersionHelper.getNewFirmVersion(activity.newDevice.getSn(), activity._mPal, activity._mLang);
						}
					}
				} else if (msg.what == 10) {
					LogUtil.i("msg.what", "16miao");
					// Message 10: if no tunnel reply has arrived yet, the connection is treated as
					// failed and a retry is offered.
					if (!activity.isSdkETScCallbackFlag) {//保证连接成功
						LogUtil.i(activity.TAG, "isSdkETScCallback is faied");
						activity.progressImage.setVisibility(View.GONE);
						activity.realTips.setText(activity.getString(R.string.net_noperfect));
						activity.btnRego.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}


	private void formatTfCard() {
		if (this != null) {
			try {
				// Offers to open TFCardInfoActivity for this device, and asks the home screen,
				// when one exists, to reload its device list.
				new RuleAlertDialog(this).builder()
						.setMsg(getString(R.string.goto_tf_card_format_information))
						.setMsgAlignStyle(Gravity.CENTER)
						.setPositiveButton(getString(R.string.go_now), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(RingPlayTaskActivity.this, TFCardInfoActivity.class);
								intent.putExtra("device", newDevice);
								startActivity(intent);
							}
						})
						.setNegativeButton(getString(R.string.temporarily_not_formatted), null)
						.setNegativeBtnColor(getResources().getColor(R.color.login_int))
						.show();

				if (HomeDoorActivity.Instance != null) {
					if (HomeDoorActivity.Instance.getfirstFragmentOb() != null) {
						HomeDoorActivity.Instance.getfirstFragmentOb().loadDevList();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void OnTfInfoTunnel(String state) {
		LogUtil.i(TAG, "是否需要格式化 state = " + state);
		// Any non-null state other than "Running" shows the format prompt on the UI thread.
		if (state != null && !"Running".equals(state)) {
			runOnUiThread(() -> {
				formatTfCard();
			});
		}
	}

	private class MyOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Hold-to-talk. Pressing opens talk, or stops it if it is already open, or asks for
			// permission from API 23 on; lifting always stops talk.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					if (Build.VERSION.SDK_INT < 23) {
						openTalkback();
						return true;
					}

					if (Constants.isOpenTalk) {
						stopTalk();
					} else if (Constants.hadAudioPer) {
						openTalkback();
					} else {
						getPermission();
					}

					break;
				case MotionEvent.ACTION_UP:
					stopTalk();
					break;
			}
			return true;
		}
	}

}
