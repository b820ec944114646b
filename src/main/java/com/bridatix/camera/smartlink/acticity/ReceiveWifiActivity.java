/*
 * Shows a screen whose continue button becomes usable only after five seconds and then hands off
 * to ConnectingActivity. onCreate disables wifiGo and posts a delayed task on mHandler that
 * enables it, changes its background and attaches its click listener. onDestroy cancels that task,
 * stops SnifferSmartLinker on a worker thread and removes the activity from the application's
 * stack. Leaving by the back arrow or the BACK key goes through a confirmation dialog that also
 * finishes WifiLoginActivity.
 */
package com.bridatix.camera.smartlink.acticity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.smartlink.SnifferSmartLinker;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.utils.StatusBarUtil;

public class ReceiveWifiActivity extends Activity {

    @Bind(R.id.receive_back)
    ImageView receiveBack;
    @Bind(R.id.receive_title)
    LinearLayout receiveTitle;
    @Bind(R.id.receive_tip)
    TextView receiveTip;
    @Bind(R.id.wifi_go)
    Button wifiGo;
    @Bind(R.id.receive_top)
    RelativeLayout receiveTop;
    @Bind(R.id.activity_receive_wifi)
    RelativeLayout activityReceiveWifi;
    CustomDialog customDialog;
    private Dialog dialog;
    /**
     * Created on the main thread, so the tasks posted to it run there and may touch views.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_wifi);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, receiveTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        wifiGo.setEnabled(false);
        // With the 5000 ms delay, a tap at 3 s does nothing because the button is disabled and has
        // no listener yet. At 5 s the task runs and later taps proceed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wifiGo.setEnabled(true);
                wifiGo.setBackgroundResource(R.drawable.icon_lodin);
                wifiGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ReceiveWifiActivity.this, ConnectingActivity.class));
                        // Finishing WifiLoginActivity through its static instance takes that
                        // earlier screen off the back stack along with this one.
                        WifiLoginActivity.getInstance().finish();
                        finish();
                    }
                });
            }
        }, 5000);
    }

    @OnClick(R.id.receive_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receive_back:
                initDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The leave dialog is shown, and the back key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDialog() {
        if (customDialog == null) {
            // Cancel closes both this activity and WifiLoginActivity, so leaving here abandons
            // both screens instead of returning to the previous one.
            customDialog = new CustomDialog(this, 3, new CustomDialog.onBtnCancelListener() {
                @Override
                public void onCancel() {
                    customDialog.dismiss();
                    WifiLoginActivity.getInstance().finish();
                    finish();
                }
            });
            if (!isFinishing()) {
                customDialog.show();
            }
        } else {
            if (!isFinishing()) {
                customDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every callback cancels the five-second task if it is still pending, so it
        // cannot touch wifiGo after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // stop is called on a separate thread so that onDestroy returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SnifferSmartLinker.getInstance().stop();
            }
        }).start();
        // Removes the entry that onCreate added to the application's activity stack.
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
        super.onDestroy();
    }
}
