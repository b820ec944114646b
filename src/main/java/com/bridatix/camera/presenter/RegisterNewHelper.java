/*
 * Asks the server for a sign-up verification code for a phone number or email. It posts the fields
 * to /api/v3/users/signup/authcode with the app key and secret as headers and no access token.
 * Every parsed response, whatever its code, goes to NewRegisterSucc. Only transport errors reach
 * NewRegisterError. onDestory nulls the view so late callbacks are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.RegisterNewView;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class RegisterNewHelper extends BaseHelper {
    RegisterNewView registerNewView;

    public RegisterNewHelper(RegisterNewView registerNewView) {
        this.registerNewView = registerNewView;
    }

    /**
     * 获取验证码
     */
    public void getNewCode(String countryCode, String phone, String email, String locale, String valid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country_code", countryCode);
        jsonObject.put("phone", phone);
        jsonObject.put("email", email);
        jsonObject.put("locale", locale);
        // valid is sent as the string the caller passed, not as a number or boolean.
        jsonObject.put("valid", valid);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v3/users/signup/authcode")
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .content(jsonObject.toJSONString())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (registerNewView != null) {
                            LogUtil.i("RegisterNewHelper", e.getMessage());
                            registerNewView.NewRegisterError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean regBean, int id) {
                        // The response is logged before the view check, so it is logged even after
                        // onDestory.
                        LogUtil.i("RegisterNewHelper", new Gson().toJson(regBean));
                        if (registerNewView != null) {
                            registerNewView.NewRegisterSucc(regBean);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        registerNewView = null;
    }
}
