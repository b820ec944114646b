/*
 * Sends one GET per call for a device's state, with sn put into the address, and passes the reply
 * to a DevIsOnlineView. Code 2000 goes to onGetOnLineStateSucc. Any other code, or a transport
 * failure, goes to onGetOnLineStateFailed. Code 3000 first starts a re-login through
 * getReLoginData. Earlier requests are not cancelled, so each poll is a separate call, and any
 * reply after onDestory is dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevIsOnlineBean;
import com.bridatix.camera.presenter.viewinface.DevIsOnlineView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Asks the cloud whether a device is online (state 0 offline, 1 online, 2 asleep). The doorbell
 * screens poll it while waking a device.
 */
public class DevIsOnlineHelper extends BaseHelper {
    /**
     * Cleared by onDestory; each callback tests it first.
     */
    private DevIsOnlineView mView;

    public DevIsOnlineHelper(DevIsOnlineView view) {
        this.mView = view;
    }

    /**
     * GET with sn in the path and the credentials as query parameters, like the firmware query.
     */
    public void getDevOnlinedata(String sn) {
        // String.replace fills every {sn} in the address; a null sn throws here, before any
        // request is made.
        OkHttpUtils.get().url(ServerApi.DEVICEISLINE_URL.replace("{sn}", sn))
                .addParams("app_key", "YOUR_APP_KEY")
                .addParams("app_secret", "YOUR_APP_SECRET")
                .addParams("access_token", Constants.access_token)
                .build().execute(new GenericsCallback<DevIsOnlineBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    LogUtil.i("DevIsOnlineHelper", "error " + e.getMessage());
                    mView.onGetOnLineStateFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(DevIsOnlineBean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("DevIsOnlineHelper", new Gson().toJson(response));
                switch (response.getCode()) {
                    case 2000:
                        mView.onGetOnLineStateSucc(response);
                        break;
                    case 3000:
                        // The re-login starts before the view is told, and the view gets the
                        // server's message, not a fixed code such as DevListsHelper's "3000".
                        getReLoginData();
                        mView.onGetOnLineStateFailed(response.getMsg());
                        break;
                    default:
                        mView.onGetOnLineStateFailed(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
