/*
 * Shows a failure screen when adding a device fails, printing the error code from the "code" extra
 * and offering two buttons. One starts another setup screen, chosen by the shared
 * AddMultiDevActivity.ADD_DEV_TYPE, and both close this screen. The activity joins the
 * application's mCropActivityStack in onCreate and leaves it in onDestroy, and each pause sets
 * FrameActivity.isSDKETSCallBack and finishes any live NewReceiveWifiActivity.
 */
package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.smartlink.acticity.CheckBlueLightActivity;
import com.bridatix.camera.smartlink.acticity.NewReceiveWifiActivity;
import com.bridatix.camera.smartlink.acticity.RaiseVolumeActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.StatusBarUtil;

public class AddDeviceOtherFailedActivity extends Activity {

    @Bind(R.id.goHomeBtn)
    Button goHomeBtn;
    @Bind(R.id.no_thanks)
    Button noThanks;
    @Bind(R.id.receive_top)
    RelativeLayout receiveTop;
    @Bind(R.id.goto_time_msg_time)
    TextView gotoTimeMsgTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_otherfailed);
        // Binding must follow setContentView, since the binder looks the ids up in the inflated
        // layout, and receiveTop and gotoTimeMsgTime are used just below.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, receiveTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        // A missing extra makes getStringExtra return null, which the concatenation prints as the
        // text null.
        gotoTimeMsgTime.setText("error code：" + getIntent().getStringExtra("code"));
    }

    @OnClick({R.id.goHomeBtn, R.id.no_thanks})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goHomeBtn:
                // Calling equals on the constant keeps a null ADD_DEV_TYPE on the
                // CheckBlueLightActivity path.
                if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                    startActivity(new Intent(AddDeviceOtherFailedActivity.this, RaiseVolumeActivity.class));
                } else {
                    startActivity(new Intent(AddDeviceOtherFailedActivity.this, CheckBlueLightActivity.class));
                }
                finish();
                break;
            case R.id.no_thanks:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        FrameActivity.isSDKETSCallBack = true;
        // onPause also runs when either button leaves this screen, so the receive screen is closed
        // in both cases.
        if (NewReceiveWifiActivity.getInstance() != null) NewReceiveWifiActivity.getInstance().finish();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }
}
