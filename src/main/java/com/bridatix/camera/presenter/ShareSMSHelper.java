/*
 * Sends a device share invitation either by SMS to a phone number or by email, and reports to one
 * ShareSMSView. sendShareSms and sendShareEmail each post a JSON body with device_id, authority
 * and the current Constants.system_language locale, plus the app and access-token headers, to
 * their own endpoint. Both use the same view callbacks, so the view cannot tell which channel a
 * result came from. onDestory clears the view, and each callback checks it before notifying.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ShareSMSView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareSMSHelper extends BaseHelper{
    private ShareSMSView mView;

    public ShareSMSHelper(ShareSMSView view){
        mView = view;
    }
    /**
     * Posts to DEVICE_SHARE_SMS. country_code and phone are sent as separate strings and are not
     * combined or validated here. authority is sent as a JSON number.
     */
    public void sendShareSms(String device_id, String country_code, String phone, int authority) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",device_id);
        jsonObject.put("country_code",country_code);
        jsonObject.put("phone",phone);
        jsonObject.put("authority", authority);
        jsonObject.put("locale", Constants.system_language);
        String strJson = jsonObject.toJSONString();
        // The full request body, including the phone number, is written to the log before sending.
        LogUtil.i("sendShareSms",strJson);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_SMS)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null) {
                            LogUtil.i("SyncGroupHelper", e.getMessage());
                            // Transport or parse failures pass null rather than a message.
                            mView.onShareSmsFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if(mView != null) {
                            LogUtil.i("ShareSMSHelper", new Gson().toJson(response));
                            // 2000 means the invitation was sent and 5001 maps to the
                            // device_id_unvalid string. Every other code gives null.
                            if (response.getCode() == 2000)
                                mView.onShareSmsSuc();
                            else if (response.getCode() == 5001)
                                mView.onShareSmsFailed(BaseApplication.getContext().getString(R.string.device_id_unvalid));
                            else
                                mView.onShareSmsFailed(null);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as sendShareSms but posts to DEVICE_SHARE_EMAIL, with an email field
     * instead of country_code and phone. Results arrive through onShareSmsSuc and
     * onShareSmsFailed.
     */
    public void sendShareEmail(String device_id, String email, int authority)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",device_id);
        jsonObject.put("email",email);
        jsonObject.put("locale", Constants.system_language);
        jsonObject.put("authority", authority);
        String strJson = jsonObject.toJSONString();
        LogUtil.i("sendShareSms",strJson);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_EMAIL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null) {
                            LogUtil.i("SyncGroupHelper", e.getMessage());
                            mView.onShareSmsFailed(null);
                        }
                    }
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The response is logged before the null check, so it is logged even after
                        // onDestory. The nested ifs all sit under the mView check and use the same
                        // 2000 and 5001 mapping as the SMS path.
                        LogUtil.i("ShareSMSHelper", new Gson().toJson(response));
                        if(mView != null)
                            if(response.getCode() == 2000)
                                mView.onShareSmsSuc();
                            else if(response.getCode() == 5001)
                                mView.onShareSmsFailed(BaseApplication.getContext().getString(R.string.device_id_unvalid));
                            else
                                mView.onShareSmsFailed(null);
                    }
                });
    }
    @Override
    public void onDestory() {
        mView = null;
    }
}
