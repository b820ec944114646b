/*
 * Screen shown after adding a device fails, offering to retry network setup or to close. It
 * extends plain Activity, so it binds views with ButterKnife itself and adds itself to the
 * application's mCropActivityStack, removing itself in onDestroy. The device type in
 * AddMultiDevActivity.ADD_DEV_TYPE decides both the detail text and which setup screen a retry
 * opens.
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

/**
 * Function:显示添加设备失败
 * <br/>
 */
public class AddDeviceFailedActivity extends Activity {

	@Bind(R.id.goto_time_msg_time)
	TextView gotoTimeMsgTime;
	@Bind(R.id.goHomeBtn)
	Button goHomeBtn;
	@Bind(R.id.no_thanks)
	Button noThanks;
	@Bind(R.id.receive_top)
	RelativeLayout receiveTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device_failed);
		// Binding must follow setContentView so that the bound views already exist.
		ButterKnife.bind(this);
		StatusBarUtil.darkMode(this);
		StatusBarUtil.setPaddingSmart(this, receiveTop);
		BaseApplication.getInstance().mCropActivityStack.addActivity(this);
		// The cloud-head type gets its own failure detail; other types keep the layout text.
		if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
			gotoTimeMsgTime.setText(getString(R.string.is_failed_msg_detail_ytz));
		}
	}

	@OnClick({R.id.goHomeBtn, R.id.no_thanks})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.goHomeBtn://重新配网
				// A retry opens RaiseVolumeActivity for the cloud-head type and
				// CheckBlueLightActivity for any other type. This screen then finishes so that
				// going back does not return to it.
				if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
					startActivity(new Intent(AddDeviceFailedActivity.this, RaiseVolumeActivity.class));
				} else {
					startActivity(new Intent(AddDeviceFailedActivity.this, CheckBlueLightActivity.class));
				}
				finish();
				break;
			case R.id.no_thanks://完成用户选择
			finish();
				break;
			default:break;
		}
	}
	@Override
	protected void onPause() {
		// Runs each time this screen pauses, including when a retry opens the next screen. It sets
		// the shared callback flag and finishes the live NewReceiveWifiActivity instance, if there
		// is one.
		FrameActivity.isSDKETSCallBack = true;
		if (NewReceiveWifiActivity.getInstance() != null) {
			NewReceiveWifiActivity.getInstance().finish();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
	}

}
