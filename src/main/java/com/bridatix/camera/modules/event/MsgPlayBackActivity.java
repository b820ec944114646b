/*
 * Plays back the alarm messages the user opened from a list. It shows them in a two-column grid
 * and plays the chosen one's cloud video, or shows its image, in an embedded player. It also
 * supports paging, pull-to-refresh, multi-select deletion and downloading a clip to MP4. onCreate
 * registers for native SDK callbacks, builds the helpers, then runs initData, initView and
 * initPlayControl in that order, because each needs state the one before it set. A video play
 * first asks the helper for an authorized URL; onGetVideoSuc then starts the player. Native
 * callbacks (OnVideoDataByte, OnAudioDataByte, OnTaskStatus) feed frames and status back, and the
 * frames pass through VideoRunable and AudioRunable to the controller. Flags such as isPlaying,
 * hasFristData, isImage and isPause are shared between these callbacks and the UI handlers.
 */
package com.bridatix.camera.modules.event;

import RENVERA.IMNSdkCallBack;
import RENVERA.MNJni;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.audio.AudioRunable;
import com.bridatix.camera.audio.OnAudioObserver;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.PalBean;
import com.bridatix.camera.managers.RenveRaProcessor;
import com.bridatix.camera.managers.Mp4RecordManager;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.modules.event.adpter.MsgPlayBackAdapter;
import com.bridatix.camera.modules.event.adpter.holder.MsgDetailItemHolder;
import com.bridatix.camera.modules.event.models.VedioData;
import com.bridatix.camera.modules.event.presenter.MsgDetailActivityHelper;
import com.bridatix.camera.modules.event.views.MsgDetailActivityView;
import com.bridatix.camera.modules.event.views.MsgDetailCallBack;
import com.bridatix.camera.presenter.AlarmDelHelper;
import com.bridatix.camera.presenter.EventFragmentHelper;
import com.bridatix.camera.presenter.tools.SameTimeMessage;
import com.bridatix.camera.presenter.viewinface.AlarmDelView;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.video.OnVideoObserver;
import com.bridatix.camera.video.VideoBean;
import com.bridatix.camera.video.VideoRunable;
import com.bridatix.camera.views.DownCloudDialog;
import com.bridatix.camera.views.XImageBtn;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.media.SDKVideoController;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息回放
 */

