/*
 * Builds a two-button alert through a chain of setters on one inflated layout. builder() must run
 * before any setter, since the setters write into the views and dialog it creates. Title and
 * message visibility is decided only in show(), from flags the setters record, while a button
 * becomes visible as soon as it is set. A button click runs the caller's listener and then
 * dismisses the dialog.
 */
package com.bridatix.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * Two-button alert, the sibling of the one-button RuleButAlertDialog: same layout rules, plus a
 * negative button. A button shows only when it has been set.
 */
public class RuleAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    /**
     * Recorded by setTitle and setMsg, read by show() to decide which of the two texts are
     * visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;

    public RuleAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Hides all four views so that any part the caller never sets stays hidden.
     */
    public RuleAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rule_alert, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.RuleAlertDialogStyle);
        dialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog window's width is 80% of the display width, e.g. 1080 px gives 864 px.
        lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8);
        return this;
    }

    public RuleAlertDialog setTitle(String title) {
        // Null or empty counts as no title, and the text is cleared so an earlier title does not
        // linger.
        showTitle = title != null && !"".equals(title);
        txt_title.setText(showTitle ? title : "");
        return this;
    }

    public RuleAlertDialog setMsg(String msg) {
        // Same rule as the title: null or empty hides the message.
        showMsg = msg != null && !"".equals(msg);
        txt_msg.setText(showMsg ? msg : "");
        return this;
    }

    /** Gravity of the message text, e.g. Gravity.CENTER. */
    public RuleAlertDialog setMsgAlignStyle(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public RuleAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public RuleAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public RuleAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public RuleAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, R.string.label_ok, listener);
        return this;
    }

    public RuleAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, R.string.label_cancel, listener);
        return this;
    }

    public RuleAlertDialog setNegativeBtnColor(int color) {
        btn_neg.setTextColor(color);
        return this;
    }

    /**
     * Dismisses only while the dialog is showing, so calling it on a closed dialog does nothing.
     */
    public void setDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        // With neither title nor message set, the default tip title is shown so the dialog is not
        // blank.
        if (!showTitle && !showMsg) {
            txt_title.setText(context.getString(R.string.tip_title));
            showTitle = true;
        }
        // Visibility is set here rather than in the setters, so the final flag values decide what
        // shows.
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /** An empty label falls back to the default; the listener runs, then the dialog closes. */
    private void setButton(TextView button, String text, int defaultText, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text == null || "".equals(text) ? context.getString(defaultText) : text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
    }
}
