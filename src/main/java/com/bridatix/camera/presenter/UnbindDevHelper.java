package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.UnbindDevView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Unbinds one of the user's own devices from the account.
 */
public class UnbindDevHelper extends BaseHelper {
    private UnbindDevView mView;

    public UnbindDevHelper(UnbindDevView view) {
        this.mView = view;
    }

    /**
     * sn replaces {sn} in the path; the credentials go in the body. The view gets the reply with
     * the sn whatever its code, and decides what counts as success.
     */
    public void unBindDEv(final String sn) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.UNBIND_URL.replace("{sn}", sn))
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("UnbindDevHelper", "error " + e.getMessage());
                            mView.onDelDevError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView != null) {
                            LogUtil.i("UnbindDevHelper", new Gson().toJson(response));
                            // Code 3000 starts a background re-login; the reply still goes to the
                            // view and the unbind is not repeated.
                            if (response.getCode() == 3000) {
                                getReLoginData();
                            }
                            mView.onDelDevSucc(response, sn);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
