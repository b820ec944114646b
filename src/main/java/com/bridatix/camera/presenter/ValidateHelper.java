/*
 * Posts a sign-up verification code with the app credentials and the session cookie, and reports
 * to ValidateView whether the server accepted it. Only code 2000 is success; any other code, 3000
 * included, fails with the server's message, and no re-login is started. onDestory clears the view
 * so late replies are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ValidateView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Checks a sign-up verification code before the password screen. Like the other sign-up calls it
 * sends the session cookie from Constants.session.
 */
public class ValidateHelper extends BaseHelper {
    /**
     * Null after onDestory; both callbacks check it.
     */
    private ValidateView mView;

    public ValidateHelper(ValidateView view) {
        this.mView = view;
    }

    /**
     * Email first, then phone; fastjson leaves the null one out of the body.
     */
    public void regiterUser(String email, String phone, String activeCode) {
        // No access_token goes in the body; the Cookie header below carries the session that
        // ImageCodeHelper stored from the captcha reply.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("email", email);
        jsonObject.put("phone", phone);
        jsonObject.put("active_code", activeCode);
        // Constants.session holds only the name=value part of that reply's Set-Cookie, so
        // getCaptcha has to have run first for this header to carry the same session.
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.validate).addHeader("Cookie", Constants.session)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("ValidateHelper", "error " + e.getMessage());
                            // Transport failures pass null, leaving the text to the view.
                            mView.onValidateFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("ValidateHelper", new Gson().toJson(response));
                        // Unlike most helpers here, 3000 gets no special case and is just a
                        // failure.
                        if (response.getCode() == 2000) {
                            mView.onValidateSuc(response);
                        } else {
                            mView.onValidateFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Clears the view only; the request still runs to completion.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
