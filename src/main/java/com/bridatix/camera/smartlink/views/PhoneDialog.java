/*
 * Shows a two-option dialog built from dialog_phone. Each panel highlights itself, reports the
 * choice through an OnPhoneCallback and then closes the dialog. Dialog calls onCreate on first
 * show, and it runs init to bind the views, wire the exit icon and both panels, allow cancelling
 * on an outside touch, and size the window from the display cached in the constructor. setViewTop
 * and setViewDown can also be called directly once the views exist, to preset the highlight.
 */
package com.bridatix.camera.smartlink.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

public class PhoneDialog extends Dialog {

    /**
     * Called on every panel tap without a null check.
     */
    OnPhoneCallback onCallback;

    private Context context;
    private Display display;

    LinearLayout top,down;
    ImageView ivTop,ivDown;
    TextView tvTop,tvDown;


    public PhoneDialog(Context context, OnPhoneCallback onCallback) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onCallback = onCallback;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null);
        setContentView(view);

        // The view fields are null until init runs, so the highlight setters need the dialog
        // created first.
        top = view.findViewById(R.id.dialog_top);
        down = view.findViewById(R.id.dialog_down);

        ivTop = view.findViewById(R.id.dialog_img_top);
        ivDown = view.findViewById(R.id.dialog_img_down);

        ImageView ivExit = view.findViewById(R.id.dialog_exit);

        tvTop = view.findViewById(R.id.dialog_txt_top);
        tvDown = view.findViewById(R.id.dialog_txt_down);


        ivExit.setOnClickListener(v -> PhoneDialog.this.dismiss());

        top.setOnClickListener(v -> {
            // Highlights the panel before the callback and dismiss. Dialog creates its views only
            // once per instance, so showing the same instance again keeps this highlight.
            setViewTop();
            onCallback.onphoneCall();
            PhoneDialog.this.dismiss();
        });

        down.setOnClickListener(v -> {
            setViewDown();
            onCallback.onTalkCall();
            PhoneDialog.this.dismiss();
        });

        setCanceledOnTouchOutside(true);


        // Size the dialog relative to the screen
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        // The window is 90% of the display wide and 70% tall: 1080x1920 gives 972 by 1344.
        lp.height = (int) (display.getHeight() * 0.7);

    }

    public void setViewTop(){
        // Pressed frame and phone icon for the top panel, plain voice icon for the bottom, with
        // into_item and login_int swapped. setViewDown mirrors this.
        top.setBackgroundResource(R.mipmap.frame_pre);
        down.setBackgroundResource(R.mipmap.frame);
        ivTop.setImageResource(R.mipmap.set_icon_phone_pre);
        ivDown.setImageResource(R.mipmap.set_icon_voice_n);
        tvTop.setTextColor(context.getResources().getColor(R.color.into_item));
        tvDown.setTextColor(context.getResources().getColor(R.color.login_int));
    }
    public void setViewDown(){
        top.setBackgroundResource(R.mipmap.frame);
        down.setBackgroundResource(R.mipmap.frame_pre);
        ivTop.setImageResource(R.mipmap.set_icon_phone_n);
        ivDown.setImageResource(R.mipmap.set_icon_voice_pre);
        tvTop.setTextColor(context.getResources().getColor(R.color.login_int));
        tvDown.setTextColor(context.getResources().getColor(R.color.into_item));
    }

    /**
     * onphoneCall fires for the top panel and onTalkCall for the bottom one, each just before the
     * dialog dismisses.
     */
    public interface OnPhoneCallback{
        void onphoneCall();
        void onTalkCall();
    }

}
