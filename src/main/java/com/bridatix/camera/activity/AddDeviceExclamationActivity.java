package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.smartlink.acticity.NewReceiveWifiActivity;

/**
 * Shown when the device is already bound to another account (server code 5001, or SDK bind
 * state 3001). Nothing was added, so leaving only returns to the main screen and closes the
 * add-device screens above it.
 */
public class AddDeviceExclamationActivity extends BaseActivity implements BaseActivity.OnBackClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_device_exclamation);
        setTvTitle(getString(R.string.bind_title));
        setBackClickListener(this);
        // The setup is over: close the waiting screen, as the failure screens do, or its
        // countdown would open the failed screen over this one.
        if (NewReceiveWifiActivity.getInstance() != null) {
            NewReceiveWifiActivity.getInstance().finish();
        }
        findViewById(R.id.add_exclamation_ok).setOnClickListener(v -> onBackClick());
    }

    @Override
    public void onBackClick() {
        Intent intent = new Intent(this, FrameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
