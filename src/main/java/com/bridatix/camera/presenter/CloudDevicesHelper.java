/*
 * Sends one GET for the account's devices and passes the reply to a CloudDevicesView. Code 2000
 * goes to onSuccCloud. Any other code, or a transport error, goes to onErrorCloudDevices. Code
 * 3000 first starts a re-login through BaseHelper's getReLoginData. The view is held until
 * onDestory clears it, and each callback checks it first, so a reply that arrives after the screen
 * is gone is dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.cloud.CloudDeviceBean;
import com.bridatix.camera.presenter.viewinface.CloudDevicesView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Loads every device bound to the account, of all types, as one flat list. The attendance and face
 * screens filter it themselves.
 */
public class CloudDevicesHelper extends BaseHelper {
    /**
     * Null after onDestory; the callbacks test it before each use.
     */
    private CloudDevicesView mView;

    public CloudDevicesHelper(CloudDevicesView view) {
        this.mView = view;
    }

    /**
     * GET with the credentials as query parameters, like the firmware query.
     */
    public void getCloudDeviceList() {
        OkHttpUtils.get().url(ServerApi.DEVICES_URL)
                .addParams("app_key", "YOUR_APP_KEY")
                .addParams("app_secret", "YOUR_APP_SECRET")
                .addParams("access_token", Constants.access_token)
                .build().execute(new GenericsCallback<CloudDeviceBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The log line sits inside the check, so an error after onDestory is not even
                // logged.
                if (mView != null) {
                    LogUtil.i("CloudDevicesHelper", "error " + e.getMessage());
                    mView.onErrorCloudDevices(e.getMessage());
                }
            }

            @Override
            public void onResponse(CloudDeviceBean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("CloudDevicesHelper", new Gson().toJson(response));
                switch (response.getCode()) {
                    case 2000:
                        mView.onSuccCloud(response);
                        break;
                    case 3000:
                        // The re-login starts before the view hears of the failure, and the view
                        // still gets the server's own message.
                        getReLoginData();
                        mView.onErrorCloudDevices(response.getMsg());
                        break;
                    default:
                        mView.onErrorCloudDevices(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
