/*
 * Offers two ways to add a shared device: scanning a QR code, which needs the camera permission on
 * Android 6.0 and later, or entering it manually. Either choice starts the next screen and
 * finishes this one. The back arrow and the hardware back key both open a confirmation dialog
 * instead of leaving at once, and confirming it finishes the activity. A public static reference
 * to the live instance is set in onCreate and cleared in onDestroy.
 */
package com.bridatix.camera.modules.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddDevActivity;
import com.bridatix.camera.activity.QRcodeActivity;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.yanzhenjie.permission.AndPermission;

public class ShareAddDevSelectActivity extends Activity {
    @Bind(R.id.activity_base_title_rl)
    RelativeLayout activityBaseTitleRl;
    /**
     * R.id.tv_qr_add
     */
    @Bind(R.id.tv_qr_add)
    TextView tvQrAdd;
    /**
     * R.id.tv_shara_manual
     */
    @Bind(R.id.tv_shara_manual)
    TextView tvSharaManual;
    private PermissionUtil permissionUtill;
    private CustomDialog customDialog;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Points at the running screen between onCreate and onDestroy and is null outside that span.
     */
    public static ShareAddDevSelectActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_add_dev_select_activity);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        // Must come after ButterKnife.bind, which is what assigns activityBaseTitleRl used here.
        StatusBarUtil.setPaddingSmart(this, activityBaseTitleRl);
        instance=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance=null;
    }

    @OnClick({R.id.tv_qr_add, R.id.tv_shara_manual})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qr_add:
                // Below API 23 there are no runtime permissions: the camera permission is granted
                // at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(this, QRcodeActivity.class));
                    finish();
                } else {
                    getPermission();
                }
                break;
            case R.id.tv_shara_manual:
                Intent intent=new Intent(this,AddDevActivity.class);
                // Marks the manual path with a true invite_code extra for AddDevActivity.
                intent.putExtra("invite_code",true);
                startActivity(intent);
                finish();
                break;
        }
    }


    public void getPermission() {
        // Requests CAMERA at runtime. A grant opens the scanner and finishes this screen. A denial
        // sorts each denied permission and shows one of two non-cancelable dialogs.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    startActivity(new Intent(this, QRcodeActivity.class));
                    finish();
                })
                .onDenied(permissions -> {
                    // Both lists are static fields of PermissionUtil that outlive this call, so
                    // they are emptied before this request's results are recorded.
                    if (PermissionUtil.refusedPers.size() > 0) {
                        PermissionUtil.refusedPers.clear();
                    }
                    if (PermissionUtil.caterPers.size() > 0) {
                        PermissionUtil.caterPers.clear();
                    }
                    for (String per : permissions) {
                        // A permission denied with "don't ask again" goes to refusedPers, and one
                        // that can still be asked goes to caterPers; each case is logged under its
                        // own label.
                        if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
                            LogUtil.i("AddMultiDevActivity", "狠狠拒绝 ： " + per);
                            PermissionUtil.refusedPers.add(per);
                        } else {
                            LogUtil.i("AddMultiDevActivity", "欲拒还迎 ： " + per);
                            PermissionUtil.caterPers.add(per);
                        }
                    }
                    // Askable denials take precedence. The retry button calls getPermission again,
                    // and the settings dialog appears only when every denied permission is
                    // permanent. With only CAMERA requested, one of the two lists holds the single
                    // entry.
                    if (PermissionUtil.caterPers.size() > 0) {
                        new RuleAlertDialog(this)
                                .builder()
                                .setCancelable(false)
                                .setTitle(null)
                                .setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip) + "\r\n" + PermissionUtil.transformText(this, PermissionUtil.caterPers))
                                .setPositiveButton(getString(R.string.authorize_now), v -> getPermission())
                                .setNegativeButton(getString(R.string.next_time_say), null)
                                .show();
                    } else if (PermissionUtil.refusedPers.size() > 0) {
                        // The system will not prompt again, so the positive button opens the app's
                        // permission settings instead.
                        new RuleAlertDialog(this)
                                .builder()
                                .setCancelable(false)
                                .setTitle(null)
                                .setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(this, PermissionUtil.refusedPers))
                                .setPositiveButton(getString(R.string.go_to_settings), v -> PermissionUtil.toPermissionSetting(this))
                                .setNegativeButton(getString(R.string.next_time_say), null)
                                .show();
                    }
                })
                .start();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        initDialog();
    }

    private void initDialog() {
        // The dialog is built once and reused on later presses. Its cancel callback dismisses it
        // and then finishes the activity.
        if (customDialog == null) {
            customDialog = new CustomDialog(this, 3, new CustomDialog.onBtnCancelListener() {

                @Override
                public void onCancel() {
                    customDialog.dismiss();
                    finish();
                }
            });
            // Showing a dialog on a finishing activity can fail with a bad window token, so the
            // show is skipped in that case.
            if (!isFinishing()) {
                customDialog.show();
            }
        } else {
            if (!isFinishing()) {
                customDialog.show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close until the dialog's
        // cancel callback finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
