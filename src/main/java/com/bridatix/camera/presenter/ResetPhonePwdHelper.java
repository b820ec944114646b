/*
 * Resets a password through a GET request to Constants.TempHostUrl plus "/currency/verifyReset",
 * sending every value as a query parameter. The caller supplies the API key, timestamp and
 * signature. The parsed SetBean or the error message is forwarded to the ResetPhonePwdView. The
 * class does not extend BaseHelper, has no onDestory, and never checks the view for null, so the
 * view must remain usable until a callback fires.
 */
package com.bridatix.camera.presenter;

import com.bridatix.camera.bean.SetBean;
import com.bridatix.camera.presenter.viewinface.ResetPhonePwdView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ResetPhonePwdHelper {
    ResetPhonePwdView resetPhonePwdView;

    public ResetPhonePwdHelper(ResetPhonePwdView resetPhonePwdView) {
        this.resetPhonePwdView = resetPhonePwdView;
    }

    /**
     * 重置密码.
     */
    public void getResetPhonepwd(String apiKey, String timeStamp, String sign, String resContent, String password, String code) {
        OkHttpUtils.get()
                .url(Constants.TempHostUrl + "/currency/verifyReset")
                .addParams("apiKey", apiKey)
                .addParams("timeStamp", "" + timeStamp)
                .addParams("sign", sign)
                .addParams("resContent", resContent)
                .addParams("password", password)
                .addParams("code", code)
                .build()
                .execute(new GenericsCallback<SetBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resetPhonePwdView.onErrorResetPhonepwdView(e.getMessage());
                    }

                    @Override
                    public void onResponse(SetBean resBean, int id) {
                        resetPhonePwdView.onSuccResetPhonepwdView(resBean);
                    }
                });
    }

}
