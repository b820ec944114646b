/*
 * Changes a pre-position's name and description by posting id, name and desc as a JSON object to
 * ServerApi.UPDATE_PRE_POSITION with the app and token headers. Both the error and the reply are
 * only written to the log, and the stored view gets no callback from this request. onDestory just
 * clears the view reference.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionUpdateView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShakingPrePositionUpdateHelper extends BaseHelper {
    ShakingPrePositionUpdateView mVuew;

    public ShakingPrePositionUpdateHelper(ShakingPrePositionUpdateView view) {
        this.mVuew = view;
    }

    public void updateShakingPrePosition(String id, String name, String desc) {
        // The body holds exactly the three caller values as strings, keyed id, name and desc.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("desc", desc);
        String jsonData = jsonObject.toJSONString();
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.UPDATE_PRE_POSITION).addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET").addHeader("access_token", Constants.access_token).content(jsonData).build().execute
                (new GenericsCallback<String>
                        (new JsonGenericsSerializator()) {

                    // A failure is only logged, so the caller sees nothing when the request fails.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("ShakingPrePositionUpdateHelper", "onError : " + e.getMessage());
                    }

                    // The callback is typed String, so the reply is logged directly with no code
                    // check and no bean parsing into a model.
                    @Override
                    public void onResponse(String regBean, int id) {
                        LogUtil.i("ShakingPrePositionUpdateHelper", "onResponse : " + regBean);

                    }
                });
    }

    @Override
    public void onDestory() {
        mVuew = null;
    }
}
