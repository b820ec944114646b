package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * A small result box with a picture and a message, closed by the caller (usually after a
 * short timer). The picture is the success mark until another is set.
 */
public class IsOkDialog extends Dialog {
    private final ImageView image;
    private final TextView message;

    public IsOkDialog(Context context) {
        super(context, R.style.RuleAlertDialogStyle);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        image.setImageResource(R.mipmap.share_message_success);
        root.addView(image);
        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, 0);
        root.addView(message);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setContextImage(int resId) {
        image.setImageResource(resId);
    }

    public void setContextMsg(String msg) {
        message.setText(msg);
    }

    /** Shows the message with the given picture; 0 keeps the success mark. */
    public void show(int resId, String msg) {
        image.setImageResource(resId != 0 ? resId : R.mipmap.share_message_success);
        message.setText(msg);
        show();
    }
}
