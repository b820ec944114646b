/*
 * Shows a device's firmware details taken from the launching Intent and, after the user confirms,
 * asks the device through MNJni to fetch and install a package, then polls its upgrade state.
 * mTimerTask sends a getState request every 1.3 s. Replies arrive in OnEtsTunnel, and refreshUi2
 * moves a progress dialog and decides success or failure. A 350 s countdown ends the wait if no
 * outcome arrives. updataState, set from confirmation until an outcome, makes both back paths
 * refuse to leave. Each outcome finishes this activity and any live SETMainActivity instance.
 */
package com.bridatix.camera.modules.cloud;

import RENVERA.MNJni;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.UpFirmCallbackBean;
import com.bridatix.camera.presenter.viewinface.UpdateFirmwareCallBackView;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.ExceptionsOperator;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKUpdateFirmware;

/**
 * Description 版本更新
 */

public class UpdateFirmwareActivity extends BaseActivity implements UpdateFirmwareCallBackView, MTimerTask.OnTimerListener, BaseActivity.OnBackClickListener {
    @Bind(R.id.start_updata)
    Button startUpdata;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_ver)
    TextView tvCurrentVer;
    @Bind(R.id.tv_upver)
    TextView tvLatestVer;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    private String _devName;
    private String _devCurrentVer;
    private String _devlatestVer;
    private String _devDesc;
    private String pPkgUrl;
    private String pszPkgMD5;
    private long lPkgSize;
    private ZProgressHUD progressHUD;
    private String TAG = UpdateFirmwareActivity.class.getSimpleName();
    private String sn;
    /**
     * A keepalive request, sent over the message tunnel by the ring timer set up in initView.
     */
    String keeplives = "{\"id\":18,\"method\":\"magicBox.keepalive\",\"params\":{}}";
    String keeplive;
    MTimerTask mTimerTask;
    MTimerTask mRingTimerTask;
    private ProgressDialog pDialog;
    /**
     * The state query polled during an upgrade; its id 192 is the only reply id OnEtsTunnel acts
     * on.
     */
    private static final String getUpdateStatus = "{\"method\":\"upgrader.getState\",\"params\":\"\",\"id\":192}";
    /**
     * A reboot request (id 193), sent once when the upgrade is judged successful.
     */
    private static final String getUpdateStatusDone = "{\"id\":193,\"method\":\"magicBox.reboot\",\"params\":null}";
    /**
     * Last progress reported by the device. onFinish compares it with 100 to decide whether to
     * show the failure toast.
     */
    private int downloadProgress = 0;
    private boolean upFinished = false;
    /**
     * True from the OK press in update() until refreshUi2 sees success, failure or a null state;
     * while true, back is refused.
     */
    private boolean updataState = false;
    private int timerover = 0;
    private SDKUpdateFirmware sdkCmd;

    /**
     * Caps the whole upgrade at 350 s with 1 s ticks. For example, with 42000 ms left, the title
     * bar and dialog show "42s".
     */
    private final CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(350 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                String times = (millisUntilFinished / 1000) + "s";
                setRight(times);
                if (pDialog != null) {
                    pDialog.setTitle(getResources().getString(R.string.st_download_data) + "    " + times);
                }
            }

            // Stops the countdown once the activity is finishing, so later ticks don't touch a
            // closing screen.
            if (UpdateFirmwareActivity.this.isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (downloadProgress < 100) {
                LogUtil.i("Connect", "没有升级成功");
                ToastUtils.MyToast(getString(R.string.st_device_update_prompt_fail));
            }
            if (mTimerTask != null) {
                mTimerTask.stopPostDelay();
            }
            if (SETMainActivity.getInstance() != null) {
                SETMainActivity.getInstance().finish();
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_update_firmware);
        setTvTitle(getString(R.string.st_volume_update));
        setBackClickListener(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        initView();
        // The activity itself is the listener, so each tick of mTimerTask calls OnTimerRun to send
        // the state query.
        mTimerTask = new MTimerTask(this);
        sdkCmd = new SDKUpdateFirmware(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing progress dialog so its window is not left attached to the
        // destroyed activity.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        sdkCmd.clear();
        if (mRingTimerTask != null) {
            mRingTimerTask.stopPostDelay();
        }
    }

    private void initView() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            _devName = intent.getStringExtra("dev_name");
            _devCurrentVer = intent.getStringExtra("ver");
            _devlatestVer = intent.getStringExtra("upver");
            _devDesc = intent.getStringExtra("file_desc");
            pPkgUrl = intent.getStringExtra("pPkgUrl");
            pszPkgMD5 = intent.getStringExtra("md");
            // The size is read as an int extra and widened to long; it is 0 when the extra is
            // absent.
            lPkgSize = intent.getIntExtra("size", 0);
            sn = intent.getStringExtra("uuid");
            keeplive = intent.getStringExtra("keeplive");
            // This runs only when the activity is launched with the extra "keeplive" equal to
            // "keeplive". One keepalive goes out now, and the ring timer repeats it until update()
            // or onDestroy stops it.
            if (keeplive != null && "keeplive".equals(keeplive)) {
                LogUtil.i("Update", "zhibojinlia ");
                MNJni.RequestWithMsgTunnel(sn, keeplives);
                // Keep the device tunnel alive until the upgrade starts
                mRingTimerTask = new MTimerTask(new MTimerTask.OnTimerListener() {
                    @Override
                    public void OnTimerRun() {
                        MNJni.RequestWithMsgTunnel(sn, keeplives);
                    }

                    @Override
                    public void OnTimerFinished() {
                    }
                });
                mRingTimerTask.postDelayed(5000, 0);
            }
            LogUtil.i("dddddd", sn + "," + pPkgUrl + "," + pszPkgMD5 + "," + lPkgSize);

            // The description may hold the literal characters backslash-r-backslash-n rather than
            // real line breaks. These are replaced with newlines so the text wraps. Other text is
            // shown as is, including null.
            if (_devDesc != null && _devDesc.contains("\\r\\n")) {
                tvDesc.setText(_devDesc.replace("\\r\\n", "\n"));
            } else {
                tvDesc.setText(_devDesc);
            }
            tvName.setText(_devName);
            tvCurrentVer.setText(_devCurrentVer);
            tvLatestVer.setText(_devlatestVer);
        }
    }

    @Override
    public void onBackClick() {
        // Title-bar back is refused with a toast while an upgrade is running. onKeyDown applies
        // the same rule to the hardware key.
        if (updataState) {
            ToastUtils.MyToast(getString(R.string.update_fire));
        } else {
            finish();
        }
    }

    @OnClick(R.id.start_updata)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_updata:
                // When FrameActivity.devType is 2 and the value stored under "door_power_share"
                // for this sn (80 if none) equals 10, the upgrade is refused with a toast.
                // Otherwise the confirmation dialog opens.
                if (FrameActivity.devType == 2 && SharedPreferUtils.read_int("door_power_share", sn, 80) == 10) {
                    ToastUtils.MyToast(getString(R.string.update_fire));
                } else {
                    update();
                }
                break;
        }
    }

    @Override
    public void OnTimerRun() {
        LogUtil.i(TAG, "========AAAAAAAA   间隔1.3秒钟查询一次   =================");
        MNJni.RequestWithMsgTunnel(sn, getUpdateStatus);
    }

    @Override
    public void OnTimerFinished() {

    }

    @Override
    public void OnTunnel(String uuid, String data, int length) {

    }

    /**
     * Parses each tunnel message as UpFirmCallbackBean and handles only id 192. A false result
     * stops polling without changing updataState. A true result goes to refreshUi2. Malformed JSON
     * is only logged.
     */
    @Override
    public void OnEtsTunnel(String fromDevID, String data, int length) {
        LogUtil.i(TAG, "onReq OnEtsTunnel data | " + data + "," + fromDevID + ";" + length);
        try {
            Gson gson = new Gson();
            UpFirmCallbackBean upFirmCallbackBean = gson.fromJson(data, UpFirmCallbackBean.class);
            if (upFirmCallbackBean.getId() == 192) {
                if (!upFirmCallbackBean.isResult()) {
                    mTimerTask.stopPostDelay();
                } else {
                    refreshUi2(upFirmCallbackBean);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void refreshUi2(final UpFirmCallbackBean upFirmCallbackBean) {
        // The dialog and the flags are updated on the UI thread through runOnUiThread.
        runOnUiThread(() -> {
            int staProgress = upFirmCallbackBean.getParams().getProgress();
            String status = upFirmCallbackBean.getParams().getState();
            if (downloadProgress != staProgress) {
                downloadProgress = staProgress;
                timerover = 0;
            }
            if (pDialog != null) {
                // The dialog stays indeterminate until the first nonzero progress arrives.
                if (staProgress > 0) {
                    pDialog.setIndeterminate(false);
                }
                pDialog.setProgress(staProgress);
                LogUtil.i(TAG, "downloadProgress | " + downloadProgress);
                // Branch order matters. "Upgrading" at 100% already counts as success. A null
                // state marks the upgrade over but keeps the dialog and polling running. A failure
                // state closes the screen. "Succeeded" is success. Any other state, for example
                // "Downloading" at 40, only moves the bar while polling goes on.
                if ("Upgrading".equals(status) && staProgress == 100) {
                    LogUtil.i(TAG, "staProgress | " + staProgress);
                    pDialog.setTitle(getResources().getString(R.string.st_updating));
                    initGosucc();
                } else if (status == null) {
                    upFinished = true;
                    updataState = false;
                } else if (failStatus(status)) {
                    mTimerTask.stopPostDelay();
                    upFinished = true;
                    updataState = false;
                    LogUtil.i(TAG, "st_device_update_prompt_fail " + "refreshUi2 " + "failStatus(status) 升级失败" + getString(R.string.st_device_update_prompt_fail));
                    ToastUtils.MyToast(getResources().getString(R.string.st_device_update_prompt_fail));
                    if (SETMainActivity.getInstance() != null) {
                        SETMainActivity.getInstance().finish();
                    }
                    finish();
                } else if (status.equals("Succeeded")) {
                    initGosucc();
                }
            }
        });
    }

    /**
     * Asks the device to reboot and stops polling. It clears updataState so back works again, then
     * closes both activities 1.5 s after the success toast. Callers reach it only when pDialog is
     * non-null.
     */
    private void initGosucc() {
        MNJni.RequestWithMsgTunnel(sn, getUpdateStatusDone);
        mTimerTask.stopPostDelay();
        upFinished = true;
        updataState = false;
        pDialog.setProgress(100);
        pDialog.dismiss();
        ToastUtils.MyToast(getResources().getString(R.string.update_success));
        new Handler().postDelayed(() -> {
            if (SETMainActivity.getInstance() != null) {
                SETMainActivity.getInstance().finish();
            }
            finish();
        }, 1500);
    }

    /**
     * Asks for confirmation first. Nothing is sent to the device unless OK is pressed.
     */
    public void update() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.fire_go));
            builder.setMessage(getString(R.string.fireto));
            builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // updataState is set before any request goes out, so back is blocked from the
                    // moment the upgrade is requested.
                    updataState = true;
                    MNJni.FirmwareUpgradeRequest(sn, pPkgUrl, lPkgSize, pszPkgMD5);
                    // One state query is sent at once, so a reply can arrive before the first 1.3
                    // s poll.
                    MNJni.RequestWithMsgTunnel(sn, getUpdateStatus);
                    // The keepalive timer stops here, and the polling replies take its place.
                    if (mRingTimerTask != null) {
                        mRingTimerTask.stopPostDelay();
                    }
                    mTimerTask.postDelayed(1300, 0);
                    showProgress();
                    LogUtil.i("Update", "dddddddddd");
                }
            });
            builder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            LogUtil.e(TAG, ExceptionsOperator.getExceptionInfo(e));
        }
    }

    public void showProgress() {
        try {
            // A new dialog is built for each upgrade and cannot be dismissed by the user. Starting
            // the countdown here ties the 350 s limit to the moment of confirmation.
            pDialog = new ProgressDialog(this);
            pDialog.setTitle(getResources().getString(R.string.st_download_data));
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 水平进度条
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(true);
            pDialog.show();
            countDownTimerUtils.start();
        } catch (Exception e) {
            LogUtil.e(TAG, ExceptionsOperator.getExceptionInfo(e));
        }
    }

    /**
     * Matches the state exactly and with case, against five failure names. For example, "Failed"
     * returns true, while "failed" or "Downloading" return false.
     */
    private boolean failStatus(String deviceStatus) {
        String[] failStr = {"Invalid", "Failed", "Cancelled", "NotEnoughMemory", "FileUnmatch"};
        for (int i = 0; i < failStr.length; i++) {
            if (deviceStatus.equals(failStr[i]))
                return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the activity stays open during an
                // upgrade. Other keys, and back when idle, get the default handling.
                if (updataState) {
                    ToastUtils.MyToast(getString(R.string.update_fire));
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
