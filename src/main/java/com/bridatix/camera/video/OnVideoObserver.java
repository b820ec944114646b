/*
 * Callback through which a producer hands each VideoBean to its listener.
 */
package com.bridatix.camera.video;

public interface OnVideoObserver {
    void onRunableVideoData(VideoBean videoBean);
}