public class MsgPlayBackActivity extends BaseActivity
        implements View.OnTouchListener, MsgDetailActivityView, MsgDetailCallBack
        , IMNSdkCallBack, MTimerTask.OnTimerListener, EventFragmentView
        , BaseActivity.OnBackClickListener, OnVideoObserver, BaseActivity.OnRightTitleItemClickListener,
        AlarmDelView, SwipeRefreshLayout.OnRefreshListener, OnAudioObserver, MsgPlayBackAdapter.OnClickItemListener {


    private static final String TAG                  = MsgPlayBackActivity.class.getSimpleName();
    public static float change = 0.1f;
    /**
     * Time of the previous video frame callback in milliseconds. Zero means no frame has been seen
     * yet. The value is only used to log the gap between frames.
     */
    private long lastDataTime;
    private Context _mContext;
    /**
     * Alarm type filter from the intent (default 0). It is passed unchanged to every page request.
     */
    int alarmtype;
    private EventFragmentHelper      eventFragmentHelper;
    private MsgPlayBackAdapter mAdapter;
    /**
     * Message currently shown in the player. It is null when nothing is shown, for example after
     * select-all, after closing a running player, or when the list becomes empty. Many play paths
     * check it before use.
     */
    private AlarmsBean mCurrentAlarms = null;
    @Bind(R.id.list_msgdetail)
    RecyclerView         mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    String timeKey;
    /**
     * Day string from the intent. It is joined with 00:00:00 and 23:59:59 to build the query
     * window for that whole day.
     */
    private String mSearchTimeDate;
    /**
     * Index of the tapped message within mAlarms. A negative value means no message is
     * preselected, so nothing plays when the screen opens.
     */
    private int currentPlayPos = 0;
    /**
     * Device serial numbers to query. When this list is empty, requests use the single
     * Constants.SN instead.
     */
    ArrayList<String> listSn = new ArrayList<>();
    List<AlarmsBean> mAlarms = new ArrayList<>();
    AudioManager mSysAudioManager;
    private   MsgDetailActivityHelper msgDetailHelper;
    @Bind(R.id.sdk_Video_Control)
    SDKVideoController sdkVideoControl;
    private   VideoRunable             mVideoRunable;
    private   AudioRunable             mAudioRunable;
    /**
     * Set only by the first status-3 callback for the player's task. It is cleared on start,
     * pause, stop and end. It gates both the one-time start block in OnTaskStatus and the first
     * accepted frame.
     */
    private boolean              isPlaying         = false;
    /**
     * Becomes true at the first frame with a non-zero size that arrives while isPlaying is set.
     * Until then, video frames are not queued and audio is not played.
     */
    private boolean              hasFristData      = false;
    /**
     * True when the intent's tip extra is 0. In that mode initPlayControl starts nothing.
     */
    private boolean              isclickLodemore   = false;
    @Bind(R.id.back_swipe)
    SwipeRefreshLayout           backSwipe;
    @Bind(R.id.load_tip)
    LinearLayout                 loadTip;
    @Bind(R.id.load_progressbar)
    ProgressBar                  loadProgressbar;
    @Bind(R.id.rl_select_lay)
    RelativeLayout               rlSelectLay;
    @Bind(R.id.tv_select_all)
    TextView                     tvSelectAll;
    @Bind(R.id.tv_selected)
    TextView                     tvSelected;
    @Bind(R.id.xib_del)
    XImageBtn                    xibDel;
    ZProgressHUD progressHUD;
    @Bind(R.id.dynamic_reload)
    Button                       dynamicReload;
    @Bind(R.id.event_nodata_lay)
    RelativeLayout               eventNodataLay;
    @Bind(R.id.rl_alarm_lay)
    RelativeLayout               rlAlarmLay;
    private AlarmDelHelper delAlarmHelper;
    /**
     * Epoch values of the start and end of the searched day. Every page request reuses them.
     */
    private long             starttime;
    private long             endtime;
    /**
     * True while the current message is an image. Video frames are ignored while it is set.
     */
    private boolean          isImage;
    String subalarmtype;
    /**
     * Whether more pages may exist. It is cleared when a page comes back empty while items are
     * already shown, and reset to true by onRefresh.
     */
    private boolean          islastpageToday   = true;
    /**
     * Video frames are ignored while this is true. onGetVideoSuc clears it.
     */
    private boolean          isitemClicked     = false;
    /**
     * Marks the next alarm result as a refresh, so onGetAlarmsSuc replaces the adapter data
     * instead of appending to it.
     */
    private boolean          isFresh           = false;
    private DownCloudDialog  downCloudDialog;
    /**
     * Native task handle for a download. It is separate from the player's own task, which the
     * controller holds; 0 means no download task.
     */
    private long             lVideoTaskContext = 0;
    /**
     * True while a download started from the player is running. OnTaskStatus uses it, together
     * with the handle, to send progress to the download dialog.
     */
    boolean isDown = false;
    /**
     * When true, confirming a delete stops the player whatever is selected. It is set by autoplay
     * and select-all, and cleared after a successful delete.
     */
    private boolean      thePlayIsSelect = false;
    /**
     * Used to return to the main thread after tasks have been destroyed on a worker thread.
     */
    private Handler    mainHandler               = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The observer is registered before anything can play, so native callbacks reach this
        // activity. onDestroy removes it.
        super.onCreate(savedInstanceState);
        RenveRaProcessor.getInstance().addObserver(this);
        setView(R.layout.activity_msg_detail2);
        setTvTitle(getString(R.string.event_video_play_back_title));
        setRight(getString(R.string.selected_btn));
        setRightClickListener(this);
        setBackClickListener(this);
        downCloudDialog = new DownCloudDialog(this);
        progressHUD = ZProgressHUD.getInstance(this);

        mVideoRunable = new VideoRunable(this);
        mAudioRunable = new AudioRunable(this);
        mSysAudioManager = (AudioManager) (getSystemService(Context.AUDIO_SERVICE));
        _mContext = this;

        delAlarmHelper = new AlarmDelHelper(this);
        msgDetailHelper = new MsgDetailActivityHelper(this);
        eventFragmentHelper = new EventFragmentHelper(this);
        // initData fills mAlarms, currentPlayPos and mCurrentAlarms, and both initView and
        // initPlayControl read these, so initData must run first.
        initData();
        initView();
        initPlayControl();
    }

    /**
     * Starts the message chosen at launch, unless load-more mode is on or no message was chosen. A
     * non-empty video URL goes to the authorization request, and actual playback starts in
     * onGetVideoSuc. The same path asks the device for its audio setup and shows the player with
     * the clip length. Otherwise the image URL is shown as a preview.
     */
    private void initPlayControl() {
        if (!isclickLodemore && mCurrentAlarms != null) {
            //回放 状态控制
            if (mCurrentAlarms.getVideoUrl() != null && !"".equals(mCurrentAlarms.getVideoUrl())) {
                // 播放视频 ，停止播放图片
                isImage = false;
                thePlayIsSelect = true;
                msgDetailHelper.getAlarmVideoImpower(mCurrentAlarms.getVideoUrl());
                getAudioOutput(mCurrentAlarms);
                onPlayVideo(mCurrentAlarms);
            } else {
                // 播放图片，停止播放视频
                isImage = true;
                thePlayIsSelect = true;
                if (sdkVideoControl.getVisibility() != View.VISIBLE) {
                    sdkVideoControl.setVisibility(View.VISIBLE);
                }
                sdkVideoControl.setMPreviewImg(mCurrentAlarms.getImageUrl());
            }
        }

    }
    private void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            String title = getIntent().getStringExtra("title");
            setTvTitle(title);
        }
        // The tip extra defaults to 1. Only an explicit 0 turns on load-more mode, which skips
        // autoplay.
        if (intent.getIntExtra("tip", 1) == 0) {

            isclickLodemore = true;
        }
        mSearchTimeDate = intent.getStringExtra("searchTimeDate");

        subalarmtype = intent.getStringExtra("subalarmtype");
        alarmtype = intent.getIntExtra("alarmtype", 0);

        // For a day string D, the window runs from the parsed "D 00:00:00" to the parsed "D
        // 23:59:59".
        starttime = DateUtil.parseTime2Long(mSearchTimeDate + " 00:00:00");
        endtime = DateUtil.parseTime2Long(mSearchTimeDate + " 23:59:59");
        listSn.clear();
        if (intent.getStringArrayListExtra("devsn") != null) {
            listSn.addAll(intent.getStringArrayListExtra("devsn"));

        }
        // The SameTimeMessage extra is required. It supplies the message list and the tapped
        // position, and its first message's time gives timeKey.
        SameTimeMessage sameTimeMessage = (SameTimeMessage) getIntent().getSerializableExtra(SameTimeMessage.KEY);
        AlarmsBean alarmsBean = sameTimeMessage.getMessages().get(0);
        timeKey = DateUtil.getStringDateByLong(alarmsBean.getAlarmTime(),  "yyyy-MM-dd");
        // mAlarms is the list object returned by getMessages. Setting isSelectState on its element
        // therefore marks the same bean that the grid is built from.
        mAlarms = sameTimeMessage.getMessages(); //当前时间下的消息
        currentPlayPos = sameTimeMessage.getPosition(); //当前点击的位置
        if (currentPlayPos >= 0) {
            mCurrentAlarms = mAlarms.get(currentPlayPos);
            mAlarms.get(currentPlayPos).isSelectState = true;
        }
    }
    private void initView() {
        if (mCurrentAlarms != null) {
            sdkVideoControl.setDevData(mCurrentAlarms.getDevName());
        }
        // Two columns. The scroll listener below casts the layout manager to GridLayoutManager, so
        // it must stay one.
        mRecyclerView.setLayoutManager(mLayoutManager = new GridLayoutManager(this, 2));
        mAdapter = new MsgPlayBackAdapter(this, mAlarms, R.layout.msg_detail_item2);
        mRecyclerView.setAdapter(mAdapter);
        //默认选中当前回放项
        if (currentPlayPos >= 0) {
            mAdapter.initSelectItem(currentPlayPos);
        }
        backSwipe.setColorSchemeResources(R.color.title_end, R.color.title_start);
        backSwipe.setOnRefreshListener(this);
        mAdapter.openLoadAnimation(false);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the last scroll. A bottom reached while scrolling down loads the next
            // page. A list that settles at its end after an upward scroll does not.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totlaItemCount = manager.getItemCount();

                    //判断是否滚动到底部并且是向下滑动
                    if (lastVisibleItem == (totlaItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (islastpageToday) {
                            // pageNo is advanced before the request, so the helper asks for the
                            // next page. For example, after a refresh (page 0) the first scroll to
                            // the bottom asks for page 1 with a page size of 20.
                            pageNo++;
                            loadTip.setVisibility(View.VISIBLE);
                            LogUtil.i("ffffff", "tdsgsdgsgsg");

                            // With no serial list from the intent, only the device in Constants.SN
                            // is queried.
                            if (listSn.size() == 0) {
                                eventFragmentHelper.getNewAlarmData(Constants.SN, starttime, endtime
                                        , alarmtype, subalarmtype, null, pageNo, 20);
                            } else {
                                eventFragmentHelper.getNewAlarmData(listSn, starttime, endtime
                                        , alarmtype, subalarmtype, null, pageNo, 20);
                            }
                        } else {
                            // Reached once an empty page has cleared islastpageToday. Paging stays
                            // off until a refresh.
                            ToastUtils.MyToast(getString(R.string.dy_no_data));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy大于0表示向列表底部滑动
                if (dy > 0) {
                    // dy > 0 means the content moved toward the end of the list.
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        mAdapter.setOnClickItemListener(this);

        // Callbacks from the player's own buttons: download, play, pause, resume, fullscreen and
        // close.
        sdkVideoControl.setMediaControl(new SDKVideoController.VideoControlImpl() {
            // Downloads the clip to MP4 through a separate native cloud-alarm task. It prepares
            // the task, configures it with the URL and size as a download, and starts it only if
            // the recorder accepted the handle. Progress and completion arrive in OnTaskStatus
            // under lVideoTaskContext.
            @Override
            public void onDownVideo(String videoUrl, int videoSize, String devName) {
                isDown = true;
                MNJni.MNTaskType nTaskType = new MNJni.MNTaskType(MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal());
                MNJni.MNOutputDataType nOutputDataType = new MNJni.MNOutputDataType(MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal());
                MNJni.MNCloudTaskType mnCloudTaskType = new MNJni.MNCloudTaskType(MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_DOWNLOAD.ordinal());
                lVideoTaskContext = MNJni.PrepareTask(nTaskType, 0);
                MNJni.ConfigCloudAlarmTask(lVideoTaskContext, videoUrl, 0, videoSize, nOutputDataType, mnCloudTaskType);
                downCloudDialog.show();
                downCloudDialog.setContextMsg(getString(R.string.dy_redy));
                // If the recorder cannot start, the task is destroyed without ever being started.
                // The handle is cleared only when DestroyTask returns 0.
                if (Mp4RecordManager.getInstance().startRecord(devName, lVideoTaskContext)) {
                    MNJni.StartTask(lVideoTaskContext);
                } else {
                    ToastUtils.MyToast(getString(R.string.dy_down_error));
                    int r = MNJni.DestroyTask(lVideoTaskContext);
                    if (r == 0) {
                        lVideoTaskContext = 0;
                    }
                }
            }

            // Resumes the player's own native task, not a download.
            @Override
            public void onReSumeVideoPlay(SDKVideoController control) {
                isPause = false;
                MNJni.ResumeTask(sdkVideoControl.getlVideoTaskContext());
            }

            // Restarts the current message from the authorization step. isPause is cleared so the
            // next playing status does not pause it again.
            @Override
            public void onVideoPlay(SDKVideoController control) {
                //播放视频
                if (mCurrentAlarms != null && mCurrentAlarms.getVideoUrl() != null && !"".equals(mCurrentAlarms.getVideoUrl())) {
                    LogUtil.i(TAG, mCurrentAlarms.getVideoUrl());
                    msgDetailHelper.getAlarmVideoImpower(mCurrentAlarms.getVideoUrl());
                    isPause = false;
                    getAudioOutput(mCurrentAlarms);
                    onPlayVideo(mCurrentAlarms);
                }
            }

            @Override
            public void alwaysShowController() {

            }

            // isPlaying is cleared here, so the next status-3 callback runs the start block in
            // OnTaskStatus again. Because isPause is set, that block pauses the controller and
            // then clears the flag.
            @Override
            public void onVideoPause(SDKVideoController control) {
                MNJni.PauseTask(sdkVideoControl.getlVideoTaskContext());
                isPause = true;
                isPlaying = false;
            }

            @Override
            public void onSceenExpand(SDKVideoController control) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onSceenShrink(SDKVideoController control) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // In landscape, close only rotates back to portrait. In portrait, it destroys a
            // running task and clears mCurrentAlarms, so tapping the same message afterwards plays
            // it again. The player is then hidden.
            @Override
            public void onCloseControl() {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {

                    // 停止播放
                    if (sdkVideoControl.getlVideoTaskContext() != 0) {
                        sdkVideoControl.destroyTasks();
                        mCurrentAlarms = null;
                    }
                    sdkVideoControl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Last page requested. 0 is the first page, asked for by onRefresh.
     */
    int pageNo = 0;
    /**
     * Set on back so that onPause stops pausing a task that is being destroyed.
     */
    boolean backFlag = false;
    /**
     * Set by a pause that is not part of a back exit. onResume resumes the player's task only
     * after such a pause.
     */
    boolean comeFirst = false;
    boolean isBack = false;//关闭界面标记，用于停止获取数据。

    /**
     * Builds the count label from two string resources around the number, for example prefix + 3 +
     * suffix.
     */
    private void setSelectNum(int count) {
        tvSelected.setText(getString(R.string.selected_num) + count + getString(R.string.selected_num_n));
    }
    /**
     * Runs the native resume call off the main thread in onResume.
     */
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Handles reload, the select-all toggle and delete confirmation.
     */
    @OnClick({R.id.dynamic_reload, R.id.tv_select_all, R.id.xib_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamic_reload: // 重新加载数据
                progressHUD.setMessage(getString(R.string.task_load));
                progressHUD.show();
                onRefresh();
                break;
            case R.id.tv_select_all: // 全选
                mAdapter.setSelectModel(true);
                // When all items are already selected, this clears the selection and the count.
                // Otherwise it stops and hides the player before selecting everything, because the
                // current message may be among those deleted.
                if (mAdapter.isSelectAll()) {
                    mAdapter.setSelectAll(false);
                    tvSelectAll.setText(getString(R.string.camera_all));
                    setSelectNum(0);
                } else {
                    sdkVideoControl.destroyTasks();
                    sdkVideoControl.setVisibility(View.GONE);
                    mCurrentAlarms = null;
                    thePlayIsSelect = true;
                    mAdapter.setSelectAll(true);
                    tvSelectAll.setText(getString(R.string.cancel_selectAll));
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.xib_del: // 删除
                new RuleAlertDialog(this).builder()
                        .setCancelable(false)
                        .setTitle(null)
                        .setMsg(getString(R.string.can_not_view_this_activity_again))
                        .setPositiveButton(getString(R.string.label_ok),
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // 停止播放
                                        if (thePlayIsSelect || (mCurrentAlarms != null && mCurrentAlarms.getAlarmId() != null) && mAdapter.get_selectAlarms().size() > 0 && mAdapter.get_selectAlarms().containsKey(mCurrentAlarms.getAlarmId())) {
                                            sdkVideoControl.destroyTasks();
                                            sdkVideoControl.setVisibility(View.GONE);
                                            mCurrentAlarms = null;
                                        }
                                        // With an empty selection nothing is deleted and the
                                        // screen just leaves selection mode. Otherwise the
                                        // selected alarm ids, which are the map keys, go to the
                                        // delete helper. Its result arrives in onDelAlarmsSuc or
                                        // onDelAlarmsFailed.
                                        if (mAdapter.get_selectAlarms().size() > 0) {
                                            Set<String> alarmIdsSet = mAdapter.get_selectAlarms().keySet();
                                            ArrayList<String> alarmIds = new ArrayList<String>(alarmIdsSet);//得到arraylist

                                            progressHUD.setMessage(getString(R.string.deleting));
                                            progressHUD.show();
                                            delAlarmHelper.delAlarm(alarmIds);
                                        } else {
                                            setRight(getString(R.string.selected_btn));
                                            rlSelectLay.setVisibility(View.GONE);
                                            mAdapter.setSelectModel(false);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }).setNegativeButton(getString(R.string.label_cancel), null)
                        .setNegativeBtnColor(getResources().getColor(R.color.login_int))
                        .show();
                break;
        }
    }
    /**
     * Runs the same play path as autoplay: authorization, the audio-setup query, then showing the
     * player. It expects mCurrentAlarms to be set.
     */
    @Override
    public void OnTimerRun() {
        msgDetailHelper.getAlarmVideoImpower(mCurrentAlarms.getVideoUrl());
        getAudioOutput(mCurrentAlarms);
        onPlayVideo(mCurrentAlarms);
    }

    @Override
    public void OnTimerFinished() {

    }

    /**
     * Shows the player and sets its total length to the clip's end time minus its start time. For
     * example, a start of 1000 and an end of 31000 give 30000, in the bean's own units.
     */
    @Override
    public void onPlayVideo(AlarmsBean bean) {
        //显示控制栏
        long vTimeSize = bean.getVEndTime() - bean.getVStartTime();
        sdkVideoControl.setVisibility(View.VISIBLE);
        //设置总时长
        sdkVideoControl.setTotalTime(vTimeSize);
    }

    /**
     * Resumes only after an earlier onPause has set comeFirst. The native call runs on a pool
     * thread so it does not hold up the UI.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (comeFirst && cachedThreadPool != null) {
            cachedThreadPool.execute(() -> MNJni.ResumeTask(sdkVideoControl.getlVideoTaskContext()));
        }
    }


    /**
     * Pauses the player's task when the screen is left, except during a back exit, where the task
     * is destroyed instead.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!backFlag) {
            comeFirst = true;
            MNJni.PauseTask(sdkVideoControl.getlVideoTaskContext());
        }
    }

    /**
     * An unfinished download is stopped first, recorder then native task, before the base
     * teardown. The helpers and the frame and audio runnables are released after it.
     */
    @Override
    protected void onDestroy() {
        RenveRaProcessor.getInstance().removeObserver(this);
        if (isDown && lVideoTaskContext != 0) {
            Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext);
            MNJni.DestroyTask(lVideoTaskContext);
            lVideoTaskContext = 0;
        }
        super.onDestroy();
        if (eventFragmentHelper != null) {
            eventFragmentHelper.onDestory();
        }
        if (delAlarmHelper != null) {
            delAlarmHelper.onDestory();
        }
        if (msgDetailHelper != null) {
            msgDetailHelper.onDestory();
        }
        if (mAudioRunable != null) {
            mAudioRunable.onDestoryI();
        }
        if (mVideoRunable != null) {
            mVideoRunable.onDestoryI();
        }
    }

    /**
     * Stops frame delivery and marks the screen as closing before it finishes. destroyTasks runs
     * on its own thread, so finish does not wait on native teardown.
     */
    @Override
    public void onBackClick() {
        mAudioRunable.stopRun();
        mVideoRunable.stopRun();
        isBack = true;
        backFlag = true;
        Thread greenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                sdkVideoControl.destroyTasks();
            }
        });
        greenThread.start();
        finish();
    }

    //-----------------------------------------------------------
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Landscape makes the window fullscreen, hides the title bar and expands the player.
        // Portrait clears the fullscreen and no-limits flags, shows the title bar and shrinks the
        // player.
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged ");

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        LogUtil.d(TAG, "ori " + ori);
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {

            //全屏
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //隐藏标题栏,
            setTitleVisibility(View.GONE);
            sdkVideoControl.onExpandSceen();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //显示标题栏,
            setTitleVisibility(View.VISIBLE);
            sdkVideoControl.onShrinkSceen();
        }
    }

    @Override
    public void onExpend() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Also called when playback ends, to leave fullscreen.
     */
    @Override
    public void onShrik() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns true, so the touch counts as consumed, but no zoom is applied.
     */
    @Override
    public boolean onZoonEvent(MsgDetailItemHolder _mCurrentHolder, View v, MotionEvent event) {
        return true;
    }

    /**
     * Serial of the device whose audio-setup reply is awaited. OnEtsTunnel stores the reply under
     * this serial.
     */
    private String currentDevSn;
    /**
     * Reads the cached audio channel count for the message's device, stored in Device_List under
     * the serial plus "output". With no cached entry (-1), it sends a request with id 202 through
     * the message tunnel and waits for OnEtsTunnel. Otherwise devAudioInput is set to 1 at once.
     */
    @Override
    public void getAudioOutput(AlarmsBean bean) {
        // 获取音频采集制式
        devAudioInput = -1;
        String setBreathInput = "{\"id\":202,\"method\":\"devAudioInput.factory.getCollect\",\"params\":null}";
        if (SharedPreferUtils.read_int("Device_List", bean.getDeviceSn() + "output", -1) == -1) {
            currentDevSn = bean.getDeviceSn();
            MNJni.RequestWithMsgTunnel(bean.getDeviceSn(), setBreathInput);
        } else {
            devAudioInput = 1;
        }
    }

    /**
     * 多点触控距离
     */
    public float caluDist(MotionEvent event) {
        // Straight-line distance between the first two pointers. For pointers at (0,0) and (3,4)
        // it returns 5. The event must carry at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns false, so the touch passes on to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;
    }
    /**
     * Back in landscape only rotates to portrait; in portrait it runs the same exit as the title
     * back button. The volume keys adjust the music stream and show the system volume UI. All
     * three keys are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else
                onBackClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mSysAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mSysAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Authorization failed. Only a toast is shown, and the player is left as it is.
     */
    @Override
    public void onGetVideoErr(String msg) {
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * Uses the first URL entry the helper returned. The runnables start before startPlayVedio, so
     * frames from the new task have somewhere to go. isPlaying is reset so that OnTaskStatus
     * treats the next status 3 as the start.
     */
    @Override
    public void onGetVideoSuc(VedioData data) {
        VedioData.UrlsBean urlsBean = data.getUrls().get(0);
        sdkVideoControl.setVisibility(View.VISIBLE);
        sdkVideoControl.waitingPlay();

        mAdapter.notifyDataSetChanged();

        isitemClicked = false;
        isPlaying = false;
        if (mVideoRunable != null) {
            mVideoRunable.startRun();
        }
        if (mAudioRunable != null) {
            mAudioRunable.startRun();
        }

        LogUtil.i(TAG, "mCurrentAlarms 授权路径已获取 | File_size + " + urlsBean.getFile_size());
        sdkVideoControl.startPlayVedio(urlsBean.getPresignedurl(), urlsBean.getFile_size());
    }

    /**
     * Resets the start flags and stops both runnables. A later play must again wait for a playing
     * status and a first frame.
     */
    @Override
    public void onStopPlay() {
        isPlaying = false;
        mVideoRunable.stopRun();
        mAudioRunable.stopRun();
        hasFristData = false;
    }

    /**
     * Frames come back here from VideoRunable and are drawn from their Y, U and V planes at the
     * given size.
     */
    @Override
    public void onRunableVideoData(VideoBean videoBean) {
        sdkVideoControl.startPlayVideo(videoBean.getnWidth(),
                videoBean.getnHeight(),
                videoBean.getY(),
                videoBean.getU(),
                videoBean.getV(),
                videoBean.getlNetworkFlowPerSecond()
        );
    }

    /**
     * Frames are taken from OnVideoDataByte; this buffer-based callback does nothing.
     */
    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long userdata, int dataType,
                            byte[] data, int nDataLen, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                            int nWidth, int nHeight, int nYStride, int nUStride, int nVStride,
                            int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                            int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {

    }
    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long userdata, int dataType,
                                byte[] data, int nDataLen, byte[] y, byte[] u, byte[] v, int nWidth,
                                int nHeight, int nYStride, int nUStride, int nVStride, int nFps,
                                int nSliceType, int nYear, int nMonth, int nDay, int nHour,
                                int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        // Logs the network flow divided by 1024 and the time since the previous callback.
        LogUtil.i(TAG, "OnVideoDataByte : lNetworkFlowPerSecond " + lNetworkFlowPerSecond /1024);
        if (lastDataTime == 0) {
            lastDataTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            LogUtil.i(TAG, "OnVideoData : " + (currentTime - lastDataTime));
            lastDataTime = currentTime;
        }

        // A frame is passed on only for a video message. It must also come after the first frame
        // with a non-zero size that arrived while isPlaying was true. From then on, each frame's
        // planes are wrapped and queued to VideoRunable until the screen starts closing.
        if (!isImage && !isitemClicked) {
            if (!hasFristData && isPlaying && nWidth != 0 && nHeight != 0) {
                hasFristData = true;
            }
            if (hasFristData) {
                if (!isBack && null != mVideoRunable) {
                    mVideoRunable.writeVideo(lTaskContext, nChannelId, userdata, dataType, data, nDataLen, ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v), nWidth, nHeight, nYStride, nUStride, nVStride, nFps, nSliceType, nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
                }
            }
        }
    }

    /**
     * Audio is taken from OnAudioDataByte; this buffer-based callback does nothing.
     */
    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long userdata, ByteBuffer InData, int nDataLen, int nEncodeType) {

    }
    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        // All incoming audio is queued. The check for whether to play it happens later, in
        // onRunableAudioData.
        if (mAudioRunable != null) {
            mAudioRunable.writeAudio(lTaskContext, nChannelId, userdata, InData, nDataLen, nEncodeType);
        }

    }
    /**
     * Sound plays only after the first video frame has been accepted, so audio does not start
     * before the picture.
     */
    @Override
    public void onRunableAudioData(long lTaskContext, int nChannelId, long userdata, byte[] InData, int nDataLen, int nEncodeType) {
        LogUtil.i(TAG, "onRunableAudioData : nDataLen " + nDataLen);
        if (hasFristData) {
            sdkVideoControl.playAudio(InData, 0, nDataLen);
        }
    }

    /**
     * Set when the user pauses. OnTaskStatus consumes it at the next playing status.
     */
    private boolean isPause = false;
    /**
     * -1 while the device's audio setup is unknown. It becomes 1 once the setup is cached or
     * received.
     */
    private int devAudioInput = -1;
    @Override
    public void OnStatus(long lTaskContext, int nType, int nStatus, String destSID, long userdata) {

    }
    @Override
    public void OnCommand(long lTaskContext, int nChannelID, int nCmd, int nValue, String jsonData, int nLen) {

    }

    /**
     * Only replies with id 202, the answer to getAudioOutput's request, are handled. The parsed
     * channel count is cached under currentDevSn plus "output", so later messages from that device
     * skip the request. Malformed JSON is logged and ignored.
     */
    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        LogUtil.i(TAG, "OnAudioData OnEtsTunnel : ------------------- 111" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.getInt("id");
            if (status == 202) {
                Gson gson = new Gson();
                PalBean palBean = gson.fromJson(data, PalBean.class);
                PalBean.ParamsBean params = palBean.getParams();

                SharedPreferUtils.write_int("Device_List", currentDevSn + "output", params.getChannels());
                devAudioInput = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void OnTunnel(String uuid, String data, int length) {

    }
    /**
     * Runs on the UI thread and routes by task handle: the player's task drives the play state,
     * and the download task drives the dialog.
     */
    @Override
    public void OnTaskStatus(long lTaskContext, long userdata, int nTaskStatus, float fProgress) {
        LogUtil.i(TAG, "OnTaskStatus nTaskStatus = " + nTaskStatus + " , fProgress = " + fProgress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Player statuses: 1 (waiting for data) resets the start flags. 3 (playing) runs a
                // one-time start block that sets the controller state, applies a pending pause and
                // initializes audio, then updates progress every time. 5 (ended) stops the
                // runnables, destroys the tasks and leaves fullscreen. 6 is only logged.
                if (lTaskContext == sdkVideoControl.getlVideoTaskContext()) {
                    if (nTaskStatus == 1) {
                        LogUtil.i(TAG, "正在获取数据...");
                        isPlaying = false;
                        hasFristData = false;
                    } else if (nTaskStatus == 3) {
                        if (!isPlaying) {
                            isPlaying = true;
                            LogUtil.i(TAG, "正在播放... 来一次就不来了 ");
                            // 设置播放状态
                            sdkVideoControl.setPlayState();
                            if (isPause) {
                                sdkVideoControl.pausePlayVideo();
                                isPause = false;
                            }
                            sdkVideoControl.initAudio();
                            sdkVideoControl.readyPlayFinished();
                        }
                        LogUtil.i(TAG, "正在播放... progress = " + fProgress);
                        sdkVideoControl.setProgressBar(fProgress);
                    } else if (nTaskStatus == 5) {

                        LogUtil.i(TAG, "视频播放结束...");
                        isPlaying = false;
                        hasFristData = false;
                        mVideoRunable.stopRun();
                        mAudioRunable.stopRun();
                        sdkVideoControl.destroyTasks();
                        sdkVideoControl.setPausePlayState();
                        onShrik();
                    } else if (nTaskStatus == 6) {
                        LogUtil.i(TAG, "call destroyTasks() " + nTaskStatus);
                    }
                } else if (lTaskContext == lVideoTaskContext && isDown) {
                    downCloudDialog.setLodingProgress(fProgress);
                    LogUtil.i("lVideoTaskContext",  Float.valueOf(fProgress).intValue() + ",," + fProgress );
                    // On completion the recorder is stopped. A successful stop shows success and
                    // clears isDown; a failed stop shows an error toast. In both cases disMiss
                    // destroys the task and closes the dialog.
                    if (nTaskStatus == 5) {
                        if (Mp4RecordManager.getInstance().stopRecord(lVideoTaskContext)) {
                            downCloudDialog.setContextMsg(getString(R.string.dy_succ));
                            downCloudDialog.setContextImage(R.mipmap.share_message_success);
                            isDown = false;
                            disMiss();
                            ToastUtils.MyToastCenter(getString(R.string.dy_succ));
                        } else {
                            disMiss();
                            ToastUtils.MyToastCenter(getString(R.string.task_videofailed));
                        }
                    } else if (nTaskStatus == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_CONNECT_FAILED.ordinal()) { //网络问题
                        disMiss();
                        ToastUtils.MyToastCenter(getString(R.string.net_err));
                    }
                }
            }

            // Clears the handle only when DestroyTask returns 0, then closes the dialog.
            private void disMiss() {
                int r = MNJni.DestroyTask(lVideoTaskContext);
                if (r == 0)
                    lVideoTaskContext = 0;
                downCloudDialog.dismiss();
            }
        });

    }

    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String data, int length) {

    }

    //----------------------------------------------------------------------------------
    @Override
    public void onGetAlarmsSuc( EventFragmentBean msgs) {
        // Handles both refresh and page results.
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        backSwipe.setRefreshing(false);
        // A null list is treated as empty, so alarms is never null below.
        List<AlarmsBean> alarms = msgs.getAlarms() != null ? msgs.getAlarms() : new ArrayList<AlarmsBean>();
        // New alarms arrive unselected, so the select-all label is reset whenever some came in.
        if (alarms != null && alarms.size() > 0 || mAdapter.getItemCount() > 0) {
            loadTip.setVisibility(View.GONE);
            if (alarms != null && alarms.size() > 0) {
                mAdapter.setSelectAll(false);
                tvSelectAll.setText(getString(R.string.camera_all));
            }
        }

        // A refresh replaces the adapter data. A page result is appended.
        if (isFresh) { // 刷新
            isFresh = false;
            mAdapter.setData(alarms);
        } else {
            mAdapter.addAll(alarms);
        }
        if (mAdapter.getItemCount() > 0) {
            rlAlarmLay.setVisibility(View.VISIBLE);
            eventNodataLay.setVisibility(View.GONE);
        }
        // For example, page 2 returns 0 alarms while 40 are shown: islastpageToday becomes false,
        // and further scrolls to the bottom only show a toast until the next refresh. An empty
        // adapter instead stops the player and shows the no-data layout.
        if (mAdapter.getItemCount() > 0 && alarms.size() == 0) {
            islastpageToday = false;
            ToastUtils.MyToast(getString(R.string.dy_no_data));
        } else if (mAdapter.getItemCount() == 0) {
            if (sdkVideoControl.getlVideoTaskContext() != 0) {
                sdkVideoControl.destroyTasks();
                mCurrentAlarms = null;
            }
            sdkVideoControl.setVisibility(View.GONE);
            rlAlarmLay.setVisibility(View.GONE);
            eventNodataLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetAlarmsFailed(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        backSwipe.setRefreshing(false);
        loadTip.setVisibility(View.GONE);
        // A failed load-more page is asked for again on the next scroll.
        if (pageNo > 0) {
            pageNo--;
        }
        ToastUtils.MyToast(getString(R.string.net_err));
    }

    /**
     * This screen uses only onGetAlarmsSuc and onGetAlarmsFailed. The remaining EventFragmentView
     * result callbacks do nothing here.
     */
    @Override
    public void onGetAlarmsSucY(EventFragmentBean regBean) {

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

    @Override
    public void onRightTitleItemClock() {
        // Toggles selection mode from the title's right button. Leaving it resets the label, the
        // count and the select-all text, and hides the bottom bar. Entering it shows the bar. The
        // adapter is refreshed at the end in both cases.
        if (mAdapter.isSelectModel()) {
            setRight(getString(R.string.selected_btn));
            tvSelected.setText(getString(R.string.selected_num) + "0" + getString(R.string.selected_num_n));
            tvSelectAll.setText(getString(R.string.camera_all));
            rlSelectLay.setVisibility(View.GONE);
            mAdapter.setSelectModel(false);
            mAdapter.notifyDataSetChanged();
        } else {
            setRight(getString(R.string.cancel_text));
            rlSelectLay.setVisibility(View.VISIBLE);
            mAdapter.setSelectModel(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelAlarmsSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Clears thePlayIsSelect and lets the adapter drop the deleted items. It also sets a
        // global flag and, if the home screen and its second fragment exist, asks that fragment to
        // reload its cloud data.
        thePlayIsSelect = false;
        Constants.deviceisNoExist = true;
        mAdapter.delAlarmSuc();
        if (HomeActivity.Instance != null && HomeActivity.Instance.getSecondFragmentOb() != null) {
            HomeActivity.Instance.getSecondFragmentOb().getCloudData();
        }

    }

    @Override
    public void onDelAlarmsFailed() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // The failure message depends on FrameActivity.devType: 2 picks the call-record message,
        // and any other value picks the dynamic-event message.
        if (FrameActivity.devType == 2) {
            ToastUtils.MyToast(getString(R.string.delete_Incoming_call_failed));
        } else {
            ToastUtils.MyToast(getString(R.string.delete_dynamic_failed));

        }
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 0 with a page size of 30 and turns load-more back on. isFresh
        // makes the result replace the list. The reload button also uses this method.
        isFresh = true;
        pageNo = 0;
        islastpageToday = true;
        LogUtil.i(TAG, "listSn.size = " + listSn.size());
        if (listSn.size() == 0) {
            eventFragmentHelper.getNewAlarmData(Constants.SN, starttime, endtime
                    , alarmtype, subalarmtype, null, 0, 30);
        } else {
            eventFragmentHelper.getNewAlarmData(listSn, starttime, endtime
                    , alarmtype, subalarmtype, null, 0, 30);
        }
    }

    // 视频点击播放
    @Override
    public void onClickVideoPlay(AlarmsBean bean) {
        // 仅在点击了不同的消息时切换播放
        if (mCurrentAlarms == null || bean == null || !bean.getAlarmId().equals(mCurrentAlarms.getAlarmId())) {
            // The old task is destroyed on a worker thread. Only after that finishes is the
            // authorization request posted back to the main thread, so the new task cannot start
            // before the old one is gone. The runnables are stopped first, so no old frames are
            // queued in between.
            mCurrentAlarms = bean;
            LogUtil.i(TAG, "mCurrentAlarms.getVideoUrl()" + mCurrentAlarms.getVideoUrl());
            if (sdkVideoControl.getVisibility() != View.VISIBLE) {
                sdkVideoControl.setVisibility(View.VISIBLE);
            }
            isImage = false;
            mVideoRunable.stopRun();
            mAudioRunable.stopRun();
            sdkVideoControl.setMPreviewGone();
            sdkVideoControl.setDevData(bean.getDevName());
            onPlayVideo(bean);

            getAudioOutput(bean);
            Thread greenThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sdkVideoControl.destroyTasks();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            msgDetailHelper.getAlarmVideoImpower(bean.getVideoUrl());
                        }
                    });
                }
            });
            greenThread.start();
        }
    }

    @Override
    public void onClickImagePlay(AlarmsBean bean) {
        // 仅在点击了不同的消息时切换显示
        if (mCurrentAlarms == null || bean == null || !bean.getAlarmId().equals(mCurrentAlarms.getAlarmId())) {
            // isImage is set first, so frames still coming from the old task are dropped. Unlike
            // the video path, the preview image is shown right away while destroyTasks runs in the
            // background.
            isImage = true;

            mCurrentAlarms = bean;
            // 播放图片
            if (sdkVideoControl.getVisibility() != View.VISIBLE) {
                sdkVideoControl.setVisibility(View.VISIBLE);
            }
            sdkVideoControl.setDevData(bean.getDevName());
            Thread greenThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sdkVideoControl.destroyTasks();
                }
            });
            greenThread.start();
            sdkVideoControl.setMPreviewImg(bean.getImageUrl());
        }
    }

    @Override
    public void onSelectAllChanged( boolean selectall, int count) {
        // Adapter callback after the selection changes; it updates the select-all label and the
        // count. When everything is selected, thePlayIsSelect is set, so a following delete also
        // stops the player.
        if (selectall) {
            tvSelectAll.setText(getString(R.string.cancel_selectAll));
            thePlayIsSelect = true;
        } else {
            tvSelectAll.setText(getString(R.string.camera_all));
        }
        setSelectNum(count);
    }
}
