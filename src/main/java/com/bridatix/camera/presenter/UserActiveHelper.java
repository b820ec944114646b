/*
 * Sends the activation code for a newly bound e-mail or phone in one JSON POST that carries the
 * credentials in the body, and turns the reply's code into a success or failure call on
 * UserActiveView. Code 2000 is success, 3000 calls the inherited getReLoginData and then fails,
 * and anything else fails with the server's message. onDestory clears the view so late replies are
 * ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.UserActiveView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 用户激活: confirms a newly bound e-mail (or phone) with the code the server sent.
 */
public class UserActiveHelper extends BaseHelper {
    /**
     * Receiver of the result; null after onDestory.
     */
    private UserActiveView mView;

    public UserActiveHelper(UserActiveView view) {
        this.mView = view;
    }

    /**
     * fastjson leaves null values out, so only the given one of email and phone is sent.
     */
    public void activiteUer(String email, String phone, String activeCode) {
        // Example: an e-mail, a null phone and code "1234" give a body with the three credentials,
        // email and active_code, and no phone key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("email", email);
        jsonObject.put("phone", phone);
        jsonObject.put("active_code", activeCode);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.userActive)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("UserActiveHelper", "error " + e.getMessage());
                            // Network or parse failures pass null instead of a message, so the
                            // view must supply its own text here.
                            mView.onActiveUserFailde(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("UserActiveHelper", new Gson().toJson(response));
                        // Only 2000 means activated; with 3000 the re-login is started but the
                        // activation is not retried, and the view still gets a failure with the
                        // server's message.
                        switch (response.getCode()) {
                            case 2000:
                                mView.onActiveUserSuc(response);
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onActiveUserFailde(response.getMsg());
                                break;
                            default:
                                mView.onActiveUserFailde(response.getMsg());
                        }
                    }
                });
    }

    /**
     * A reply still in flight afterwards reaches a callback that sees a null view and does
     * nothing.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
