package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ForgotNewView;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Requests a password-reset code without a captcha, the v3 counterpart of FindPwdHelper as
 * RegisterNewHelper is of the v1 sign-up code. Only app credentials go in the headers; no
 * access_token is sent.
 */
public class ForgotNewHelper extends BaseHelper {
    private ForgotNewView mView;

    public ForgotNewHelper(ForgotNewView view) {
        this.mView = view;
    }

    /**
     * 获取验证码. Exactly one of email and phone is given; fastjson leaves the null one out of the
     * body. The view gets the bean whatever its code (2000 sent, 5001 not registered).
     */
    public void getDataCode(String email, String country_code, String phone, String locale) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("email", email);
        jsonObject.put("country_code", country_code);
        jsonObject.put("phone", phone);
        jsonObject.put("locale", locale);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v3/users/password/find")
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("ForgotNewHelper", "error " + e.getMessage());
                            mView.onErrorNew(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        LogUtil.i("ForgotNewHelper", new Gson().toJson(response));
                        if (mView != null) {
                            mView.onSuccNew(response);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
