package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.smartlink.acticity.CheckBlueLightActivity;
import com.bridatix.camera.utils.Constants;

/**
 * First step of adding a device over Wi-Fi: the user picks the kind of device. The choice is kept
 * in ADD_DEV_TYPE, which the following setup screens read for their pictures, prompts and, for N2,
 * the UDP broadcast. This screen stays open, so leaving the setup comes back here.
 */
public class AddMultiDevActivity extends BaseActivity implements View.OnClickListener {

    /** One of Constants.TYPE_N2, TYPE_N2S, TYPE_CLOUDHEAD, TYPE_BOX or TYPE_DOORBELL. */
    public static String ADD_DEV_TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_multi_dev);
        setTvTitle(getString(R.string.type_choose_dev));
        findViewById(R.id.add_multi_n2).setOnClickListener(this);
        findViewById(R.id.add_multi_n2s).setOnClickListener(this);
        findViewById(R.id.add_multi_cloudhead).setOnClickListener(this);
        findViewById(R.id.add_multi_box).setOnClickListener(this);
        findViewById(R.id.add_multi_doorbell).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_multi_n2:
                ADD_DEV_TYPE = Constants.TYPE_N2;
                break;
            case R.id.add_multi_n2s:
                ADD_DEV_TYPE = Constants.TYPE_N2S;
                break;
            case R.id.add_multi_cloudhead:
                ADD_DEV_TYPE = Constants.TYPE_CLOUDHEAD;
                break;
            case R.id.add_multi_box:
                ADD_DEV_TYPE = Constants.TYPE_BOX;
                break;
            case R.id.add_multi_doorbell:
                ADD_DEV_TYPE = Constants.TYPE_DOORBELL;
                break;
            default:
                return;
        }
        startActivity(new Intent(this, CheckBlueLightActivity.class));
    }
}
