/*
 * Requests a reset code by POSTing email or phone, country_code and the captcha answer together
 * with the app credentials, and sends Constants.session as the Cookie header. No access token is
 * sent. Code 2000 hands the bean to onFindPwdSuc, and any other code, including 3000, goes to
 * onFindPwdFailed with the server message, with no re-login attempted. Transport errors pass null.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FindPwdView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 密码找回: asks for a password-reset code, proven by the picture captcha. The Cookie header
 * carries Constants.session from the captcha request, so ImageCodeHelper.getCaptcha must run
 * first.
 */
public class FindPwdHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and both callbacks check it before use.
     */
    private FindPwdView mView;

    public FindPwdHelper(FindPwdView view) {
        this.mView = view;
    }

    /**
     * Exactly one of email and phone is given; fastjson leaves the null one out of the body.
     */
    public void findPwdGetMobileCode(String email, String country_code, String phone, String captcha) {
        // The body carries the app credentials but no access_token, because the user is not signed
        // in.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("email", email);
        jsonObject.put("country_code", country_code);
        jsonObject.put("phone", phone);
        jsonObject.put("captcha", captcha);
        // Constants.session is read as the request is built, so it must already hold the session
        // cookie from the captcha request.
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.PWD_FIND_URL).addHeader("Cookie", Constants.session)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("FindPwdHelper", "error " + e.getMessage());
                            // Null replaces the exception text, so the view shows its own message.
                            mView.onFindPwdFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("FindPwdHelper", new Gson().toJson(response));
                        // Unlike most helpers here, 3000 has no special case. For example, code
                        // 4000 or 3000 both reach onFindPwdFailed with getMsg().
                        if (response.getCode() == 2000) {
                            mView.onFindPwdSuc(response);
                        } else {
                            mView.onFindPwdFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * After this, a reset reply still in flight is dropped.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
