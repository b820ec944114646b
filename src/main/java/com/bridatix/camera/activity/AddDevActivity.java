/*
 * Adds a camera to the user's account in one of two modes, chosen by the "invite_code" extra: by
 * serial number and code, or by a share invitation code. In serial mode AddDevHelper sends the
 * request and onSucc reads the result code. On success, SETMainHelper gives the device a default
 * name before the screen closes. In invite mode ShareInviteBindHelper binds the current user, and
 * its success callback shows a confirmation, posts a "refresh" event on EventBus and closes the
 * screen. A ZProgressHUD spinner is shown before each request and dismissed in each callback.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.AddDevHelper;
import com.bridatix.camera.presenter.SETMainHelper;
import com.bridatix.camera.presenter.ShareInviteBindHelper;
import com.bridatix.camera.presenter.viewinface.AddDevView;
import com.bridatix.camera.presenter.viewinface.ShareInviteBindView;
import com.bridatix.camera.presenter.viewinface.UpdateDevNameView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.IsOkDialog;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 添加设备
 * <br/>
 */
public class AddDevActivity extends BaseActivity implements AddDevView, UpdateDevNameView,
        ShareInviteBindView {

	@Bind(R.id.add_device)
	EditText addDevice;
	@Bind(R.id.add_code)
	EditText addCode;
	@Bind(R.id.add_adddev)
	Button addAdddev;
	@Bind(R.id.activity_add_dev)
	LinearLayout activityAddDev;
	@Bind(R.id.ed_invite_code)
	EditText edInviteCode;
	@Bind(R.id.bt_invite)
	Button btInvite;
	@Bind(R.id.ll_invite_lay)
	LinearLayout llInviteLay;
	@Bind(R.id.ll_sn_lay)
	LinearLayout llSnLay;


	/**
	 * Created only in serial mode; it stays null in invite mode.
	 */
	private AddDevHelper addDevHelper;
	private ZProgressHUD zProgressHUD;
	private IsOkDialog okDialog;
	private SETMainHelper setMainHelper;
	private String maddress;
	Double mlatitude;
	Double mlongitude;
	/**
	 * Serial number from the launching intent, used to prefill the device field.
	 */
	private String _sn;
	private boolean _isInvite;
	/**
	 * Created only in invite mode.
	 */
	private ShareInviteBindHelper shareUserBindHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_add_dev);
		setLineGone();
		setTvTitle(getResources().getString(R.string.smart_three));
		// The intent must carry extras with an "sn" string. In serial mode equals is called on it,
		// so it must also be non-null there.
		_sn = getIntent().getExtras().getString("sn");
		_isInvite = getIntent().getBooleanExtra("invite_code", false);
		zProgressHUD = ZProgressHUD.getInstance(this);
		zProgressHUD.setMessage("");
		okDialog = new IsOkDialog(this);
		// Only one group of views is shown, and only the helpers for that mode are created.
		if (_isInvite) {
			llInviteLay.setVisibility(View.VISIBLE);
			llSnLay.setVisibility(View.GONE);
			shareUserBindHelper = new ShareInviteBindHelper(this);
		} else {
			if (!_sn.equals("")) {
				addDevice.setText(_sn);
			}
			addDevHelper = new AddDevHelper(this);
			setMainHelper = new SETMainHelper("AddDevActivity", this);
			llSnLay.setVisibility(View.VISIBLE);
			llInviteLay.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.add_adddev, R.id.bt_invite})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.add_adddev:
				// Both the serial and the code are trimmed and must be non-empty. The stored
				// Constants.Lon and Constants.Lat are sent with them.
				if(!TextUtils.isEmpty(addDevice.getText().toString().trim()) &&
						!TextUtils.isEmpty(addCode.getText().toString().trim())){
					zProgressHUD.show();
					addDevHelper.addDeviceData(addDevice.getText().toString().trim(), addCode.getText().toString().trim(), Constants.Lon, Constants.Lat);
				}else{
					ToastUtils.MyToast(getString(R.string.add_emptynot));
				}
				break;
			case R.id.bt_invite:
				// The trimmed invite code must be non-empty. It is bound to the current
				// Constants.USER_ID.
				if (!TextUtils.isEmpty(edInviteCode.getText().toString().trim())) {
					zProgressHUD.show();
					shareUserBindHelper.shareInviteBindUser(Constants.USER_ID, edInviteCode.getText().toString().trim());
				} else {
					ToastUtils.MyToast(getString(R.string.share_invite_code_empty));
				}
				break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each helper is released only if the current mode created it. The spinner is dismissed
		// and dropped so that it does not outlive the activity.
		if (setMainHelper != null) {
			setMainHelper.onDestory();
		}
		if(addDevHelper != null){
			addDevHelper.onDestory();
		}
		if (zProgressHUD != null) {
			if(zProgressHUD.isShowing()){zProgressHUD.dismiss();}
			zProgressHUD = null;
		}
	}

	@Override
	public void onSucc(BaseBean result) {
		if(zProgressHUD.isShowing()){zProgressHUD.dismiss();}
		if(result != null){
			// Result code 2000 means the device was added, 5001 shows the add_exit_user message,
			// and any other code shows the serial-failure message. A null result only closes the
			// spinner.
			if(result.getCode() == 2000){
				ToastUtils.MyToast(getString(R.string.add_addsuccess));
				// Gives the device the default dev_name under the serial that was typed, then
				// closes the screen without waiting for the rename result.
				setMainHelper.setNewDevName(addDevice.getText().toString().trim(), getString(R.string.dev_name));
				finish();
			}else if(result.getCode() == 5001){
				ToastUtils.MyToast(getString(R.string.add_exit_user));
			}else{
				ToastUtils.MyToast(getString(R.string.serialNo_failed));
			}
		}
	}

	@Override
	public void onError(String obj) {
		if(zProgressHUD.isShowing()){zProgressHUD.dismiss();}
		// The same network message is shown whatever text the error carries.
		ToastUtils.MyToast(getString(R.string.net_noperfect));
	}

	@Override
	public void onReqSetNameError(String obj) {
		if(zProgressHUD.isShowing()){zProgressHUD.dismiss();}
	}

	@Override
	public void onReqSetNameSuccess(String obj) {
		if(zProgressHUD.isShowing()){zProgressHUD.dismiss();}
	}

	@Override
	public void onGetShareInviteBindSuc() {
		if (zProgressHUD.isShowing()) {
			zProgressHUD.dismiss();
		}
		// The confirmation dialog stays up until the timer below fires.
		okDialog.show(0, getString(R.string.add_share_dev_suc));
		// When the timer, started with 1000, runs, it closes the dialog, posts the "refresh"
		// string for EventBus subscribers and finishes the screen. OnTimerFinished does nothing.
		new MTimerTask(new MTimerTask.OnTimerListener() {
			@Override
			public void OnTimerRun() {
				okDialog.dismiss();
				EventBus.getDefault().post("refresh");
				finish();
			}

			@Override
			public void OnTimerFinished() {

			}
		}).start(1000);
	}

	@Override
	public void onGetShareInviteBindFailed(String msg) {
		if (zProgressHUD.isShowing()) {
			zProgressHUD.dismiss();
		}
		// A null message falls back to the generic network text; otherwise the server's message is
		// shown.
		if (null == msg) {
			ToastUtils.MyToast(getString(R.string.net_noperfect));
		} else {
			ToastUtils.MyToast(msg);
		}
	}
}
