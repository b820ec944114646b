package com.bridatix.camera.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer whose callbacks run on the main thread, so they may touch views.
 * start(ms) fires once; postDelayed(interval, times) fires every interval until it has
 * fired the given number of times (0 = until stopPostDelay). OnTimerFinished follows the
 * last run.
 */
public class MTimerTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnTimerListener listener;
    private long interval;
    private long times;
    private long count;

    public interface OnTimerListener {
        void OnTimerRun();

        void OnTimerFinished();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            listener.OnTimerRun();
            if (times > 0 && count >= times) {
                listener.OnTimerFinished();
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public MTimerTask(OnTimerListener listener) {
        this.listener = listener;
    }

    /** Runs once after the delay, e.g. a 15 s query timeout. A running timer is restarted. */
    public void start(int delayMs) {
        postDelayed(delayMs, 1);
    }

    /** Runs every interval, the given number of times (0 = until stopped). A running timer is restarted. */
    public void postDelayed(long intervalMs, long times) {
        handler.removeCallbacks(tick);
        this.interval = intervalMs;
        this.times = times;
        this.count = 0;
        handler.postDelayed(tick, intervalMs);
    }

    /** Cancels any pending run. */
    public void stopPostDelay() {
        handler.removeCallbacks(tick);
    }
}
