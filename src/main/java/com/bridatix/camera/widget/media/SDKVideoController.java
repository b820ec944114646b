/*
 * A FrameLayout widget that plays one cloud alarm video, or shows a still preview image, for a
 * device event. It inflates its layout and sets a GLSurfaceView to draw YUV frames through a
 * GLFrameRenderer only when asked. Button clicks first update its own visibility state and are
 * then passed to a VideoControlImpl listener. startPlayVedio starts a native MNJni cloud alarm
 * task under a lock; frames and audio bytes arrive through the SDKVideoPlayState methods, and
 * destroyTasks tears down the task and the AudioTrack. The download button fetches the preview
 * image itself or hands the video URL to the listener, depending on cloudType, which
 * setMPreviewImg and startPlayVedio switch.
 */
package com.bridatix.camera.widget.media;

import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.opengl.GLFrameRenderer;
import com.bridatix.camera.tools.TimeTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.OnDownloadListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自定义的VideoControllerView
 */

public class SDKVideoController extends FrameLayout implements SDKVideoPlayState, View.OnClickListener {

    private final String TAG = SDKVideoController.class.getSimpleName();

    private Context mContext;
    private VideoControlImpl mMediaControl;
    private FrameLayout glsvFrame;
    private GLSurfaceView glsvView;
    private LinearLayout controllerLay;
    private LinearLayout playSidebar;
    private ImageView playImag;
    private ImageView pauseImage;
    private ImageView mPlayImg;
    private ImageView mShrinkImg;
    private ImageView mExpandImg;
    private ImageView closeControl;
    private TextView downloadSpeed;
    private TextView playedTime;
    private TextView playallTime;
    private TextView tvDevName;
    private SeekBar mProgressSeekBar;
    private ProgressBar progressBar;
    /**
     * Shared by startPlayVideo, which feeds it frame sizes and planes, and changeMatrix, which
     * sets its scale and 180-degree mode.
     */
    private GLFrameRenderer renderer;
    /**
     * setProgressBar scales this to get the played time, so played time reads zero until
     * setTotalTime has been called.
     */
    private long totalTime = 0; //视频总时间，传入
    private ImageView preview_view;
    /**
     * setProgressBar maps a 0..1 fraction onto 0..100; the seek bar keeps the SeekBar default
     * maximum of 100, so 100 means full.
     */
    private static final int SEEKBAR_BASE_NUM = 100; //进度条基数
    private ImageView dy_logo, dy_down;
    /**
     * Set by setMPreviewImg; the download button fetches it only while cloudType is 2.
     */
    String imgeUrl;


    /**
     * Created lazily by initAudio, then stopped, released and nulled in destroyTasks, so the next
     * initAudio builds a fresh one.
     */
    private AudioTrack _audioPlayer = null;
    /**
     * Guards creation of lVideoTaskContext in startPlayVedio and its destruction in destroyTasks;
     * both use tryLock, so neither side waits long.
     */
    private Lock mVideoTaskLock = new ReentrantLock();
    /**
     * Native task handle; 0 means no task. A non-zero value stops startPlayVedio from creating a
     * second task.
     */
    private long lVideoTaskContext = 0;
    private long lVoiceTalkTaskContext = 0;
    private String vedioUrl = "";
    private String devSn = "";
    private int mPos = 0;
    String devName;
    /**
     * Toasts from the download callbacks and from a failed lock attempt are posted here, so they
     * run on the main thread whatever thread the callback comes from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setDevData(String dName) {
        tvDevName.setText(dName);
        // A devType of 2 picks the doorbell icon; every other value picks the n2 icon.
        if (FrameActivity.devType == 2) {
            dy_logo.setImageResource(R.mipmap.dynamic_play_icon_doorbell);
        } else {
            dy_logo.setImageResource(R.mipmap.dynamic_play_icon_n2);
        }

    }


    /**
     * 两种页面类型，扩展（全屏），收缩(非全屏)
     */
    public enum PageType {
        EXPAND, SHRINK
    }

    /**
     * 播放状态
     */
    public enum PlayState {
        PLAY, PAUSE
    }

    /**
     * 初始化进度条，开始初始化、初始化进行时、初始化结束
     */
    public enum ProgressState {
        START, DOING, STOP
    }

    /**
     * Receives user actions from onClick; nothing is sent while no listener is set.
     */
    public interface VideoControlImpl {
        void onVideoPlay(SDKVideoController videoController);//开始播放

        void onVideoPause(SDKVideoController videoController);//暂停播放

        void onSceenExpand(SDKVideoController videoController);//全屏播放

