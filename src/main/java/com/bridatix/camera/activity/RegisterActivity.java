/*
 * Runs account registration by phone or by email and drives the screen through the steps of that
 * flow. The user enters a phone number or an email address, asks for a code, types it into etPwd
 * and submits. The helper objects make the network calls and report back through the four view
 * interfaces this class implements. The callbacks close the progress HUD, start a 30-second resend
 * countdown or re-enable buttons. On successful validation they pass userName, the code, the mode
 * and the country code to SetPwdActivity. Shared state is _mCountryCode, isMobileRegister,
 * userName and verifyCode. codeValid has to run before each request because it is what fills
 * userName.
 */
package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bridatix.camera.dialog.RegisterCodeDlg;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.ActiveCodeHelper;
import com.bridatix.camera.presenter.ImageCodeHelper;
import com.bridatix.camera.presenter.RegisterNewHelper;
import com.bridatix.camera.presenter.ValidateHelper;
import com.bridatix.camera.presenter.viewinface.ActiveCodeView;
import com.bridatix.camera.presenter.viewinface.ImageCodeView;
import com.bridatix.camera.presenter.viewinface.RegisterNewView;
import com.bridatix.camera.presenter.viewinface.ValidateView;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.VerificationCodeView;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.Locale;

public class RegisterActivity extends Activity implements ActiveCodeView, ValidateView, ImageCodeView, RegisterNewView {

