/*
 * Callback delivering PCM audio buffers, with sample rate and size, per user.
 */
package com.bridatix.camera.audio;

public interface OnAudioObserver {
    void onRunableAudioData(long userId, int offset_fathtime_lowbit, long offset_alarmtime_highbit, byte[] pcm, int sample_rate, int pcm_size);

}
