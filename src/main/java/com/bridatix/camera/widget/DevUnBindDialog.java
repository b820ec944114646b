/*
 * Wraps a Dialog built in code, in a chainable style. The constructor only stores the context,
 * builder creates every view and the dialog, the setters fill in text and attach buttons, and show
 * opens the dialog. The title and message start from resources, while the detail line and both
 * buttons stay hidden until set. Each button runs its listener and then dismisses the dialog,
 * whose window is 80% of the screen width and as tall as its content.
 */
package com.bridatix.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * Confirmation before a device is unbound: a title, a message, an optional detail line
 * (e.g. the serial number) and two buttons. Without setContent it asks whether to delete
 * the device.
 */
public class DevUnBindDialog {
    private final Context context;
    /**
     * Created in builder; the setters and show use these views and the dialog directly.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView txtDetail;
    private TextView btnNeg;
    private TextView btnPos;

    public DevUnBindDialog(Context context) {
        this.context = context;
    }

    /** Must run before the setters and show(). */
    public DevUnBindDialog builder() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        txtTitle = text(18, Color.BLACK);
        txtTitle.setText(context.getString(R.string.delete_dev));
        txtTitle.setPadding(pad, pad, pad, dp(8));
        root.addView(txtTitle);

        txtMsg = text(15, Color.DKGRAY);
        txtMsg.setText(context.getString(R.string.delete_ask));
        txtMsg.setPadding(pad, 0, pad, dp(8));
        root.addView(txtMsg);

        txtDetail = text(13, Color.GRAY);
        txtDetail.setPadding(pad, 0, pad, dp(8));
        txtDetail.setVisibility(View.GONE);
        root.addView(txtDetail);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = text(16, Color.GRAY);
        btnPos = text(16, context.getResources().getColor(R.color.login_int));
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(48), 1));
        // Both buttons start hidden, and only those given a label through a setter appear; a
        // single visible button takes the whole row, since hidden children get no share of the
        // weight.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        root.addView(buttons);

        dialog = new Dialog(context, R.style.RuleAlertDialogStyle);
        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, for example 864 px on a screen 1080 px wide; the height
        // wraps the content.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    /** Replaces the title and message, and shows the detail line below them. */
    public DevUnBindDialog setContent(String title, String msg, String detail) {
        txtTitle.setText(title);
        txtMsg.setText(msg);
        txtDetail.setText(detail);
        // Once set, the detail line stays visible for the life of this dialog, since nothing hides
        // it again.
        txtDetail.setVisibility(View.VISIBLE);
        return this;
    }

    /** The listener runs first, then the dialog closes. */
    public DevUnBindDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bindButton(btnPos, text, listener);
        return this;
    }

    /** A null listener only closes the dialog. */
    public DevUnBindDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bindButton(btnNeg, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Binding a button again replaces both its label and its click handler.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog closes after the listener returns, and also when no listener was
                // given.
                dialog.dismiss();
            }
        });
    }

    private TextView text(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 48 dp at density 1.33 is 63.84
        // and becomes 64 rather than 63.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
