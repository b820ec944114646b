/*
 * Base for presenter helpers that post JSON to the server. It supplies the JSON media type, a
 * teardown hook that each helper implements to drop its view, and recovery for an expired session.
 * getReLoginData signs in again with the stored credentials; on success it refreshes the token and
 * user id in Constants and in preferences, registers push again with the new token, and starts the
 * native login on its own thread. rigisterPushBaidu posts the push channel id and retries once
 * when the server answers 5001.
 */
package com.bridatix.camera.presenter;

import RENVERA.MNJni;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.login.LoginBeanInfo;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public abstract class BaseHelper {
    public interface ReQuest {
        void onSucc();
    }

    /**
     * Media type for JSON request bodies with a UTF-8 charset; subclasses use it as jsonType.
     */
    public MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Called on teardown; the helpers in this package null their view here so that pending
     * callbacks skip it.
     */
    public abstract void onDestory();

    String language = "zh_CN";
    public void getReLoginData() {
        // Both reads fall back to empty strings when nothing is stored, and the values are sent as
        // they are.
        String user = SharedPreferUtils.read("Info_Login", "user0", "");
        String pwd = SharedPreferUtils.read("Info_Login", "pwd0", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("username", user);
        jsonObject.put("password", pwd);
        jsonObject.put("app_type", "Android");
        String params = jsonObject.toJSONString();
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.userSignin).content(params).build().execute(new GenericsCallback<LoginBeanInfo>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginBeanInfo result, int id) {
                if (result != null) {
                    String access_token = result.getAccess_token(); //获取app通信令牌
                    int code = result.getCode();
                    // Only code 2000 acts; any other code, a null result or a transport error
                    // leaves the old token and user id in place.
                    switch (code) {
                        case 2000:
                            String user_id = result.getUser_id();                     //登录用户id
                            // The token and user id are updated in memory before they are
                            // persisted. rigisterPushBaidu reads Constants.access_token, so it
                            // must follow these assignments to send the new token.
                            Constants.access_token = access_token;
                            Constants.USER_ID = user_id;
                            Constants.userid = user_id;
                            SharedPreferUtils.write("Info_Login", "access_token", access_token);
                            SharedPreferUtils.write("Info_Login", "user_id", user_id);
                            rigisterPushBaidu(Constants.system_language, Constants.push_type);
                            // MNJni.Login runs on a new thread, so this callback returns without
                            // waiting for it. The server domain and country code come from
                            // preferences, defaulting to Constants.SEVERDOMAIN and "US".
                            new Thread(()->{
                                MNJni.Login(Constants.USER_ID, Constants.access_token,SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty" ,Constants.SEVERDOMAIN),SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode" ,"US"));
                            }).start();
                            break;
                    }
                }
            }
        });
    }


    /**
     * 推送注册
     *
     * @param language 语言
     * @param pushType 推送类型
     */
    public void rigisterPushBaidu(String language, int pushType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("push_token", Constants.CHANNALID);
        jsonObject.put("push_type", pushType);
        jsonObject.put("app_type", 0);
        jsonObject.put("locale", language);
        String params = jsonObject.toJSONString();
        LogUtil.i("rigisterPushBaidu", Constants.CHANNALID + "," + language + "," + pushType);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_REGISTER_URL).content(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("rigisterPushBaidu", e.getMessage());
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response != null) {
                    LogUtil.i("rigisterPushBaidu", new Gson().toJson(response));
                    switch (response.getCode()) {
                        case 5001:
                            // Retries once with the identical body; the retry's own result is
                            // ignored, so a second 5001 is not retried.
                            OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.PUSH_REGISTER_URL).content(params).build().execute(new GenericsCallback(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(Object response, int id) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


}
