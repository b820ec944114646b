/*
 * Screen where the user chooses a password after verification: it reads the account, verification
 * code, a mobile flag and a country code from the launching intent, and takes the password twice,
 * with an eye icon per field toggling plain display. Two text watchers keep the submit button
 * enabled only while both fields hold text. On submit, valid() checks format and match, a progress
 * HUD shows, and SetPwdHelper.setPwd sends the request; the helper answers through onSetPwdSucc or
 * onSetPwdError. Only a result code of 2000 saves the credentials and moves on to LoginActivity;
 * every other outcome re-enables submit so the user can retry.
 */
package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.SetPwdHelper;
import com.bridatix.camera.presenter.viewinface.SetPwdView;
import com.bridatix.camera.utils.CodeProperties;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.Validate;
import com.bridatix.camera.widget.progress.ZProgressHUD;

public class SetPwdActivity extends Activity implements SetPwdView {
    private String TAG = SetPwdActivity.class.getSimpleName();

    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.repwd)
    EditText repwd;
    @Bind(R.id.sub)
    Button sub;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.setpwd_top)
    RelativeLayout setpwdTop;
    @Bind(R.id.activity_set_pwd)
    LinearLayout activitySetPwd;
    @Bind(R.id.login_pwd_hint)
    ImageView loginPwdHint;
    @Bind(R.id.login_confirm_pwd_hint)
    ImageView loginConfirmPwdHint;

    /**
     * True means the matching field shows its text unmasked; onClick flips each flag together with
     * its icon and transformation method.
     */
    private boolean isEye = false;
    private boolean isConfirmEye = false;

    private String username;
    /**
     * Set only by valid() once both entries match, then sent by setPwd and saved on success.
     */
    private String password;
    private String verifyCode;
    private String countryCode;
    private boolean isMobileRegister;
    private SetPwdHelper setPwdHelper;
    private ZProgressHUD progressHUD;

    /**
     * ButterKnife.bind must run before setPaddingSmart and the watchers, which use setpwdTop, pwd,
     * repwd and sub; initIntent must run before any submit, since it also creates setPwdHelper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, setpwdTop);

        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        initIntent();

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers test both fields instead of s, so an edit in either one
                // re-evaluates the button: pwd "a" with repwd "" leaves it disabled, and typing
                // one character into repwd then enables it.
                if (pwd.getText().toString().length() > 0 && repwd.getText().toString().length() > 0) {
                    sub.setEnabled(true);
                    sub.setBackgroundResource(R.mipmap.login_btn_clickable);
                } else {
                    sub.setEnabled(false);
                    sub.setBackgroundResource(R.mipmap.login_btn_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        repwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the pwd watcher, so clearing the confirm field disables submit
                // again.
                if (pwd.getText().toString().length() > 0 && repwd.getText().toString().length() > 0) {
                    sub.setEnabled(true);
                    sub.setBackgroundResource(R.drawable.icon_lodin);
                } else {
                    sub.setEnabled(false);
                    sub.setBackgroundResource(R.drawable.icon_no_lodin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Expects an intent carrying extras; a missing "country_code" falls back to "86", a missing
     * "isMobile" reads as false, and missing string extras come back null.
     */
    private void initIntent() {
        username = this.getIntent().getExtras().getString("userName");
        verifyCode = this.getIntent().getExtras().getString("code");
        isMobileRegister = this.getIntent().getExtras().getBoolean("isMobile");
        countryCode = this.getIntent().getExtras().getString("country_code", "86");
        setPwdHelper = new SetPwdHelper(this);
    }

    @OnClick({R.id.iv_back, R.id.sub, R.id.login_pwd_hint, R.id.login_confirm_pwd_hint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.login_confirm_pwd_hint:
                if (isConfirmEye) {
                    isConfirmEye = false;
                    loginConfirmPwdHint.setBackgroundResource(R.mipmap.login_icon_close);
                    repwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isConfirmEye = true;
                    loginConfirmPwdHint.setBackgroundResource(R.mipmap.login_icon_look);
                    repwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                repwd.setSelection(repwd.getText().toString().length());
                break;
            case R.id.login_pwd_hint:
                if (isEye) {
                    isEye = false;
                    loginPwdHint.setBackgroundResource(R.mipmap.login_icon_close);
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye = true;
                    loginPwdHint.setBackgroundResource(R.mipmap.login_icon_look);
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwd.setSelection(pwd.getText().toString().length());
                break;
            case R.id.sub:
                if (valid()) {
                    // The account goes in the second argument for mobile sign-up and in the first
                    // otherwise, with the other slot null.
                    if (isMobileRegister) {
                        progressHUD.show();
                        setPwdHelper.setPwd(null, username, password, countryCode, verifyCode);
                    } else {
                        progressHUD.show();
                        setPwdHelper.setPwd(username, null, password, countryCode, verifyCode);
                    }
                    // Disabled so no second request is sent while one is pending; a callback, or
                    // further typing through the watchers, turns it back on.
                    sub.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the helper this screen is going away; the null checks cover a helper or HUD that
        // was never created.
        if (null != setPwdHelper) {
            setPwdHelper.onDestory();
        }

        if (null != progressHUD) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }

    /**
     * The format check comes first, so "ab" against "cd" gets the set_request message rather than
     * the mismatch one; "abc123" against "abc124" passes format and gets set_noequals, and only
     * equal, well-formed entries set password and return true.
     */
    private boolean valid() {
        boolean flag = false;
        String _pwd = pwd.getText().toString();
        String _repwd = repwd.getText().toString();
        if (!Validate.isNumAndChar(_pwd)) {
            ToastUtils.MyToast(getResources().getString(R.string.set_request));
        } else if (_pwd.equals(_repwd)) {
            password = _pwd;
            flag = true;
        } else {
            ToastUtils.MyToast(getResources().getString(R.string.set_noequals));
        }

        return flag;
    }

    private boolean isEmpty(String value) {
        return "".equals(value) || value == null;
    }

    @Override
    public void onSetPwdSucc(BaseBean result) {
        // The HUD is dismissed for every result, including null.
        progressHUD.dismiss();
        if (null != result) {
            // A code other than 2000 is turned into a message by CodeProperties.getErrorStr; a
            // null result only re-enables submit, with no message.
            if (result.getCode() == 2000) {
                Log.i(TAG, "-- onSucc 2000 --");
                ToastUtils.MyToast(getResources().getString(R.string.set_succ));
                // commit writes synchronously, so user0 and pwd0 in the Info_Login preferences are
                // stored before LoginActivity starts.
                SharedPreferences infos = getSharedPreferences("Info_Login", MODE_PRIVATE);
                SharedPreferences.Editor user_Editor = infos.edit();
                user_Editor.putString("user0", username);
                user_Editor.putString("pwd0", password);
                user_Editor.commit();
                goSuccLogin();
            } else {
                ToastUtils.MyToast(CodeProperties.getErrorStr(this, result.getCode()));
                sub.setEnabled(true);
            }
        } else {
            sub.setEnabled(true);
        }
    }

    private void goSuccLogin() {
        Log.i(TAG, "-- goSuccLogin --");

        // The isRegister extra tells LoginActivity it was reached from this flow, and finish
        // removes this screen so Back does not return to it.
        Intent intent = new Intent(SetPwdActivity.this, LoginActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);

        SetPwdActivity.this.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    @Override
    public void onSetPwdError(String error) {
        // Shows a fixed network message whatever error holds, then restores submit and hides the
        // HUD so the user can try again.
        ToastUtils.MyToast(getResources().getString(R.string.net_noperfect));
        sub.setEnabled(true);
        progressHUD.dismiss();
    }
}
