/*
 * Changes the alarm type and subtype of one alarm by posting them to the device alarm endpoint.
 * The app key, secret and access token travel as HTTP headers, not in the JSON body. The view is
 * told of success only for code 2000. Every other outcome is reported as a failure with a null
 * message.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ModifyRingAlarmTypeView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ModifyRingAlarmTypeHelper extends BaseHelper {
    ModifyRingAlarmTypeView modifyRingAlarmTypeView;
    /**
     * Log tag built from the simple class name.
     */
    private String TAG = ModifyRingAlarmTypeHelper.class.getSimpleName();

    public ModifyRingAlarmTypeHelper(ModifyRingAlarmTypeView modifytype) {
        this.modifyRingAlarmTypeView = modifytype;
    }

    /**
     * 修改设备报警类型
     */
    public void modifyAlarmType(final String alarmId, final int alarmType, final int subAlarmType) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("alarmId", alarmId);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);

        String stringJson = jsonObject.toJSONString();
        LogUtil.i(TAG, "stringJson = " + stringJson);

        // The body holds only the alarm fields. Authentication goes in the headers added next.
        OkHttpUtils.postString()
                .mediaType(ServerApi.jsonType)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .url(ServerApi.MODYFY_DEV_ALARM_TYPE)
                .content(stringJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (modifyRingAlarmTypeView != null) {
                            LogUtil.i("ModifyPwdHelper", e.getMessage());
                            modifyRingAlarmTypeView.OnModifyRingAlarmTypeFailed(null);
                        }

                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (modifyRingAlarmTypeView != null) {
                            LogUtil.i("ModifyPwdHelper", new Gson().toJson(response));
                            // Any code other than 2000, and a transport error, both reach
                            // OnModifyRingAlarmTypeFailed with null, so the view cannot tell these
                            // cases apart.
                            if (response.getCode() == 2000) {
                                modifyRingAlarmTypeView.OnModifyRingAlarmTypeSuc(response);
                            } else {
                                modifyRingAlarmTypeView.OnModifyRingAlarmTypeFailed(null);
                            }
                            // For code 3000 the view has already received a failure callback
                            // before getReLoginData runs. The re-login is skipped when the view
                            // has been cleared.
                            if (response.getCode() == 3000) {
                                getReLoginData();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        modifyRingAlarmTypeView = null;
    }
}
