/*
 * Callback through which an integer volume level reaches a listener.
 */
package com.bridatix.camera.audio;

public interface OnVolumeListener {
    /**
     * 音量返回
     *
     * @param volume
     */
    void onVolumeBack(final int volume);

}
