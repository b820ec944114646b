/*
 * Fetches the signed-in user's profile with one JSON POST and hands the parsed UserInfoBean to
 * UserInfoView when the code is 2000. Other codes and transport errors go to onError with a
 * message, and 3000 also calls the inherited getReLoginData first. onDestory clears the view, so
 * callbacks after that do nothing.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.info.UserInfoBean;
import com.bridatix.camera.presenter.viewinface.UserInfoView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 获取用户信息: nickname, e-mail, phone and avatar of the signed-in user.
 */
public class UserInfoHelper extends BaseHelper {
    /**
     * Result receiver; null after onDestory.
     */
    private UserInfoView mView;

    public UserInfoHelper(UserInfoView view) {
        this.mView = view;
    }

    /**
     * The credentials go in the body.
     */
    public void getUserInfo() {
        // Only the three credentials are sent; the user is identified by the access token alone.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.GET_USERINFO_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<UserInfoBean>(new JsonGenericsSerializator()) {
                    // Reached when no parsed reply exists; the exception's message may be null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("UserInfoHelper", "error " + e.getMessage());
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(UserInfoBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("UserInfoHelper", new Gson().toJson(response));
                        switch (response.getCode()) {
                            case 2000:
                                mView.onSucc(response);
                                break;
                            // The request is not repeated after getReLoginData, so the view gets a
                            // failure and the caller must call getUserInfo again.
                            case 3000:
                                getReLoginData();
                                mView.onError(response.getMsg());
                                break;
                            // Any code other than 2000 and 3000 is reported with the server's msg
                            // as it came.
                            default:
                                mView.onError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Does not cancel a request in flight; it only makes its callbacks return early.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
