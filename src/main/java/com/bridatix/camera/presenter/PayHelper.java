/*
 * Requests order and payment-time data for a device by posting its ID to the H5 order endpoint,
 * with credentials and the access token in headers. The parsed PayTimeBean goes to the PayView
 * unchanged. onDestory nulls the view so later callbacks are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.PayTimeBean;
import com.bridatix.camera.presenter.viewinface.PayView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class PayHelper extends BaseHelper {
    PayView payView;

    public PayHelper(PayView view) {
        this.payView = view;
    }


    public void getPayTimeData(String dev) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id", dev);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.H5_ORDER_URL)
                .addHeader("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<PayTimeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("PayHelper", "getPayTimeData  onError==" + e.getMessage());
                        if (payView != null) {
                            // The error text is logged but the view receives an empty string.
                            payView.onError("");
                        }
                    }

                    @Override
                    public void onResponse(PayTimeBean s, int id) {
                        // Logging happens before the null check, so responses are logged even
                        // after onDestory.
                        LogUtil.i("PayHelper", "getPayTimeData  onResponse==" + new Gson().toJson(s));
                        if (payView != null) {
                            // No response code is checked here, so the view receives error
                            // responses as well as successful ones.
                            payView.onPayTimeSucc(s);
                        }
                    }
                });
    }


    @Override
    public void onDestory() {
        payView = null;
    }

}
