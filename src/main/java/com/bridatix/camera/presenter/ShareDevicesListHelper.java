/*
 * Requests the shared-device list for a user id by posting user_id as JSON to
 * ServerApi.DEVICE_SHARE_DEVICES with app and token headers. The reply is parsed into a
 * CloudDeviceBean, logged, and sent to onGetShareDevListSuc when its code is 2000. Other codes and
 * transport errors both reach onGetShareDevListFailed with null. onDestory clears the view, and
 * both callbacks test it first.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.cloud.CloudDeviceBean;
import com.bridatix.camera.presenter.viewinface.ShareDevicesListView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareDevicesListHelper extends BaseHelper{

    private ShareDevicesListView mView;

    public ShareDevicesListHelper(ShareDevicesListView view) {
        this.mView = view;
    }

    public void getShareDevList(String user_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // The body is a one-key object; for example, calling with "42" sends {"user_id":"42"}.
        String strJson = jsonObject.toJSONString();

        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.DEVICE_SHARE_DEVICES).addHeader
                ("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token).content(strJson).build().execute(new GenericsCallback<CloudDeviceBean>
                (new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Logging sits inside the view check, so an error after onDestory is neither
                // logged nor delivered.
                if (mView != null) {
                    LogUtil.i("ShareDevicesListHelper", e.toString());
                    mView.onGetShareDevListFailed(null);
                }
            }

            @Override
            public void onResponse(CloudDeviceBean response, int id) {
                if (mView != null) {
                    // The whole bean is logged as JSON through Gson before the code is checked.
                    LogUtil.i("ShareDevicesListHelper", new Gson().toJson(response));
                    if (response.getCode() == 2000) {
                        mView.onGetShareDevListSuc(response);
                    } else {
                        // The server's code and msg are not forwarded; the view only learns that
                        // the call failed.
                        mView.onGetShareDevListFailed(null);
                    }
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
