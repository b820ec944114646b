/*
 * Runs a password reset screen: the user enters a phone number or email, asks for a verification
 * code, types a new password twice and submits. A code request goes through ForgotNewHelper and
 * comes back in onSuccNew or onErrorNew; a success starts a countdown that locks the request
 * button. Submitting passes codeValid, a letter-and-digit check and veriafyResetPwd before
 * ResetPswHelper is called, and onResetPswSuc saves the credentials and opens LoginActivity. A
 * second code path sends a picture captcha, typed into RegisterCodeDlg, through FindPwdHelper. The
 * fields userName, active_code, password and _mCountryCode carry state between the click handlers
 * and these callbacks.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.dialog.RegisterCodeDlg;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.FindPwdHelper;
import com.bridatix.camera.presenter.ForgotNewHelper;
import com.bridatix.camera.presenter.ImageCodeHelper;
import com.bridatix.camera.presenter.ResetPswHelper;
import com.bridatix.camera.presenter.viewinface.FindPwdView;
import com.bridatix.camera.presenter.viewinface.ForgotNewView;
import com.bridatix.camera.presenter.viewinface.ImageCodeView;
import com.bridatix.camera.presenter.viewinface.ResetPswView;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.Validate;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.Locale;

/**
 * Implements four view interfaces so that each helper built in onCreate can report back to this
 * one activity.
 */
