package com.bridatix.camera.widget.media;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer shared by the local video screen, paused and resumed with it.
 */
public class MediaHelp {
    private static MediaPlayer player;

    public static MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player != null && !player.isPlaying()) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                // Not prepared yet: playback starts from onPrepared instead.
            }
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
