/*
 * Connects to one camera by serial number through MNJni, runs a live video task alongside a
 * voice-talk task (or replaces the live task with SD-card playback), and draws the decoded YUV
 * frames with a GLFrameRenderer on a GLSurfaceView. SDK callbacks arrive off the main thread, are
 * filtered by comparing their task context with lVideoTaskContext, lVoiceTalkTaskContext or
 * lCloudVideoDownTaskContext, and are handed to VideoRunable and AudioRunable, whose observer
 * methods draw frames and write PCM to an AudioTrack. Task status, PTZ replies and message-tunnel
 * JSON become OnDevStateChangeLinstener calls, most of them posted to the main thread through
 * mainHandler. Touches on the GL view switch between pinch zoom, dragging the zoomed picture, and
 * turning drags on the unzoomed picture into pan/tilt direction callbacks. setGLSurfaceView
 * installs the renderer that frame drawing, capture, zoom and layout changes rely on, and
 * mVideoTaskLock guards each replacement of lVideoTaskContext.
 */
package com.bridatix.camera.base;

import RENVERA.IMNSdkCallBack;
import RENVERA.MNJni;

import android.Manifest;
import android.content.Intent;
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
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.audio.AudioRecorder;
import com.bridatix.camera.audio.AudioRunable;
import com.bridatix.camera.audio.OnAudioObserver;
import com.bridatix.camera.audio.OnVolumeListener;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.PtzBaseBean;
import com.bridatix.camera.bean.WifiSignBean;
import com.bridatix.camera.managers.RenveRaProcessor;
import com.bridatix.camera.managers.Mp4RecordManager;
import com.bridatix.camera.opengl.GLFrameRenderer;
import com.bridatix.camera.tools.PTZControl;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileSizeUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.VibratorUtil;
import com.bridatix.camera.video.OnVideoObserver;
import com.bridatix.camera.video.VideoBean;
import com.bridatix.camera.video.VideoRunable;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK callback, audio and video observer, volume, timer, touch and click roles are all
 * implemented on this one activity, so every callback below reads and writes the same task-context
 * fields and listener references.
 */
