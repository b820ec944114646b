package com.bridatix.camera.utils;

import android.os.CountDownTimer;

/**
 * A countdown of the given length with a tick at each interval, e.g. the 60 s wait
 * before a new verification code can be asked for. The caller shows the remaining
 * time in onTick and restores its button or text in onFinish.
 */
public abstract class CountDownTimerUtils extends CountDownTimer {

    /**
     * @param millisInFuture    total length in milliseconds
     * @param countDownInterval tick interval in milliseconds
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
