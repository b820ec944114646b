package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.info.UserInfoBean;
import com.bridatix.camera.presenter.viewinface.EditInfoView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 设置用户信息: changes the user's e-mail or nickname. Setting an e-mail also makes the server send
 * the activation code for it.
 */
public class EditInfoHelper extends BaseHelper {
    private EditInfoView mView;

    public EditInfoHelper(EditInfoView view) {
        this.mView = view;
    }

    /**
     * Email first, then nickname. fastjson leaves null values out, so a null argument drops its
     * key; an empty string is sent as it is.
     */
    public void EditInfoData(String email, String nickname) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("email", email);
        jsonObject.put("nickname", nickname);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.SET_USERINFO_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<UserInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("EditInfoHelper", "error " + e.getMessage());
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(UserInfoBean response, int id) {
                        if (mView != null) {
                            LogUtil.i("EditInfoHelper", new Gson().toJson(response));
                            // The view gets the bean whatever its code and checks for 2000 itself.
                            // Code 3000 also starts a background re-login.
                            if (response.getCode() == 3000) {
                                getReLoginData();
                            }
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
