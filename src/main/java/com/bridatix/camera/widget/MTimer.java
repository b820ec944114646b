/*
 * Runs a one-shot delay that calls a listener once after a given number of milliseconds.
 * startTimer replaces any pending task on a shared Timer, and stopTimer discards that Timer; both
 * guard this work with one lock. The task runs on the Timer's background thread and picks its
 * callback by whether a cookie id was given at construction.
 */
package com.bridatix.camera.widget;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MTimer {
    private OnMTimerListener mTimerListener;
    private Lock mTaskLock = new ReentrantLock();
    private Timer mTimer = null;
    private MTimerTask mTimerTask = null;
    /**
     * -1 means no cookie, so the task reports mIsMax and mCurrentTime instead of an id.
     */
    private int cookieId = -1;
    private boolean actionType1;
    private boolean mIsMax;
    private long mCurrentTime;

    public interface OnMTimerListener {
        void OnMTimerFinished(boolean isMax, long currentTime);
        void OnMTimerFinished(int id);
    }

    public MTimer(OnMTimerListener mTimerListener) {
        cookieId = -1;
        this.mTimerListener = mTimerListener;
    }

    public MTimer(OnMTimerListener mTimerListener, int cookieId) {
        this.mTimerListener = mTimerListener;
        // Negative ids are rejected because a negative cookieId is exactly what selects the other
        // callback.
        if (cookieId < 0) {
            throw new IllegalThreadStateException("无效cookie");
        }
        this.cookieId = cookieId;
    }

    public void startTimer(long ms, boolean isMax, long mCurrentTime) {
        // These are stored before locking and only read when the task fires, so they change even
        // if the lock below is not taken and no new task gets scheduled.
        this.actionType1 = false;
        this.mIsMax = isMax;
        this.mCurrentTime = mCurrentTime;
        // tryLock does not wait; if another thread holds the lock, this call schedules nothing.
        if (mTaskLock.tryLock()) {
            try {
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // Cancelling the pending task means only the latest schedule fires: start(500)
                // then start(200) 100 ms later fires once, about 300 ms after the first call.
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                }
                mTimerTask = new MTimerTask();
                mTimer.schedule(mTimerTask, ms);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mTaskLock.unlock();
            }
        }
    }

    public void stopTimer() {
        if (mTaskLock.tryLock()) {
            try {
                if (mTimer != null) {
                    // A cancelled Timer cannot take new tasks, so nulling it makes the next
                    // startTimer create a fresh one.
                    mTimer.cancel();
                    mTimer = null;
                }
                mTimerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mTaskLock.unlock();
            }
        }
    }

    private class MTimerTask extends TimerTask {
        @Override
        public void run()
        {
            if (mTimerListener != null) {
                if (cookieId < 0) {
                    mTimerListener.OnMTimerFinished(mIsMax, mCurrentTime);
                } else {
                    mTimerListener.OnMTimerFinished(cookieId);
                }
            }
        }
    }
}
