/*
 * Signs a user in by posting credentials as JSON to the sign-in endpoint, and registers the device
 * for push messages. On a response code of 2000, the returned access token and user ID are copied
 * into static fields of Constants and into the "Info_Login" preferences. rigisterPushBaidu later
 * reads Constants.access_token, so it gives a useful request only after a login has stored a
 * token. Results go to the LoginView held in the field. onDestory nulls that field, so callbacks
 * that arrive afterwards only log and store data.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.login.LoginBeanInfo;
import com.bridatix.camera.presenter.viewinface.LoginView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class LoginHelper extends BaseHelper {
    /**
     * May be null, either from the no-argument constructor or after onDestory, so every callback
     * checks it before use.
     */
    LoginView loginView;

    public LoginHelper() {

    }

    public LoginHelper(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * 登录
     *
     * @param accountName 登录名
     * @param passworld   登陆密码
     */
    public void getLogin(String accountName, String passworld) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("username", accountName);
        jsonObject.put("password", passworld);
        jsonObject.put("app_type", "Android");
        // The area code comes from the login preferences and falls back to "US" when none has been
        // saved.
        jsonObject.put("area_code", SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"));
        // The request runs asynchronously, so getLogin returns before either callback runs.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.userSignin)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<LoginBeanInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i(Constants.LOGINFILENAME, "err" + e.getMessage());
                        if (loginView != null) {
                            loginView.onErrorLogin(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(LoginBeanInfo loginBeanInfo, int id) {
                        // A null parsed body is reported to the view as a login error with an
                        // empty message.
                        if (loginBeanInfo != null) {
                            LogUtil.i(Constants.LOGINFILENAME, "succ:" + new Gson().toJson(loginBeanInfo));
                            // Only code 2000 stores the token and user ID. Every non-null bean
                            // still reaches onSucc below, so the view must check the code itself.
                            if (loginBeanInfo.getCode() == 2000) {
                                String access_token = loginBeanInfo.getAccess_token();
                                String user_id = loginBeanInfo.getUser_id();
                                // The static fields are what other helpers read when they add
                                // access_token to their requests.
                                Constants.access_token = access_token;// 获取access_token值
                                Constants.USER_ID = user_id;// 用户ID
                                Constants.userid = user_id;// 用户ID
                                // The same user ID is written under both "USER_ID" and "user_id"
                                // in the "Info_Login" file.
                                SharedPreferUtils.write("Info_Login", "USER_ID", user_id);// 保存用户ID
                                SharedPreferUtils.write("Info_Login", "access_token", access_token);
                                SharedPreferUtils.write("Info_Login", "user_id", user_id);
                            }

                            if (loginView != null) {
                                loginView.onSucc(loginBeanInfo);
                            }

                        } else {
                            if (loginView != null) {
                                loginView.onErrorLogin("");
                            }
                        }
                    }
                });
    }

    /**
     * 注册推送
     *
     * @param lang      语言
     * @param push_type 推送类型的编码
     */
    @Override
    public void rigisterPushBaidu(String lang, final int push_type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("push_token", Constants.CHANNALID);
        // push_type goes out as given. It is also saved to preferences below before the request is
        // sent, so it stays stored even if registration fails.
        jsonObject.put("push_type", push_type);
        // This request sends app_type as the number 0, whereas the login request sends the string
        // "Android".
        jsonObject.put("app_type", 0);
        jsonObject.put("locale", lang);
        LogUtil.i("rigisterPushBaidu", ServerApi.PUSH_REGISTER_URL
                + ",," + Constants.CHANNALID + "," + lang + "," + push_type);
        SharedPreferUtils.write_int("push_type_file", "register_push_type", push_type);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_REGISTER_URL)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("rigisterPushBaidu", e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseBean regBean, int id) {
                        if (regBean != null) {
                            LogUtil.i("rigisterPushBaiduddd", new Gson().toJson(regBean));
                            // Code 2000 marks success, and code 5001 triggers one further attempt.
                            // Any other code, and 5001 after its retry is sent, falls through to
                            // the reset of registerPushSuc below.
                            switch (regBean.getCode()) {
                                case 2000: {
                                    Constants.registerPushSuc = true;
                                    // The check reads the static Constants.push_type. When it is
                                    // 4, the channel ID is cached under a key made of the user ID
                                    // followed by "token".
                                    if (Constants.push_type == 4) {
                                        SharedPreferUtils.write("huawei_token_file", Constants.USER_ID + "token", Constants.CHANNALID);
                                    }
                                    // Returning here skips the reset below, so registerPushSuc
                                    // stays true only for code 2000.
                                    return;
                                }
                                case 5001: {
                                    Constants.registerPushSuc = false;
                                    // 重新注册一次
                                    OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_REGISTER_URL)
                                            .content(jsonObject.toJSONString()).build()
                                            .execute(new GenericsCallback(new JsonGenericsSerializator()) {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                }

                                                @Override
                                                public void onResponse(Object o, int id) {
                                                }
                                            });
                                    break;
                                }
                                default:
                                    break;
                            }
                            // A null parsed body skips this block entirely, leaving
                            // registerPushSuc unchanged.
                            Constants.registerPushSuc = false;
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        loginView = null;
    }


}
