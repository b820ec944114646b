package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.presenter.viewinface.FirmView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Firmware version query for the doorbell live screen; the same request as
 * SETMainHelper.getNewFirmVersion, reported to a FirmView.
 */
public class FirmVersionHelper extends BaseHelper {
    private FirmView mView;

    public FirmVersionHelper(FirmView view) {
        this.mView = view;
    }

    /**
     * @param dev  sn.
     * @param pal  PAL .
     * @param lang 语言.
     */
    public void getNewFirmVersion(String dev, String pal, String lang) {
        LogUtil.i("FirmVersionHelper", dev + "," + pal + "," + lang);
        // GET with the credentials as query parameters. The view gets the bean whatever its code
        // and checks for 2000 itself.
        OkHttpUtils.get().url(ServerApi.HOST + "/api/v1/devices/" + dev + "/firmware")
                .addParams("app_key", "YOUR_APP_KEY").addParams("app_secret", "YOUR_APP_SECRET")
                .addParams("access_token", Constants.access_token)
                .addParams("pal", pal)
                .addParams("lang", lang).build()
                .execute(new GenericsCallback<FirmVersionBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("FirmVersionHelper", "error" + e.getMessage());
                            mView.onErrrorVersion(null);
                        }
                    }

                    @Override
                    public void onResponse(FirmVersionBean res_bean, int id) {
                        if (mView != null) {
                            LogUtil.i("FirmVersionHelper", "versionsucc" + new Gson().toJson(res_bean));
                            mView.onSuccVersion(res_bean);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
