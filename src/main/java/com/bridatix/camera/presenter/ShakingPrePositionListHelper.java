/*
 * Fetches the pre-positions for one device with a GET to ServerApi.GET_PRE_POSITION, sending
 * device_id as a query parameter and the app and token credentials as headers. The parsed
 * PrePositionGetBean is logged and then delivered to getPrePositionSuc on code 2000, or to
 * getPrePositionFailed otherwise. onDestory clears the view so late replies are dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.PrePositionGetBean;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionListView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShakingPrePositionListHelper extends BaseHelper {
    ShakingPrePositionListView mVuew;

    public ShakingPrePositionListHelper(ShakingPrePositionListView view) {
        this.mVuew = view;
    }

    public void getShakingPrePositionList(String deviceId) {
        OkHttpUtils.get().url(ServerApi.GET_PRE_POSITION).addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET").addHeader("access_token", Constants.access_token).addParams("device_id", deviceId)
                .build().execute(new GenericsCallback<PrePositionGetBean>
                (new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("ShakingPrePositionListHelper", e.getMessage());
                if (mVuew != null) {
                    // A transport error gives the view a null message, while a server-side failure
                    // below passes the server's msg.
                    mVuew.getPrePositionFailed(null);
                }
            }

            @Override
            public void onResponse(PrePositionGetBean response, int id) {
                LogUtil.i("ShakingPrePositionListHelper", "onResponse : " + new Gson().toJson
                        (response));
                if (mVuew != null) {
                    if (response.getCode() == 2000) {
                        mVuew.getPrePositionSuc(response);
                    } else {
                        // Example: a reply with code 5001 and a msg set reaches the view as
                        // getPrePositionFailed(msg), because any code other than 2000 takes this
                        // branch.
                        mVuew.getPrePositionFailed(response.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mVuew = null;
    }
}
