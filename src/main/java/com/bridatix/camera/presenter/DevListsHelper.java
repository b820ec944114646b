package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.presenter.viewinface.DevListsView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 设备列表: loads the user's own and shared devices of one device type.
 */
public class DevListsHelper extends BaseHelper {
    private DevListsView mView;

    public DevListsHelper(DevListsView view) {
        this.mView = view;
    }

    /**
     * GET with the credentials in headers and the type as a query parameter. The value is sent as
     * given; the diagnostics screen passes -1. A 3000 reply starts a re-login and reports "3000",
     * for which the device list shows no toast.
     */
    public void getDevLists(int type) {
        OkHttpUtils.get().url(ServerApi.GET_DEV_Lists)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .addParams("type", "" + type)
                .build().execute(new GenericsCallback<DevListsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    LogUtil.i("DevListsHelper", "error " + e.getMessage());
                    mView.onErrorDevListsData(e.getMessage());
                }
            }

            @Override
            public void onResponse(DevListsBean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("DevListsHelper", new Gson().toJson(response));
                switch (response.getCode()) {
                    case 2000:
                        mView.onSuccDevListsData(response);
                        break;
                    case 3000:
                        getReLoginData();
                        mView.onErrorDevListsData("3000");
                        break;
                    default:
                        mView.onErrorDevListsData(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
