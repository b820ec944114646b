/*
 * Lets the user pick a motion-detection push sensitivity and saves it on the tap. onCreate reads
 * the device serial, current level and sleep settings from the intent, then marks the current row.
 * A tap sets newSensitivity and sends the full push config through DevPushconfigHelper, which
 * answers through the DevPushconfigView callbacks. Success returns the value and closes the
 * screen; failure keeps the screen open with the old marks.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevpushConfigBean;
import com.bridatix.camera.presenter.DevPushconfigHelper;
import com.bridatix.camera.presenter.viewinface.DevPushconfigView;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.SettingItemSwitch;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;

/**
 * $activity:移动侦测推送灵敏度$
 * Opened by SETVerifaceActivity for result 5000. Sensitivity is 1 high, 2 medium, 3 low. A choice
 * is saved to the server with the rest of the push config (push list from SETVerifaceActivity's
 * flags, sleep settings as passed in), and on success the new value goes back as "sensitivity".
 */
public class SensitivityActivity extends BaseActivity implements DevPushconfigView {

    @Bind(R.id.sensitivity_high)
    SettingItemSwitch sensitivityHigh;
    @Bind(R.id.sensitivity_center)
    SettingItemSwitch sensitivityCenter;
    @Bind(R.id.sensitivity_low)
    SettingItemSwitch sensitivityLow;

    private String devSn;
    /**
     * The level shown when the screen opens; a tap does not change it.
     */
    private int mSensitivity;
    /**
     * The value being saved; returned to the caller once the server accepts it.
     */
    private int newSensitivity;
    private int sleepenable;
    private ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> sleepTimeRange;
    private DevPushconfigHelper devPushCfgHelper;
    private ZProgressHUD progressHUD;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_sensitivity);
        setTvTitle(getString(R.string.sensitivity_title));
        devSn = getIntent().getStringExtra("devSn");
        // Defaults to 1 (high) when the caller gives no level.
        mSensitivity = getIntent().getIntExtra("sensitivity", 1);
        sleepenable = getIntent().getIntExtra("sleepenable", 0);
        // Sent to the server unchanged; getSerializableExtra returns null when the extra is
        // absent.
        sleepTimeRange = (ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean>) getIntent().getSerializableExtra("sleepTimeRange");
        devPushCfgHelper = new DevPushconfigHelper(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.is_setting));
        showSensitivity();
    }

    /**
     * Checks the row of mSensitivity; like SETVerifaceActivity, a value other than 2 or 3 shows as
     * high.
     */
    private void showSensitivity() {
        sensitivityHigh.setRightImg(mSensitivity != 2 && mSensitivity != 3 ? R.drawable.login_checkbox_selected : R.mipmap.st_unchoose);
        sensitivityCenter.setRightImg(mSensitivity == 2 ? R.drawable.login_checkbox_selected : R.mipmap.st_unchoose);
        sensitivityLow.setRightImg(mSensitivity == 3 ? R.drawable.login_checkbox_selected : R.mipmap.st_unchoose);
    }

    @OnClick({R.id.sensitivity_high, R.id.sensitivity_center, R.id.sensitivity_low})
    public void onClick(View view) {
        // Only the three bound rows call onClick, so one case always matches. Tapping the row that
        // is already checked still sends a request.
        switch (view.getId()) {
            case R.id.sensitivity_high:
                newSensitivity = 1;
                break;
            case R.id.sensitivity_center:
                newSensitivity = 2;
                break;
            case R.id.sensitivity_low:
                newSensitivity = 3;
                break;
        }
        progressHUD.show();
        // The push list comes from SETVerifaceActivity's static getPushList rather than from this
        // screen's extras.
        devPushCfgHelper.setDevPushV3Config(devSn, SETVerifaceActivity.getPushList(), newSensitivity, sleepenable, sleepTimeRange);
    }

    @Override
    public void onSetDevCfgSuc() {
        progressHUD.dismiss();
        Intent data = new Intent();
        data.putExtra("sensitivity", newSensitivity);
        // The caller gets "sensitivity" only with RESULT_OK; a back press returns no data.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSetDevCfgFailed(String msg) {
        progressHUD.dismiss();
        // msg is ignored, and the screen stays open so the user can tap again.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * This screen never loads config, so the read callbacks do nothing.
     */
    @Override
    public void onGetDevCfgFailed(String msg) {
    }

    @Override
    public void onGetDevCfgV3Suc(DevpushConfigBean devpushConfigBean) {
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, and a HUD still showing is dismissed so
        // it does not outlive the activity.
        devPushCfgHelper.onDestory();
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        super.onDestroy();
    }
}
