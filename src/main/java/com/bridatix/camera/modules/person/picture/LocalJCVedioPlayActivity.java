/*
 * Plays one local video file in a JCVideoPlayerStandard: onCreate reads the path from the
 * "filePath" intent extra, installs a listener that logs player user actions, sets up the player
 * and starts playback at once. Pausing the activity releases all players, and the back key is
 * offered to the player first before the activity closes.
 */
package com.bridatix.camera.modules.person.picture;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.utils.LogUtil;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class LocalJCVedioPlayActivity extends BaseActivity {

    private static final String TAG = LocalJCVedioPlayActivity.class.getSimpleName();
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @Bind(R.id.ic_video_title)
    RelativeLayout title;
    @Bind(R.id.pic_video_back)
    ImageView picVideoBack;
    private String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // videoplayer is used a few lines below, so the layout set here must contain
        // R.id.videoplayer and the fields must be bound by then.
        setView(R.layout.activity_local_jc_vedio_play);
        setTvTitle(getString(R.string.my_video));
        // A missing extra leaves filePath null, and that null is passed on to setUp.
        filePath = getIntent().getStringExtra("filePath");
        // setJcUserAction is static, so this listener applies to every JCVideoPlayer in the
        // process, not only this activity's player.
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());

        // Arguments are the file path, 0 and an empty title.
        videoplayer.setUp(filePath, 0, "");

        videoplayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every player; playback is started only in onCreate,
        // so returning from pause does not restart it here.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returning true means the player consumed the key, so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static nested class so the listener holds no reference to the activity, which matters
     * because setJcUserAction stores it globally.
     */
    static class MyUserActionStandard implements JCUserActionStandard {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    LogUtil.i(TAG, "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 1:
                    LogUtil.i(TAG, "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    LogUtil.i(TAG, "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    LogUtil.i(TAG, "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    LogUtil.i(TAG, "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    LogUtil.i(TAG, "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    LogUtil.i(TAG, "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 7:
                    LogUtil.i(TAG, "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    LogUtil.i(TAG, "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    LogUtil.i(TAG, "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    LogUtil.i(TAG, "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    LogUtil.i(TAG, "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    LogUtil.i(TAG, "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    LogUtil.i(TAG, "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    LogUtil.i(TAG, "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    LogUtil.i(TAG, "unknow");
                    break;
            }
        }
    }
}
