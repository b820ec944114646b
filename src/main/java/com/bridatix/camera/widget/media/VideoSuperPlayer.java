/*
 * Shows video from a MediaPlayer supplied by the caller on a SurfaceView it builds itself, with a
 * corner button laid over its bottom end. loadAndPlay resets that player, sets its listeners and
 * starts async preparation only once the surface exists, so the display is set before prepareAsync
 * runs. Taps on the surface toggle play and pause, and the corner button sends an expand or shrink
 * request chosen by pageType. Completion and errors go to the callback. release() drops the
 * listeners and the reference but leaves freeing the player to its owner.
 */
package com.bridatix.camera.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays a local video file on a surface. A tap pauses or resumes; the corner button asks
 * for full screen or back (the activity does the rotation through the callback).
 */
public class VideoSuperPlayer extends FrameLayout {
    private final SurfaceView surfaceView;
    private final ImageView screenButton;
    private MediaPlayer player;
    private VideoPlayCallbackImpl callback;
    /**
     * Starts as SHRINK, so the first button tap asks for expansion.
     */
    private SDKVideoController.PageType pageType = SDKVideoController.PageType.SHRINK;

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onPlayFinish();

        void onSceenExpand();

        void onSceenShrink();
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        screenButton = new ImageView(context);
        screenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(screenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if (pageType == SDKVideoController.PageType.SHRINK) {
                    callback.onSceenExpand();
                } else {
                    callback.onSceenShrink();
                }
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                // When the surface is made again, for example after the view was hidden and shown,
                // the current player is bound to the new surface. Before loadAndPlay has set a
                // player, nothing happens.
                if (player != null) {
                    player.setDisplay(h);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
            }
        });
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                // Toggles on whatever state the player reports; a tap before loadAndPlay does
                // nothing.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    /**
     * Plays the file with the given player, from seekTo milliseconds; with autoPlay false it
     * stops on the first frame.
     */
    public void loadAndPlay(final MediaPlayer mediaPlayer, String path, final int seekTo, final boolean autoPlay) {
        // Stored before loading, so taps and surface callbacks use this player from now on.
        this.player = mediaPlayer;
        try {
            // reset() returns the player to its idle state, which setDataSource requires, even if
            // it was playing another file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be opened is reported as a closed video, and nothing is prepared.
            if (callback != null) {
                callback.onCloseVideo();
            }
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeking happens here because a player can only seek once prepared; a value of 0
                // or less starts from the beginning.
                if (seekTo > 0) {
                    mp.seekTo(seekTo);
                }
                if (autoPlay) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onCloseVideo();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        SurfaceHolder holder = surfaceView.getHolder();
        // The surface may not exist yet if the view was just added; in that case preparation waits
        // for it.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();
        } else {
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder h) {
                    // The one-shot callback removes itself first, so a later recreated surface
                    // does not call prepareAsync a second time on a player that is already
                    // preparing or prepared.
                    h.removeCallback(this);
                    mediaPlayer.setDisplay(h);
                    mediaPlayer.prepareAsync();
                }

                @Override
                public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder h) {
                }
            });
        }
    }

    /** Full screen (EXPAND) or embedded (SHRINK); only changes what the corner button asks for. */
    public void setPageType(SDKVideoController.PageType pageType) {
        this.pageType = pageType;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    /** Detaches from the player; MediaHelp.release() frees it. */
    public void release() {
        // Clearing the listeners stops a player shared through MediaHelp from calling into this
        // view after it is gone. Nulling the field makes taps and surface callbacks do nothing.
        if (player != null) {
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnPreparedListener(null);
            player = null;
        }
    }
}
