package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Tells the server to use an already uploaded picture as a device's cover. It is built without a
 * view, so the outcome is only logged.
 */
public class CoverAutoHelper extends BaseHelper {

    /**
     * sn replaces {sn} in the path; the credentials, the picture's address and the device kind
     * (for example "Door") go in the body.
     */
    public void sentPictoSever(String sn, String url, String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("url", url);
        jsonObject.put("type", type);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.SET_DEVICE_COVER_URL.replace("{sn}", sn))
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("CoverAutoHelper", "error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("CoverAutoHelper", response);
                    }
                });
    }

    /**
     * This helper holds no view, so there is nothing to release.
     */
    @Override
    public void onDestory() {

    }
}
