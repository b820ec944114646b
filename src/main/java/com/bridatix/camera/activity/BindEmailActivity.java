/*
 * Lets a signed-in user attach an email address by requesting a verification code and then
 * confirming it. Tapping getPictureCode validates the typed address, stores it in emailAddress and
 * asks EditInfoHelper to send a code; onSucc or onError answers, and a success starts a 30 second
 * lock on the button. The title's right item checks the code and that the address still matches
 * emailAddress before UserActiveHelper activates the user, answered by onActiveUserSuc or
 * onActiveUserFailde. On success the address is saved in preferences and handed back to the caller
 * with result code 200.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.info.UserInfoBean;
import com.bridatix.camera.presenter.EditInfoHelper;
import com.bridatix.camera.presenter.UserActiveHelper;
import com.bridatix.camera.presenter.viewinface.EditInfoView;
import com.bridatix.camera.presenter.viewinface.UserActiveView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

public class BindEmailActivity extends BaseActivity implements BaseActivity.OnRightTitleItemClickListener, UserActiveView,EditInfoView {

    private final String TAG = BindEmailActivity.class.getSimpleName();
    /**
     * Starts as "86" and is replaced by the picked code minus its first character.
     */
    private String _mCountryCode = "86";
    @Bind(R.id.country_code)
    TextView countryCode;
    @Bind(R.id.edit_email)
    EditText editEmail;
    @Bind(R.id.clear_emailEdit)
    ImageView clearEmailEdit;
    @Bind(R.id.auto_code)
    EditText autoCode;
    @Bind(R.id.getPictureCode)
    Button getPictureCode;
    @Bind(R.id.activity_forgot)
    LinearLayout activityForgot;
    private ZProgressHUD progressHUD;
    private UserActiveHelper activeHelper;
    /**
     * Empty until a code is requested; confirming before that fails the match check, as "" never
     * equals a non-empty valid address.
     */
    private String emailAddress="";
    private EditInfoHelper autoCodeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_bindemail);
        setTvTitle(getString(R.string.bind_email));
        setRight(getString(R.string.modify_confirm));
        setRightClickListener(this);
        activeHelper = new UserActiveHelper(this);
        autoCodeHelper=new EditInfoHelper(this);
        progressHUD = ZProgressHUD.getInstance(this);
    }

    @OnClick({R.id.country_code, R.id.clear_emailEdit, R.id.getPictureCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code://国籍
                Intent intent = new Intent(this, CountryCodeActivity.class);
                intent.putExtra("intype", 2);
                // Request code 1; the reply is handled in onActivityResult by its result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.clear_emailEdit:
                editEmail.setText("");
                break;

            case R.id.getPictureCode:
                // Trimming first makes a blank or space-only entry count as empty before the
                // format check runs.
                if ("".equals(editEmail.getText().toString().trim())){
                    ToastUtils.MyToast(getString(R.string.register_emptyemail));
                }else if (!PatternVerify.verifyEmial(editEmail.getText().toString().trim())) {
                    ToastUtils.MyToast(getResources().getString(R.string.register_email_invalid));
                } else {
                    // Saved before the request so confirmation can check the code was sent to the
                    // address still in the field.
                    emailAddress=editEmail.getText().toString().trim();
                    getAutoCode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover helpers that were never created; the HUD is dismissed before its
        // reference is dropped so no dialog outlives the activity.
        if (autoCodeHelper != null)autoCodeHelper.onDestory();
        if (activeHelper != null) activeHelper.onDestory();
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                // Only a non-empty "ac" value is taken; for "+44" the label shows "+44" and
                // substring(1) leaves "44" in _mCountryCode.
                if (data.getStringExtra("ac") != null && !data.getStringExtra("ac").equals("")) {
                    countryCode.setText(data.getStringExtra("ac"));
                    String allCode = countryCode.getText().toString();
                    _mCountryCode = allCode.substring(1, allCode.length());
                }
                break;
            default:
                break;
        }
    }

    private void getAutoCode() {
        // The HUD stays up until onSucc or onError dismisses it.
        progressHUD.show();
        autoCodeHelper.EditInfoData(emailAddress, null);
    }

    @Override
    public void onRightTitleItemClock() {
        // Checks run in order: code, empty address, format, then match with emailAddress; only the
        // first failure is shown.
        String code = autoCode.getText().toString().trim();
        if ("".equals(code)) {
            ToastUtils.MyToast(getString(R.string.register_vcode));
        } else if("".equals(editEmail.getText().toString().trim())){
            ToastUtils.MyToast(getString(R.string.register_emptyemail));
        }else if (!PatternVerify.verifyEmial(editEmail.getText().toString().trim())) {
            ToastUtils.MyToast(getResources().getString(R.string.register_email_invalid));
        } else if(!emailAddress.equals(editEmail.getText().toString().trim())){
            ToastUtils.MyToast(getString(R.string.email_inconsistency));
        }else {
            progressHUD.show();
            //用户激活
            activeHelper.activiteUer(emailAddress, null, code);
        }
    }

    @Override
    public void onActiveUserFailde(String message) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // A null message is shown as the generic network text, otherwise the given message is
        // shown as is.
        if (message == null) {
            ToastUtils.MyToast(getResources().getString(R.string.net_noperfect));
        } else {
            ToastUtils.MyToast(message);
        }
    }

    @Override
    public void onActiveUserSuc(BaseBean response) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // The preference key is Constants.USER_ID with "email" appended, inside the "Info_Login"
        // store.
        SharedPreferUtils.write("Info_Login", Constants.USER_ID + "email", emailAddress);
        Intent intent=new Intent();
        intent.putExtra("email",emailAddress);
        // The caller gets result code 200 and the bound address in the "email" extra.
        setResult(200,intent);
        finish();
    }

    @Override
    public void onSucc(UserInfoBean userInfoBean) {
        Log.i(TAG, "== onFindPwdSuc == " + userInfoBean.getCode());
        Log.i(TAG, "== onFindPwdSuc == " + userInfoBean.getMsg());
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // The button stays disabled until the countdown's onFinish re-enables it; onError
        // re-enables it at once.
        getPictureCode.setEnabled(false);
        countDownTimer.start();
        ToastUtils.MyToast(getString(R.string.code_send));
    }

    @Override
    public void onError(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        getPictureCode.setEnabled(true);
        Log.i(TAG, "== onFindPwdFailed ==" + msg);
        ToastUtils.MyToast(getResources().getString(R.string.net_noperfect));
    }

    /**
     * Runs 30000 ms in 1000 ms steps; a millisUntilFinished of 29500 shows "29s" because the
     * division drops the remainder.
     */
    private final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Once the activity is finishing the label is left alone and the timer cancels itself,
            // so no later tick touches its views.
            if (!isFinishing()) {
                getPictureCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }
            if (isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // Restores the label and lets a new code be requested.
            getPictureCode.setEnabled(true);
            getPictureCode.setText(getResources().getString(R.string.rister_getcall));
        }
    };

}
