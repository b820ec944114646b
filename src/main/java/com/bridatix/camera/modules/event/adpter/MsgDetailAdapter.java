/*
 * Shows a list of alarm messages, each row with a preview image, device name and alarm time, and
 * playback controls when the message has a video URL. Tapping play, or a timer for the default
 * row, tears down earlier native tasks, marks that row as current and asks the helper and callback
 * to start video and audio. startPlayVedio then opens a native cloud-alarm task under
 * mVideoTaskLock. Decoded YUV frames come back through playVideo and PCM through playAudio. The
 * current row's holder, renderer and task handles are shared by all of these, so setPlayState must
 * run before frames can be drawn, and playAudio() must create the track before playAudio(byte[],…)
 * writes to it.
 */
package com.bridatix.camera.modules.event.adpter;

import RENVERA.MNJni;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.modules.event.adpter.holder.MsgDetailItemHolder;
import com.bridatix.camera.modules.event.presenter.MsgDetailActivityHelper;
import com.bridatix.camera.modules.event.views.MsgDetailCallBack;
import com.bridatix.camera.opengl.GLFrameRenderer;
import com.bridatix.camera.tools.TimeTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.MTimerTask;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MsgDetailAdapter extends BaseAdapter {
    private static final String TAG = MsgDetailAdapter.class.getSimpleName();
    private Context _mContext;
    private List<AlarmsBean> _mDatas;
    private LayoutInflater inflater;
    /**
     * Index of the row that is playing, or -1 when none is. onClick sets it and setStopPlayState
     * resets it, and getView shows the GL surface only for this row.
     */
    private int _mCurrentPostion = -1;
    /**
     * Views of the row last clicked. Many methods below dereference it without a check, so they
     * are only usable after a click has set it.
     */
    private MsgDetailItemHolder _mCurrentHolder;
    private boolean isPlaying = false;
    /**
     * Size of the video frame in list mode, taken once from the first clicked row while the value
     * is 0, and used by revertListSceen to undo full screen.
     */
    private int _itemWidth = 0;
    private int _itemHeight = 0;
    /**
     * Screen size read once in the constructor. gotoFullSceen passes height as width and width as
     * height.
     */
    private int _sceenWidth = 0;
    private int _sceenHeight = 0;

    /**
     * Row to start playing without a tap. The first MyOnclick built for it consumes the value and
     * resets it to -1, so it fires only once.
     */
    private int mDefaultPlayPos = -1;
    /**
     * Range of the progress bar, 0..100. setProgressBar scales fractions by it, e.g. 0.25 gives
     * 25.
     */
    private static final int SEEKBAR_BASE_NUM = 100;

    private GLFrameRenderer _mRenderer;

    private AudioTrack _audioPlayer = null;

    /**
     * Guards lVideoTaskContext and _mRenderer between startPlayVedio and destroyTasks.
     */
    private Lock mVideoTaskLock = new ReentrantLock();
    /**
     * Native task handles, where 0 means no task exists.
     */
    private long lVideoTaskContext = 0;
    private long lVoiceTalkTaskContext = 0;

    private MsgDetailActivityHelper _mReqHelper;

    private ListView _mListView;
    private MsgDetailCallBack _mCallBack;
    private boolean _isFullSceen = false;

    public MsgDetailAdapter(Context context, ListView listView, MsgDetailActivityHelper reqHelper
            , MsgDetailCallBack callBack) {
        this._mDatas = new ArrayList<>();
        this._mContext = context;
        this._mCallBack = callBack;
        this._mListView = listView;
        this._mReqHelper = reqHelper;
        this.inflater = LayoutInflater.from(this._mContext);
        this.mDefaultPlayPos = -1;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this._mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        _sceenHeight = dm.heightPixels;
        _sceenWidth = dm.widthPixels;
    }

    /**
     * Copies the items into the adapter's own list. dPos names the row to auto-play on its next
     * bind.
     */
    public void setDatas(List<AlarmsBean> datas, int dPos) {
        this._mDatas.clear();
        this._mDatas.addAll(datas);
        mDefaultPlayPos = dPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this._mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return this._mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only visible rows have child views, and the child index is posi minus the first visible
     * position, e.g. first visible 5 and posi 7 give child 2.
     */
    public void updataItem(int posi, ListView listView) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();

        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            View view = listView.getChildAt(posi - visibleFirstPosi);
            MsgDetailItemHolder holder = (MsgDetailItemHolder) view.getTag();
            holder.previewImg.setVisibility(View.VISIBLE);
            holder.playBtnView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgDetailItemHolder viewHolder;
        // Reuses recycled row views; the holder rides in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_detail_item, null);
            viewHolder = new MsgDetailItemHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MsgDetailItemHolder) convertView.getTag();
        }

        AlarmsBean msg = this._mDatas.get(position);
        GlideUtil.getInstance().load(this._mContext, viewHolder.previewImg, msg.getImageUrl());

        viewHolder.from_where.setText(msg.getDevName());
        viewHolder.log_time.setText(DateUtil.getStringDateByLong(
                msg.getAlarmTime(), DateUtil.DEFAULT_FORMAT));

        // Only messages with a non-empty video URL get play controls. The others fall through to
        // the image-only branch below.
        if (msg.getVideoUrl() != null && !msg.getVideoUrl().equals("")) {
            // Length is the end time minus the start time, shown as mm:ss and kept on the holder
            // for setProgressBar.
            long vTimeSize = msg.getVEndTime() - msg.getVStartTime();
            String vidoeTime = TimeTools.sTimeToString("mm:ss", vTimeSize);

            // Returning true consumes every touch, so the bar only shows progress and cannot be
            // dragged.
            viewHolder.progressBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            viewHolder.vTotalTime = vTimeSize;
            viewHolder.progressBar.setMax(SEEKBAR_BASE_NUM);
            viewHolder.progressBar.setProgress(0);

            // Play state is stored on the bean so that recycled rows show the right controls after
            // notifyDataSetChanged.
            if (msg.playState) {
                viewHolder.playBtnView.setVisibility(View.GONE);
                viewHolder.playBtnState.setImageResource(R.drawable.video_pause);
                viewHolder.playSidebar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playBtnState.setImageResource(R.drawable.video_play);
                viewHolder.readyPlay.setVisibility(View.GONE);
                viewHolder.previewImg.setVisibility(View.VISIBLE);
                viewHolder.playBtnView.setVisibility(View.VISIBLE);
                viewHolder.playSidebar.setVisibility(View.GONE);
            }

            // Each bind resets the played time. Only setProgressBar on the current holder moves
            // it.
            viewHolder.playedTime.setText("00:00");
            viewHolder.allTime.setText(vidoeTime);

            // A fresh listener on each bind carries this row's holder and position. Its
            // constructor may start the auto-play timer.
            viewHolder.playBtnView.setOnClickListener(new MyOnclick(viewHolder, position));

            viewHolder.minimumSceenBtn.setOnClickListener(new MyFullSceenOnclick(msg));

            // Only the current row shows its GL surface, so recycled views don't keep a stale
            // video.
            if (this._mCurrentPostion == position) {
                viewHolder.glsvView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.glsvView.setVisibility(View.GONE);
            }

        } else {
            // Messages with no video show just the preview image.
            viewHolder.previewImg.setVisibility(View.VISIBLE);
            viewHolder.playBtnView.setVisibility(View.GONE);
            viewHolder.playSidebar.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * True once any row has been clicked and its holder stored.
     */
    public boolean getPauseState() {
        return this._mCurrentHolder != null;
    }

    /**
     * netsecond is already in KB/s. playVideo divides bytes by 1024 before calling this.
     */
    public void updataDownloadSpeed(long netsecond) {
        if (this._mCurrentHolder == null || this._mCurrentHolder.downloadSpeed == null) return;
        this._mCurrentHolder.downloadSpeed.setText("↓" + netsecond + "KB/s");
    }

    /**
     * fProgress is a fraction of the clip. For example, 0.375 becomes 37, and the played time is
     * vTotalTime*37/100 using integer division.
     */
    public void setProgressBar(float fProgress) {
        int progress = (int) (fProgress * SEEKBAR_BASE_NUM);
        if (this._mCurrentHolder != null) {
            this._mCurrentHolder.progressBar.setProgress(progress);

            String vidoeTime = TimeTools.sTimeToString("mm:ss", this._mCurrentHolder.vTotalTime * progress / SEEKBAR_BASE_NUM);
            this._mCurrentHolder.playedTime.setText(vidoeTime);
        }
    }

    /**
     * Draws only when setPlayState has set _mRenderer. The frame size is passed before the Y, U
     * and V planes, then a render is requested.
     */
    public void playVideo(int nWidth, int nHeight, ByteBuffer y, ByteBuffer u, ByteBuffer v, long lNetworkFlowPerSecond) {
        if (_mRenderer != null) {
            if (_mCurrentHolder.glsvView != null) {
                LogUtil.i(TAG, "playVideo : " + String.format("nWidth = %d, nHeight = %d : y = %s , u = %s , v = %s ",
                        nWidth, nHeight, y.toString(), u.toString(), v.toString()));
                this._mRenderer.update(nWidth, nHeight);
                this._mRenderer.update(y, u, v);
                // 请求GLSurfaceView进行渲染
                _mCurrentHolder.glsvView.requestRender();

                if (lNetworkFlowPerSecond > 0) {
                    // Bytes per second to KB/s, e.g. 204800 gives 200.
                    updataDownloadSpeed(lNetworkFlowPerSecond / 1024);
                }
            }
        }
    }

    /**
     * Data is written only while the track is in the playing state, so frames that arrive before
     * playAudio() or after destroyTasks are dropped.
     */
    public void playAudio(byte[] inData, int offset, int nDataLen) {
        if (null != this._audioPlayer) {
            if (this._audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            this._audioPlayer.write(inData, 0, nDataLen);
            }
        }
    }

    /**
     * Waits at most 100 ms for the lock. If destroyTasks is holding it, a toast is shown instead.
     */
    public void startPlayVedio(String vedioUrl, int evt_vsize) {
        LogUtil.i(TAG, vedioUrl);
        String mVideoUrl = vedioUrl.replace("https", "http");
        LogUtil.i(TAG, mVideoUrl);
        try {
            boolean bGetLock = mVideoTaskLock.tryLock(100, TimeUnit.MILLISECONDS);
            if (bGetLock) {
                // A task is created only when none exists, so repeated calls while one runs do
                // nothing.
                if (0 == lVideoTaskContext) {
                    MNJni.MNTaskType taskType = new MNJni.MNTaskType(
                            MNJni.MNTaskType.MNAV_TASK_TYPE_t.MTT_CLOUD_ALARM.ordinal()
                    );
                    MNJni.MNOutputDataType dataType = new MNJni.MNOutputDataType(
                            MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_FFMPEG_YUV420.ordinal()
                    );
                    MNJni.MNCloudTaskType cloudTaskType = new MNJni.MNCloudTaskType(
                            MNJni.MNCloudTaskType.MN_CLOUD_TASK_TYPE.MCTT_PLAY.ordinal()
                    );
                    // The native task is prepared, then given the URL, evt_vsize and YUV420 output
                    // with play mode, then started, in that order.
                    lVideoTaskContext = MNJni.PrepareTask(taskType, 0);
                    MNJni.ConfigCloudAlarmTask(lVideoTaskContext, mVideoUrl, 0, evt_vsize, dataType, cloudTaskType);
                    MNJni.StartTask(lVideoTaskContext);
                }
                mVideoTaskLock.unlock();
            } else {
                // Posted through mainHandler so the toast runs on the main looper whatever thread
                // calls this.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.MyToast(_mContext.getString(R.string.net_noperfect));
                    }
                });
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public long getlVideoTaskContext() {
        return lVideoTaskContext;
    }

    public int getCurrentPostion() {
        return this._mCurrentPostion;
    }

    public boolean getPlayState() {
        return this.isPlaying;
    }

    public boolean getSceenState() {
        return this._isFullSceen;
    }

    /**
     * Shows the current row's loading indicator. onClick calls it right after setting
     * _mCurrentHolder.
     */
    public void readyPlay() {
        this._mCurrentHolder.readyPlay.setVisibility(View.VISIBLE);
    }

    public void readyPlayFinished() {
        this._mCurrentHolder.readyPlay.setVisibility(View.GONE);
    }

    /**
     * Resizes the current frame to the swapped screen size. Selecting the row is posted so that it
     * runs after the new layout.
     */
    public void gotoFullSceen() {
        LogUtil.d(TAG, "全屏");
        this._isFullSceen = true;
        this._mCurrentHolder.minimumSceenBtn.setImageResource(R.drawable.video_shrink);
        adjustWidthHeight(_mCurrentHolder.glsvFrame, _sceenHeight, _sceenWidth);

        _mListView.post(new Runnable() {
            @Override
            public void run() {
                _mListView.requestFocusFromTouch();
                _mListView.setSelection(_mCurrentPostion);
            }
        });
    }

    /**
     * Restores the frame to the size captured on the first click. The posted selection goes to the
     * row above the current one when there is one, e.g. 4 gives 3 and 0 stays 0.
     */
    public void revertListSceen() {
        this._isFullSceen = false;
        this._mCurrentHolder.minimumSceenBtn.setImageResource(R.drawable.video_expand);
        adjustWidthHeight(_mCurrentHolder.glsvFrame, _itemWidth, this._itemHeight);

        _mListView.post(new Runnable() {
            @Override
            public void run() {
                _mListView.requestFocusFromTouch();
                int localPostion = _mCurrentPostion;
                if (_mCurrentPostion > 0 ){
                    localPostion = localPostion -1;
                }
                _mListView.setSelection(localPostion);
            }
        });
    }


    /**
     * The frame's layout params must be LinearLayout.LayoutParams, or the cast fails.
     */
    private void adjustWidthHeight(final View frams, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frams.getLayoutParams();
        params.width = width;
        params.height = height;
        frams.setLayoutParams(params);
    }


    /**
     * Sets the renderer's scale base to 0.4. When Constants.deviceType is -1, it also switches
     * _is180Open to 1 and rebuilds the matrix, and the check keeps that from repeating.
     */
    public void changeMatrix() {
        if (this._mRenderer != null) {

            this._mRenderer.scaleBase = 0.4f;
            if (Constants.deviceType == -1 &&
                    this._mRenderer._is180Open != 1) {

                this._mRenderer._is180Open = 1;
                this._mRenderer.changeMatrix();
            }
        }
    }

    /**
     * Clears the playing flag on the current bean and resets the current row to -1. The rebind
     * then hides that row's GL view and shows its play button again.
     */
    public void setStopPlayState() {
        isPlaying = false;
        if (null != _mCurrentHolder) {
            _mCurrentHolder.playBtnState.setImageResource(R.drawable.video_pause);
            _mCurrentHolder.playSidebar.setVisibility(View.GONE);
        }

        if (_mCurrentPostion != -1) {
            AlarmsBean msg = _mDatas.get(_mCurrentPostion);
            msg.playState = isPlaying;
            _mCurrentPostion = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the current bean as playing and rebinds. It then shows the GL view directly and adopts
     * this holder's renderer so playVideo can draw. A row must have been clicked first.
     */
    public void setPlayState() {
        _mCurrentHolder.playBtnState.setImageResource(R.drawable.video_play);
        isPlaying = true;
        if (_mCurrentPostion != -1) {
            AlarmsBean msg = this._mDatas.get(_mCurrentPostion);
            msg.playState = isPlaying;
        }

        notifyDataSetChanged();

        _mCurrentHolder.glsvView.setVisibility(View.VISIBLE);
        _mCurrentHolder.glsvView.clearAnimation();
        _mCurrentHolder.playBtnView.setVisibility(View.GONE);
        _mCurrentHolder.previewImg.setVisibility(View.GONE);
        _mRenderer = _mCurrentHolder.renderer;

        _mCurrentHolder.playSidebar.setVisibility(View.VISIBLE);
    }


    /**
     * Creates an 8000 Hz mono 16-bit streaming track with the minimum buffer and starts it.
     * Further calls do nothing until destroyTasks releases the track.
     */
    public void playAudio() {
        if (this._audioPlayer == null) {
            LogUtil.i(TAG, "OnAudioData playAudio onCreate : -------------------------");
            //设置采样率
            int frequency = 8000;
            int channelOutConfiguration = AudioFormat.CHANNEL_OUT_MONO;
            int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
            int nBufSize = AudioTrack.getMinBufferSize(frequency, channelOutConfiguration, audioEncoding);

            this._audioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC,
                    frequency,
                    channelOutConfiguration,
                    audioEncoding,
                    nBufSize,
                    AudioTrack.MODE_STREAM);
            this._audioPlayer.play();
        }
    }

    /**
     * Toggles between full screen and list view through the callback, chosen by _isFullSceen. The
     * resize itself happens in gotoFullSceen or revertListSceen.
     */
    public class MyFullSceenOnclick implements View.OnClickListener {
        private AlarmsBean mMsg;

        public MyFullSceenOnclick(AlarmsBean msg) {
            this.mMsg = msg;
        }

        @Override
        public void onClick(View v) {
            if (_isFullSceen) {
                _mCallBack.onShrik();
            } else {
                _mCallBack.onExpend();
            }
        }
    }

    /**
     * Consumes every touch on the view it is attached to.
     */
    private class MyOnTouchListener implements View.OnTouchListener {
        MsgDetailItemHolder mViewHolder;

        public MyOnTouchListener(MsgDetailItemHolder viewHolder) {
            this.mViewHolder = viewHolder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Click handler for one row's play button. It also acts as the listener for the auto-play
     * timer.
     */
    public class MyOnclick implements View.OnClickListener, MTimerTask.OnTimerListener {
        MTimerTask timerTask = new MTimerTask(this);
        private int mPosition;
        private MsgDetailItemHolder mHHolder;

        public MyOnclick(MsgDetailItemHolder vHolder, int position) {
            this.mPosition = position;
            this.mHHolder = vHolder;
            // For the default row, the value is cleared so later binds don't restart the timer,
            // then the timer starts with 800. OnTimerRun replays a click.
            if (mDefaultPlayPos == position) {
                mDefaultPlayPos = -1;
                timerTask.start(800);
            }
        }

        @Override
        public void onClick(View view) {

            // The old tasks are torn down and the old row reset before the current row changes.
            // Otherwise setStopPlayState would reset the new row instead.
            destroyTasks();
            setStopPlayState();

            _mCurrentPostion = this.mPosition;
            _mCurrentHolder = this.mHHolder;
            readyPlay();
            // The list-mode frame size is captured once, before any full-screen resize, for
            // revertListSceen.
            if (_itemHeight == 0 || _itemWidth == 0) {
                _itemWidth = mHHolder.glsvFrame.getWidth();
                _itemHeight = mHHolder.glsvFrame.getHeight();
            }

            AlarmsBean bean = _mDatas.get(this.mPosition);
            // Asks the helper for video authorization and the callback for audio, and only for
            // beans with a video URL.
            if (bean.getVideoUrl() != null && !"".equals(bean.getVideoUrl())) {
                _mReqHelper.getAlarmVideoImpower(bean.getVideoUrl());
                _mCallBack.getAudioOutput(bean);
            }
        }

        @Override
        public void OnTimerRun() {
            // A timer run acts as a click on this row. The view argument is not used.
            onClick(null);
        }

        @Override
        public void OnTimerFinished() {

        }
    }

    /**
     * Under the lock, this destroys the video task and drops the renderer so playVideo stops
     * drawing. The voice task is destroyed outside the lock. Each handle returns to 0 only when
     * DestroyTask returns 0.
     */
    public void destroyTasks() {
        this.mVideoTaskLock.lock();
        if (MNJni.DestroyTask(lVideoTaskContext) == 0) {
            lVideoTaskContext = 0;
        }
        _mRenderer = null;
        this.mVideoTaskLock.unlock();

        if (MNJni.DestroyTask(lVoiceTalkTaskContext) == 0) {
            lVoiceTalkTaskContext = 0;
        }

        // Stops and releases the track, then sets it to null so the next playAudio() builds a new
        // one.
        if (this._audioPlayer != null) {
            this._audioPlayer.stop();
            this._audioPlayer.release();
            this._audioPlayer = null;
        }
    }

}
