/*
 * Deletes a batch of pre-positions by posting their ids as a JSON array to
 * ServerApi.DEL_PRE_POSITION, with app_key, app_secret and access_token headers. The reply is
 * logged and then mapped to the view: code 2000 calls delPrePositionSuc, and any other code or a
 * transport error calls delPrePositionFailed with null. onDestory detaches the view so responses
 * after teardown are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.PrePositionDelBean;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ShakingPrePositionDelHelper extends BaseHelper {
    ShakingPrePositionDelView mVuew;

    public ShakingPrePositionDelHelper(ShakingPrePositionDelView view) {
        this.mVuew = view;
    }

    public void delShakingPrePosition(ArrayList<String> pre_positon_ids) {
        JSONObject jsonObject = new JSONObject();
        // The list becomes a JSON array under the key pre_positon_ids, with that exact spelling in
        // the body; an empty list is still sent.
        jsonObject.put("pre_positon_ids", pre_positon_ids);
        String jsonData = jsonObject.toJSONString();
        // Constants.access_token is read when the request is built, so a token changed later does
        // not affect this call.
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.DEL_PRE_POSITION).addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET").addHeader("access_token", Constants.access_token).content(jsonData).build().execute
                (new GenericsCallback<PrePositionDelBean>
                        (new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("ShakingPrePositionDelHelper", "onError : " + e.getMessage());
                        if (mVuew != null) {
                            // Both the transport-error path and the non-2000 path pass null, so
                            // the view cannot tell them apart from this argument.
                            mVuew.delPrePositionFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(PrePositionDelBean regBean, int id) {
                        LogUtil.i("ShakingPrePositionDelHelper", "onResponse : " + new Gson().toJson(regBean));
                        // This unbraced if wraps the whole if/else that follows, so neither
                        // callback fires once the view is cleared.
                        if (mVuew != null)
                            if (regBean.getCode() == 2000) {
                                mVuew.delPrePositionSuc(regBean);
                            } else {
                                mVuew.delPrePositionFailed(null);
                            }
                    }
                });
    }

    @Override
    public void onDestory() {
        mVuew = null;
    }
}
