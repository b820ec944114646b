/*
 * Sends a password-reset-by-email request: getRetPwd puts the caller's API key, timestamp,
 * signature, email, new password and code into a GET query and passes the parsed EmailPwdBean, or
 * the error message, to the view. The view stays held for the helper's whole life with no detach
 * step, so every callback reaches it.
 */
package com.bridatix.camera.presenter;

import com.bridatix.camera.bean.EmailPwdBean;
import com.bridatix.camera.presenter.viewinface.SetPwdByEmailView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class SetPwdByEmailHelper {

    SetPwdByEmailView setPwdByEmailView;

    public SetPwdByEmailHelper(SetPwdByEmailView setPwdByEmailView) {
        this.setPwdByEmailView = setPwdByEmailView;
    }

    /**
     * All six arguments go into the query string as given; the signature comes from the caller and
     * is only forwarded here.
     */
    public void getRetPwd(String apikey, String timeStamp, String sign, String email, String
            password, String code) {
        OkHttpUtils.get().url(Constants.TempHostUrl + "/currency/verifyEmail")
                .addParams("apiKey", apikey).addParams("timeStamp", timeStamp)
                .addParams("sign", sign).addParams("email", email)
                .addParams("password", password).addParams("code", code).build().execute(new
                GenericsCallback<EmailPwdBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception message reaches the view; the Call and request id are
                // dropped.
                setPwdByEmailView.onErrorEmail(e.getMessage());
            }

            @Override
            public void onResponse(EmailPwdBean response, int id) {
                setPwdByEmailView.onSuccEmail(response);
            }
        });
    }
}