    /**
     * Log tag built from the class name, used by the failure callbacks.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private ActiveCodeHelper activeCodeHelper;
    /**
     * Dialog with an image captcha. It is only created in initReisterDlg, so showRegisterDlg and
     * onGetActiveCodeSucc use it only after that method has run.
     */
    private RegisterCodeDlg myDialog;
    private ImageCodeHelper imageCodeHelper;
    private ValidateHelper validateHelper;
    private RegisterNewHelper registerNewHelper;
    /**
     * Spinner overlay shown while a request is in flight. Every success and error callback
     * dismisses it, and onDestroy dismisses it and sets the field to null.
     */
    private ZProgressHUD progressHUD;
    @Bind(R.id.register_getcode)
    TextView registerGetcode;
    @Bind(R.id.register_login)
    Button registerLogin;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;
    @Bind(R.id.code_ll)
    LinearLayout codeLl;
    @Bind(R.id.rister_email)
    TextView risterEmail;
    @Bind(R.id.country_code)
    TextView countryCodeText;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.email_name)
    EditText emailName;
    @Bind(R.id.reg_clear)
    ImageView regClear;
    @Bind(R.id.register_by_mobile_username_lay)
    LinearLayout mobileUsernamelay;
    @Bind(R.id.register_by_emial_username_lay)
    LinearLayout emialUsernamelay;
    @Bind(R.id.register_by_mobile_bottom_lay)
    LinearLayout mobileBottomLay;
    @Bind(R.id.register_by_emial_bottom_lay)
    LinearLayout emialBottomLay;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.activity_base_title_rl)
    RelativeLayout activityBaseTitleRl;
    @Bind(R.id.email_clear)
    ImageView emailClear;
    @Bind(R.id.rister_mobile)
    TextView risterMobile;
    @Bind(R.id.terms_privacy)
    TextView termsPrivacy;
    @Bind(R.id.rigster_countyname)
    TextView rigsterCountyname;
    @Bind(R.id.rister_phone_c)
    VerificationCodeView risterPhoneC;

    /**
     * Dialing code with the leading character removed, for example "86" taken from "+86". It is
     * re-read from countryCodeText in onCreate, before each code request and after a country is
     * picked. Several watchers compare it with "86" to choose between the code-entry view and the
     * plain phone field.
     */
    private String _mCountryCode = "86"; //区号
    /**
     * True for phone registration and false for email. It selects which input codeValid reads and
     * whether requests use "sms" or "email".
     */
    private boolean isMobileRegister = true;
    /**
     * Two-letter language of the default locale, for example "zh". It chooses "zh_CN" or "en_US"
     * in code requests and Chinese or English country names.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after setContentView, because the status bar and title setup that
        // follow use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, activityBaseTitleRl);
        tvTitle.setText(getString(R.string.rigster_phone));
        // Each helper receives this activity as its view, so its results arrive in the callback
        // methods further down.
        activeCodeHelper = new ActiveCodeHelper(this);
        validateHelper = new ValidateHelper(this);
        imageCodeHelper = new ImageCodeHelper(this);
        registerNewHelper = new RegisterNewHelper(this);

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        String allCode = countryCodeText.getText().toString();
        // Drops the first character of the displayed code, so "+86" becomes "86". This assumes the
        // text has at least one character.
        this._mCountryCode = allCode.substring(1, allCode.length());
        // Code 86 uses the segmented VerificationCodeView for the number, and any other code uses
        // the plain etPhone layout. onActivityResult and the mobile tab repeat this same choice.
        if ("86".equals(_mCountryCode)) {
            risterPhoneC.setVisibility(View.VISIBLE);
            mobileUsernamelay.setVisibility(View.GONE);
        } else {
            risterPhoneC.setVisibility(View.GONE);
            mobileUsernamelay.setVisibility(View.VISIBLE);
        }
        // Starts in phone mode. setRegisterWay also empties etPwd, which through its watcher
        // leaves the submit button disabled.
        setRegisterWay(isMobileRegister);
        language = Locale.getDefault().getLanguage();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length limit is set again before every edit so that it follows the current
                // country: 11 characters for 86, 30 for others. After switching from another
                // country to 86, an existing 25-character entry stays in place, but no further
                // characters can be typed.
                if (_mCountryCode.equals("86")) {
                    etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etPhone.getText().toString().trim();
                if (phone.length() > 0) {
                    regClear.setVisibility(View.VISIBLE);
                } else {
                    regClear.setVisibility(View.GONE);
                }

                // For code 86 the get-code button is enabled only from 11 characters on (length >
                // 10). For example, "1380013800" with 10 digits stays disabled, and one more digit
                // enables it.
                if (_mCountryCode.equals("86") && phone.length() > 10) {
                    registerGetcode.setEnabled(true);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.title_start));
                } else if (_mCountryCode.equals("86")) {
                    registerGetcode.setEnabled(false);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                }

                // For other countries any non-empty trimmed entry enables the button. Both checks
                // run on each change, and only the one that matches the current country has any
                // effect.
                if (!_mCountryCode.equals("86") && etPhone.getText().toString().trim().length() > 0) {
                    registerGetcode.setEnabled(true);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.title_start));
                } else if (!_mCountryCode.equals("86")) {
                    registerGetcode.setEnabled(false);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //邮箱
        emailName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In email mode, any non-empty trimmed text shows the clear icon and enables
                // get-code. No format check happens here; codeValid does that when clicked.
                String email = emailName.getText().toString().trim();
                if (email.length() > 0) {
                    emailClear.setVisibility(View.VISIBLE);
                    registerGetcode.setEnabled(true);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.title_start));
                } else {
                    emailClear.setVisibility(View.GONE);
                    registerGetcode.setEnabled(false);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPwd.getText().toString().trim();
                // Submit is enabled only from 6 trimmed characters on (length > 5). For example,
                // "12345" keeps the button disabled and "123456" enables it.
                if (pwd.length() > 5) {
                    registerLogin.setEnabled(true);
                    registerLogin.setBackgroundResource(R.mipmap.login_btn_clickable);
                } else {
                    registerLogin.setEnabled(false);
                    registerLogin.setBackgroundResource(R.mipmap.login_btn_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        risterPhoneC.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // inputComplete enables get-code only when the entered content is longer than 10
                // characters, the same 11-digit rule used for etPhone under code 86.
                String phone = risterPhoneC.getInputContent().trim();
                if (phone.length() > 10) {
                    registerGetcode.setEnabled(true);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.title_start));
                } else {
                    registerGetcode.setEnabled(false);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                }
            }

            @Override
            public void deleteContent() {
                String phone = risterPhoneC.getInputContent().trim();
                // Deleting digits below 11 disables get-code again. A deletion that leaves 11 or
                // more characters leaves the state unchanged.
                if (phone.length() <= 10) {
                    registerGetcode.setEnabled(false);
                    registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                }
            }
        });
    }

    /**
     * 设置注册方式
     */
    public void setRegisterWay(boolean isMobile) {
        // Phone mode shows the phone-side bottom layout and hides both email layouts; email mode
        // does the reverse. The phone-number layouts themselves are handled by the callers.
        if (isMobile) {
            mobileBottomLay.setVisibility(View.VISIBLE);
            emialUsernamelay.setVisibility(View.GONE);
            emialBottomLay.setVisibility(View.GONE);
        } else {
            mobileBottomLay.setVisibility(View.GONE);
            emialUsernamelay.setVisibility(View.VISIBLE);
            emialBottomLay.setVisibility(View.VISIBLE);
        }
        // Clearing the code field makes its watcher disable submit, so a code typed in one mode
        // cannot be sent in the other.
        etPwd.setText("");
    }

    @OnClick({R.id.register_getcode, R.id.register_login, R.id.rister_email, R.id.country_code, R.id.reg_clear, R.id.code_ll, R.id.iv_back, R.id.email_clear, R.id.rister_mobile, R.id.terms_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_getcode:
                // codeValid both checks the input and stores it in userName, which getNewCode
                // reads next. If the check fails, it has already shown a toast and nothing is
                // sent.
                if (codeValid()) {
                    progressHUD.show();
                    // Disabled while the request runs; NewRegisterSucc and NewRegisterError decide
                    // whether to enable it again.
                    registerGetcode.setEnabled(false);
                    String allCode = countryCodeText.getText().toString();
                    this._mCountryCode = allCode.substring(1, allCode.length());
                    // Only Chinese uses the "zh_CN" locale; every other language is sent as
                    // "en_US". The account goes in the phone slot with "sms" or in the email slot
                    // with "email".
                    if (language.equals("zh")) {
                        if (isMobileRegister) {
                            registerNewHelper.getNewCode(_mCountryCode, userName, null, "zh_CN", "sms");
                        } else {
                            registerNewHelper.getNewCode(_mCountryCode, null, userName, "zh_CN", "email");
                        }
                    } else {
                        if (isMobileRegister) {
                            registerNewHelper.getNewCode(_mCountryCode, userName, null, "en_US", "sms");
                        } else {
                            registerNewHelper.getNewCode(_mCountryCode, null, userName, "en_US", "email");
                        }
                    }
                }
                break;
            case R.id.register_login:
                if (codeValid()) {
                    // The text of etPwd is sent as the verification code. It is kept in verifyCode
                    // so that onValidateSuc can forward it.
                    verifyCode = etPwd.getText().toString().trim();
                    if (verifyCode.isEmpty()) {
                        ToastUtils.MyToast(getResources().getString(R.string.register_vcode));
                    } else {
                        progressHUD.show();
                        if (isMobileRegister) {
                            // regiterUser takes the email first and the phone second, so in phone
                            // mode userName goes in the second slot. Submit stays disabled until
                            // onValidateFailed turns it back on.
                            validateHelper.regiterUser(null, userName, verifyCode);
                            registerLogin.setEnabled(false);
                        } else {
                            validateHelper.regiterUser(userName, null, verifyCode);
                            registerLogin.setEnabled(false);
                        }
                    }
                }
                break;
            case R.id.rister_email:
                // Switching to email empties both phone inputs and disables get-code until an
                // email is typed. It also hides the country row and whichever phone input the
                // current code had made visible.
                isMobileRegister = false;
                etPhone.setText("");
                risterPhoneC.clearInputContent();
                tvTitle.setText(getString(R.string.rigster_email));
                registerGetcode.setEnabled(false);
                registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                setRegisterWay(isMobileRegister);
                codeLl.setVisibility(View.GONE);
                if ("86".equals(_mCountryCode)) {
                    risterPhoneC.setVisibility(View.GONE);
                } else {
                    mobileUsernamelay.setVisibility(View.GONE);
                }
                break;
            case R.id.rister_mobile:
                // Switching back to phone mode empties the email and shows the country row again.
                // It picks the phone input by the same "86" rule as onCreate.
                isMobileRegister = true;
                tvTitle.setText(getString(R.string.rigster_phone));
                emailName.setText("");
                risterPhoneC.clearInputContent();
                registerGetcode.setEnabled(false);
                registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                setRegisterWay(isMobileRegister);
                codeLl.setVisibility(View.VISIBLE);
                if ("86".equals(_mCountryCode)) {
                    risterPhoneC.setVisibility(View.VISIBLE);
                    mobileUsernamelay.setVisibility(View.GONE);
                } else {
                    risterPhoneC.setVisibility(View.GONE);
                    mobileUsernamelay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.code_ll:
            case R.id.country_code:
                // Inputs are cleared before a country is picked, because a number typed under the
                // old code may not suit the new one. The picker is started with request code 1 and
                // "intype" set to 2.
                etPhone.setText("");
                risterPhoneC.clearInputContent();
                registerGetcode.setEnabled(false);
                registerGetcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_text_color));
                Intent intent = new Intent(this, CountryCodeActivity.class);
                intent.putExtra("intype", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.reg_clear:
                etPhone.setText("");
                break;
            case R.id.email_clear:
                emailName.setText("");
                break;
            case R.id.iv_back:
                finish();
                // Closes with the same exit animation used for the back key in onKeyDown.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.terms_privacy:
                startActivity(new Intent(this, TermsPrivacy.class));
                break;
            default:
                break;
        }
    }

    /*
      * 接受countryCodeAct传回来的值
      */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any child that returns result 1
        // with an "ac" extra updates the country. An empty or missing "ac" leaves everything
        // unchanged.
        switch (resultCode) {
            case 1:
                if (data.getStringExtra("ac") != null && !data.getStringExtra("ac").equals("")) {
                    countryCodeText.setText(data.getStringExtra("ac"));
                    if (language.equals("zh")) {
                        // The country name comes from the "cns_name" extra for Chinese and from
                        // "ens_name" for all other languages.
                        rigsterCountyname.setText(data.getStringExtra("cns_name"));
                    } else {
                        rigsterCountyname.setText(data.getStringExtra("ens_name"));
                    }
                    String allCode = countryCodeText.getText().toString();
                    this._mCountryCode = allCode.substring(1, allCode.length());
                    // Applies the "86" rule again so the matching phone input is shown for the new
                    // code.
                    if (_mCountryCode.equals("86")) {
                        risterPhoneC.setVisibility(View.VISIBLE);
                        mobileUsernamelay.setVisibility(View.GONE);
                    } else {
                        risterPhoneC.setVisibility(View.GONE);
                        mobileUsernamelay.setVisibility(View.VISIBLE);
                    }
                }
            default:
                break;
        }
    }

    private void initReisterDlg() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less 80 pixels, so on a 1080-pixel-wide display the dialog is
        // 1000 pixels wide. Height is 180 dp converted to pixels.
        int dlgWidth = dm.widthPixels - 80;
        int dlgHeight = DensityUtil.dip2px(this, 180);
        myDialog = new RegisterCodeDlg(this);
        myDialog.getWindow().setLayout(dlgWidth, dlgHeight);
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewDlg) {
                String imageCode = myDialog.getEditContext();
                // An empty captcha shows a toast and sends nothing. Otherwise the country code is
                // refreshed and an active code is requested with the captcha text.
                if (imageCode.equals("")) {
                    String msgStr = getString(R.string.not_completed);
                    ToastUtils.MyToast(msgStr);
                } else {
                    if (isMobileRegister) {
                        String allCode = countryCodeText.getText().toString();
                        _mCountryCode = allCode.substring(1, allCode.length());
                        // This request always passes "zh_CN", whatever the device language.
                        activeCodeHelper.getActiveCode(null, _mCountryCode, userName, imageCode, "zh_CN", "sms");
                    } else {
                        String allCode = countryCodeText.getText().toString();
                        _mCountryCode = allCode.substring(1, allCode.length());
                        activeCodeHelper.getActiveCode(userName, _mCountryCode, null, imageCode, "zh_CN", "email");
                    }
                }
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewDlg) {
                myDialog.cancel();
            }
        });
        myDialog.setOnChangeImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewDlg) {
                // Asks for a new captcha image. onCaptchaSuc delivers it to the dialog.
                imageCodeHelper.getCaptcha();
            }
        });
    }

    private void showRegisterDlg() {
        myDialog.show();
        // A captcha is fetched every time the dialog opens, so the image shown is always new.
        imageCodeHelper.getCaptcha();
    }

    /**
     * userName is written by codeValid and verifyCode by the submit click. Both are read later by
     * the network callbacks.
     */
    String verifyCode, userName;

    /**
     * Sets userName as a side effect even when it returns false. It returns true only for a
     * non-empty value that passes the pattern check for the current mode, and shows a toast for
     * each failure.
     */
    private boolean codeValid() {
        boolean result = true;
        if (isMobileRegister) {
            String phone = risterPhoneC.getInputContent().trim();
            // This compares the full text, for example "+86", not the stripped code. With "+86"
            // the number comes from the segmented code view, and otherwise from etPhone.
            if ("+86".equals(countryCodeText.getText().toString())) {
                userName = phone;
            } else {
                userName = etPhone.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(userName)) {
                if (!PatternVerify.verifyMobile(userName.trim())) {
                    ToastUtils.MyToast(getResources().getString(R.string.registe_nona));
                    result = false;
                }
            } else {
                ToastUtils.MyToast(getResources().getString(R.string.register_phoneempty));
                result = false;
            }
        } else {
            userName = emailName.getText().toString().trim();
            if (!TextUtils.isEmpty(userName)) {
                if (!PatternVerify.verifyEmial(userName.trim())) {
                    ToastUtils.MyToast(getResources().getString(R.string.register_email_invalid));
                    result = false;
                }
            } else {
                ToastUtils.MyToast(getResources().getString(R.string.register_emptyemail));
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper that was created is told to shut down, so that no callbacks reach this
        // activity after it is destroyed.
        if (activeCodeHelper != null) {
            activeCodeHelper.onDestory();
        }
        if (imageCodeHelper != null) {
            imageCodeHelper.onDestory();
        }
        if (validateHelper != null) {
            validateHelper.onDestory();
        }
        if (registerNewHelper != null) {
            registerNewHelper.onDestory();
        }
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            // The field is set to null so that the null checks in the late callbacks skip the
            // overlay.
            progressHUD = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the close animation, and the event is then still passed to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCaptchaSuc(final byte[] bytes) {
        // The image is decoded and set on the main thread, since the callback may arrive on
        // another thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                myDialog.setContentImage(bitmap);
            }
        });

    }

    @Override
    public void onCaptchaError(String code) {
        Log.i(TAG, "== onCaptchaError ==");
        String msgStr = getResources().getString(R.string.net_noperfect);
        ToastUtils.MyToast(msgStr);
    }

    @Override
    public void onValidateSuc(BaseBean result) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Passes userName, the code, the mode flag and the stripped country code to SetPwdActivity
        // under the keys it reads them from.
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("code", verifyCode);
        bundle.putBoolean("isMobile", isMobileRegister);
        bundle.putString("country_code", _mCountryCode);
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void onValidateFailed(String msg) {
        Log.i(TAG, "== onCaptchaError ==" + msg);
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // A null message is replaced by the generic network string. Submit is then enabled again
        // so the user can retry.
        if (msg == null) {
            msg = getResources().getString(R.string.net_noperfect);
        }
        ToastUtils.MyToast(msg);
        registerLogin.setEnabled(true);
    }

    @Override
    public void onGetActiveCodeSucc(BaseBean result) {
        registerGetcode.setEnabled(false);
        // Starts the 30-second resend countdown and closes the captcha dialog.
        countDownTimer.start();
        myDialog.cancel();
    }

    @Override
    public void onGetActiveCodeFailed(String msg) {
        Log.i(TAG, "== onGetActiveCodeFailed ==" + msg);
        if (msg == null) {
            msg = getResources().getString(R.string.net_noperfect);
        }
        ToastUtils.MyToast(msg);
    }

    /**
     * Counts down 30 s in 1 s steps. Each tick shows whole seconds left, so 12500 ms shows "12s".
     * Ticks stop updating and cancel the timer once the activity is finishing.
     */
    private final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                registerGetcode.setText(String.valueOf((millisUntilFinished / 1000)) + "s");
            }
            if (isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // When the time is up, the button is enabled again and its normal label is restored.
            registerGetcode.setEnabled(true);
            registerGetcode.setText(getResources().getString(R.string.rister_getcall));
        }
    };

    @Override
    public void NewRegisterSucc(BaseBean result) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // The button is enabled first, so a null result or an unknown code leaves it usable. Only
        // code 2000 disables it again, starts the countdown and shows the code-sent toast.
        registerGetcode.setEnabled(true);
        if (result != null) {
            switch (result.getCode()) {
                case 2000:
                    registerGetcode.setEnabled(false);
                    countDownTimer.start();
                    ToastUtils.MyToastCenter(getString(R.string.code_send));
                    break;
                // Codes 3001 and 4000 show the generic network string. 5002 and 5003 show the
                // email-used and phone-used strings, and 6001 and 6002 the SMS and email failure
                // strings, each with the button enabled again.
                case 3001:
                    registerGetcode.setEnabled(true);
                    String msgStr = getResources().getString(R.string.net_noperfect);
                    ToastUtils.MyToastCenter(msgStr);
                    break;
                case 4000:
                    registerGetcode.setEnabled(true);
                    String msgStr1 = getResources().getString(R.string.net_noperfect);
                    ToastUtils.MyToastCenter(msgStr1);
                    break;
                case 5002:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.email_has_been_used));
                    break;
                case 5003:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.phone_has_been_used));
                    break;
                case 6001:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.rigster_smsfail));
                    break;
                case 6002:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.rigster_emailfail));
                    break;

                default:
                    registerGetcode.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void NewRegisterError(String msg) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Any error gives the generic network message and enables get-code again, so the user can
        // retry.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
        registerGetcode.setEnabled(true);
    }
}
