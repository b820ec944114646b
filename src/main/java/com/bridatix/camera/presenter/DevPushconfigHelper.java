/*
 * Reads and writes one device's alarm push settings through two JSON POSTs that share header
 * credentials and the same reply handling. Each request puts the device sn in the body and
 * Constants.access_token in a header, so the token must be set before either call. Replies go to
 * mView: code 2000 is success, code 3000 first calls the inherited getReLoginData and then reports
 * failure, and any other code or a transport error reports failure with a message. onDestory
 * clears mView, and after that any late reply is dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevpushConfigBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.DevPushconfigView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One device's alarm push settings on the server: which alarm types are pushed, the motion
 * sensitivity and the quiet-time ranges. The credentials go in headers.
 */
public class DevPushconfigHelper extends BaseHelper {
    /**
     * Receives every result. The constructor sets it and onDestory clears it, so each callback
     * checks it for null before use.
     */
    private DevPushconfigView mView;

    public DevPushconfigHelper(DevPushconfigView view) {
        this.mView = view;
    }

    /**
     * 获取设备推送配置
     */
    public void getV3DevPushConfig(String sn) {
        // The read body holds only sn, and fastjson drops the key if sn is null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.DEV_PUSH_CONFIG_GET)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<DevpushConfigBean>(new JsonGenericsSerializator()) {
                    // Runs when the call yields no parsed DevpushConfigBean. The view gets the
                    // exception's message, which Java allows to be null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DevPushconfigHelper", "error " + e.getMessage());
                            mView.onGetDevCfgFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(DevpushConfigBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("DevPushconfigHelper", new Gson().toJson(response));
                        // For example, code 2000 passes the whole bean, with its push list, level
                        // and ranges, to onGetDevCfgV3Suc. Code 3000 calls getReLoginData and
                        // still reports failure, because this helper never retries the read
                        // itself.
                        switch (response.getCode()) {
                            case 2000:
                                mView.onGetDevCfgV3Suc(response);
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onGetDevCfgFailed(response.getMsg());
                                break;
                            default:
                                mView.onGetDevCfgFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置设备推送配置. pushList names the alarm types to push, each with its sub types; an empty
     * list pushes none. level is the sensitivity and sleepenable turns the quiet-time ranges on (1)
     * or off (0).
     */
    public void setDevPushV3Config(String sn, List<DevpushConfigBean.PushconfigBean.PushListBean> pushList, int level,
                                   int sleepenable, ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> sleepTimeRange) {
        // The write body carries sn next to the settings, while the credentials stay in headers as
        // in the read.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        // fastjson writes the bean list through its getters. An empty pushList becomes
        // "push_list":[], while a null one drops the key.
        jsonObject.put("push_list", pushList);
        jsonObject.put("level", level);
        jsonObject.put("sleepenable", sleepenable);
        // A null sleepTimeRange is left out of the body like any null value, whatever sleepenable
        // holds.
        jsonObject.put("sleep_time_range", sleepTimeRange);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.DEV_PUSH_CONFIG_SET)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    // A transport failure reaches onSetDevCfgFailed with the exception message,
                    // and nothing is retried.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DevPushconfigHelper", "error " + e.getMessage());
                            mView.onSetDevCfgFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("DevPushconfigHelper", new Gson().toJson(response));
                        // Uses the same code mapping as the read. Success carries no payload, only
                        // the call to onSetDevCfgSuc.
                        switch (response.getCode()) {
                            case 2000:
                                mView.onSetDevCfgSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onSetDevCfgFailed(response.getMsg());
                                break;
                            default:
                                mView.onSetDevCfgFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Called when the view goes away. A reply still in flight then stops at the null check without
     * touching the view.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