public class ForgotActivity extends BaseActivity implements ImageCodeView, FindPwdView, ResetPswView, ForgotNewView {
    private static final String TAG = ForgotActivity.class.getSimpleName();
    @Bind(R.id.country_code)
    TextView countryCodeText;
    @Bind(R.id.forgot_phone)
    EditText forgotPhone;
    @Bind(R.id.forgot_code)
    EditText forgotCode;
    @Bind(R.id.forgot_getCode)
    TextView forgotGetCode;
    @Bind(R.id.rest_pwds_1)
    EditText restPwds1;
    @Bind(R.id.rest_pwds_2)
    EditText restPwds_2;
    @Bind(R.id.show_pwd_hint_1)
    ImageView showPwd1;
    @Bind(R.id.show_pwd_hint_2)
    ImageView showPwd2;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.setpwd_top)
    RelativeLayout setpwdTop;
    @Bind(R.id.code_ll)
    LinearLayout codeLl;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.login_pwd)
    LinearLayout loginPwd;
    @Bind(R.id.forgot_veriafy_ok)
    Button forgotVeriafyOk;
    @Bind(R.id.activity_forgot)
    LinearLayout activityForgot;
    @Bind(R.id.forgot_clear)
    ImageView forgotClear;
    @Bind(R.id.forgot_countyname)
    TextView forgotCountyname;
    /**
     * Each flag is true while its password box shows plain text; onClick flips it and swaps the
     * eye icon to match.
     */
    private boolean isEye1 = false;
    private boolean isEye2 = false;
    private RegisterCodeDlg myDialog;
    private SharedPreferences preferences;
    private ImageCodeHelper imageCodeHelper;
    private FindPwdHelper findPwdHelper;
    private ResetPswHelper resetPswHelper;
    /**
     * userName and active_code are read again from the inputs by codeValid and veriafyResetPwd;
     * password is set only after every reset check passes; locale is either "zh_CN" or "en_US".
     */
    private String userName, password, active_code, locale;
    /**
     * Holds the dial code without its leading plus sign, e.g. "+86" becomes "86"; onCreate
     * replaces this first value from preferences.
     */
    private String _mCountryCode = "91";
    private boolean isEmail = false;
    private ForgotNewHelper forgotNewHelper;
    private ZProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Must run before any bound field is used; setPaddingSmart on the next lines already reads
        // setpwdTop.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, setpwdTop);
        // Each helper gets this activity as its callback target, and onDestroy releases all four.
        imageCodeHelper = new ImageCodeHelper(this);
        findPwdHelper = new FindPwdHelper(this);
        resetPswHelper = new ResetPswHelper(this);
        forgotNewHelper = new ForgotNewHelper(this);
        progressHUD = ZProgressHUD.getInstance(ForgotActivity.this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        // Builds the captcha dialog once; showRegisterDlg later reuses it.
        initReisterDlg();
        preferences = getSharedPreferences("Info_Login", MODE_PRIVATE);
        // The stored code keeps its "+" (default "+91"); substring(1) strips it, so the text view
        // shows "+86" while the helpers get "86".
        String country_code = preferences.getString("country_code", "+91");
        _mCountryCode = country_code.substring(1, country_code.length());
        countryCodeText.setText(country_code);
        // Sets locale before any click can send a code request that includes it.
        getLan();
        forgotPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only when the trimmed text is not empty, so a field holding
                // only spaces keeps it hidden.
                if (forgotPhone.getText().toString().trim().length() > 0) {
                    forgotClear.setVisibility(View.VISIBLE);
                } else {
                    forgotClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        restPwds_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the confirmation box enables the confirm button, using the untrimmed
                // length, so a single space turns it on; the real password checks happen later in
                // veriafyResetPwd.
                if (restPwds_2.getText().toString().length()>0){
                    forgotVeriafyOk.setEnabled(true);
                    forgotVeriafyOk.setBackgroundResource(R.mipmap.login_btn_clickable);
                }else {
                    forgotVeriafyOk.setEnabled(false);
                    forgotVeriafyOk.setBackgroundResource(R.mipmap.login_btn_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Any language other than "zh" falls back to "en_US", e.g. "fr" gives "en_US";
     * onActivityResult uses the result to pick Chinese or English country names.
     */
    private void getLan() {
        locale = Locale.getDefault().getLanguage();
        if (locale.equals("zh")) {
            locale = "zh_CN";
        } else {
            locale = "en_US";
        }
    }

    /**
     * One handler serves every clickable view bound by the view binder, and it branches on the
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.forgot_getCode, R.id.forgot_veriafy_ok, R.id.show_pwd_hint_1, R.id.show_pwd_hint_2, R.id.country_code, R.id.code_ll,R.id.forgot_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.forgot_getCode:
                // codeValid also stores the trimmed input in userName; an "@" sends it to
                // getDataCode as an email, otherwise as a phone number. The HUD shown here is
                // closed in onSuccNew or onErrorNew.
                if (codeValid()) {
                    progressHUD.show();
                    if (userName.contains("@")) {
                        forgotNewHelper.getDataCode(userName, _mCountryCode, null, locale);
                    } else {
                        forgotNewHelper.getDataCode(null, _mCountryCode, userName, locale);
                    }
                }
                break;
            case R.id.forgot_veriafy_ok:
                // Checks run in this order: account format, then the letters-and-digits rule on
                // the untrimmed first password, then the checks in veriafyResetPwd; the first
                // failure shows a toast and stops.
                if (codeValid()) {
                    if (!Validate.isNumAndChar(restPwds1.getText().toString())) {
                        ToastUtils.MyToast(getResources().getString(R.string.set_request));
                        return;
                    }
                    veriafyResetPwd();

                }
                break;
            case R.id.show_pwd_hint_1:
                if (isEye1) {
                    isEye1 = false;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_close);
                    restPwds1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye1 = true;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_look);
                    restPwds1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the caret after the last character so typing carries on at the end after
                // the toggle.
                restPwds1.setSelection(restPwds1.getText().toString().length());
                break;
            case R.id.show_pwd_hint_2:
                if (isEye2) {
                    isEye2 = false;
                    showPwd2.setBackgroundResource(R.mipmap.login_icon_close);
                    restPwds_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye2 = true;
                    showPwd2.setBackgroundResource(R.mipmap.login_icon_look);
                    restPwds_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                restPwds_2.setSelection(restPwds_2.getText().toString().length());
                break;
            // Both the country row and the code label open the picker with request code 1 and
            // intype 2; the choice comes back through onActivityResult.
            case R.id.code_ll:
            case R.id.country_code:
                Intent intent = new Intent(ForgotActivity.this, CountryCodeActivity.class);
                intent.putExtra("intype", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.forgot_clear:
                // Emptying the field fires the text watcher, which then hides this clear icon.
                forgotPhone.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks skip any helper that was never created.
        if (findPwdHelper != null) {
            findPwdHelper.onDestory();
        }
        if (imageCodeHelper != null) {
            imageCodeHelper.onDestory();
        }
        if (resetPswHelper != null) {
            resetPswHelper.onDestory();
        }
        if (forgotNewHelper != null) {
            forgotNewHelper.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same stay/close animation pair as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code; result 1 with a non-empty "ac" extra such as "+44" sets the
        // label to "+44" and _mCountryCode to "44". Any other result leaves both unchanged.
        switch (resultCode) {
            case 1:
                if (data.getStringExtra("ac") != null && !data.getStringExtra("ac").equals("")) {
                    countryCodeText.setText(data.getStringExtra("ac"));
                    if (locale.equals("zh_CN")) {
                        forgotCountyname.setText(data.getStringExtra("cns_name"));
                    } else {
                        forgotCountyname.setText(data.getStringExtra("ens_name"));
                    }
                    String allCode = countryCodeText.getText().toString();
                    _mCountryCode = allCode.substring(1, allCode.length());
                }
                break;
        }
    }

    /**
     * Locks the get-code button after onFindPwdSuc, or onSuccNew with code 2000, starts it. Each
     * tick shows the remaining seconds by integer division, e.g. 29500 gives "29s". Once the
     * activity is finishing, a tick skips the label and cancels the timer; onFinish re-enables the
     * button and restores its text.
     */
    private final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(30000, 1000) {
        @Override
        public void onTick(long l) {
            if (!ForgotActivity.this.isFinishing()) {
                forgotGetCode.setText(l / 1000 + "s");
            }
            if (ForgotActivity.this.isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            forgotGetCode.setEnabled(true);
            forgotGetCode.setText(getResources().getString(R.string.rister_getcall));
        }
    };

    /**
     * Sizes the dialog to the screen width minus 80 pixels, e.g. 1000 on a 1080-pixel screen, and
     * to a height of 180 dp converted to pixels by DensityUtil.
     */
    private void initReisterDlg() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - 80;
        int height = DensityUtil.dip2px(this, 180);
        myDialog = new RegisterCodeDlg(this);
        myDialog.getWindow().setLayout(width, height);
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = myDialog.getEditContext();
                // An empty entry does nothing and leaves the dialog open. Otherwise the captcha
                // goes with userName as last stored by codeValid or veriafyResetPwd, sent as an
                // email or a phone number by the same "@" test.
                if (!code.equals("")) {
                    if (userName.contains("@")) {
                        findPwdHelper.findPwdGetMobileCode(userName, _mCountryCode, null, code);//找回密码接口
                    } else {
                        findPwdHelper.findPwdGetMobileCode(null, _mCountryCode, userName, code);//找回密码接口
                    }
                }
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.cancel();
            }
        });
        myDialog.setOnChangeImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user ask for a fresh captcha image, which arrives in onCaptchaSuc.
                imageCodeHelper.getCaptcha();    //获取验证码
            }
        });
    }


    /**
     * Each opening clears the earlier entry and asks for a new image.
     */
    private void showRegisterDlg() {
        myDialog.show();
        myDialog.setEditContext("");
        imageCodeHelper.getCaptcha();    //获取验证码
    }

    /**
     * Reads all four inputs again and shows a toast for the first failure: empty code, empty new
     * password, empty confirmation, either password outside 6 to 20 characters after trimming, or
     * the two not equal. For example, "abc12" (5 characters) stops at the length check. Only when
     * every check passes is password set and resetPsw called.
     */
    public void veriafyResetPwd() {
        active_code = forgotCode.getText().toString().trim();
        userName = forgotPhone.getText().toString().trim();
        String pwd1 = restPwds1.getText().toString().trim();
        String pwd2 = restPwds_2.getText().toString().trim();
        if (active_code.isEmpty()) {
            ToastUtils.MyToast(getResources().getString(R.string.gister_input));
            return;
        }
        if (pwd1.isEmpty()||pwd1.equals("")) {
            ToastUtils.MyToast(getString(R.string.pwd_newEmpty));
            return;
        }
        if (pwd2.isEmpty()||pwd2.equals("")) {
            ToastUtils.MyToast(getString(R.string.set_noequals));
            return;
        }
        if (pwd1.length() < 6 || pwd1.length() > 20) {
            ToastUtils.MyToast(getString(R.string.pwd_limit));
            return;
        }
        if (pwd2.length() < 6 || pwd2.length() > 20) {
            ToastUtils.MyToast(getString(R.string.pwd_limit));
            return;
        }
        if (!pwd1.equals(pwd2)) {
            ToastUtils.MyToast(getString(R.string.pwd_confrimNoMatch));
            return;
        }

        password = pwd1;
        resetPswHelper.resetPsw(userName, active_code, password);
    }

    /**
     * Stores trimmed inputs in userName and active_code as a side effect, then checks them. With
     * "@", only the email pattern is checked; without it, an empty value and then a failed mobile
     * pattern are rejected. The code field's content is not checked here.
     */
    private boolean codeValid() {
        userName = forgotPhone.getText().toString().trim();
        active_code = forgotCode.getText().toString().trim();
        if (userName.contains("@")) {
            if (!PatternVerify.verifyEmial(userName)) {
                ToastUtils.MyToast(getResources().getString(R.string.register_email_invalid));
                return false;
            }
        } else {
            if (isEmpty(userName)) {
                ToastUtils.MyToast(getResources().getString(R.string.register_enpty));
                return false;
            }
            if (!PatternVerify.verifyMobile(userName)) {
                ToastUtils.MyToast(getResources().getString(R.string.registe_nona));
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否为空
     */
    private boolean isEmpty(String string) {
        // Only the empty string and null count as empty; callers pass trimmed values, so input
        // made only of spaces also ends up here.
        return "".equals(string) || null == string;
    }

    private boolean isZh() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }

    @Override
    public void onCaptchaSuc(final byte[] bytes) {
        // Decoding and setting the image are posted to the UI thread, so the dialog's view is
        // changed there whichever thread delivers the bytes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap img = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                myDialog.setContentImage(img);        //传递验证码图片
            }
        });
    }

    @Override
    public void onCaptchaError(String msg) {
        Log.i(TAG, "== onCaptchaError ==");
        // A null message falls back to the generic network string, the same fallback used by
        // onFindPwdFailed and onResetPswFailed.
        ToastUtils.MyToast(null != msg ? msg : getResources().getString(R.string.net_noperfect));
    }

    @Override
    public void onFindPwdSuc(BaseBean regBean) {
        Log.i(TAG, "== onFindPwdSuc == " + regBean.getCode());
        Log.i(TAG, "== onFindPwdSuc == " + regBean.getMsg());
        // Disables the button before the countdown starts so it can't be pressed again until
        // onFinish, then closes the captcha dialog.
        forgotGetCode.setEnabled(false);
        countDownTimer.start();
        myDialog.cancel();
        ToastUtils.MyToast(getString(R.string.code_send));
    }

    @Override
    public void onFindPwdFailed(String msg) {
        Log.i(TAG, "== onFindPwdFailed ==");
        ToastUtils.MyToast(null != msg ? msg : getResources().getString(R.string.net_noperfect));
    }

    @Override
    public void onResetPswSuc(BaseBean bean) {
        ToastUtils.MyToast(getString(R.string.change_password_success));
        // Saves the account and the new password as user0 and pwd0 in the same Info_Login
        // preferences read in onCreate, then opens LoginActivity with isRegister set to true and
        // closes this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("Info_Login", MODE_PRIVATE);//获取登录信息填充数据
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("user0", userName);
        edit.putString("pwd0", password);
        edit.commit();
        Intent intent = new Intent(ForgotActivity.this, LoginActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    @Override
    public void onResetPswFailed(String msg) {
        Log.i(TAG, "== onResetPswFailed ==");
        ToastUtils.MyToast(null != msg ? msg : getResources().getString(R.string.net_noperfect));
    }

    @Override
    public void onSuccNew(BaseBean result) {
        // Closes the HUD opened by the get-code click first, so it goes away whatever the result.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        if (result != null) {
            // 2000 starts the countdown and confirms the send, and 5001 shows the not-registered
            // message. Any other code, or a null result, only closes the HUD and leaves the button
            // usable.
            switch (result.getCode()) {
                case 2000:
                    forgotGetCode.setEnabled(false);
                    countDownTimer.start();
                    ToastUtils.MyToastCenter(getString(R.string.code_send));
                    break;
                case 5001:
                    ToastUtils.MyToast(getString(R.string.not_registered));
                    break;
            }
        }
    }

    @Override
    public void onErrorNew(String msg) {
        // Unlike the other failure callbacks, this ignores msg and always shows the generic
        // network string.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }
}
