/*
 * Changes the account password. Tapping the title bar's right button runs checkPwd and, only if
 * every rule passes, hands the trimmed old and new passwords to ModifyPwdHelper; the outcome
 * returns through OnSucc or OnError. On code 2000 the push registration is removed and an SDK
 * logout starts. Its completion in onSdklogoutSuc signs out, opens LoginActivity and closes the
 * tracked screens. modifyPwd is a separate direct HTTP path that reads the same fields and
 * finishes the activity on success.
 */
package com.bridatix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.SdkLogin;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.info.ModifyPwdsBean;
import com.bridatix.camera.presenter.ModifyPwdHelper;
import com.bridatix.camera.presenter.SignoutHelper;
import com.bridatix.camera.presenter.viewinface.ModifyPwdView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.HttpUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.Validate;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码的activity
 */
public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView, SdkLogin.OnSdkLogoutListener, BaseActivity.OnRightTitleItemClickListener {

    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;//旧密码
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;//新密码
    @Bind(R.id.et_new_pwd_repeat)
    EditText etNewPwdRepeat;//重复新密码

    private ModifyPwdHelper modifyPwdHelper;
    private SignoutHelper signoutHelper;

    /**
     * Read from the "sid" entry of the Info_Login preferences in onCreate (empty when absent) and
     * sent as userId by modifyPwd.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_modify_pwd);
        setTvTitle(getString(R.string.modify_pwd));//修改密码
        setRight(getString(R.string.modify_confirm));//确定
        setRightClickListener(this);
        SharedPreferences sharedPreferences = getSharedPreferences("Info_Login", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("sid", "");
        modifyPwdHelper = new ModifyPwdHelper(this);
        signoutHelper = new SignoutHelper();
    }

    @Override
    public void onRightTitleItemClock() {
        if (checkPwd()) {
            String etOldPwds = etOldPwd.getText().toString().trim();
            String etNewPwds = etNewPwd.getText().toString().trim();
            // The repeat field is not sent, because checkPwd has already required it to equal the
            // new password.
            modifyPwdHelper.setPwdData(etOldPwds, etNewPwds);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (modifyPwdHelper != null) {
            modifyPwdHelper.onDestory();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. The old password must be non-empty and at least 6 characters after trimming. The new
     * password must be non-empty and accepted by Validate.isNumAndChar. The repeat must equal it,
     * and the new password must differ from the old one. Example: old "abc123" with new and repeat
     * "abc123" passes the earlier checks but stops at the identical-password toast.
     */
    public boolean checkPwd() {
        boolean valid = false;
        String _oldPwd = etOldPwd.getText().toString().trim();
        if (_oldPwd.isEmpty()) {
            ToastUtils.MyToast(getResources().getString(R.string.pwd_oldEmpty));
        } else if (_oldPwd.length() < 6) {
            ToastUtils.MyToast(getResources().getString(R.string.set_request));
        } else {
            String _newPwd = etNewPwd.getText().toString().trim();
            if (_newPwd.isEmpty()) {
                ToastUtils.MyToast(getResources().getString(R.string.pwd_newEmpty));
            } else if (!Validate.isNumAndChar(_newPwd)) {
                ToastUtils.MyToast(getResources().getString(R.string.set_request));
            } else {
                String _newPwdRepeat = etNewPwdRepeat.getText().toString().trim();
                if (!_newPwd.equals(_newPwdRepeat)) {
                    ToastUtils.MyToast(getResources().getString(R.string.pwd_confrimNoMatch));
                } else
                if (_oldPwd.equals(_newPwd)) {
                    ToastUtils.MyToast(getResources().getString(R.string.pwd_newidentical));
                } else
                if (_newPwdRepeat.isEmpty()) {
                    ToastUtils.MyToast(getResources().getString(R.string.pwd_confrimEmpty));
                } else if (!Validate.isNumAndChar(_newPwdRepeat)) {
                    ToastUtils.MyToast(getResources().getString(R.string.set_request));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }


    /**
     * 修改密码
     */
    public void modifyPwd() {
        // The new password is taken from the repeat field; the server reports a wrong old password
        // with result "pwd_error".
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("password", etOldPwd.getText().toString().trim());
        params.put("newPwd", etNewPwdRepeat.getText().toString().trim());
        params.put("sessionId", Constants.sessionId);
        HttpUtil.get(Constants.TempHostUrl + "/android/updatePwd", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] hader, JSONObject jsonObject) {
                // Only a 200 status gives feedback; any other status reaching onSuccess is ignored
                // silently.
                if (status == 200) {
                    try {
                        if (jsonObject.getString("result").equals("pwd_error")) {
                            ToastUtils.MyToast(getResources().getString(R.string.pwd_modiFail));
                        } else {
                            ToastUtils.MyToast(getResources().getString(R.string.pwd_mofiSucc));
                            // This path closes the activity itself after success, whereas the
                            // OnSucc path logs the user out instead.
                            ModifyPwdActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                ToastUtils.MyToast(getString(R.string.pwd_veriFail));
            }
        });
    }


    @Override
    public void OnSucc(ModifyPwdsBean modifyPwdsBean) {
        // Codes 3000 and 3001 share one message; codes not listed here produce no feedback at all.
        switch (modifyPwdsBean.getCode()) {
            case 2000:
                ToastUtils.MyToast(getString(R.string.pwd_mofiSucc));
                // The unregister request is sent asynchronously and is not awaited before the SDK
                // logout starts.
                unregister();
                SdkLogin sdkLogin = new SdkLogin();
                // Logout completion arrives in onSdklogoutSuc because this activity is passed as
                // the listener.
                sdkLogin.SdkLogout(this);
                break;
            case 3000:
                ToastUtils.MyToast(getString(R.string.Invalid_app_key_and_app_secret));
                break;
            case 3001:
                ToastUtils.MyToast(getString(R.string.Invalid_app_key_and_app_secret));
                break;
            case 4000:
                ToastUtils.MyToast(getString(R.string.pwd_so_long));
                break;
            case 5000:
                ToastUtils.MyToast(getString(R.string.old_pwd_err));
                break;
        }
    }

    @Override
    public void OnError(String msg) {
        // Every helper error maps to the same network message, and msg is not shown.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }


    /**
     * 注销推送
     */
    public void unregister() {
        // The body carries the app credentials, the current access token and the push channel id
        // from Constants.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("push_token", Constants.CHANNALID);
        // Errors are only logged and the response body is ignored, so a failed unregister never
        // blocks the logout.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v1/push/unregister")
                .content(jsonObject.toJSONString())
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("unregister", "error");
            }

            @Override
            public void onResponse(BaseBean response, int id) {

            }
        });
    }


    @Override
    public void onSdklogoutSuc() {
        // The work is posted to the UI thread because it starts an activity and finishes screens.
        runOnUiThread(() -> {
            if (signoutHelper != null) {
                signoutHelper.sinout();
            }
            Intent intent = new Intent(ModifyPwdActivity.this, LoginActivity.class);
            intent.putExtra("netispoor", "relogin");
            startActivity(intent);
            // The login screen is started first, so a screen remains once the tracked activities
            // are finished.
            BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
            BaseApplication.isDown = true;
            // The static reference is finished and cleared so that later code does not reach the
            // old instance.
            if (FrameActivity.Instance != null) {
                FrameActivity.Instance.finish();
                FrameActivity.Instance = null;
            }
        });
    }
}
