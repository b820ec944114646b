/*
 * Saves account details, including the password, by posting a JSON body to ServerApi.saveUserInfo
 * with the Constants.session value as the Cookie header. The reply is parsed into a BaseBean and
 * given to SetPwdView. Once onDestory clears the view, late callbacks do nothing.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.SetPwdView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class SetPwdHelper extends BaseHelper {
    SetPwdView setPwdView;
    /**
     * Marks the postString body as UTF-8 JSON.
     */
    MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public SetPwdHelper(SetPwdView setPwdView) {
        this.setPwdView = setPwdView;
    }

    public void setPwd(String email, String phone, String password, String country_code,
                       String active_code) {
        // The fixed app_key and app_secret entries come first, then the five caller-supplied
        // fields under their own keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("email", email);
        jsonObject.put("country_code", country_code);
        jsonObject.put("phone", phone);
        jsonObject.put("password", password);
        jsonObject.put("active_code", active_code);

        String data = jsonObject.toJSONString();
        OkHttpUtils.postString().mediaType(jsonType).
                url(ServerApi.saveUserInfo).addHeader("Cookie", Constants.session).content
                (data).build().execute(new GenericsCallback<BaseBean>(new
                JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (setPwdView != null) {
                    setPwdView.onSetPwdError(e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean regBean, int id) {
                if (setPwdView != null) {
                    // Code 3000 first calls getReLoginData from BaseHelper and then falls through,
                    // so the view still gets onSetPwdSucc with the same bean. Every other code
                    // also goes to onSetPwdSucc, which leaves the view to check getCode itself.
                    if (regBean.getCode() == 3000) {
                        getReLoginData();
                    }
                    setPwdView.onSetPwdSucc(regBean);
                }
            }
        });
    }

    @Override
    public void onDestory() {
        // Drops the view reference so the null checks skip any callback that arrives after
        // teardown.
        setPwdView = null;
    }
}
