/*
 * Plays one local video file, named by the intent extra "fileName", in a VideoSuperPlayer and
 * switches between a framed portrait view and a full-screen landscape view. The player reports
 * expand and shrink requests through the callback interface, and those handlers only request an
 * orientation. The configuration change that follows hides or shows the title bar, toggles the
 * full-screen window flag and resizes the video frame. Playback through MediaHelp follows the
 * activity lifecycle. The activity finishes on the title's back button, when the player closes, or
 * when playback ends.
 */
package com.bridatix.camera.modules.person.picture;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.widget.media.MediaHelp;
import com.bridatix.camera.widget.media.VideoMediaController;
import com.bridatix.camera.widget.media.VideoSuperPlayer;

public class PlayLocalVedioActivity extends Activity implements VideoSuperPlayer.VideoPlayCallbackImpl {
    private static final String TAG = PlayLocalVedioActivity.class.getSimpleName();
    private Activity _mContext;
    private String fileName;
    VideoSuperPlayer mVideo;
    @Bind(R.id.sfv_frame)
    FrameLayout sfv_frame;
    @Bind(R.id.ic_video_title)
    RelativeLayout title;
    /**
     * Portrait frame size and display size. All four stay 0 until the first expand captures them.
     */
    private int _defaultHeight = 0, _defaultWidth = 0;
    private int _sceenHeight = 0, _sceenWidth = 0;
    /**
     * True while in the landscape layout; the back key reads it to shrink instead of leaving.
     */
    private boolean isFullSceen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_local_vedio);
        ButterKnife.bind(this);
        _mContext = this;
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, title);
        // Registers this activity in the crop activity stack kept by BaseApplication.
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);

        fileName = getIntent().getStringExtra("fileName");
        mVideo = (VideoSuperPlayer) findViewById(R.id.sfv_view);
        mVideo.loadAndPlay(MediaHelp.getInstance(), fileName, 0, true);
        mVideo.setPageType(VideoMediaController.PageType.SHRINK);
        mVideo.setVideoPlayCallback(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MediaHelp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaHelp.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideo.release();
        MediaHelp.release();
    }

    @OnClick(R.id.pic_video_back)
    public void cancelBack(View view) {
        finish();
    }

    @Override
    public void onCloseVideo() {
        finish();
    }

    @Override
    public void onPlayFinish() {
        // 播放结束
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        LogUtil.d(TAG, "ori " + ori);
        // The orientation is read from the resources after super has applied the new
        // configuration.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title.setVisibility(View.GONE);
            gotoExpandSceen();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Masks the full-screen flag out of the current window attributes and also drops the
            // no-limits layout flag before the title is shown again.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            title.setVisibility(View.VISIBLE);
            gotoShrinkSceen();
        }
    }

    private void adjustWidthHeight(View frams, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frams.getLayoutParams();
        params.width = width;
        params.height = height;
        frams.setLayoutParams(params);
    }

    private void gotoExpandSceen() {
        isFullSceen = true;
        mVideo.setPageType(VideoMediaController.PageType.EXPAND);
        // Width and height are swapped on purpose. The display metrics were captured in portrait,
        // so in landscape the screen is _sceenHeight wide. On a 1080x1920 display the frame
        // becomes 1920 wide and 1080 high.
        adjustWidthHeight(sfv_frame, _sceenHeight, _sceenWidth);
    }

    private void gotoShrinkSceen() {
        isFullSceen = false;
        mVideo.setPageType(VideoMediaController.PageType.SHRINK);
        // Restores the frame size measured before the first expand.
        adjustWidthHeight(sfv_frame, _defaultWidth, _defaultHeight);
    }

    @Override
    public void onSceenExpand() {
        // Sizes are captured only while any of them is still 0, which is the first expand, while
        // the activity is still portrait. A portrait frame of 1080x608 is remembered here for the
        // way back.
        if (_defaultWidth == 0 || _defaultHeight == 0 || _sceenWidth == 0 || _sceenHeight == 0) {
            _defaultWidth = sfv_frame.getWidth();
            _defaultHeight = sfv_frame.getHeight();
            _sceenWidth = DensityUtil.getDisplayMetrics(_mContext).widthPixels;
            _sceenHeight = DensityUtil.getDisplayMetrics(_mContext).heightPixels;
        }
        // Only requests landscape; the actual resize happens in onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onSceenShrink() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //---------------------------------全屏状态下处理back按键消息
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In full screen, back returns to portrait and is consumed; otherwise default
                // handling runs, which finishes the activity.
                if (isFullSceen) {
                    onSceenShrink();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
