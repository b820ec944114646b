/*
 * Asks the server for access to a single media URL and reports the outcome to a
 * MsgDetailActivityView. The request is a JSON POST to ServerApi.PRESIGNED_URL carrying the app
 * key and secret, the current access token and the URL. The reply is parsed as VedioData. Response
 * code 2000 goes to onGetVideoSuc; any other code, and any transport error, goes to
 * onGetVideoErr(null). After onDestory the view is detached, so replies that arrive later are only
 * logged.
 */
package com.bridatix.camera.modules.event.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.modules.event.models.VedioData;
import com.bridatix.camera.modules.event.views.MsgDetailActivityView;
import com.bridatix.camera.presenter.Presenter;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MsgDetailActivityHelper extends Presenter {
    private MsgDetailActivityView mView;
    private final static String TAG = MsgDetailActivityHelper.class.getSimpleName();
    private AlarmsBean mMsg;

    public MsgDetailActivityHelper(MsgDetailActivityView view) {
        mView = view;
    }


    /**
     * （图片视频获取授权）
     */
    public void getAlarmVideoImpower(String url) {
        // The body takes a list of URLs, so the single URL is wrapped in a one-element list.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        // The token is read when the call is made, so Constants.access_token must be set before
        // this method runs.
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("urls", urls);
        String stringJson = jsonObject.toJSONString();
        LogUtil.i(TAG, "urls = " + urls);
        // Sends the request asynchronously; the method returns at once and the result comes back
        // through the callback. GenericsCallback with JsonGenericsSerializator turns the body into
        // a VedioData.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.PRESIGNED_URL).content(stringJson).build().execute(new GenericsCallback<VedioData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, e.getMessage());
                // mView may already be null if onDestory ran while the request was in flight.
                if (mView != null) {
                    // The exception is only logged; the view receives null rather than any error
                    // detail.
                    mView.onGetVideoErr(null);
                }
            }

            @Override
            public void onResponse(VedioData response, int id) {
                LogUtil.i(TAG, new Gson().toJson(response));
                // Only 2000 counts as success. A reply with any other code, for example 4000,
                // falls to the default branch and is handled exactly like a network failure.
                switch (response.getCode()) {
                    case 2000:
                        if (mView != null) {
                            mView.onGetVideoSuc(response);
                        }
                        break;
                    default:
                        if (mView != null) {
                            mView.onGetVideoErr(null);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onDestory() {
        // Dropping the reference is what makes the null checks in both callbacks skip the view
        // after teardown.
        mView = null;
    }

}
