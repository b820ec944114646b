/*
 * Lets the user enter or pick a Wi-Fi network name and password and hands both to the next setup
 * screen. On the first resume it checks whether the phone's current connection is on the 5 GHz
 * band: if so it only warns, otherwise it prefills the name field from that connection. Clicks
 * arrive through the ButterKnife-bound onClick, which validates the fields, opens a network picker
 * whose answer returns in onActivityResult, toggles password visibility or shows help. Leaving by
 * the back icon or the back key goes through a confirmation dialog. The activity registers itself
 * in a static field and the application's activity stack in onCreate and removes both in
 * onDestroy.
 */
package com.bridatix.camera.smartlink.acticity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.smartlink.views.CustomTextView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.yufan.wifi.cfg.activity.YuFanWifiMainActivity;

import java.util.List;

/**
 * The annotated view fields are filled by the ViewBinder during ButterKnife.bind in onCreate and
 * must stay package-visible for it.
 */
public class WifiLoginActivity extends Activity {

    @Bind(R.id.wifi_back)
    ImageView wifiBack;
    @Bind(R.id.wifi_title)
    LinearLayout wifiTitle;
    @Bind(R.id.wifi_top)
    RelativeLayout wifiTop;
    @Bind(R.id.wifi_check)
    TextView wifiCheck;
    @Bind(R.id.wifi_name_hint)
    ImageView wifiNameHint;
    @Bind(R.id.wifi_name_ll)
    LinearLayout wifiNameLl;
    @Bind(R.id.wifi_users)
    EditText wifiUsers;
    @Bind(R.id.wifi_line)
    TextView wifiLine;
    @Bind(R.id.wifi_pwds)
    EditText wifiPwds;
    @Bind(R.id.wifi_pwd_hint)
    ImageView wifiPwdHint;
    @Bind(R.id.wifi_pwd_ll)
    LinearLayout wifiPwdLl;
    @Bind(R.id.wifi_lines)
    TextView wifiLines;
    @Bind(R.id.wifi_tip)
    CustomTextView wifiTip;
    @Bind(R.id.wifi_go)
    Button wifiGo;
    @Bind(R.id.activity_wifi_login)
    RelativeLayout activityWifiLogin;
    /**
     * True while the password field masks its text; it starts masked and flips on each tap of the
     * eye icon.
     */
    private Boolean isHidden = true;
    AudioManager audio;
    CustomDialog customDialog;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
     * after destruction; with two live instances it holds the later one.
     */
    private static WifiLoginActivity wifiLoginActivity;
    private RuleAlertDialog ruleAlertDialog;
    /**
     * Stores the absolute RSSI read in getSSid, e.g. -60 becomes 60; nothing else in this class
     * reads it.
     */
    private int mRssi; //信号强度
    private String mWifiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_login);
        // Must follow setContentView, since the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        // Padding the top bar needs wifiTop already bound, so this comes after bind.
        StatusBarUtil.setPaddingSmart(this, wifiTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        wifiLoginActivity = this;
        audio = (AudioManager) getSystemService(Service.AUDIO_SERVICE);


    }

    public static WifiLoginActivity getInstance() {
        return wifiLoginActivity;
    }

    @SuppressLint("MissingPermission")
    private String getSSid() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                mRssi = Math.abs(wi.getRssi());
                String ssid = wi.getSSID();
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    return ssid.substring(1, ssid.length() - 1);
                } else {
                    return ssid;
                }
            }
        }
        return "";
    }

    /**
     * 判断是否使用5Gwifi
     *
     * @return true表示是5G频率, false表示非5G频率
     */
    @SuppressLint("MissingPermission")
    public boolean isWifi5G() {
        int freq = 0;
        //1.获取wifimanager
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //2.连接的wifi
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        //API level 21之后可以直接使用通过getFrequency获取频率
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            freq = wifiInfo.getFrequency();
        }
        //兼容
        else {
            String ssid = wifiInfo.getSSID();
            if (ssid != null && ssid.length() > 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
                List<ScanResult> scanResults = wifiManager.getScanResults();
                //遍历查找当前wifi频率
                for (ScanResult scanResult : scanResults) {
                    if (scanResult.SSID.equals(ssid)) {
                        freq = scanResult.frequency;
                        break;
                    }
                }
            }
        }
        LogUtil.i("dddd", "wifi频段" + freq);
        //判断5G频率
        if (freq > 4900 && freq < 5900) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes onResume run the 5G check and prefill once; later resumes, such as returning from the
     * network picker, keep whatever the field holds.
     */
    private Boolean isFrist = true;

    protected void onResume() {
        super.onResume();
        if (isFrist) {
            // On 5 GHz the name field is left empty and only a warning toast appears.
            if (isWifi5G()) {
                ToastUtils.MyToast(getString(R.string.connected_5g_wifi));
            } else {
                wifiUsers.setText(getSSid());
            }
            isFrist = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wifiLoginActivity != null) {
            wifiLoginActivity = null;
        }
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    @OnClick({R.id.wifi_back, R.id.wifi_go, R.id.wifi_name_hint, R.id.wifi_users, R.id.wifi_pwd_hint, R.id.wifi_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_back:
                initDialog();
                break;
            case R.id.wifi_go:
                // Trimmed text serves only the empty checks; goNext sends the fields untrimmed.
                String wifiUserstr = wifiUsers.getText().toString().trim();
                if (TextUtils.isEmpty(wifiUserstr)) {
                    ToastUtils.MyToast(getString(R.string.chect_wifi));
                    break;
                }
                String wifiPwdstr = wifiPwds.getText().toString().trim();
                if (TextUtils.isEmpty(wifiPwdstr)) {
                    // The empty-password confirmation is built once and reused. It is not
                    // cancelable, its positive button proceeds through goNext, and its negative
                    // button has no action of its own.
                    if (ruleAlertDialog == null) {
                        ruleAlertDialog = new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string.add_wifi_tip)).setMsg(getString(R.string.add_wifi_title)).
                                setPositiveButton(getString(R.string.add_widi_ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goNext();
                                    }
                                }).setNegativeButton(getString(R.string.label_cancel), null);
                    }
                    ruleAlertDialog.show();
                } else {
                    goNext();
                }
                break;
            case R.id.wifi_users:
            case R.id.wifi_name_hint:
                // Both the field and its icon open the picker with request code 2000; the chosen
                // name returns through onActivityResult.
                Intent intent = new Intent(this, YuFanWifiMainActivity.class);
                intent.putExtra("selectAll", true);
                startActivityForResult(intent, 2000);
                break;
            case R.id.wifi_pwd_hint:
                // The first tap after start shows the password as plain text with the open-eye
                // icon; the next tap masks it again.
                if (isHidden) {
                    isHidden = false;
                   wifiPwds.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    wifiPwdHint.setBackgroundResource(R.mipmap.login_icon_look);
                } else {
                    isHidden = true;
                  wifiPwds.setTransformationMethod(PasswordTransformationMethod.getInstance());
                   wifiPwdHint.setBackgroundResource(R.mipmap.login_icon_close);
                }
               // Puts the cursor back at the end of the text after the transformation changes.
               wifiPwds.setSelection(wifiPwds.getText().toString().length());
                break;
            case R.id.wifi_tip:
                // A new help dialog is created on every tap rather than kept.
                Dialog dialog = new CustomDialog(this, R.mipmap.sl_wifi_demand);
                dialog.show();
                break;

        }
    }


    /**
     * Passes both fields as typed, spaces included, under the ssid and password keys, then
     * finishes so going back from the next screen does not return here.
     */
    private void goNext() {
        Intent intent = new Intent(WifiLoginActivity.this, NewReceiveWifiActivity.class);
        intent.putExtra("ssid", wifiUsers.getText().toString());
        intent.putExtra("password", wifiPwds.getText().toString());
        startActivity(intent);
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request with result code 200 is handled; any other code leaves the field
        // unchanged. A missing wifiName extra leaves mWifiName null.
        if (requestCode == 2000 && resultCode == 200) {
            if (data != null) {
                mWifiName = data.getStringExtra("wifiName");
                wifiUsers.setText(mWifiName);
                ToastUtils.MyToast(mWifiName);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key. Back never closes the screen directly but shows the
        // exit dialog, and the volume keys adjust the music stream with the system volume panel
        // and a feedback sound; other keys get default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                initDialog();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP://声音增大
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN://声音减小
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the exit dialog once and reuses it; its cancel callback dismisses it and finishes
     * the activity. Showing is skipped while the activity is already finishing, so no window is
     * opened on a closing screen.
     */
    private void initDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(this, 3, new CustomDialog.onBtnCancelListener() {
                @Override
                public void onCancel() {
                    customDialog.dismiss();
                    finish();
                }
            });
            if (!this.isFinishing()) {  //if parent activity isn't finishing
                customDialog.show();
            }
        } else {
            if (!this.isFinishing()) {  //if parent activity isn't finishing
                customDialog.show();
            }
        }
    }

}
