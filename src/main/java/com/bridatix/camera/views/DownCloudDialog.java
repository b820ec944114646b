/*
 * Builds a centred white progress dialog in code, with an image, a message, a horizontal bar and a
 * percent label stacked vertically. The caller sets the picture and message, shows the dialog and
 * then feeds progress through setLodingProgress. Touching outside does not close it, so the caller
 * dismisses it when the download ends.
 */
package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * Progress box for a cloud video download: a picture, a message and a 0-100 bar with the
 * percentage.
 */
public class DownCloudDialog extends Dialog {
    private final ImageView image;
    private final TextView message;
    private final ProgressBar progressBar;
    private final TextView percent;

    public DownCloudDialog(Context context) {
        super(context, R.style.RuleAlertDialogStyle);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        root.addView(image);
        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        // The horizontal style attribute makes this a determinate bar; with a max of 100, the
        // progress value equals the percentage.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar has a fixed width of 200 dp rather than filling the dialog.
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (200 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        percent = new TextView(context);
        percent.setGravity(Gravity.CENTER);
        root.addView(percent);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setContextImage(int resId) {
        image.setImageResource(resId);
    }

    public void setContextMsg(String msg) {
        message.setText(msg);
    }

    /** Progress in percent, e.g. 42.5 shows "42%". */
    public void setLodingProgress(float progress) {
        // The cast truncates rather than rounds, so 99.9 shows 99% and the bar only reaches 100
        // when the value passed is at least 100.
        int value = (int) progress;
        progressBar.setProgress(value);
        percent.setText(value + "%");
    }
}
