/*
 * Changes a device's logo_type setting through the device modify endpoint and passes the server's
 * reply to an AutoCupPicView. getData posts the app credentials, the current access token and the
 * requested type; sid selects the device in the URL path.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.AutoCupPicView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class AutoCupPicHelper extends BaseHelper {
    /**
     * Set to null by onDestory; callbacks check it first, so a torn-down screen receives nothing.
     */
    AutoCupPicView autoCupPicView;

    public AutoCupPicHelper(AutoCupPicView userHistoryActivity) {
        this.autoCupPicView = userHistoryActivity;
    }

    public void getData(String sid, int logotype) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("logo_type", logotype);
        String params = jsonObject.toJSONString();

        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.HOST + "/api/v1/devices/" + sid + "/modify").content(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (autoCupPicView != null) {
                    autoCupPicView.onErrorModiffy(e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (autoCupPicView != null) {
                    // The view receives every parsed response, whatever its code; only after that
                    // does a 3000 code start the asynchronous re-login from BaseHelper.
                    autoCupPicView.onSuccModify(response);
                    if(response.getCode()==3000){
                        getReLoginData();
                    }
                }
            }
        });
    }


    @Override
    public void onDestory() {
        autoCupPicView = null;
    }
}
