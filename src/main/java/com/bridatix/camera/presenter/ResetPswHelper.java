/*
 * Resets a password by posting the account (phone number or email), the verification code and the
 * new password to ServerApi.PWD_RESET_URL. Constants.session is sent as the Cookie header. The
 * response code decides the callback: 2000 calls onResetPswSuc, 5000 reports the localized
 * add_errorcode string, and every other code or a transport error reports failure with null.
 * onDestory nulls the view so later callbacks are dropped.
 */
package com.bridatix.camera.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ResetPswView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ResetPswHelper extends BaseHelper {

    private static final String TAG = ResetPswHelper.class.getSimpleName();
    private ResetPswView resetPswView;

    public ResetPswHelper(ResetPswView resetPswView) {
            this.resetPswView = resetPswView;
    }

    /**
     * 重置密码
     *
     * @param account    账号(手机号或邮箱)
     * @param activeCode 验证码
     */
    public void resetPsw(String account,String activeCode,String password) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_key", "YOUR_APP_KEY");
            jsonObject.put("app_secret", "YOUR_APP_SECRET");
            jsonObject.put("username", account);
            jsonObject.put("active_code", activeCode);
            jsonObject.put("password",password);
        String dataToApi = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.PWD_FIND_URL);
        // Unlike most helpers here, authentication relies on the Cookie header carrying
        // Constants.session rather than on an access token.
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.PWD_RESET_URL).addHeader("Cookie",Constants.session)
                    .content(dataToApi).build()
                    .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (resetPswView != null) {
                                LogUtil.i("ddd", e.getMessage());
                                resetPswView.onResetPswFailed(null);
                            }

                        }

                        @Override
                        public void onResponse(BaseBean regBean, int id) {
                            // The response is logged before the view check, so it is logged even
                            // after onDestory.
                            LogUtil.i("ddd", new Gson().toJson(regBean));
                            if (resetPswView != null) {
                                switch (regBean.getCode()){
                                    case 2000:{
                                        resetPswView.onResetPswSuc(regBean);
                                        break;
                                    }
                                    case 5000:{
                                        // The message is looked up through the application
                                        // context, so it follows the device language.
                                        resetPswView.onResetPswFailed(BaseApplication.getContext().getString(R.string.add_errorcode));
                                        break;
                                    }
                                    default:{
                                        resetPswView.onResetPswFailed(null);
                                        break;
                                    }
                                }
                            }
                        }
                    });
        }

        @Override
        public void onDestory() {
            resetPswView = null;
        }

}
