/*
 * Changes the permission level that a shared user has on a device and reports success or failure
 * to a ShareUpdateAuthorityView. updateAuthority posts device_id, user_id and the integer
 * authority with the app and access-token headers. The callback treats code 2000 as success and
 * anything else as failure. onDestory nulls the view so that replies after teardown are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ShareUpdateAuthorityView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareUpdateAuthorityHelper extends BaseHelper {
    private ShareUpdateAuthorityView mView;

    public ShareUpdateAuthorityHelper(ShareUpdateAuthorityView view){
        mView = view;
    }
   //设置分享权限
    public void updateAuthority(String device_id, String user_id, int authority) {
        // authority is put as an int, so it serialises as a JSON number. For example, the body
        // holds device_id "d1", user_id "u2" and authority 1 unquoted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",device_id);
        jsonObject.put("user_id",user_id);
        jsonObject.put("authority", authority);
        String strJson = jsonObject.toJSONString();

        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_UPDATE_AUTHORITY)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null) {
                            // e.toString() is logged, which keeps the exception class name even
                            // when the message is null.
                            LogUtil.i("ShareUpdateAuthorityHelper", e.toString());
                            mView.setShareUpdateAuthorityFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if(mView != null) {
                            LogUtil.i("ShareUpdateAuthorityHelper", new Gson().toJson(response));
                            // No message is mapped for any failure code. The view always receives
                            // null on failure, whether from here or from onError.
                            if (response.getCode() == 2000)
                                mView.setShareUpdateAuthoritySuc();
                            else
                                mView.setShareUpdateAuthorityFailed(null);
                        }
                    }
                });
    }
    @Override
    public void onDestory() {
        mView = null;
    }
}
