package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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
import com.bridatix.camera.widget.progress.ZProgressHUD;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a device from the text of a scanned QR code. The camera scanner is not part of this
 * screen: the scanned text comes in the extra {@link #EXTRA_SCAN_RESULT}, or is typed into the
 * input field.
 * <p>
 * Recognised texts: "invite_code=CODE" binds a shared device with the invite code;
 * "sn=SERIAL&vn=CODE" binds a device with its serial and verification code; anything else is taken
 * as a bare serial and opens AddDevActivity with it, where the code is entered by hand.
 */
public class QRcodeActivity extends BaseActivity implements AddDevView, UpdateDevNameView,
        ShareInviteBindView {

    /** The scanned text. */
    public static final String EXTRA_SCAN_RESULT = "scan_result";

    private EditText qrcodeInput;
    private ZProgressHUD zProgressHUD;
    private AddDevHelper addDevHelper;
    private SETMainHelper setMainHelper;
    private ShareInviteBindHelper shareInviteBindHelper;
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_qrcode);
        setTvTitle(getString(R.string.qrcode_title));
        qrcodeInput = (EditText) findViewById(R.id.qrcode_input);
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage("");
        findViewById(R.id.qrcode_ok).setOnClickListener(v -> handleResult(qrcodeInput.getText().toString().trim()));
        String result = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (!TextUtils.isEmpty(result)) {
            qrcodeInput.setText(result);
            handleResult(result.trim());
        }
    }

    private void handleResult(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.MyToast(getString(R.string.qrcode_unknown));
            return;
        }
        String inviteCode = getValue(text, "invite_code");
        String serial = getValue(text, "sn");
        String vn = getValue(text, "vn");
        if (!TextUtils.isEmpty(inviteCode)) {
            if (shareInviteBindHelper == null) {
                shareInviteBindHelper = new ShareInviteBindHelper(this);
            }
            zProgressHUD.show();
            shareInviteBindHelper.shareInviteBindUser(Constants.USER_ID, inviteCode);
        } else if (!TextUtils.isEmpty(serial) && !TextUtils.isEmpty(vn)) {
            sn = serial;
            if (addDevHelper == null) {
                addDevHelper = new AddDevHelper(this);
                setMainHelper = new SETMainHelper("QRcodeActivity", this);
            }
            zProgressHUD.show();
            addDevHelper.addDeviceData(sn, vn, Constants.Lon, Constants.Lat);
        } else {
            Intent intent = new Intent(this, AddDevActivity.class);
            intent.putExtra("sn", !TextUtils.isEmpty(serial) ? serial : text);
            intent.putExtra("invite_code", false);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The value of key in "key=value" pairs joined by '&' (an optional part up to '?' is
     * skipped), or null when the key is not there.
     */
    private static String getValue(String text, String key) {
        String query = text.substring(text.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(key)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private void dismissProgress() {
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
    }

    @Override
    public void onSucc(BaseBean result) {
        dismissProgress();
        if (result != null) {
            if (result.getCode() == 2000) {
                Constants.sn = sn;
                setMainHelper.setNewDevName(sn, getString(R.string.dev_name));
                startActivity(new Intent(this, AddDeviceSucActivity.class));
                finish();
            } else if (result.getCode() == 5001) {
                startActivity(new Intent(this, AddDeviceExclamationActivity.class));
                finish();
            } else {
                ToastUtils.MyToast(getString(R.string.serialNo_failed));
            }
        }
    }

    @Override
    public void onError(String msg) {
        dismissProgress();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onReqSetNameError(String obj) {
    }

    @Override
    public void onReqSetNameSuccess(String obj) {
    }

    @Override
    public void onGetShareInviteBindSuc() {
        dismissProgress();
        ToastUtils.MyToast(getString(R.string.add_share_dev_suc));
        EventBus.getDefault().post("refresh");
        finish();
    }

    @Override
    public void onGetShareInviteBindFailed(String msg) {
        dismissProgress();
        ToastUtils.MyToast(msg == null ? getString(R.string.net_noperfect) : msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DevManagerFragment opens this screen only while the flag is clear.
        Constants.isClickScan = false;
        if (addDevHelper != null) {
            addDevHelper.onDestory();
        }
        if (setMainHelper != null) {
            setMainHelper.onDestory();
        }
        if (shareInviteBindHelper != null) {
            shareInviteBindHelper.onDestory();
        }
        dismissProgress();
    }
}
