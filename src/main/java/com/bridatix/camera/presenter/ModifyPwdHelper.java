/*
 * Sends the old and new password, together with the current access token, to the password-change
 * endpoint and passes the parsed result to the ModifyPwdView. Once onDestory has nulled the view,
 * both callbacks do nothing, including the re-login step.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.info.ModifyPwdsBean;
import com.bridatix.camera.presenter.viewinface.ModifyPwdView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ModifyPwdHelper extends BaseHelper {
    ModifyPwdView modifyPwdView;

    public ModifyPwdHelper(ModifyPwdView modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
    }

    public void setPwdData(String oldPwd, String firPwd) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("old_password", oldPwd);
        jsonObject.put("new_password", firPwd);
        String data = jsonObject.toJSONString();

        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PWD_CHANGE_URL)
                .content(data).build().execute(new GenericsCallback<ModifyPwdsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (modifyPwdView != null) {
                    LogUtil.i("ModifyPwdHelper", e.getMessage());
                    // The error message is only logged. The view receives null.
                    modifyPwdView.OnError(null);
                }

            }

            @Override
            public void onResponse(ModifyPwdsBean response, int id) {
                if (modifyPwdView != null) {
                    // Code 3000 calls getReLoginData from BaseHelper before the view is notified.
                    // The view gets OnSucc for every code, so it must inspect the code itself.
                    if (response.getCode() == 3000) {
                        getReLoginData();
                    }
                    LogUtil.i("ModifyPwdHelper", new Gson().toJson(response));
                    modifyPwdView.OnSucc(response);
                }

            }
        });
    }

    @Override
    public void onDestory() {
        modifyPwdView = null;
    }
}