        void onSceenShrink(SDKVideoController videoController);//非全屏播放

        void alwaysShowController();//始终显示播控界面

        void onCloseControl();//播控界面消失

        void onReSumeVideoPlay(SDKVideoController videoController);//重新开始视频播放

        /**
         * Called with mVideoUrl already rewritten to http, the videoSize given to startPlayVedio,
         * and an empty devId.
         */
        void onDownVideo(String url, int size, String devId);
    }

    public SDKVideoController(Context context) {
        super(context);
        initView(context);
    }

    public SDKVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SDKVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. The layout must be inflated before the findViewById calls,
     * and the speed label and sidebar start hidden before initData sets the initial state.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        mContext = context;
        View.inflate(mContext, R.layout.sdk_video_control, this);

        controllerLay = (LinearLayout) findViewById(R.id.controller_lay);
        preview_view = (ImageView) findViewById(R.id.preview_view);
        mPlayImg = (ImageView) findViewById(R.id.start_play_btn);
        mProgressSeekBar = (SeekBar) findViewById(R.id.progress_bar);
        playImag = (ImageView) findViewById(R.id.play);
        pauseImage = (ImageView) findViewById(R.id.pause);
        downloadSpeed = (TextView) findViewById(R.id.download_speed);
        playedTime = (TextView) findViewById(R.id.played_time);
        playallTime = (TextView) findViewById(R.id.playall_time);
        mExpandImg = (ImageView) findViewById(R.id.expand);
        mShrinkImg = (ImageView) findViewById(R.id.shrink);
        closeControl = (ImageView) findViewById(R.id.close_control);
        glsvFrame = (FrameLayout) findViewById(R.id.glsv_event_flay);
        glsvView = (GLSurfaceView) findViewById(R.id.glsv_event_lay);
        progressBar = (ProgressBar) findViewById(R.id.ready_play);
        playSidebar = (LinearLayout) findViewById(R.id.play_sidebar);
        dy_logo = findViewById(R.id.dy_logo);
        dy_down = findViewById(R.id.from_down);
        tvDevName = findViewById(R.id.from_dev);

        downloadSpeed.setVisibility(View.GONE);

        playSidebar.setVisibility(View.GONE);

