/*
 * Tells the server to sign the current user out, without waiting on the result. sinout posts the
 * app key, secret and access token inside the JSON body rather than as headers. The callbacks only
 * log the outcome, so callers learn nothing about success or failure.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

//用户注销账户
public class SignoutHelper extends BaseHelper{
   public void sinout()
   {
       JSONObject jsonObject = new JSONObject();
       jsonObject.put("app_key", "YOUR_APP_KEY");
       jsonObject.put("app_secret", "YOUR_APP_SECRET");
       jsonObject.put("access_token", Constants.access_token);
       OkHttpUtils
               .postString()
               .mediaType(jsonType)
               .url(ServerApi.USER_SIGNOUT_URL)
               .content(jsonObject.toJSONString())
               .build()
               .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       // The failure is only logged and no retry is made.
                       LogUtil.i("SignoutHelper","error"+ e.getMessage());
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       LogUtil.i("SignoutHelper",response);
                   }
               });
   }

    /**
     * There is no view to release, so teardown does nothing.
     */
    @Override
    public void onDestory() {

    }
}
