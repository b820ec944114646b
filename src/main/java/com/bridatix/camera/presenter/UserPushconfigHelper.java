/*
 * Reads and writes the account's alarm push settings through two JSON POSTs that carry the
 * credentials in the body. getPushConfig hands the parsed UserPushconfigBean to the view, while
 * setPushConfig sends the switches and quiet ranges and reports success without data. Both sort
 * replies the same way: 2000 succeeds, 3000 calls the inherited getReLoginData and fails, and
 * anything else fails with the server's message. The two calls share only the view reference,
 * which onDestory clears so late replies are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevpushConfigBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.pushconfig.UserPushconfigBean;
import com.bridatix.camera.presenter.viewinface.UserPushconfigView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The account-wide alarm push settings: the master switch and the quiet-time ranges.
 */
public class UserPushconfigHelper extends BaseHelper {
    /**
     * Receiver for both get and set results; null after onDestory.
     */
    private UserPushconfigView mView;

    public UserPushconfigHelper(UserPushconfigView view) {
        this.mView = view;
    }

    /**
     * 获取推送配置
     */
    public void getPushConfig() {
        // The token is taken from Constants at the moment of the call, so a re-login only affects
        // later requests.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_GETCONFIG_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<UserPushconfigBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("UserPushconfigHelper", "error " + e.getMessage());
                            // The exception's message may be null; the view gets it unchanged.
                            mView.onGetPushConfigFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(UserPushconfigBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("UserPushconfigHelper", new Gson().toJson(response));
                        switch (response.getCode()) {
                            case 2000:
                                mView.onGetPushConfigSuc(response);
                                break;
                            // The read is not retried after getReLoginData; the view sees a
                            // failure and must call getPushConfig again.
                            case 3000:
                                getReLoginData();
                                mView.onGetPushConfigFailed(response.getMsg());
                                break;
                            default:
                                mView.onGetPushConfigFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置推送配置. pushenable and sleepenable are 1 for on and 0 for off. fastjson leaves a null
     * sleepTimeRange out of the body.
     */
    public void setPushConfig(int pushenable, int sleepenable, ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> sleepTimeRange) {
        // Example: pushenable 1, sleepenable 0 and a list with one range give a body with app_key,
        // app_secret, access_token, pushenable, sleepenable and sleep_time_range holding one
        // object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("pushenable", pushenable);
        jsonObject.put("sleepenable", sleepenable);
        // fastjson writes each SleepTimeRangeBean from its getters, so the JSON field names follow
        // that class; an empty list is sent as [] rather than left out.
        jsonObject.put("sleep_time_range", sleepTimeRange);
        // The reply carries no settings, so the view must keep the values it sent if it wants to
        // show them.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_SETCONFIG_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("UserPushconfigHelper", "error " + e.getMessage());
                            mView.onSetPushConfigFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("UserPushconfigHelper", new Gson().toJson(response));
                        switch (response.getCode()) {
                            case 2000:
                                // Nothing from the reply is passed on; beyond its code the body is
                                // only logged.
                                mView.onSetPushConfigSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onSetPushConfigFailed(response.getMsg());
                                break;
                            default:
                                mView.onSetPushConfigFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Both requests may still complete after this; their callbacks then return early.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