        initData();
    }

    /**
     * Uses a GLES 2 context in RENDERMODE_WHEN_DIRTY, so a frame is drawn only when startPlayVideo
     * calls requestRender.
     */
    private void initData() {

        renderer = new GLFrameRenderer();
        glsvView.setEGLContextClientVersion(2);
        glsvView.setRenderer(renderer);
        glsvView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Returning true consumes every touch, so the user cannot drag the seek bar; only
        // setProgressBar moves it.
        mProgressSeekBar.setOnTouchListener((v, event) -> true);

        this.mPlayImg.setOnClickListener(this);
        this.playImag.setOnClickListener(this);
        this.pauseImage.setOnClickListener(this);
        this.mShrinkImg.setOnClickListener(this);
        this.mExpandImg.setOnClickListener(this);
        this.closeControl.setOnClickListener(this);
        this.dy_down.setOnClickListener(this);

        progressBar.setMax(100);
        // onShrinkSceen reads display metrics through an Activity cast, so the context passed to
        // the constructor must be an Activity.
        onShrinkSceen();
        setPausePlayState();
    }

    /**
     * The name comes from the current date-time, not from a URL, with a .bmp extension.
     */
    private String getNameFromUrl() {
        String mf = DateUtil.getCurrentStringDate(DateUtil.DEFAULT_DATE_TIME_FORMAT);
        return mf + ".bmp";
    }

    /**
     * Play, pause and resume update this view's own controls before notifying the listener. Every
     * click is ignored while mMediaControl is null.
     */
    @Override
    public void onClick(View v) {
        if (null != mMediaControl) {
            if (v.getId() == R.id.start_play_btn) {
                //开始播放
                readyPlay();
                mMediaControl.onVideoPlay(SDKVideoController.this);

            } else if (v.getId() == R.id.pause) {
                //点击暂停
                pausePlayVideo();
                mMediaControl.onVideoPause(SDKVideoController.this);
            } else if (v.getId() == R.id.expand) {
                //全屏播放
                mMediaControl.onSceenExpand(SDKVideoController.this);
            } else if (v.getId() == R.id.shrink) {
                //非全屏播放
                mMediaControl.onSceenShrink(SDKVideoController.this);
            } else if (v.getId() == R.id.close_control) {
                //去掉标题和播控界面
                mMediaControl.onCloseControl();
            } else if (v.getId() == R.id.play) {
                //继续播放
                readyPlay();
                mMediaControl.onReSumeVideoPlay(SDKVideoController.this);
            } else if (v.getId() == R.id.from_down) {
                //下载
                if (cloudType == 2) {
                    if (imgeUrl != null && !"".equals(imgeUrl)) {
                        getFileName();
                        DateUtil.getCurrentStringDate(DateUtil.DEFAULT_YOURMMDD);
                        LogUtil.i(TAG, "file : " + Constants.ImagePath);
                        ToastUtils.MyToastCenter(BaseApplication.getContext().getString(R.string.dy_redy));
                        // Saves under Constants.ImagePath with a timestamped name; the callbacks
                        // below report the outcome.
                        OkHttpUtils
                                .getInstance()
                                .download(imgeUrl, Constants.ImagePath, getNameFromUrl(), new OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(final File file) {
                                        // 下载成功
                                        LogUtil.i(TAG, "OkHttpUtils 下载图片成功");
                                        //通知图库更新保存的文件
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.MyToastCenter(BaseApplication.getContext().getString(R.string.dy_succ));
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDownloading(final int progress) {
                                        // 下载中
                                        LogUtil.i(TAG, "OkHttpUtils 下载图片中" + progress);
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        // 下载异常进行相关提示操作
                                        LogUtil.i(TAG, "OkHttpUtils 下载视图片失败");
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.MyToastCenter(BaseApplication.getContext().getString(R.string.dy_down_error));
                                            }
                                        });

                                    }
                                });
                    }

                } else {
                    // mVideoUrl is set only by startPlayVedio, so nothing is downloaded before
                    // playback has been started once.
                    if (mVideoUrl != null && !"".equals(mVideoUrl)) {
                        mMediaControl.onDownVideo(mVideoUrl, videoSize, "");
                    }
                }
            }
        }
    }

    /**
     * Builds ImagePath plus the app name plus a separator, creates that directory if it is
     * missing, and returns the directory plus a yyyyMMddHHmmss timestamp, devName and .bmp.
     */
    public String getFileName() {
        Calendar cale = null;
        cale = Calendar.getInstance();
        Date d = cale.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = sdf.format(d);
        String month;
        if ((cale.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + (cale.get(Calendar.MONTH) + 1);
        } else {
            month = "" + (cale.get(Calendar.MONTH) + 1);
        }

        String path = Constants.ImagePath
                +
                mContext.getString(R.string.app_name) +
                File.separator;
        File photoDir = new File(path);
        if (!photoDir.exists()) {
            photoDir.mkdirs();// 创建文件夹
        }
        String fileName = path + dateStr + devName + ".bmp";
        return fileName;
    }

    /**
     * The event video size given to startPlayVedio; it is passed both to the native task and to
     * onDownVideo.
     */
    int videoSize;

    /**
     * 设置缩略图
     *
     * @param url
     */
    public void setMPreviewImg(String url) {
        imgeUrl = url;
        cloudType = 2;
        LogUtil.i("ii", "setMPreviewImg==" + url);
        preview_view.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().load(mContext,preview_view,url);
    }

    /**
     * 移除缩略图
     */
    public void setMPreviewGone() {
        preview_view.setVisibility(View.GONE);
    }

    public void setMediaControl(VideoControlImpl mediaControl) {
        mMediaControl = mediaControl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public void setDevSn(String dev_sn) {
        devSn = dev_sn;
    }

    /**
     * Stored only to be read back through getMPos.
     */
    public void setPostion(int position) {
        mPos = position;
    }

    public int getMPos() {
        return this.mPos;
    }

    public void setDownloadSpeed(long netsecond) {
        // For example, 12 shows as ↓12KB/s.
        downloadSpeed.setText("↓" + netsecond + "KB/s");
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        // The total is formatted as mm:ss by TimeTools and shown at once.
        String vidoeTime = TimeTools.sTimeToString("mm:ss", totalTime);
        playallTime.setText(vidoeTime);
    }

    /**
     * Example: fProgress 0.257 is truncated to 25; with totalTime 200, the played time is 200 * 25
     * / 100 = 50. Multiplying before dividing keeps the integer result exact to the percent. A
     * fraction above 1.0 gives a played time past the total, and that case is only logged.
     */
    public void setProgressBar(float fProgress) {
        int progress = (int) (fProgress * SEEKBAR_BASE_NUM);
        mProgressSeekBar.setProgress(progress);
        long mplayedTime = totalTime * progress / SEEKBAR_BASE_NUM;
        LogUtil.i(TAG, "=============setProgressBar===========");
        LogUtil.i(TAG, "totalTime   : " + totalTime);
        LogUtil.i(TAG, "mplayedTime : " + mplayedTime);
        if (totalTime < mplayedTime) {
            LogUtil.i(TAG, "mplayedTime : totalTime < mplayedTime" + (mplayedTime - totalTime));
        }
        LogUtil.i(TAG, "progress : " + progress);
        String vidoeTime = TimeTools.sTimeToString("mm:ss", mplayedTime);
        LogUtil.i(TAG, "vidoeTime : " + vidoeTime);
        playedTime.setText(vidoeTime);

    }

    /**
     * The loading spinner and pause button show while the stream starts; the start and resume
     * buttons are hidden.
     */
    @Override
    public void readyPlay() {
        mPlayImg.setVisibility(View.GONE);
        playImag.setVisibility(GONE);
        progressBar.setVisibility(View.VISIBLE);
        pauseImage.setVisibility(View.VISIBLE);
        downloadSpeed.setVisibility(GONE);
    }

    /**
     * Ends the loading state: the spinner goes away and the sidebar shows.
     */
    @Override
    public void readyPlayFinished() {
        progressBar.setVisibility(View.GONE);
        playSidebar.setVisibility(View.VISIBLE);
    }

    /**
     * The size is set before the planes so the renderer has matching dimensions. requestRender is
     * needed because the surface only draws when dirty. Exceptions are logged so one bad frame
     * does not reach the caller.
     */
    @Override
    public void startPlayVideo(int nWidth, int nHeight, ByteBuffer y, ByteBuffer u, ByteBuffer v, long lNetworkFlowPerSecond) {
        try {
            renderer.update(nWidth, nHeight);
            renderer.update(y, u, v);
            glsvView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("SDKVideoControllerVideo",""+e.toString());
        }

    }


    /**
     * Shows only the resume button, so a later click on it goes through readyPlay and
     * onReSumeVideoPlay.
     */
    @Override
    public void pausePlayVideo() {
        mPlayImg.setVisibility(GONE);
        playImag.setVisibility(VISIBLE);
        pauseImage.setVisibility(GONE);
        downloadSpeed.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Destroys the native task and audio first, then fills the bar and shows the full total time,
     * since totalTime * 100 / 100 equals totalTime.
     */
    @Override
    public void playVideoFinished() {
        destroyTasks();
        mProgressSeekBar.setProgress(SEEKBAR_BASE_NUM);//完成
        String vidoeTime = TimeTools.sTimeToString("mm:ss", (totalTime * SEEKBAR_BASE_NUM) / SEEKBAR_BASE_NUM);
        playedTime.setText(vidoeTime);
        setPausePlayState();
        progressBar.setVisibility(View.GONE);

    }

    /**
     * MATCH_PARENT lets the video area fill its parent. changeMatrix is reapplied after the size
     * change.
     */
    public void onExpandSceen() {
        mExpandImg.setVisibility(GONE);
        mShrinkImg.setVisibility(VISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        controllerLay.setLayoutParams(params);
        changeMatrix();
    }

    /**
     * Returns {width, height} of the default display in pixels; the cast fails if mContext is not
     * an Activity.
     */
    private int[] getSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        int[] pixels = new int[2];
        pixels[0] = dm.widthPixels;
        pixels[1] = dm.heightPixels;

        return pixels;
    }

    /**
     * Sets the video area to the full screen width and a third of its height. For example, a
     * 1080x2340 display gives 1080x780. Called from initData, so the widget starts in this shrunk
     * state.
     */
    public void onShrinkSceen() {
        mExpandImg.setVisibility(VISIBLE);
        mShrinkImg.setVisibility(GONE);
        int[] pixels = getSize();

        ViewGroup.LayoutParams params = controllerLay.getLayoutParams();
        params.height = pixels[1] / 3;
        params.width = pixels[0];
        controllerLay.setLayoutParams(params);
        changeMatrix();
    }

    /**
     * The 0.4 scale is set in both screen modes. When Constants.deviceType is -1, 180-degree mode
     * is switched on once; the _is180Open check stops the matrix being rebuilt on every call.
     */
    public void changeMatrix() {
        if (renderer != null) {
            renderer.scaleBase = 0.4f;
            if (Constants.deviceType == -1) {//180度视频
                if (renderer._is180Open != 1) {
                    renderer._is180Open = 1;
                    renderer.changeMatrix();
                }
            }
        }
    }

    /**
     * Opens an 8000 Hz mono 16-bit PCM stream with the minimum buffer size and starts it at once,
     * so playAudio can write to it. It runs only while no player exists, so repeat calls do
     * nothing until destroyTasks releases it.
     */
    @Override
    public void initAudio() {

        if (_audioPlayer == null) {
            LogUtil.i(TAG, "OnAudioData playAudio onCreate : -------------------1-----1");

            int nBufSize = AudioTrack.getMinBufferSize(8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);

            _audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nBufSize,
                    AudioTrack.MODE_STREAM);

            _audioPlayer.play();
        }
    }

    @Override
    public void pauseAudio() {

    }

    @Override
    public void playAudio(byte[] inData, int offset, int nDataLen) {
        LogUtil.i(TAG, "--- playAudio --- 1");
        // Data is written only while the track is playing; it is dropped before initAudio and
        // after destroyTasks.
        if (_audioPlayer != null && _audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                LogUtil.i(TAG, "--- playAudio --- 2");
                // Write exceptions are swallowed, so a failed write does not stop the caller that
                // delivers audio.
                _audioPlayer.write(inData, 0, nDataLen);
            } catch (Exception e) {

            }
        }
    }


    /**
     * 1 = video mode, 2 = image mode; this chooses the branch the download button takes.
     */
    int cloudType = 1;
    String mVideoUrl;

    /**
     * Sets video mode and stores the URL with every occurrence of https replaced by http. It then
     * waits up to 100 ms for the task lock; if the lock is not free, it shows a network toast
     * instead of starting.
     */
    public void startPlayVedio(String vedioUrl, int evt_vsize) {
        LogUtil.i(TAG, "startPlayVedio==" + vedioUrl);
        videoSize = evt_vsize;
        cloudType = 1;
        mVideoUrl = vedioUrl.replace("https", "http");

        LogUtil.i(TAG, mVideoUrl);

        try {
            boolean bGetLock = mVideoTaskLock.tryLock(100,
                    TimeUnit.MILLISECONDS);
            if (bGetLock) {

                // Creates a task only when none exists, so repeated calls while playing do not
                // start a second task.
                if (0 == lVideoTaskContext)//避免多次进入
                {
                    //这里创建一个sdk提供的cloud alarm任务
                    MNJni.MNTaskType taskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal());
                    MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
                    MNJni.MNCloudTaskType cloudTaskType = new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_PLAY.ordinal());
                    // The task is prepared, configured and started in that order. The returned
                    // handle is kept so destroyTasks can end it.
                    lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
                    MNJni.ConfigCloudAlarmTask(lVideoTaskContext, mVideoUrl
                            , 0, evt_vsize, dataType, cloudTaskType);
                    MNJni.StartTask(lVideoTaskContext);
                }

                mVideoTaskLock.unlock();
            } else {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.MyToast(mContext.getString(R.string.net_noperfect));
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getlVideoTaskContext() {
        return lVideoTaskContext;
    }

    /**
     * The loading state: the spinner shows and the start button and sidebar are hidden.
     */
    public void waitingPlay() {
        mPlayImg.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        playSidebar.setVisibility(GONE);
    }

    /**
     * The idle state set at startup and after playback finishes: the start and resume buttons
     * show, while the pause button, spinner and sidebar are hidden.
     */
    public void setPausePlayState() {
        mPlayImg.setVisibility(VISIBLE);
        pauseImage.setVisibility(GONE);
        playImag.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        playSidebar.setVisibility(GONE);
    }

    public void setPlayState() {
        mPlayImg.setVisibility(GONE);
        playImag.setVisibility(GONE);
        pauseImage.setVisibility(VISIBLE);
        // Hides the preview image so the GL surface behind it can be seen.
        preview_view.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        playSidebar.setVisibility(VISIBLE);
    }

    /**
     * If startPlayVedio holds the lock, the video task is skipped this time and its handle stays.
     * A handle is cleared only when DestroyTask returns 0, and the AudioTrack is always stopped,
     * released and nulled.
     */
    public void destroyTasks() {
        if (lVideoTaskContext != 0) {
            if (mVideoTaskLock.tryLock()) {
                try {
                    int nRet = MNJni.DestroyTask(lVideoTaskContext);
                    if (0 == nRet) {
                        lVideoTaskContext = 0;
                    }
                } finally {
                    mVideoTaskLock.unlock();
                }
            }
        }

        if (lVoiceTalkTaskContext != 0) {
            int nRet = MNJni.DestroyTask(lVoiceTalkTaskContext);
            if (0 == nRet) {
                lVoiceTalkTaskContext = 0;
            }
        }

        if (null != _audioPlayer) {
            try {
                _audioPlayer.stop();
                _audioPlayer.release();
                _audioPlayer = null;
            } catch (Exception e) {

            }
        }
    }

}
