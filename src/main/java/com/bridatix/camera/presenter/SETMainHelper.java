/*
 * Backs the settings screen with two requests. One renames a device by posting the new name to
 * /api/v1/devices/{id}/modify. The other fetches firmware version data with a GET to
 * /api/v1/devices/{id}/firmware. The constructor chosen decides which views are set. Rename
 * results reach setMainView only while flag is empty and setMainView is non-null, and firmware
 * results need setMainView. onDestory clears both views.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.setmain.FirmVersionBean;
import com.bridatix.camera.presenter.viewinface.SETMainView;
import com.bridatix.camera.presenter.viewinface.UpdateDevNameView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 设置界面.
 */

public class SETMainHelper extends BaseHelper {
    SETMainView setMainView;
    UpdateDevNameView updateDevNameView;
    /**
     * Starts empty. The second constructor replaces it, and any non-empty flag stops the rename
     * callbacks from reaching setMainView.
     */
    String flag = "";

    public SETMainHelper(SETMainView setMainView) {
        this.setMainView = setMainView;
    }

    /**
     * This constructor leaves setMainView null, so both rename and firmware callbacks do nothing
     * for instances built this way.
     */
    public SETMainHelper(String flag, UpdateDevNameView updateState) {
        this.flag = flag;
        this.updateDevNameView = updateState;
    }

    /**
     * 修改设备名称
     *
     * @param devid   .
     * @param htmlStr .
     */
    public void setNewDevName(String devid, String htmlStr) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("dev_name", htmlStr);
        String data = jsonObject.toJSONString();
        // devid is placed into the URL path exactly as given, and the access token travels in the
        // JSON body.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v1/devices/" + devid + "/modify")
                .content(data).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (flag.equals("") && setMainView != null) {
                    setMainView.onReqSetMameError(e.getMessage());// 报错回调
                }
            }

            @Override
            public void onResponse(String s, int id) {
                LogUtil.i("SETMainHelper", s);
                if (flag.equals("") && setMainView != null) {
                    setMainView.onReqSetNameSuccess(s);// 回调回去数据成功
                }

            }
        });
    }

    /**
     * @param dev  sn.
     * @param pal  PAL .
     * @param lang 语言.
     */
    public void getNewFirmVersion(String dev, String pal, String lang) {
        LogUtil.i("SETMainHelper", dev + "," + pal + "," + lang);
        // Credentials, the access token, pal and lang all travel as query parameters on this GET
        // request.
        OkHttpUtils.get().url(ServerApi.HOST + "/api/v1/devices/" + dev + "/firmware")
                .addParams("app_key", "YOUR_APP_KEY").addParams("app_secret", "YOUR_APP_SECRET")
                .addParams("access_token", Constants.access_token)
                .addParams("pal", pal)
                .addParams("lang", lang).build()
                .execute(new GenericsCallback<FirmVersionBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (setMainView != null) {
                            LogUtil.i("SETMainHelper", "error" + e.getMessage());
                            // The error message is only logged. The view receives null.
                            setMainView.onErrorFirmVersion(null);
                        }
                    }

                    @Override
                    public void onResponse(FirmVersionBean res_bean, int id) {
                        if (setMainView != null) {
                            LogUtil.i("SETMainHelper", "versionsucc" + new Gson().toJson(res_bean));
                            setMainView.onSuccFirmVersion(res_bean);
                        }
                    }
                });
    }

    public void getVthreeFirmVersion() {

    }

    @Override
    public void onDestory() {
        updateDevNameView = null;
        setMainView = null;
    }
}
