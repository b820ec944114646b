/*
 * Posts the feedback text in a JSON body with the credentials and Constants.access_token, and
 * passes every parsed reply to onSucc, so the code check is left to the view. Only code 3000 gets
 * extra handling here: getReLoginData runs before the view sees the bean. Transport errors go to
 * onError with the exception message. onDestory nulls mView, so late replies are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FeedbackView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 问题反馈: sends the user's feedback text.
 */
public class FeedbackHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and both callbacks check it first.
     */
    private FeedbackView mView;

    public FeedbackHelper(FeedbackView view) {
        this.mView = view;
    }

    public void feedBackData(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        // A null content drops its key. Length is not checked here; the reply code reports it.
        jsonObject.put("content", content);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.SET_FEEDBACK_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("FeedbackHelper", "error " + e.getMessage());
                            // Only transport or parse failures reach onError.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView != null) {
                            LogUtil.i("FeedbackHelper", new Gson().toJson(response));
                            // The view gets the bean whatever its code (2000 sent, 4000 too long).
                            // Code 3000 also starts a background re-login.
                            if (response.getCode() == 3000) {
                                getReLoginData();
                            }
                            // Also reached on code 3000 after getReLoginData, so the view sees the
                            // expired-session reply too.
                            mView.onSucc(response);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
