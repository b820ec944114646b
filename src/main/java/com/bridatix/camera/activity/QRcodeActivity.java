/*
 * Scans QR codes from the camera preview and turns the decoded text into one of three ways of
 * adding a device. onResume opens the camera and onPause releases it, while the surface callbacks
 * record whether a display exists, so the preview starts from whichever of onResume or
 * surfaceCreated runs second. Frames are requested one at a time through a one-shot callback, so
 * decoding pauses while a request is in flight, and scanNext asks for a new frame after a miss or
 * a failed request. handleResult splits the text with getValue and keeps the serial in sn for
 * onSucc. The helper callbacks close the screen on success.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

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

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Adds a device from a QR code: the back camera's preview frames (NV21) are decoded with ZXing
 * until one holds a QR code.
 * <p>
 * Recognised texts: "invite_code=CODE" binds a shared device with the invite code;
 * "sn=SERIAL&vn=CODE" binds a device with its serial and verification code; anything else is taken
 * as a bare serial and opens AddDevActivity with it, where the code is entered by hand.
 */
public class QRcodeActivity extends BaseActivity implements AddDevView, UpdateDevNameView,
        ShareInviteBindView, SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView preview;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can start the preview when the
     * surface already exists.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Preview frame dimensions, read once in each onResume and used to interpret every frame
     * buffer.
     */
    private Camera.Size size;
    private ZProgressHUD zProgressHUD;
    private AddDevHelper addDevHelper;
    private SETMainHelper setMainHelper;
    private ShareInviteBindHelper shareInviteBindHelper;
    /**
     * Serial of the device being added, kept from handleResult until onSucc copies it to
     * Constants.sn and names the device.
     */
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_qrcode);
        setTvTitle(getString(R.string.qrcode_title));
        preview = (SurfaceView) findViewById(R.id.qrcode_preview);
        preview.getHolder().addCallback(this);
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        size = camera.getParameters().getPreviewSize();
        // Armed before the preview starts so the first frame is delivered; a one-shot callback
        // fires for a single frame only.
        camera.setOneShotPreviewCallback(this);
        if (hasSurface) {
            startPreview(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Clears any pending frame callback before the camera is released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Null marks the camera as released; scanNext and surfaceCreated check for it before
        // touching the camera.
        camera = null;
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // If the holder cannot be attached, the exception is only printed and the preview
            // never starts, so no frames arrive.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Asks the camera for the next frame, after one without a QR code or a failed bind. */
    private void scanNext() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        try {
            // The whole frame is wrapped with no crop or mirroring, and the luminance source reads
            // its first width*height bytes, the Y plane. Not found, bad checksum and bad format
            // are all ReaderException subclasses, so each of them leads back to scanning.
            handleResult(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText().trim());
        } catch (ReaderException e) {
            scanNext();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void handleResult(String text) {
        // Text that held only whitespace is empty here, after the trim in onPreviewFrame.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.MyToast(getString(R.string.qrcode_unknown));
            scanNext();
            return;
        }
        // An invite code wins when a text carries both it and sn/vn. For example, "sn=A1&vn=77"
        // has no invite_code, so serial A1 with code 77 goes to addDeviceData.
        String inviteCode = getValue(text, "invite_code");
        String serial = getValue(text, "sn");
        String vn = getValue(text, "vn");
        if (!TextUtils.isEmpty(inviteCode)) {
            // Helpers are created on first use, so onDestroy releases only those that exist.
            if (shareInviteBindHelper == null) {
                shareInviteBindHelper = new ShareInviteBindHelper(this);
            }
            zProgressHUD.show();
            shareInviteBindHelper.shareInviteBindUser(Constants.USER_ID, inviteCode);
        } else if (!TextUtils.isEmpty(serial) && !TextUtils.isEmpty(vn)) {
            sn = serial;
            if (addDevHelper == null) {
                addDevHelper = new AddDevHelper(this);
                // setMainHelper is used only after a successful add in onSucc, so it is created
                // together with the add helper.
                setMainHelper = new SETMainHelper("QRcodeActivity", this);
            }
            zProgressHUD.show();
            addDevHelper.addDeviceData(sn, vn, Constants.Lon, Constants.Lat);
        } else {
            // Reached when sn and vn are not both present. For example, "A1" has no pairs and is
            // passed whole, while "sn=A1" alone passes A1.
            Intent intent = new Intent(this, AddDevActivity.class);
            intent.putExtra("sn", !TextUtils.isEmpty(serial) ? serial : text);
            intent.putExtra("invite_code", false);
            startActivity(intent);
            // Finishing keeps the scanner off the back stack; onPause still releases the camera
            // first.
            finish();
        }
    }

    /**
     * The value of key in "key=value" pairs joined by '&' (an optional part up to '?' is
     * skipped), or null when the key is not there.
     */
    private static String getValue(String text, String key) {
        // Without a '?', indexOf gives -1 and the whole text is searched. For example,
        // "add?sn=A1&vn=77" searches "sn=A1&vn=77".
        String query = text.substring(text.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or with an empty key, and the first matching pair
            // wins. "sn=" yields an empty value, which the callers treat as absent.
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
            // On code 2000 the serial goes to Constants.sn and gets the default name through
            // setMainHelper, then the success screen replaces this one. Code 5001 opens
            // AddDeviceExclamationActivity instead.
            if (result.getCode() == 2000) {
                Constants.sn = sn;
                setMainHelper.setNewDevName(sn, getString(R.string.dev_name));
                startActivity(new Intent(this, AddDeviceSucActivity.class));
                finish();
            } else if (result.getCode() == 5001) {
                startActivity(new Intent(this, AddDeviceExclamationActivity.class));
                finish();
            } else {
                // Any other code keeps the user on the scanner with a toast and asks for a new
                // frame.
                ToastUtils.MyToast(getString(R.string.serialNo_failed));
                scanNext();
            }
        }
    }

    @Override
    public void onError(String msg) {
        dismissProgress();
        // Every error shows the same network message whatever msg holds, and scanning resumes.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
        scanNext();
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
        // Subscribers to the default bus that listen for the "refresh" string reload after the
        // shared device is bound.
        EventBus.getDefault().post("refresh");
        finish();
    }

    @Override
    public void onGetShareInviteBindFailed(String msg) {
        dismissProgress();
        // The server's message is shown when there is one, else the generic network message.
        ToastUtils.MyToast(msg == null ? getString(R.string.net_noperfect) : msg);
        scanNext();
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
