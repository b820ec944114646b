/*
 * Sends a request for one device to the DEVICE_SHARE_WATCH_TIME endpoint and reports the outcome
 * to a ShareWatchTimeView. watchTime posts only the device_id with the app and access-token
 * headers. The callback calls onShareWatchTimeSuc on code 2000 and onShareWatchTimeFailed(null)
 * otherwise. onDestory clears the view so that late callbacks do nothing.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ShareWatchTimeView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareWatchTimeHelper extends BaseHelper{
    private ShareWatchTimeView mView;

    public ShareWatchTimeHelper(ShareWatchTimeView view){
        mView = view;
    }

    public void watchTime(String device_id)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",device_id);
        // The body holds only device_id. The client sends no time value.
        String strJson = jsonObject.toJSONString();

        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_WATCH_TIME)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null) {
                            // The exception is logged with toString, so a null message still shows
                            // the exception type.
                            LogUtil.i("ShareWatchTimeHelper", e.toString());
                            mView.onShareWatchTimeFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if(mView != null) {
                            // The successful response is not logged here. Only the code is
                            // examined, and nothing else from the body reaches the view.
                            if (response.getCode() == 2000)
                                mView.onShareWatchTimeSuc();
                            else
                                mView.onShareWatchTimeFailed(null);
                        }
                    }
                });
    }
    @Override
    public void onDestory() {
        mView = null;
    }
}
