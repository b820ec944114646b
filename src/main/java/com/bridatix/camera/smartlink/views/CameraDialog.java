/*
 * Shows a two-option dialog built from dialog_custom. Taps on its top and bottom panels go to the
 * OnCallback given at construction, and an exit icon dismisses the dialog. Dialog calls onCreate
 * on first show, which runs init to bind the views, wire the listeners and size the window from
 * the display cached in the constructor. setViewTop and setViewDown swap backgrounds, icons and
 * text colours to mark one panel as selected. Panel taps here never call them, so the caller picks
 * the highlight.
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

public class CameraDialog extends Dialog {

    /**
     * Used for panel taps without a null check, so a null callback fails on the first tap.
     */
    OnCallback onCallback;

    private Context context;
    private Display display;

    LinearLayout top,down;
    ImageView ivTop,ivDown;
    TextView tvTop,tvDown;


    public CameraDialog(Context context, OnCallback onCallback) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onCallback = onCallback;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so init can size the window as a fraction of the screen.
        display = windowManager.getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        setContentView(view);

        // These fields stay null until init runs, so setViewTop and setViewDown only work once the
        // dialog has been shown or created.
        top = view.findViewById(R.id.dialog_top);
        down = view.findViewById(R.id.dialog_down);

        ivTop = view.findViewById(R.id.dialog_img_top);
        ivDown = view.findViewById(R.id.dialog_img_down);

        ImageView ivExit = view.findViewById(R.id.dialog_exit);

        tvTop = view.findViewById(R.id.dialog_txt_top);
        tvDown = view.findViewById(R.id.dialog_txt_down);


        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraDialog.this.dismiss();
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap: the dialog stays open and its highlight is unchanged.
                onCallback.ontopCall();
            }
        });

        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallback.ondownCall();

            }
        });

        setCanceledOnTouchOutside(true);


        // Size the dialog relative to the screen
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 90% and the height 60% of the display, truncated: a 1080x1920 display gives
        // 972 by 1152.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.height = (int) (display.getHeight() * 0.6);

    }

    public void setViewTop(){
        // The top panel gets the pressed frame and icon and the into_item colour, and the bottom
        // panel gets the plain ones and login_int. setViewDown mirrors this.
        top.setBackgroundResource(R.mipmap.frame_pre);
        down.setBackgroundResource(R.mipmap.frame);
        ivTop.setImageResource(R.mipmap.front_pre);
        ivDown.setImageResource(R.mipmap.against);
        tvTop.setTextColor(context.getResources().getColor(R.color.into_item));
        tvDown.setTextColor(context.getResources().getColor(R.color.login_int));
    }
    public void setViewDown(){
        top.setBackgroundResource(R.mipmap.frame);
        down.setBackgroundResource(R.mipmap.frame_pre);
        ivTop.setImageResource(R.mipmap.front);
        ivDown.setImageResource(R.mipmap.against_pre);
        tvTop.setTextColor(context.getResources().getColor(R.color.login_int));
        tvDown.setTextColor(context.getResources().getColor(R.color.into_item));
    }




    /**
     * ontopCall fires for the top panel and ondownCall for the bottom one.
     */
    public interface  OnCallback{
        void ontopCall();
        void ondownCall();
    }




}
