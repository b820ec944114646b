/*
 * Fetches the server area for a username with one JSON POST to AREAS_URL and hands the parsed
 * DomainAreaBean straight to the view. No reply code is inspected here, and code 3000 triggers no
 * re-login. Transport errors go to onErrorDomainArea with the exception message. Clearing mView in
 * onDestory makes late replies no-ops.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DomainAreaBean;
import com.bridatix.camera.presenter.viewinface.DomainAreaView;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Looks up the server area an account last signed in to, before login. No access token exists yet,
 * so only the app credentials are sent.
 */
public class DomainAreaHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and both callbacks check it before use.
     */
    private DomainAreaView mView;

    public DomainAreaHelper(DomainAreaView view) {
        this.mView = view;
    }

    /**
     * The view gets the bean whatever its code and checks for 2000 itself.
     */
    public void getUserDomainData(String username) {
        // The body carries only the app credentials and username, and a null username drops its
        // key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("username", username);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.AREAS_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<DomainAreaBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DomainAreaHelper", "error " + e.getMessage());
                            // Only transport or parse failures land here. Server-side error codes
                            // arrive through onSuccDomainAreaData.
                            mView.onErrorDomainArea(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(DomainAreaBean response, int id) {
                        if (mView != null) {
                            LogUtil.i("DomainAreaHelper", new Gson().toJson(response));
                            // For example, a reply with code 4000 still reaches
                            // onSuccDomainAreaData, and the view must read getCode itself.
                            mView.onSuccDomainAreaData(response);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
