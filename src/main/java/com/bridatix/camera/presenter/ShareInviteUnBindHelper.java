/*
 * Asks the server to cancel a share invitation, removing one user's access to one device, and
 * reports the outcome to a ShareInviteUnBindView. shareUnBind posts a JSON body with device_id and
 * user_id plus the app and access-token headers, and the asynchronous callback maps the reply's
 * code to a success or failure call on the view. onDestory clears the view reference and every
 * callback checks it first, so replies that arrive after teardown are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ShareInviteUnBindView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareInviteUnBindHelper extends BaseHelper{
    private ShareInviteUnBindView mView;
    public ShareInviteUnBindHelper(ShareInviteUnBindView view){
        mView = view;
    }
    //取消邀请的好友
    public void shareUnBind(String device_id, String user_id){
        // The body is built with fastjson, so shareUnBind("d1","u2") sends device_id "d1" and
        // user_id "u2". The access token is read from Constants when the request is built, so it
        // must already be set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id",device_id);
        jsonObject.put("user_id",user_id);
        String strJson = jsonObject.toJSONString();

        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_INVITE_UNBIND)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null) {
                            LogUtil.i("ShareInviteUnBindHelper", e.getMessage());
                            // Transport or parse errors pass null, which leaves the view to choose
                            // its own generic message.
                            mView.onGetShareInviteUnBindFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if(mView != null) {
                            LogUtil.i("ShareInviteUnBindHelper", new Gson().toJson(response));
                            // Code 2000 is success. 5000 maps to the user_id_unvalid string and
                            // 5001 to device_id_unvalid. Any other code falls back to null.
                            if (response.getCode() == 2000)
                                mView.onGetShareInviteUnBindSuc();
                            else if (response.getCode() == 5000)
                                mView.onGetShareInviteUnBindFailed(BaseApplication.getContext().getString(R.string.user_id_unvalid));
                                else if (response.getCode() == 5001)
                                mView.onGetShareInviteUnBindFailed(BaseApplication.getContext().getString(R.string.device_id_unvalid));
                            else
                                mView.onGetShareInviteUnBindFailed(null);
                        }
                    }
                });
    }
    @Override
    public void onDestory() {
        mView = null;
    }
}
