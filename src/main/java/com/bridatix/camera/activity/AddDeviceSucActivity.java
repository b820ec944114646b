package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.smartlink.acticity.NewReceiveWifiActivity;
import com.bridatix.camera.utils.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown after the server accepted a bind (code 2000). The bound serial is in Constants.sn. Done,
 * back and the back icon all return to the main screen, closing the add-device screens above it,
 * and post "bindSucc" so the main screen reloads its device types.
 */
public class AddDeviceSucActivity extends BaseActivity implements BaseActivity.OnBackClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_device_suc);
        setTvTitle(getString(R.string.add_addsuccess));
        setBackClickListener(this);
        // The setup is over: close the waiting screen, as the failure screens do, or its
        // countdown would open the failed screen over this one.
        if (NewReceiveWifiActivity.getInstance() != null) {
            NewReceiveWifiActivity.getInstance().finish();
        }
        ((TextView) findViewById(R.id.add_suc_sn)).setText(Constants.sn);
        findViewById(R.id.add_suc_done).setOnClickListener(v -> onBackClick());
    }

    @Override
    public void onBackClick() {
        EventBus.getDefault().post("bindSucc");
        Intent intent = new Intent(this, FrameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