public class CameraPlayActivity extends AppCompatActivity implements OnAudioObserver, IMNSdkCallBack,
        View.OnTouchListener, OnVideoObserver, OnVolumeListener, MTimerTask.OnTimerListener,
        View.OnClickListener {

    private String TAG = CameraPlayActivity.class.getSimpleName();
    private GLSurfaceView mGLView;
    private GLFrameRenderer renderer;
    private AudioTrack _audioPlayer;
    /**
     * Touch modes kept in mode: DRAG is set on the first finger down, ZOOM once a second finger
     * lands more than 10 px away, and NONE when a second pointer lifts, which makes later moves do
     * nothing until the next down.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Held while lVideoTaskContext is destroyed and replaced. It must be reentrant because
     * playSdCardVideo holds it while calling destroyTasks, which locks it again; the hold count
     * lets the inner unlock leave the lock owned until playSdCardVideo's own unlock.
     */
    private Lock mVideoTaskLock = new ReentrantLock();

    /**
     * Both runnables are built in onCreate with this activity as their observer;
     * onRunableVideoData and onRunableAudioData are the observer methods that consume what they
     * are given.
     */
    private VideoRunable mVideoRunable;
    private AudioRunable mAudioRunable;

    /**
     * Created only on the first live start and started when the talk task reports running; stopped
     * by stopTalk, destroyTasks and onDestroy.
     */
    private AudioRecorder _talkRecorder = null;
    /**
     * Static, so the talk state is shared by every instance and readable through the static
     * isOpenTalk(); set true in l_startTalk before the SDK call and false in stopTalk.
     */
    private static boolean isOpenTalk = false;
    /**
     * Current stream mode, compared with VIDEO_HD (0) and VIDEO_SMOOTH (1). Starting at 2 matches
     * neither, so the first setCodeStream call with 0 or 1 always sends a switch. onTouch also
     * requests an extra render only while this equals VIDEO_HD.
     */
    public int CODE_STREAM = 2;

    public static final int VIDEO_HD = 0;
    public static final int VIDEO_SMOOTH = 1;

    /**
     * True after a live start completes; cleared by destroyTasks and at the start of
     * playSdCardVideo.
     */
    private boolean flagLive = false;
    /**
     * Set after the first successful live start; together with comeFirst it lets onResume resume a
     * task only when one has actually run.
     */
    private boolean flagL = false;
    /**
     * True while an SD-card playback task is configured; reset to false when StartTask for
     * playback returns non-zero, and by every startLive call.
     */
    private boolean isSdCardPaly = false;
    /**
     * Remembers startLive's openAudio so SD-card playback later decides whether to start sound.
     */
    private boolean lOpenAudio = false;

    /**
     * Set once RECORD_AUDIO is granted; on API 23 and above startTalk skips the permission request
     * when this is true.
     */
    private boolean hadPer = false;

    /**
     * SDK task handles; 0 means no task. Callbacks compare their own context against these to
     * decide where data belongs, and each is reset to 0 only when DestroyTask returns 0.
     */
    private long lVideoTaskContext = 0;
    private long lVoiceTalkTaskContext = 0;
    private long lCloudVideoDownTaskContext = 0;

    /**
     * True while a cloud alarm download is being recorded; cleared when recording fails to start
     * or when the finished download's recording stops successfully.
     */
    private boolean isCloudAlarmDown = false;
    /**
     * Set by startLive and reused by SD playback and SD alarm queries, so those follow the channel
     * of the last live start.
     */
    private int channelId = 0;
    /**
     * Request sent through the message tunnel on each tick of the keepalive timer created in
     * onCreate.
     */
    private final String keeplive = "{\"id\":18,\"method\":\"magicBox.keepalive\",\"params\":{}}";
    /**
     * Its id 7190 is the value OnEtsTunnel matches to report whether a storage card is present.
     */
    private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":7190}";

    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Receives UI-facing events; assigned in linkToDevice, so events before that call are dropped
     * where a null check exists.
     */
    private OnDevStateChangeLinstener mDevStateChangeLinstener;

    private OnCloudAlarmDownloadLinstener onCloudAlarmDownloadLinstener;
    /**
     * onCreate builds this timer with the activity as listener (keepalive requests), but
     * getWifiSign replaces it with a Wi-Fi polling timer, so after the first live start
     * starDoorKeepLive and stopDoorKeepLive act on the polling timer.
     */
    private MTimerTask mkeepLiveTimeTask;
    /**
     * Device serial used for linking, task configuration, tunnel requests and recording names.
     */
    private String mSn;
    /**
     * A non-zero authority on this device marks it as shared, which is passed to every
     * LinkToDevice call.
     */
    DevListsBean.DevicesBean mdevicesBean;

    boolean isBack = false;
    boolean comeFirst = false;

    /**
     * Preset arguments remembered at request time, because the device's PTZ reply in OnSessionCtrl
     * does not carry them and the listener is given these stored values instead.
     */
    private String mSetPointIndex = "0";
    private String mDelPrePositionId = "0";
    private String mGotoPointIndex = "0";

    /**
     * True until the first live start; guards one-time work there (recorder creation and starting
     * the Wi-Fi poll).
     */
    boolean isFirstCome = true;
    /**
     * Set by goThoughtBack so onPause does not pause a video task that is being destroyed on the
     * way out.
     */
    boolean backFlag = false;
    private int CaptureNum = 0;
    /**
     * Becomes true when the device's authority is non-zero; never reset to false here.
     */
    boolean mIsDevShare = false;
    /**
     * Holds the last "result" string from a tunnel reply; releaseDec embeds it in a release
     * request and then sets it to null.
     */
    private String devPoint = "";
    private String dev_Point = "";
    /**
     * Last Wi-Fi signal parsed on the polling thread and forwarded to the listener on the main
     * thread.
     */
    private int wifiSignal;
    /**
     * Two halves of one onFirm callback: each tunnel reply fills one, and onFirm fires only once
     * both are non-null.
     */
    private String _mLang = null;
    private String _mPal = null;
    /**
     * Armed when a live connection attempt begins; if still true 20 s after a non-running status,
     * OnTaskStatus reports onNetworkDifference once and clears it.
     */
    public boolean isfirst = true;
    /**
     * Last status of the live video task, -1 until the first status arrives.
     */
    private int mTaskStatus = -1;
    /**
     * Touch geometry: previous-event position for drag deltas, down position for tap and PTZ
     * direction, current position during a PTZ drag.
     */
    private int mode = 0;
    private float mPreviousY;
    private float mPreviousX;
    private float mCurrentPosX;
    private float mCurrentPosY;
    private float mDownX;
    private float mDownY;
    private float mDownX2;
    /**
     * The xAngle value just before a release clamped it; a later pinch-in uses it to decide
     * whether to snap the view back to its initial state.
     */
    float tempX;
    /**
     * Finger distance at the last zoom step, not at every event, so small moves accumulate until
     * they pass the 15 px threshold.
     */
    float oldDist = 0;
    /**
     * Pan clamp limit recomputed from the zoom on every release: 0.7 to 3.5 for the flat view, 40
     * to 85 for mode -1 with 180 off.
     */
    float base = 1.5f;
    /**
     * Scale step applied per zoom step; public static, so one value is shared across instances.
     */
    public static float change = 0.1f;
    /**
     * 1 while an unzoomed drag is being sent as PTZ; on release it resets the picture and goes
     * back to 0.
     */
    private int flag = 0;
    /**
     * Zoom-in cap, checked before each step, so scaleX can end one step above it; 4 in 180 mode,
     * 2.5 after the first zoom, 3 when a mode -1 zoom leaves 180 mode.
     */
    private float MaxZomm = 4.0f;
    /**
     * While true, onTouch consumes events without acting on them.
     */
    private boolean isShaking = false;
    /**
     * Last PTZ direction reported during a drag (1 right, 2 left, 3 down, 4 up, 0 none), so each
     * direction change fires its callback only once.
     */
    int ptzFlag = 0;
    /**
     * Set on the first PTZ move of a gesture so onTouching fires once; cleared on release.
     */
    public boolean isTouch = false;
    /**
     * Tap count and tapped view collected by onTouchClick and read 300 ms later by the handler.
     */
    int _nClickedCount = 0;
    View _lastClieckView = null;
    /**
     * Handler on the thread that creates the activity, used to post listener calls and the delayed
     * double-tap message.
     */
    private MyWinHandlers mainHandler = new MyWinHandlers(this);
    /**
     * Alternates the double-tap toggle in selected: 1 after switching 180 mode off, 0 after
     * switching it back on or after a pinch-out leaves 180 mode.
     */
    int _clickFlag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for SDK callbacks before any task exists; onDestroy removes this observer
        // again.
        RenveRaProcessor.getInstance().addObserver(this);
        mAudioRunable = new AudioRunable(this);
        mVideoRunable = new VideoRunable(this);
        // This timer uses the activity's OnTimerRun, which sends the keepalive request;
        // getWifiSign later replaces it.
        mkeepLiveTimeTask = new MTimerTask(this);
        // 将当前Activity添加到CropActivityStack中
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
    }

    /**
     * Holds the activity only weakly, so a queued double-tap message does not keep a finished
     * activity reachable; messages for a collected activity are ignored.
     */
    private static class MyWinHandlers extends Handler {
        private final WeakReference<CameraPlayActivity> mActivity;

        public MyWinHandlers(CameraPlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraPlayActivity ac = mActivity.get();
            if (ac != null) {
                switch (msg.what) {
                    // Runs 300 ms after the first tap; the count gathered meanwhile decides single
                    // or double tap, and clearing the count and view starts the next gesture
                    // fresh.
                    case DOUBLE_CLICKED: { // 当是双击操作时
                        ac.selected(ac._nClickedCount);
                        ac._nClickedCount = 0;
                        ac._lastClieckView = null;
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces mkeepLiveTimeTask with a timer whose every tick asks the device for base info on
     * the pool thread and reports the Wi-Fi signal on the main thread; a non-zero result code
     * reports a signal of 0.
     */
    private void getWifiSign() {
        mkeepLiveTimeTask = new MTimerTask(new MTimerTask.OnTimerListener() {
            @Override
            public void OnTimerRun() {
                cachedThreadPool.execute(() -> {
                    // Fixed 180-byte reply buffer; the native call fills its backing array
                    // directly.
                    ByteBuffer result = ByteBuffer.allocate(180);
                    int resultCode = MNJni.RequestDeviceBaseInfo(mSn, result.array());
                    if (resultCode == 0) {
                        // Keeps only the text before the first closing brace and adds one back,
                        // which drops trailing zero bytes; e.g. {"a":1} followed by zeros becomes
                        // {"a":1 and then {"a":1}. A reply containing a nested object would be cut
                        // at the inner brace and fail to parse.
                        String rawJson = new String(result.array()).split("\\}")[0];
                        String jsonStr = rawJson + "}";
                        try {
                            WifiSignBean wifiSignBean = new Gson().fromJson(jsonStr, WifiSignBean.class);
                            wifiSignBean.setDevName(mSn);
                            // A parse failure is caught below and leaves the previous wifiSignal
                            // untouched, with no callback for that tick.
                            wifiSignal = wifiSignBean.getWifiSignal();
                            mainHandler.post(() -> {
                                if (mDevStateChangeLinstener != null) {
                                    mDevStateChangeLinstener.onWifiSignalChange(wifiSignal);
                                }
                            });
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        mainHandler.post(() -> {
                            if (mDevStateChangeLinstener != null) {
                                mDevStateChangeLinstener.onWifiSignalChange(0);
                            }
                        });
                    }
                });

            }

            @Override
            public void OnTimerFinished() {

            }
        });
        // Starts polling with a 30 000 ms delay and a run count of 0, matching the parameter names
        // of starDoorKeepLive.
        mkeepLiveTimeTask.postDelayed(30 * 1000, 0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A non-null saved state means the activity was recreated, so the SDK is initialised
            // again and login runs on its own thread, reading the stored server domain and country
            // code with defaults when none are stored.
            MNJni.Init();
            new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME,
                    "logincounty", Constants.SEVERDOMAIN),
                    SharedPreferUtils.read(Constants.LOGINFILENAME,
                            "logincode", "US"))).start();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resumes after a previous onPause (comeFirst) and after a live start has run
        // (flagL).
        if (flagL && comeFirst) {
            if (cachedThreadPool != null) {
                cachedThreadPool.execute(() -> {
                    // Status 0 triggers a full re-init and login on this worker thread before the
                    // task is resumed.
                    int i = MNJni.GetP2pConnectionStatus();
                    if (i == 0) {
                        MNJni.Init();
                        MNJni.Login(Constants.USER_ID,
                                Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME,
                                        "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME,
                                        "logincode", "US"));
                    }
                    // Resumes whatever task lVideoTaskContext holds, live or SD playback.
                    MNJni.ResumeTask(lVideoTaskContext);
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause regardless of backFlag.
        Constants.isClick = false;
        // When leaving through goThoughtBack the tasks are being destroyed, so pausing them is
        // skipped and comeFirst stays unchanged.
        if (!backFlag) {
            comeFirst = true;
            MNJni.PauseTask(lVideoTaskContext);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SDK callbacks first, then talk, the runnables, the recorder, the renderer, the
        // audio track and the timer.
        RenveRaProcessor.getInstance().removeObserver(this);
        // 停止语音对讲
        if (isOpenTalk) {
            stopTalk();
        }
        if (mVideoRunable != null) {
            mVideoRunable.stopRun();
        }
        mAudioRunable.stopRun();
        if (mAudioRunable != null) {
            mAudioRunable.onDestoryI();
        }
        if (mVideoRunable != null) {
            mVideoRunable.onDestoryI();
        }
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }

        if (mGLView != null) {
            mGLView = null;
        }

        if (_audioPlayer != null) {
            // An AudioTrack is stopped only while playing; release runs in both branches and the
            // field is cleared so nothing writes to a released track.
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } else {
                _audioPlayer.release();
                _audioPlayer = null;
            }
        }
        // Stops whichever timer the field holds at this point, keepalive or Wi-Fi polling.
        if (mkeepLiveTimeTask != null) {
            mkeepLiveTimeTask.stopPostDelay();
            mkeepLiveTimeTask = null;
        }
        // 将当前Activity移出CropActivityStack
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    /**
     * Stores the listener, serial and device first, because initLive and every later callback read
     * them; the blocking link work then runs on the pool.
     */
    public void linkToDevice(DevListsBean.DevicesBean devicesBean, String sn, final OnDevStateChangeLinstener linstener) {
        mDevStateChangeLinstener = linstener;
        mSn = sn;
        mdevicesBean = devicesBean;
        if (mdevicesBean.getAuthority() != 0) {
            mIsDevShare = true;
        }
        cachedThreadPool.execute(() -> initLive(devicesBean, sn));
    }

    /**
     * Chooses by the current link state: no session links and records the device in
     * Constants.DEVLIST; linking or failed destroys the link and relinks; linked starts playback
     * directly. Any other status leaves the device unlinked and starts nothing. The status is
     * queried again for each comparison, so a state change between calls can skip every branch.
     */
    public void initLive(DevListsBean.DevicesBean devicesBean, String sn) {
        if (MNJni.GetDeviceLinkStatus(sn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal()) {
            MNJni.LinkToDevice(sn, mIsDevShare);
            Constants.DEVLIST.add(devicesBean);
            startLive(false, 0);
        } else if (MNJni.GetDeviceLinkStatus(sn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
            MNJni.DestroyLink(sn);
            MNJni.LinkToDevice(sn, mIsDevShare);
            startLive(false, 0);

        } else if (MNJni.GetDeviceLinkStatus(sn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
            startLive(false, 0);

        } else if (MNJni.GetDeviceLinkStatus(sn) == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal()) {
            // 先开始释放P2P
            MNJni.DestroyLink(sn);
            // 再连接
            MNJni.LinkToDevice(sn, mIsDevShare);
            startLive(false, 0);

        }
    }

    public void setCloudAlarmDownloadLinstener(OnCloudAlarmDownloadLinstener linstener) {
        this.onCloudAlarmDownloadLinstener = linstener;
    }

    /**
     * Works only on a live task and only when the requested mode differs from CODE_STREAM.
     * Example: CODE_STREAM is 2, setCodeStream(0) sends SwitchStreamMode(ctx, 0, 0) and on result
     * 0 stores 0 and returns true; a second setCodeStream(0) leaves ret at -1 and returns false,
     * as does any code other than 0 or 1.
     */
    public boolean setCodeStream(int code) {
        int ret = -1;
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal()) {

            if (CODE_STREAM != 0 && code == 0) {
                LogUtil.i(TAG, "高清");
                ret = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 0);
            } else if (CODE_STREAM != 1 && code == 1) {
                LogUtil.i(TAG, "流畅");
                ret = MNJni.SwitchStreamMode(lVideoTaskContext, 0, 1);
            }

            if (ret == 0) {
                CODE_STREAM = code;
                return true;
            }
        }
        return false;
    }

    /**
     * OpenGL ES 2 with render-when-dirty, so the picture only redraws when onRunableVideoData or
     * onTouch calls requestRender; touch handling is attached only when enableTauch is true.
     */
    public void setGLSurfaceView(GLSurfaceView glView, final boolean enableTauch) {
        this.mGLView = glView;
        renderer = new GLFrameRenderer();
        mGLView.setEGLContextClientVersion(2);
        mGLView.setRenderer(renderer);
        mGLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        if (enableTauch) {
            mGLView.setOnTouchListener(this);
        }
    }

    /**
     * Proceeds only when the current video task is live or absent (context 0); if SD playback
     * holds the context, the call only stores its arguments and unlocks. On success the old live
     * task is destroyed, a new YUV420 live task is configured for mSn and channel, the video
     * runnable starts, and the talk task is rebuilt.
     */
    public void startLive(boolean openAudio, int channel) {
        lOpenAudio = openAudio;
        channelId = channel;
        isSdCardPaly = false;
        mVideoTaskLock.lock();
        if (MNJni.GetTaskType(lVideoTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal() || 0 == lVideoTaskContext) {

            // On the first call lVideoTaskContext is still 0, so this destroy is called with 0.
            MNJni.DestroyTask(lVideoTaskContext);

            MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_REALPLAY.ordinal());
            MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
            lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
            MNJni.ConfigRealPlayTask(lVideoTaskContext, mSn, channelId, 0, dataType);

            MNJni.StartTask(lVideoTaskContext);
            mVideoRunable.startRun();

            // The talk task is recreated with each live start when it is a talk task or absent,
            // which leaves any earlier talk session ended.
            if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
                MNJni.DestroyTask(lVoiceTalkTaskContext);
                // The recorder is built only once; later live starts reuse it for the new talk
                // context.
                if (isFirstCome) {
                    _talkRecorder = new AudioRecorder();
                    _talkRecorder.setOnVolumeListener(this);
                }

                MNJni.MNTaskType taskType1 = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal());
                lVoiceTalkTaskContext = MNJni.PrepareTask(taskType1, 0);
                MNJni.ConfigVoiceTalkTask(lVoiceTalkTaskContext, mSn, 2, 0);
                MNJni.StartTask(lVoiceTalkTaskContext);
            }
            // Released before playAudio and the Wi-Fi poll start, so those run without holding the
            // lock.
            mVideoTaskLock.unlock();
            if (openAudio) {
                playAudio();
            }
            flagLive = true;
            flagL = true;
            // The Wi-Fi poll starts only once per activity, on the first live start.
            if (isFirstCome) {
                isFirstCome = false;
                //获取wifi信号
                getWifiSign();
            }
        } else {
            mVideoTaskLock.unlock();
        }
    }

    /**
     * Maps 1 up, 2 left, 3 right, 4 down and 0 stop onto PTZ calls on channel 0 of the current
     * video task; any other value sends nothing.
     */
    public void startHead(int m) {
        if (m == 1) {
            PTZControl.PTZUp(lVideoTaskContext, 0);
        } else if (m == 2) {
            PTZControl.PTZleft(lVideoTaskContext, 0);
        } else if (m == 3) {
            PTZControl.PTZright(lVideoTaskContext, 0);
        } else if (m == 4) {
            PTZControl.PTZdown(lVideoTaskContext, 0);
        } else if (m == 0) {
            PTZControl.PTZstop(lVideoTaskContext, 0);
        }

    }

    /**
     * The no-argument variant sends the centre command on the current video task.
     */
    public void startHead() {
        PTZControl.PTZCenter(lVideoTaskContext, 0);
    }

    /**
     * The index is stored before sending so OnSessionCtrl can report it when the set-preset reply
     * arrives.
     */
    public void setPrePosition(String pointIndex) {
        this.mSetPointIndex = pointIndex;
        PTZControl.PTZSetPrePosition(lVideoTaskContext, 0, pointIndex);
    }

    /**
     * Stores the caller's id rather than pointIndex; the delete reply reports this id.
     */
    public void delPrePosition(String pointIndex, String id) {
        this.mDelPrePositionId = id;
        PTZControl.PTZDelPrePosition(lVideoTaskContext, 0, pointIndex);
    }

    /**
     * Stored so the goto reply in OnSessionCtrl reports which preset was targeted.
     */
    public void gotoPrePosition(String pointIndex) {
        this.mGotoPointIndex = pointIndex;
        PTZControl.PTZGotoPrePosition(lVideoTaskContext, 0, pointIndex);
    }

    public boolean isSdCardPaly() {
        return isSdCardPaly;
    }

    public boolean isFlagLive() {
        return flagLive;
    }

    /**
     * flagLive drops at once, but the switch happens on the pool thread and only if the lock is
     * obtained within 100 ms; otherwise nothing else happens and the listener is not told. When
     * the lock is held, onGoSdCard is posted, every task is destroyed, and a YUV420 playback task
     * for the given time range and index replaces the live one.
     */
    public void playSdCardVideo(String startTime, String endTime, int index) {
        flagLive = false;
        cachedThreadPool.execute(() -> {
                    try {
                        boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);

                        if (bGetLock) {
                            runOnUiThread(() -> {
                                if (mDevStateChangeLinstener != null) {
                                    mDevStateChangeLinstener.onGoSdCard();
                                }
                            });
                            destroyTasks();

                            MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_SD_PLAYBACK.ordinal());
                            MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
                            lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
                            isSdCardPaly = true;
                            // Global state value 2 is written when playback is configured.
                            Constants.LIVE_STATE = 2;
                            MNJni.ConfigPlayBackTask(lVideoTaskContext, mSn, startTime, endTime, index, channelId, dataType);
                            int startTask = MNJni.StartTask(lVideoTaskContext);
                            mVideoRunable.startRun();
                            // destroyTasks has just run stopAudio, which releases and nulls the
                            // track, so normally a fresh 8000 Hz mono 16-bit track is built here;
                            // sound starts only if the last startLive asked for audio.
                            if (_audioPlayer == null) {
                                int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                                        AudioFormat.ENCODING_PCM_16BIT);
                                _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                                        AudioFormat.CHANNEL_OUT_MONO,
                                        AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
                                if (lOpenAudio) {
                                    mAudioRunable.startRun();
                                    _audioPlayer.play();
                                }
                            }
                            // A failed start marks playback as not running, while the video
                            // runnable started above keeps running.
                            if (startTask != 0) {
                                isSdCardPaly = false;
                            }
                            mVideoTaskLock.unlock();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Marks the exit, then on the pool thread optionally saves the current frame as a BMP for this
     * serial (logo_type 0 with video shown), destroys all tasks and finishes the activity.
     */
    public void goThoughtBack(final String getSn, int logo_type, boolean _mVedioState,
                              final int online) {
        isBack = true;
        cachedThreadPool.execute(() -> {
            // The tasks are destroyed on this worker thread before finish(), so onDestroy does
            // not release the audio track at the same time.
            backFlag = true;
            if (logo_type == 0) {
                if (_mVedioState) {
                    int[] nWidth = new int[1];
                    int[] nHeight = new int[1];
                    try {
                        ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
                        if (yuv != null) {
                            // 3 bytes per pixel plus 54 bytes, the size of a standard BMP file and
                            // info header; e.g. 640x360 gives 691 254 bytes.
                            ByteBuffer rgb565 = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
                            MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), rgb565.array());
                            if (getSn != null) {
                                BitmapUtils.savebytetoFiles(rgb565.array(), getSn, "ptz");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            destroyTasks();
            finish();
        });
    }

    /**
     * Builds an 8000 Hz mono 16-bit stream track if none exists; starting the runnable and
     * playback happens only when the track is not already playing, so repeated calls change
     * nothing.
     */
    public void playAudio() {
        int nBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        if (_audioPlayer == null) {
            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nBufSize, AudioTrack.MODE_STREAM);
        }

        if (_audioPlayer.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            mAudioRunable.startRun();
            _audioPlayer.play();
        }
    }

    /**
     * Stops feeding, then pause and flush discard queued PCM so stale audio is not heard on
     * resume; the track is kept for a later playAudio.
     */
    public void pauseAudio() {
        mAudioRunable.stopRun();

        if (_audioPlayer != null) {
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.pause();
                _audioPlayer.flush();
            }
        }
    }

    /**
     * Releases the track completely; the next playAudio or SD playback builds a new one.
     */
    public void stopAudio() {
        mAudioRunable.stopRun();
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
    }

    /**
     * Takes the renderer's current YUV frame, converts it to BMP, writes it to fileName, then
     * overwrites that file with a copy reduced by BitmapUtils against a 480x800 bound. Success
     * depends on the file existing and on the size check below; every failure path ends in
     * onCaptureFailed, called on the caller's thread.
     */
    public void screenCapture(String fileName) {
        int[] nWidth = new int[1];
        int[] nHeight = new int[1];
        boolean captureSuc = false;
        try {
            ByteBuffer yuv = renderer.getYUVByteBuffer(nWidth, nHeight);
            if (yuv == null) {
                if (mDevStateChangeLinstener != null) {
                    mDevStateChangeLinstener.onCaptureFailed();
                }
            } else {
                ByteBuffer rgb565 = ByteBuffer.allocate(nWidth[0] * nHeight[0] * 3 + 54);
                MNJni.YUV420P2BMP(nWidth[0], nHeight[0], yuv.array(), rgb565.array());
                BitmapUtils.getFileByBytes(rgb565.array(), fileName);
                BitmapUtils.saveBitmaptoFile(BitmapUtils.getSmallBitmap(fileName, 480, 800), fileName);

                File file = new File(fileName);
                if (file.isFile() && file.exists()) {
                    // The formatted size is compared by exact double equality against a fixed
                    // list; a file matching any listed value counts as a failed capture.
                    double sizekb = (FileSizeUtil.FormetFileSize(FileSizeUtil.getFileSize(file), 2));
                    if (sizekb != 12.23 && sizekb != 12.53 && sizekb != 32.49 && sizekb != 14.68 && sizekb != 5.69 && sizekb != 5.55 && sizekb != 12.00) {
                        if (mDevStateChangeLinstener != null) {
                            CaptureNum = 0;
                            captureSuc = true;
                            mDevStateChangeLinstener.onCaptureSuc(fileName);
                        }

                        // The media scan broadcast is sent whenever the size check passes, even
                        // with no listener set.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

                    } else {
                        captureSuc = false;
                    }
                } else {
                    LogUtil.i("Camera", "file is null");
                    captureSuc = false;
                }

                if (!captureSuc) {
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onCaptureFailed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mDevStateChangeLinstener != null) {
                mDevStateChangeLinstener.onCaptureFailed();
            }
        }
    }

    /**
     * Records whatever task lVideoTaskContext currently holds, live or SD playback; stopRecord
     * must be given the same context, so the video task should not be replaced between the two
     * calls.
     */
    public boolean startRecord() {
        return Mp4RecordManager.getInstance().startRecord(mSn, lVideoTaskContext);
    }

    public boolean stopRecord() {
        return Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
    }

    /**
     * Below API 23 talk starts directly; otherwise the RECORD_AUDIO grant is reused or requested,
     * and the permission callback starts talk once granted.
     */
    public void startTalk() {
        if (!isOpenTalk) {
            if (Build.VERSION.SDK_INT < 23) {
                l_startTalk();
            } else {
                // 在判断一次是否已经开启了
                if (!isOpenTalk) {
                    if (hadPer) {
                        l_startTalk();
                    } else {
                        getPermission();
                    }
                }
            }
        }
    }

    /**
     * Stops the SDK talk and the recorder but keeps the talk task, so a later startTalk reuses
     * lVoiceTalkTaskContext.
     */
    public void stopTalk() {
        MNJni.StopVoiceTalk(lVoiceTalkTaskContext);
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
        isOpenTalk = false;
    }

    /**
     * Full reconnect on the pool: destroy tasks and link, force lVideoTaskContext to 0 so
     * startLive's check passes even if DestroyTask failed, relink, and start live on channel 0
     * with or without sound. Setting isfirst rearms the slow-network check.
     */
    public void regoLive(final String getSn, final boolean isVoiceOpen) {
        isfirst = true;
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                CameraPlayActivity.this.destroyTasks();
                MNJni.DestroyLink(getSn);
                CameraPlayActivity.this.lVideoTaskContext = 0;
                MNJni.LinkToDevice(getSn, mIsDevShare);
                if (isVoiceOpen) {
                    startLive(true, 0);
                } else {
                    startLive(false, 0);
                }
            }
        });
    }

    public static boolean isOpenTalk() {
        return isOpenTalk;
    }

    /**
     * isOpenTalk becomes true on the calling thread before the SDK call runs; the recorder itself
     * starts later, when OnTaskStatus sees the talk task running.
     */
    private void l_startTalk() {
        isOpenTalk = true;
        cachedThreadPool.execute(() -> {
            // Talk starts only on a talk-type or absent context; any other task type is only
            // logged.
            if (MNJni.GetTaskType(lVoiceTalkTaskContext) == MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_P2P_VOICE_TALK.ordinal() || 0 == lVoiceTalkTaskContext) {
                LogUtil.i("lVoiceTalkTaskContext", "111111");
                MNJni.StartVoiceTalk(lVoiceTalkTaskContext);
            } else {
                LogUtil.i("lVoiceTalkTaskContext", "0000000");
            }
        });
    }

    /**
     * The result list arrives asynchronously through OnSessionCtrl as an SD-card query reply and
     * is forwarded as onSdCardVideos.
     */
    public void getSdCardVideo(int type, int nMaxCount, String pszStartTime, String pszEndTime) {
        MNJni.QueryMicroSDCardAlarms(mSn, channelId, type, nMaxCount, pszStartTime, pszEndTime);
    }

    /**
     * Acts on whichever timer mkeepLiveTimeTask holds, keepalive or Wi-Fi polling.
     */
    public void starDoorKeepLive(long delayMillis, long runNum) {
        mkeepLiveTimeTask.postDelayed(delayMillis, runNum);
    }

    public void stopDoorKeepLive() {
        mkeepLiveTimeTask.stopPostDelay();
    }

    /**
     * 下载云警报的视频
     */
    public void downCloudAlarmVideo(String videoUrl, int videoSize, String devName) {
        // Uses its own task context, so the live task is untouched; this runs on the caller's
        // thread, progress and completion arrive through OnTaskStatus, and recording of the
        // downloaded stream starts at once under devName.
        isCloudAlarmDown = true;
        // 先创建任务连接
        //下载任务类型
        MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal());
        //回调的数据类型
        MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
        // 云下载
        MNJni.MNCloudTaskType cloudTaskType = new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_DOWNLOAD.ordinal());
        //创建下载任务
        lCloudVideoDownTaskContext = MNJni.PrepareTask(taskType, 0);
        // 下载视频
        MNJni.ConfigCloudAlarmTask(lCloudVideoDownTaskContext, videoUrl, 0, videoSize, dataType,
                cloudTaskType);
        // 开始下载
        MNJni.StartTask(lCloudVideoDownTaskContext);
        // 保存视频， 开启录像
        boolean ret = Mp4RecordManager.getInstance().startRecord(devName, lCloudVideoDownTaskContext);
        // The flag follows whether recording started; a failed start leaves the download task
        // running without recording.
        if (ret) {
            isCloudAlarmDown = true;
        } else {
            isCloudAlarmDown = false;
        }
    }

    /**
     * "h" also sets scaleBase to 0.4. For deviceType -1 180 mode is forced on before changeMatrix;
     * otherwise only the matrix is rebuilt. Example: any value other than "h", deviceType -1, 180
     * already on: nothing changes.
     */
    public void layoutChanged(String orientation) {
        if ("h".equals(orientation)) {
            renderer.scaleBase = 0.4f;
            if (Constants.deviceType == -1 && 1 != renderer._is180Open) {
                renderer._is180Open = 1;
                renderer.changeMatrix();
            } else {
                renderer.changeMatrix();
            }
        } else {
            if (Constants.deviceType == -1) {
                if (1 != renderer._is180Open) {
                    renderer._is180Open = 1;
                    renderer.changeMatrix();
                }
            } else {
                renderer.changeMatrix();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Granted: remember the grant and start talk. Denied: the static lists are cleared and each
     * permission is sorted into always-denied or still-askable; askable ones show a dialog whose
     * positive button asks again, and only when none are askable does an always-denied one show a
     * dialog leading to the settings screen.
     */
    private void getPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    hadPer = true;
                    l_startTalk();
                })
                .onDenied(permissions -> {
                    if (PermissionUtil.refusedPers.size() > 0) {
                        PermissionUtil.refusedPers.clear();
                    }
                    if (PermissionUtil.caterPers.size() > 0) {
                        PermissionUtil.caterPers.clear();
                    }

                    for (String per : permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
                            PermissionUtil.refusedPers.add(per);
                        } else {
                            PermissionUtil.caterPers.add(per);
                        }
                    }

                    if (PermissionUtil.caterPers.size() > 0) {
                        new RuleAlertDialog(CameraPlayActivity.this).builder().setCancelable(false).setTitle(null).
                                setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip) + "\r\n" + PermissionUtil.transformText(CameraPlayActivity.this, PermissionUtil.caterPers))
                                .setPositiveButton(getString(R.string.authorize_now), v1 -> getPermission()).setNegativeButton(getString(R.string.next_time_say), null).show();
                    } else {
                        if (PermissionUtil.refusedPers.size() > 0) {
                            new RuleAlertDialog(CameraPlayActivity.this).builder().setCancelable(false).setTitle(null).
                                    setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(CameraPlayActivity.this, PermissionUtil.refusedPers))
                                    .setPositiveButton(getString(R.string.go_to_settings), v1 -> PermissionUtil.toPermissionSetting(CameraPlayActivity.this)).setNegativeButton(getString(R.string.next_time_say), null).show();
                        }
                    }
                })
                .start();

    }

    /**
     * Order matters: the video runnable stops first so no frames are queued for a dying task,
     * audio is released, and only the video destroy runs under the lock. Each handle is zeroed
     * only when its DestroyTask returns 0; the talk task is destroyed outside the lock, and the
     * recorder is stopped last.
     */
    protected void destroyTasks() {
        flagLive = false;
        mVideoRunable.stopRun();
        stopAudio();
        mVideoTaskLock.lock();
        int ret = MNJni.DestroyTask(lVideoTaskContext);
        if (ret == 0) {
            lVideoTaskContext = 0;
        }
        mVideoTaskLock.unlock();
        int talkret = MNJni.DestroyTask(lVoiceTalkTaskContext);
        if (talkret == 0) {
            lVoiceTalkTaskContext = 0;
        }
        if (_talkRecorder != null) {
            _talkRecorder.Stop();
        }
    }

    /**
     * The reply comes back through OnEtsTunnel with id 7190.
     */
    public void sendCard(String sn) {
        MNJni.RequestWithMsgTunnel(sn, getHaveSDCard);
    }

    /**
     * Left empty; frames are taken from the byte-array variant below.
     */
    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {

    }

    /**
     * Frames from any other task, e.g. one still delivering after the context was replaced, are
     * dropped. ByteBuffer.wrap shares the arrays instead of copying them.
     */
    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType, byte[] data, int nDataLen, byte[] y, byte[] u, byte[] v, int nWidth, int nHeight, int nYStride, int nUStride, int nVStride, int nFps, int nSliceType, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        if (this.lVideoTaskContext == lTaskContext && mVideoRunable != null) {
            mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        }
    }

    @Override
    public void onRunableVideoData(VideoBean videoBean) {
        // The renderer may be gone after onDestroy; such frames are skipped.
        if (renderer == null || videoBean == null) {
            return;
        }
        try {
            // The frame size is applied before the planes, so the renderer's buffers match the
            // planes passed next.
            renderer.update(videoBean.getnWidth(), videoBean.getnHeight());
            renderer.update(videoBean.getY(), videoBean.getU(), videoBean.getV());
            mGLView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bytes per second to KB per second, e.g. 204 800 becomes 200.0.
        double netsecond = videoBean.getlNetworkFlowPerSecond() / 1024.0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mDevStateChangeLinstener.onVideoState(videoBean.getnYear(), videoBean.getnMonth(), videoBean.getnDay(), videoBean.getnHour(), videoBean.getnMinute(), videoBean.getnSecond(), netsecond);
            }
        });
    }

    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {

    }

    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        // Only sound belonging to the current video task, live or playback, is queued; talk and
        // download tasks are ignored.
        if (lVideoTaskContext == lTaskContext) {
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
        }
    }

    @Override
    public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        // Samples are written only when a track exists and is playing, so audio arriving while
        // paused or stopped is discarded.
        if (ByteBuffer.wrap(InData).remaining() > 0 && _audioPlayer != null) {
            if (_audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                _audioPlayer.write(InData, 0, InData.length);
            }
        }
    }

    @Override
    public void OnStatus(long lTaskContext, int nType, int nStatus, String destSID, long userdata) {
    }

    /**
     * Message code for the delayed tap-count message handled by MyWinHandlers.
     */
    public static final int DOUBLE_CLICKED = 100;

    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String data, int length) {
        LogUtil.i(TAG, "-- OnSessionCtrl -- " + data);

        // SD-card query replies are matched by device serial rather than by task context, and
        // forwarded only while the activity is still referenced and a listener is set.
        if (eSessionCtrlType == MNJni.MNSessionCtrlType.MNSESSION_CTRL_TYPE_t.MNSCT_QUERY_SD_CARD.ordinal()) {
            String sn = MNJni.GetTaskDeviceSn(lTaskContext);
            if (mainHandler.mActivity.get() == null) {
                return;
            } else {
                if (mSn != null) {
                    if (mSn.equals(sn)) {
                        if (mDevStateChangeLinstener != null) {
                            mainHandler.post(() -> mDevStateChangeLinstener.onSdCardVideos(data));
                        }
                    }
                }
            }
        } else if (this.lVideoTaskContext == lTaskContext && eSessionCtrlType == MNJni.MNSessionCtrlType.MNSESSION_CTRL_TYPE_t.MNSCT_YT.ordinal()) {
            try {
                // Malformed JSON throws and is caught below, so a bad reply produces no reaction.
                PtzBaseBean ptzBean = new Gson().fromJson(data, PtzBaseBean.class);
                if (ptzBean != null) {
                    mainHandler.post(() -> {
                        // 云台转到边界
                        if (ptzBean.getValue() == 0 ||
                                ptzBean.getValue() == 2 ||
                                ptzBean.getValue() == 4 ||
                                ptzBean.getValue() == 6) {
                            ToastUtils.MyToastBottom(getString(R.string.to_the_border));
                            VibratorUtil.Vibrate(this, 200);
                        } else if (ptzBean.getValue() == 25) {
                            ToastUtils.MyToastBottom(getString(R.string.reset_angle_successful));
                            VibratorUtil.Vibrate(this, 200);
                        } else if (ptzBean.getValue() == 30 ||
                                ptzBean.getValue() == 32 ||
                                ptzBean.getValue() == 34 ||
                                ptzBean.getValue() == 36 ||
                                ptzBean.getValue() == 38 ||
                                ptzBean.getValue() == 40) {
                            if (mDevStateChangeLinstener != null) {

                                mDevStateChangeLinstener.onSetSessionCtrl(ptzBean.getValue(),
                                        mSetPointIndex, ptzBean.isResult());
                            }
                        } else if (ptzBean.getValue() == 70 ||
                                ptzBean.getValue() == 71 ||
                                ptzBean.getValue() == 72 ||
                                ptzBean.getValue() == 73 ||
                                ptzBean.getValue() == 74 ||
                                ptzBean.getValue() == 75) {
                            if (mDevStateChangeLinstener != null) {
                                mDevStateChangeLinstener.onDelSessionCtrl(ptzBean.getValue(),
                                        mDelPrePositionId, ptzBean.isResult());
                            }
                        } else if (ptzBean.getValue() == 31 ||
                                ptzBean.getValue() == 33 ||
                                ptzBean.getValue() == 35 ||
                                ptzBean.getValue() == 37 ||
                                ptzBean.getValue() == 39 ||
                                ptzBean.getValue() == 41) {
                            if (mDevStateChangeLinstener != null) {
                                mDevStateChangeLinstener.onGotoSessionCtrl(ptzBean.getValue(),
                                        mGotoPointIndex, ptzBean.isResult());
                            }
                        }

                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue, String jsonData, int nLen) {
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {

        String finalParamsStr = "";
        JSONObject dataJson;
        try {
            // id and result are required: a reply missing either throws here, and no branch below
            // runs; params is optional and stays empty when absent.
            dataJson = new JSONObject(data);
            int id = dataJson.getInt("id");
            if (dataJson.has("params")) {
                finalParamsStr = dataJson.getString("params");
            }
            devPoint = dataJson.getString("result");
            dev_Point = devPoint;
            String finalParamsStr1 = finalParamsStr;
            // Dispatch on the main thread by reply id; unmatched ids are ignored.
            runOnUiThread(() -> {
                if (id == 7190) {
                    // Empty, "null" or fewer than 4 characters means no card and writes "NO" for
                    // this serial; the length check also keeps substring from getting an end
                    // before its start, as "[]" would. Otherwise two characters are cut from each
                    // end, e.g. ["abc"] becomes abc.
                    if (TextUtils.isEmpty(finalParamsStr1) || "null".equals(finalParamsStr1) || finalParamsStr1.length() < 4) {
                        SharedPreferUtils.write("tf_card_waiting_for_formatting", mSn, "NO");
                        mDevStateChangeLinstener.onNoCard();
                    } else {
                        String storagePathName = finalParamsStr1.substring(2, finalParamsStr1.length() - 2);
                        mDevStateChangeLinstener.onHaveCard(storagePathName);
                    }
                } else if (id == 300) {
                    if (mDevStateChangeLinstener != null) {
                        try {
                            // params must be a JSON object with an int table; otherwise the error
                            // is only logged.
                            JSONObject object = new JSONObject(finalParamsStr1);
                            int table = object.getInt("table");
                            mDevStateChangeLinstener.onDayNightColor(table);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (id == 301) {
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.setDayNight();
                    }
                } else if (id == 20000) {
                    try {
                        // params is read as an array whose elements are JSON objects; each one is
                        // routed by its own id through refreshUi.
                        JSONArray checkStateStr = dataJson.getJSONArray("params");
                        for (int i = 0; i < checkStateStr.length(); i++) {
                            String childData = checkStateStr.getString(i);
                            JSONObject childjson = new JSONObject(childData);
                            int childId = childjson.getInt("id");
                            refreshUi(childId, childjson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Posts once more to the main thread; id 230 fills _mPal and id 153 fills _mLang from the
     * table of their params. Whichever arrives second triggers onFirm, and any later update of
     * either re-fires it with both values.
     */
    public void refreshUi(int id, JSONObject dataJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case 230: {
                            LogUtil.i("refreshUi", "制式 result : " + dataJson.toString());
                            String palParams = dataJson.getString("params");
                            String pal = new JSONObject(palParams).getString("table");
                            _mPal = pal;
                            if (mDevStateChangeLinstener != null) {
                                if (_mLang != null) {
                                    mDevStateChangeLinstener.onFirm(_mPal, _mLang);
                                }
                            }
                        }
                        break;
                        case 153: {
                            LogUtil.i("refreshUi", "语言 result : " + dataJson.toString());
                            String langParams = dataJson.getString("params");
                            String lang = new JSONObject(langParams).getString("table");
                            _mLang = lang;
                            if (mDevStateChangeLinstener != null) {
                                if (_mPal != null) {
                                    mDevStateChangeLinstener.onFirm(_mPal, _mLang);
                                }
                            }
                        }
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

    /**
     * Embeds devPoint unquoted as the pointer value, sends it for the current device, and clears
     * devPoint so a second call sends nothing until another tunnel reply sets it.
     */
    private void releaseDec() {
        if (devPoint != null) {
            LogUtil.i(TAG, "\n\n ============================== releaseDec  ==============================\n\n");
            String getC8 = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" +
                    devPoint + "},\"id\":179}";
            LogUtil.i(TAG, "releaseDevice : " + getC8);
            MNJni.RequestWithMsgTunnel(mSn, getC8);
            devPoint = null;
        }
    }

    @Override
    public void OnTunnel(String uuid, String data, int length) {
    }

    /**
     * -1 until the live task reports its first status.
     */
    public int getTaskStatus() {
        return mTaskStatus;
    }

    /*
     * 根据P2P返回的任务状态修改界面效果
     * */
    @Override
    public void OnTaskStatus(final long lTaskContext, long userdata,
                             final int nTaskStatus, final float fProgress) {
        // All handling is posted to the main thread and routed by task context: the live task
        // updates mTaskStatus and drives the listener, the cloud task reports progress on every
        // status and ends on stop or connect failure, and the talk task starts the recorder once
        // running.
        mainHandler.post(() -> {
            if (lTaskContext == lVideoTaskContext) {

                if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECTING.ordinal()) {
                    LogUtil.i(TAG, "正在获取视频...");
                    mTaskStatus = nTaskStatus;
                    isfirst = true;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onVoideoConnecting();
                    }
                } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    LogUtil.i(TAG, "正在播放...");
                    mTaskStatus = nTaskStatus;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onVoideoIsPlay();
                    }
                } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                    LogUtil.i(TAG, "视频播放结束...");
                    mTaskStatus = nTaskStatus;
                    isfirst = false;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onVoideoIsFinished();
                    }
                } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_DEVICE_OFFLINE.ordinal()) {
                    LogUtil.i(TAG, "设备不在线...");
                    mTaskStatus = nTaskStatus;
                    isfirst = false;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onDeviceOffline();
                    }
                } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
                    mTaskStatus = nTaskStatus;
                    LogUtil.i(TAG, "连接失败，请重试...");
                    isfirst = false;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onDeviceConnectFailed();
                    }
                }
            } else if (lTaskContext == lCloudVideoDownTaskContext) {
                // 　云视频下载
                if (onCloudAlarmDownloadLinstener != null) {
                    onCloudAlarmDownloadLinstener.onDownloading(fProgress);
                }
                if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_STOPPED.ordinal()) {
                    // 当云下载任务结束后，停止录像并销毁任务
                    boolean ret = Mp4RecordManager.getInstance().stopRecord(lCloudVideoDownTaskContext);
                    if (ret) {
                        isCloudAlarmDown = false;
                        int ret_1 = MNJni.DestroyTask(lCloudVideoDownTaskContext);
                        if (ret_1 == 0) {
                            lCloudVideoDownTaskContext = 0;
                        }
                        if (onCloudAlarmDownloadLinstener != null) {
                            onCloudAlarmDownloadLinstener.onDownloadSuccess();
                        }
                    } else {
                        if (onCloudAlarmDownloadLinstener != null) {
                            onCloudAlarmDownloadLinstener.onDownloadFailed(200, "下载成功，但是结束任务失败，一般无影响");
                        }
                    }

                } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) {
                    // 销毁
                    int ret = MNJni.DestroyTask(lCloudVideoDownTaskContext);
                    if (ret == 0) {
                        lCloudVideoDownTaskContext = 0;
                    }
                    if (onCloudAlarmDownloadLinstener != null) {
                        onCloudAlarmDownloadLinstener.onDownloadFailed(400, "连接创建失败,请重试");
                    }
                }
            } else if (lTaskContext == lVoiceTalkTaskContext) {
                if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                    isfirst = false;
                    cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (_talkRecorder != null) {
                                _talkRecorder.Start(lVoiceTalkTaskContext);
                            }
                        }
                    });
                }
            }
        });
        // Read on the callback thread, before the posted block above has run, so it reflects the
        // state before this status. Each such status schedules its own check that tests only the
        // status it was created with: a CONNECTING followed by 20 s with isfirst still true
        // reports onNetworkDifference once and clears the flag.
        if (isfirst) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isfirst && (nTaskStatus != MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal())
                            && mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onNetworkDifference();
                        isfirst = false;
                    }
                }
            }, 20 * 1000);
        }
    }

    @Override
    public void OnCallOut(final String data, final int length) {

        // Forwarded on the main thread only if a listener exists when the event arrives.
        if (mDevStateChangeLinstener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDevStateChangeLinstener.onDoorEvent(data, length);
                }
            });
        }

    }

    public void setShaking(final boolean bool) {
        isShaking = bool;
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture; while shaking,
     * events are swallowed and the previous position is not updated.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!isShaking) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    mode = DRAG;
                    mDownX = event.getX();
                    mDownY = event.getY();
                    // Pointer count is normally 1 at ACTION_DOWN, so this nearly always ends in
                    // DRAG.
                    if (event.getPointerCount() == 2) {
                        mode = ZOOM;
                    } else if (event.getPointerCount() == 1) {
                        mode = DRAG;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The second finger must land more than 10 px from the first before zoom
                    // starts; that distance becomes the baseline.
                    if (caluDist(event) > 10) {
                        mode = ZOOM;
                        oldDist = caluDist(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == ZOOM) {
                        float newDist = caluDist(event);
                        float gapLenght = newDist - oldDist;

                        if (gapLenght == 0) {
                            break;
                        }

                        // Acts only when the distance changed by more than 15 px since the last
                        // step, e.g. baseline 200: 210 is ignored, 220 zooms in one step and
                        // becomes the new baseline.
                        if (Math.abs(gapLenght) > 15) {
                            if (gapLenght > 0) {
                                // One 0.1 step is added while scaleX is not above the cap, e.g.
                                // scaleX 2.5 with cap 2.5 steps to 2.6 and then stops. For
                                // deviceType -1 the first step also leaves 180 mode and raises the
                                // cap to 3.
                                if (!(renderer.scaleX > MaxZomm)) {
                                    renderer.scaleX += change;
                                    renderer.scaleY += change;

                                    MaxZomm = 2.5f;

                                    if (Constants.deviceType == -1) {
                                        if (renderer._is180Open != 0) {
                                            renderer._is180Open = 0;
                                            renderer.changeMatrix();
                                            MaxZomm = 3f;
                                        }
                                        renderer.wheelEvent(gapLenght);
                                    }
                                }
                            } else {
                                // Pinching in at or below the initial scale resets the angles. For
                                // deviceType -1 outside 180 mode the scale keeps shrinking and,
                                // once below 1.0, 180 mode returns with cap 4; otherwise the scale
                                // snaps to its initial values.
                                if (renderer.scaleX <= renderer.scaleInitX) {
                                    renderer.xAngle = 0;
                                    renderer.yAngle = 0;
                                    if (Constants.deviceType == -1 && renderer._is180Open != 1) {
                                        renderer.scaleX -= change;
                                        renderer.scaleY -= change;

                                        if (renderer.scaleX < 1.0f) {
                                            renderer._is180Open = 1;
                                            renderer.changeMatrix();
                                            MaxZomm = 4f;
                                            _clickFlag = 0;
                                        }
                                        break;
                                    } else {
                                        renderer.scaleX = renderer.scaleInitX;
                                        renderer.scaleY = renderer.scaleInitY;
                                        break;
                                    }
                                } else {
                                    // Above the initial scale, if the last release clamped xAngle
                                    // beyond base and base is 3.0 or 1.5, the whole view resets
                                    // instead of narrowing.
                                    if ((tempX > base || tempX < -base) && (base == 3.0f || base == 1.5)) {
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
                    } else if (mode == DRAG) {
                        // A zoomed picture moves by the finger's delta since the previous event;
                        // an unzoomed one turns the drag into PTZ direction callbacks.
                        if (renderer.scaleX > 1) {
                            float dy = y - mPreviousY;
                            float dx = x - mPreviousX;
                            renderer.drag(dx, dy);
                            flag = 0;
                        } else if (renderer.scaleX <= 1) {
                            goYTZ(event);
                        }
                    }
                    // In HD mode the view redraws at once; otherwise the touch change shows with
                    // the next frame.
                    if (CODE_STREAM == VIDEO_HD) {
                        mGLView.requestRender();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Every release ends PTZ movement and the touch state, whatever the mode.
                    ptzFlag = 0;
                    isTouch = false;
                    if (mDevStateChangeLinstener != null) {
                        mDevStateChangeLinstener.onPTZstop();
                    }
                    if (mode == DRAG) {
                        mDownX2 = event.getX();
                        // Only horizontal travel under 6 px is checked, so a vertical swipe can
                        // still count as a tap.
                        if (Math.abs(mDownX - mDownX2) < 6) {
                            onTouchClick(v);
                        }
                        // A drag that drove PTZ leaves the picture reset to its initial angles and
                        // scale.
                        if (flag == 1) {
                            renderer.xAngle = 0;
                            renderer.yAngle = 0;
                            renderer.scaleX = renderer.scaleInitX;
                            renderer.scaleY = renderer.scaleInitY;
                            flag = 0;
                        }

                        // Mode -1 with 180 off: the limit grows with zoom (above 4 gives 85, above
                        // 3 80, above 2 70, above 1.5 60, else 40). After clamping X, a base of 70
                        // or more drops to 40 before Y is clamped. Example: scaleX 2.5 gives 70;
                        // mAngleX 90 becomes 70, then mAngleY -80 sees base 40 and becomes -40.
                        if (Constants.deviceType == -1 && renderer._is180Open == 0) {
                            if (renderer.scaleX > 4) {
                                base = 85.0f;
                            } else if (renderer.scaleX > 3) {
                                base = 80.0f;
                            } else if (renderer.scaleX > 2) {
                                base = 70.0f;
                            } else if (renderer.scaleX > 1.5) {
                                base = 60f;
                            } else {
                                base = 40.0f;
                            }
                            if (renderer.mAngleX > base) {
                                renderer.mAngleX = base;

                                if (renderer.mAngleY < -base) {
                                    if (base >= 70.0f) {
                                        base = 40.0f;
                                    }
                                    renderer.mAngleY = -base;
                                }

                                if (renderer.mAngleY > base) {
                                    if (base >= 70) {
                                        base = 40.0f;
                                    }
                                    renderer.mAngleY = base;
                                }

                                break;
                            }

                            if (renderer.mAngleX < -base) {
                                renderer.mAngleX = -base;

                                if (renderer.mAngleY > base) {
                                    if (base >= 70.0f) {
                                        base = 40.0f;
                                    }
                                    renderer.mAngleY = base;
                                }

                                if (renderer.mAngleY < -base) {
                                    if (base >= 70.0f) {
                                        base = 40.0f;
                                    }
                                    renderer.mAngleY = -base;
                                }

                                break;
                            }

                            // Only one axis branch runs per release; when only Y overshoots upward
                            // base is kept, so Y clamps to the full limit.
                            if (renderer.mAngleY > base) {
                                renderer.mAngleY = base;

                                break;
                            }

                            if (renderer.mAngleY < -base) {
                                if (base >= 70.0f) {
                                    base = 40.0f;
                                }
                                renderer.mAngleY = -base;
                            }

                            break;
                        } else {
                            // Flat view: the limit is 3.5, 2.5, 1.7, 1.2 or 0.7 by zoom. Example:
                            // scaleX 1.8 gives 1.2; xAngle 1.5 is saved in tempX and clamped to
                            // 1.2, and yAngle is then clamped to within 1.2 either way.
                            if (renderer.scaleX > 4) {
                                base = 3.5f;
                            } else if (renderer.scaleX > 3) {
                                base = 2.5f;
                            } else if (renderer.scaleX > 2) {
                                base = 1.7f;
                            } else if (renderer.scaleX > 1.5f) {
                                base = 1.2f;
                            } else {
                                base = 0.7f;
                            }

                            // 结束的时候移动超出范围
                            if (renderer.xAngle > base) {
                                tempX = renderer.xAngle;
                                renderer.xAngle = base;

                                if (renderer.yAngle < -base) {
                                    renderer.yAngle = -base;
                                }
                                if (renderer.yAngle > base) {
                                    renderer.yAngle = base;
                                }
                                break;
                            }

                            if (renderer.xAngle < -base) {
                                tempX = renderer.xAngle;
                                renderer.xAngle = -base;

                                if (renderer.yAngle > base) {
                                    renderer.yAngle = base;
                                }
                                if (renderer.yAngle < -base) {
                                    renderer.yAngle = -base;
                                }
                                break;
                            }

                            if (renderer.yAngle > base) {
                                renderer.yAngle = base;
                                break;
                            }

                            if (renderer.yAngle < -base) {
                                renderer.yAngle = -base;
                            }
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;

                default:
                    break;
            }
            // Updated after every processed event, including the down, so the first move's delta
            // starts from the touch point.
            mPreviousY = y;
            mPreviousX = x;
        }
        return true;
    }

    /**
     * Direction comes from the total travel since ACTION_DOWN: the dominant axis must exceed 10
     * px. Example: down at (100,100), now at (130,110): dx 30 > 10 and |dy| 10 < 30, so right.
     * Equal |dx| and |dy| sends nothing because both comparisons are strict, and ptzFlag stops
     * repeats.
     */
    private void goYTZ(MotionEvent event) {
        if (flag == 0) {
            flag = 1;
        }

        mCurrentPosX = event.getX();
        mCurrentPosY = event.getY();

        if (!isTouch) {
            isTouch = true;
            if (mDevStateChangeLinstener != null) {
                mDevStateChangeLinstener.onTouching();
            }
        }

        if ((mCurrentPosX - mDownX) > 10 && (Math.abs(mCurrentPosY - mDownY) < (mCurrentPosX - mDownX))) {
            if (ptzFlag != 1 && mDevStateChangeLinstener != null) {
                ptzFlag = 1;
                mDevStateChangeLinstener.onPTZright();
            }

        } else if ((mCurrentPosX - mDownX) < -10 && (Math.abs(mCurrentPosY - mDownY) < Math.abs(mCurrentPosX - mDownX))) {
            if (ptzFlag != 2 && mDevStateChangeLinstener != null) {
                ptzFlag = 2;
                mDevStateChangeLinstener.onPTZleft();
            }

        } else if ((mCurrentPosY - mDownY) > 10 && (Math.abs(mCurrentPosX - mDownX) < (mCurrentPosY - mDownY))) {
            if (ptzFlag != 3 && mDevStateChangeLinstener != null) {
                ptzFlag = 3;
                mDevStateChangeLinstener.onPTZdown();
            }

        } else if ((mCurrentPosY - mDownY) < -10 && (Math.abs(mCurrentPosX - mDownX) < Math.abs(mCurrentPosY - mDownY))) {
            if (ptzFlag != 4 && mDevStateChangeLinstener != null) {
                ptzFlag = 4;
                mDevStateChangeLinstener.onPTZup();
            }

        }

    }

    // 两指间距离
    private float caluDist(MotionEvent event) {
        // Needs two pointers; getX(1) throws when only one is present.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The first tap on a view schedules the count check 300 ms later; further taps on the same
     * view before the handler clears _lastClieckView only raise the count, e.g. two taps within
     * 300 ms give selected(2).
     */
    public void onTouchClick(View v) {
        // 如果两次点击的是同一个View
        if (v.equals(_lastClieckView)) {
            _nClickedCount++;
        } else { // 不相同 双击状态清空
            _nClickedCount = 1;
            Message msg = new Message();
            msg.what = DOUBLE_CLICKED;
            // 防止点击的快慢影响双击进而重合 将需要双击的消息延时发送
            msg.obj = v;
            mainHandler.sendMessageDelayed(msg, 300);
        }
        _lastClieckView = v;
    }

    @Override
    public void OnTimerRun() {
        // Sent on each tick of the timer built in onCreate, until getWifiSign replaces that timer.
        MNJni.RequestWithMsgTunnel(mSn, keeplive);

    }

    @Override
    public void OnTimerFinished() {
    }

    /**
     * Most calls are posted to the main thread; onCaptureSuc and onCaptureFailed run on the thread
     * that called screenCapture, and the touch callbacks run on the thread handling touch events.
     */
    public interface OnDevStateChangeLinstener {
        void onSetSessionCtrl(int value, String pointIndex, boolean result);

        void onDelSessionCtrl(int value, String pointIndex, boolean result);

        void onGotoSessionCtrl(int value, String pointIndex, boolean result);

        void onPTZup();

        void onPTZdown();

        void onPTZleft();

        void onPTZright();

        void onPTZstop();

        void onSdCardVideos(String data);

        void onHaveCard(String storagePathName);

        void onNoCard();

        /**
         * Relays the volume level reported by the talk recorder.
         */
        void onVolumeOfSound(int value);

        void onCaptureSuc(String fileName);

        void onCaptureFailed();

        void onGoSdCard();

        void onWifiSignalChange(int wifiSignal);

        void setDayNight();

        void onDoorEvent(String data, int length);

        void onVideoState(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, double lNetworkFlowPerSecond);

        void onVoideoConnecting();

        void onVoideoIsPlay();

        void onVoideoIsFinished();

        void onDeviceOffline();

        void onDeviceConnectFailed();

        /**
         * Raised at most once per armed isfirst, by the delayed check in OnTaskStatus.
         */
        void onNetworkDifference();

        void onClickSurfaceView();

        void onTouching();

        void onFirm(String pal, String lang);

        void onDayNightColor(int table);


    }

    /**
     * Called on the main thread from OnTaskStatus for the cloud download context; failure codes
     * here are 200 (recording could not be stopped) and 400 (connection failed).
     */
    public interface OnCloudAlarmDownloadLinstener {
        void onDownloading(float progress);

        void onDownloadSuccess();

        void onDownloadFailed(int code, String msg);
    }

    @Override
    public void onClick(View v) {
        if (mDevStateChangeLinstener != null) {
            mDevStateChangeLinstener.onClickSurfaceView();
        }
    }

    /**
     * Double taps toggle 180 mode only for deviceType 0. Example: 180 on and _clickFlag 0 switches
     * it off, sets cap 2.5 and _clickFlag 1; the next double tap finds 180 off, turns it on, sets
     * cap 4 and _clickFlag 0. A single tap only reports onClickSurfaceView.
     */
    public void selected(int nClickedCount) {
        if ((nClickedCount > 1) && (Constants.deviceType == 0)) {

            if ((renderer._is180Open != 0) && (_clickFlag == 0)) {
                _clickFlag = 1;
                renderer._is180Open = 0;
                renderer.changeMatrix();
                MaxZomm = 2.5f;
            } else if (renderer._is180Open != 1) {
                renderer._is180Open = 1;
                renderer.changeMatrix();
                MaxZomm = 4f;
                _clickFlag = 0;
            }
        }

        if (nClickedCount == 1) {
            if (mDevStateChangeLinstener != null) {
                mDevStateChangeLinstener.onClickSurfaceView();
            }
        }

    }

    @Override
    public void onVolumeBack(final int value) {
        if (mDevStateChangeLinstener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDevStateChangeLinstener.onVolumeOfSound(value);
                }
            });

        }
    }


}
