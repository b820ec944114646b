/*
 * Asks the upgrade endpoint whether a newer app version exists and reports to a CheckUpdateView.
 * checkUpdate rewrites the version string, chooses the language from the device locale, and posts
 * both with the app credentials. A 2000 reply goes to callbackOnSucc; for any other code, the
 * server's msg goes to callbackError, as does the message of any transport error. onDestory clears
 * the view.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.UpdateAppBean;
import com.bridatix.camera.presenter.viewinface.CheckUpdateView;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.Locale;

import okhttp3.Call;

public class CheckUpdateHelper extends BaseHelper{
    private CheckUpdateView mView = null;

    public CheckUpdateHelper(CheckUpdateView mView) {
        this.mView = mView;
    }

    public void checkUpdate(String version) {
        try {
            String language = Locale.getDefault().getLanguage();
            LogUtil.i("Update", version);
            // Dots become hyphens before sending; for example, "2.1.5" becomes "2-1-5".
            version = version.replaceAll("\\.", "-");
            LogUtil.i("Update", version);

            String url = ServerApi.HOST + "/api/v1/app/upgrade";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_key", "YOUR_APP_KEY");
            jsonObject.put("app_secret", "YOUR_APP_SECRET");
            jsonObject.put("app_name", "蛮牛摄像机");
            jsonObject.put("os", "Android");//操作系统
            jsonObject.put("version", version);
            // Only the language code "zh" selects zh_CN; every other locale, such as "fr", falls
            // back to en_US.
            if (language.equals("zh")) {
                jsonObject.put("lang", "zh_CN");
            } else {
                jsonObject.put("lang", "en_US");
            }
            String params = jsonObject.toJSONString();
            LogUtil.i("checkNewVersion", version + "," + params);

            OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(url).content(params).build().execute(new GenericsCallback<UpdateAppBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.i("checkNewVersion", e.getMessage());
                    if (mView != null) {
                        mView.callbackError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(UpdateAppBean response, int id) {
                    LogUtil.i("checkNewVersion", new Gson().toJson(response));
                    if (mView != null) {
                        if (response.getCode() == 2000) {
                            mView.callbackOnSucc(response);
                        } else {
                            mView.callbackError(response.getMsg());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestory() {
        this.mView = null;
    }
}
