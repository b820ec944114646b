/*
 * Looks up the views of one message-detail item in an inflated layout and sets up its OpenGL ES 2
 * surface. Each holder gets its own GLFrameRenderer, which draws only when a frame is requested.
 * Callers use the fields directly; vTotalTime is only declared here and stays 0 until something
 * else assigns it.
 */
package com.bridatix.camera.modules.event.adpter.holder;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.opengl.GLFrameRenderer;

public class MsgDetailItemHolder {

    public FrameLayout glsvFrame;
    // 渲染视频画面
    public GLSurfaceView glsvView;
    public TextView downloadSpeed;
    //预览图
    public ImageView previewImg;

    public ProgressBar readyPlay;
    // 播放按钮
    public ImageView playBtnView;
    //播放进度
    public LinearLayout playSidebar;
    public ImageView playBtnState;
    public ImageView minimumSceenBtn;
    public TextView from_where;
    public TextView log_time;


    public TextView playedTime;
    public TextView allTime;
    public SeekBar progressBar;

    //播放视频总时长
    public long vTotalTime;
    //渲染器
    public GLFrameRenderer renderer;



    /**
     * The layout must contain every id used below. In particular, a missing glsv_event_lay gives a
     * null glsvView and the setup calls at the end throw.
     */
    public MsgDetailItemHolder(View view) {
        glsvFrame = (FrameLayout) view.findViewById(R.id.glsv_event_flay);
        glsvView = (GLSurfaceView) view.findViewById(R.id.glsv_event_lay);
        downloadSpeed = (TextView) view.findViewById(R.id.download_speed);
        previewImg = (ImageView) view.findViewById(R.id.preview_img);
        readyPlay = (ProgressBar) view.findViewById(R.id.ready_play);
        playBtnView = (ImageView) view.findViewById(R.id.start_play_btn);
        playSidebar = view.findViewById(R.id.play_sidebar);
        playBtnState = view.findViewById(R.id.play_state_btn);
        // The field is bound to the maximum_btn id despite its own name.
        minimumSceenBtn = view.findViewById(R.id.maximum_btn);

        from_where = view.findViewById(R.id.from_where);
        log_time = view.findViewById(R.id.log_time);

        playedTime = view.findViewById(R.id.played_time);
        allTime = view.findViewById(R.id.playall_time);
        progressBar = view.findViewById(R.id.progress_bar);

        // A separate renderer per holder keeps each item's frames apart from other items.
        renderer = new GLFrameRenderer();
        // GLSurfaceView requires the client version to be set before setRenderer, so these two
        // calls cannot swap places.
        glsvView.setEGLContextClientVersion(2);
        glsvView.setRenderer(renderer);
        // Set after setRenderer as GLSurfaceView requires. In this mode nothing is drawn until
        // requestRender is called, so whatever feeds frames to the renderer has to request each
        // redraw.
        glsvView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }
}
