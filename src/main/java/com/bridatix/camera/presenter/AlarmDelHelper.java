/*
 * Deletes alarms on the server and reports the result to an AlarmDelView. delAlarm sends the ids
 * in a JSON body, with the credentials and the current access token as headers. Only a 2000 code
 * counts as success; a transport error or any other code reports failure. onDestory clears the
 * view so later callbacks do nothing.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.AlarmDelView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class AlarmDelHelper extends BaseHelper {
    private AlarmDelView mDelView;

    public AlarmDelHelper(AlarmDelView view) {
        this.mDelView = view;
    }

    public void delAlarm(ArrayList<String> list) {
        JSONObject jsonObject = new JSONObject();
        // The list is serialized as a JSON array, so ["a", "b"] becomes {"alarm_ids":["a","b"]};
        // an empty list still sends a request.
        jsonObject.put("alarm_ids", list);

        String strJson = jsonObject.toJSONString();

        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.DEL_ALARMS)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mDelView != null) {
                    LogUtil.i("AlarmDelHelper", e.toString());
                    // Failure carries no reason, so a transport error and a rejected request look
                    // the same to the view.
                    mDelView.onDelAlarmsFailed();
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (mDelView != null) {
                    LogUtil.i("AlarmDelHelper", new Gson().toJson(response));
                    if (response.getCode() == 2000) {
                        mDelView.onDelAlarmsSuc();
                    } else {
                        mDelView.onDelAlarmsFailed();
                    }
                }
            }
        });
    }

    @Override
    public void onDestory() {
        this.mDelView = null;
    }
}
