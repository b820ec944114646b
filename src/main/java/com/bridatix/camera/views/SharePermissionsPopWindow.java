/*
 * A full-width bottom popup with four permission check boxes and Cancel and OK buttons. showPop
 * stores the caller's mark, ticks every box and shows the window. OK turns the boxes into one
 * permission value, passing it through the four AuthorityManager setters in turn, and reports it
 * with the mark; Cancel reports only the cancel. Neither button closes the popup here, so the
 * listener decides when to dismiss it.
 */
package com.bridatix.camera.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.tools.AuthorityManager;

/**
 * Bottom sheet where the owner picks what a new share may do (PTZ control, device
 * settings, local video, cloud alarms) before the invitation is made. OK hands back the
 * way of inviting (the mark given to showPop) and the permission value built with
 * AuthorityManager.
 */
public class SharePermissionsPopWindow extends PopupWindow {
    private final Activity activity;
    private final OnSelectClickListener listener;
    private final CheckBox ptzControl;
    private final CheckBox deviceConfig;
    private final CheckBox localVideo;
    private final CheckBox cloudAlarm;
    /**
     * Set by each showPop call and read when OK is tapped, so it holds the value from the most
     * recent showPop.
     */
    private int mark;

    public interface OnSelectClickListener {
        void onCancel();

        /**
         * @param mark       the value given to showPop
         * @param permission the share-permission bits
         */
        void onOk(int mark, int permission);
    }

    public SharePermissionsPopWindow(Activity activity, OnSelectClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);
        ptzControl = check(root, activity.getString(R.string.share_ptz_control));
        deviceConfig = check(root, "Device settings");
        localVideo = check(root, activity.getString(R.string.share_local_video));
        cloudAlarm = check(root, activity.getString(R.string.share_cloud_alarm));

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = button(activity.getString(R.string.label_cancel));
        TextView ok = button(activity.getString(R.string.label_ok));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePermissionsPopWindow.this.listener.onCancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePermissionsPopWindow.this.listener.onOk(mark, getPermission());
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus and its check boxes and buttons respond to
        // touches and keys.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Shows the sheet at the bottom of the screen with every permission ticked. */
    public void showPop(int mark) {
        this.mark = mark;
        // Every box is ticked again each time the sheet is shown, so choices from an earlier
        // showing are not kept.
        ptzControl.setChecked(true);
        deviceConfig.setChecked(true);
        localVideo.setChecked(true);
        cloudAlarm.setChecked(true);
        // The decor view only supplies the window to attach to; Gravity.BOTTOM with zero offsets
        // pins the sheet to the bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private int getPermission() {
        // Starting from 0, each setter takes the value built so far and returns it with that one
        // permission set from its box.
        int permission = 0;
        permission = AuthorityManager.setPTZControlAuthority(permission, ptzControl.isChecked());
        permission = AuthorityManager.setDeviceConfigAuthority(permission, deviceConfig.isChecked());
        permission = AuthorityManager.setLocalVideoAuthority(permission, localVideo.isChecked());
        permission = AuthorityManager.setCloudAlarmAuthority(permission, cloudAlarm.isChecked());
        return permission;
    }

    /**
     * Each box is added to the root in call order, which sets the order the boxes appear in above
     * the buttons.
     */
    private CheckBox check(LinearLayout root, String text) {
        CheckBox box = new CheckBox(activity);
        box.setText(text);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(box);
        return box;
    }

    private TextView button(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }
}
