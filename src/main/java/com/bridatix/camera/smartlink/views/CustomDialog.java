package com.bridatix.camera.smartlink.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * Dialogs of the device-setup screens. With a picture id it shows that help picture,
 * closed by a tap. With a type and a listener it asks whether to leave the setup:
 * "cancel" keeps the dialog's screen, the confirm button calls the listener.
 */
public class CustomDialog extends Dialog {
    private TextView message;

    /** Called when the user confirms leaving the setup. */
    public interface onBtnCancelListener {
        void onCancel();
    }

    /** A help picture, e.g. R.mipmap.sl_wifi_demand. */
    public CustomDialog(Context context, int imageResId) {
        super(context, R.style.Theme_dialog);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageResource(imageResId);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(image);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The leave-setup question.
     *
     * @param type kind of question; the callers use 3
     */
    public CustomDialog(Context context, int type, final onBtnCancelListener listener) {
        super(context, R.style.Theme_dialog);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        message.setText("Stop adding the device?");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        TextView stay = new TextView(context);
        stay.setText(context.getString(R.string.label_cancel));
        stay.setGravity(Gravity.CENTER);
        TextView leave = new TextView(context);
        leave.setText(context.getString(R.string.label_ok));
        leave.setGravity(Gravity.CENTER);
        buttons.addView(stay, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(leave, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** Replaces the question text. */
    public void setTV(String text) {
        if (message != null) {
            message.setText(text);
        }
    }
}
