/*
 * Modal spinner dialog built in code, with a message line under the spinner. show() arms a
 * main-thread time-out from timeOutSeconds and dismiss() disarms it, so the timer only runs while
 * the dialog is up. When the timer fires, the dialog closes before the time-out listener is told.
 */
package com.bridatix.camera.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * Modal progress indicator with a message. With a time-out set, it closes itself after that many
 * seconds of showing and tells the time-out listener.
 */
public class ZProgressHUD extends Dialog {
    public interface OnTimerOutListener {
        void OnReqTimerOut();
    }

    private final TextView messageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = this::onTimeOut;
    private OnTimerOutListener timerOutListener;
    private int timeOutSeconds;

    /**
     * Each call builds a new dialog; no instance is shared between calls.
     */
    public static ZProgressHUD getInstance(Context context) {
        return new ZProgressHUD(context);
    }

    private ZProgressHUD(Context context) {
        super(context, R.style.loading_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
        // Back presses do not close it; only dismiss() or the time-out does.
        setCancelable(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Style of the spinner: only the round one (type 2, the one the app asks for) exists. */
    public void setSpinnerType(int spinnerType) {
    }

    public void setTimeOut(int seconds) {
        timeOutSeconds = seconds;
        // While the dialog is showing, a new time-out counts from now; otherwise it takes effect
        // at the next show().
        if (isShowing()) {
            restartTimer();
        }
    }

    public void setReqTimeOutLintener(OnTimerOutListener listener) {
        timerOutListener = listener;
    }

    @Override
    public void show() {
        super.show();
        restartTimer();
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeOut);
        super.dismiss();
    }

    private void restartTimer() {
        handler.removeCallbacks(timeOut);
        // Zero or a negative value leaves the time-out disarmed. The long multiplication keeps
        // large values from overflowing; for example, 15 gives 15000 ms.
        if (timeOutSeconds > 0) {
            handler.postDelayed(timeOut, timeOutSeconds * 1000L);
        }
    }

    private void onTimeOut() {
        if (isShowing()) {
            // The dialog is dismissed before the listener runs, so the listener finds it closed
            // and may show it again.
            dismiss();
            if (timerOutListener != null) {
                timerOutListener.OnReqTimerOut();
            }
        }
    }
}
