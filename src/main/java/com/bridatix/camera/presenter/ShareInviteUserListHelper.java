/*
 * Fetches the list of users invited to share a device and hands the parsed ShareUserListBean to a
 * ShareInviteUserListView. getShareInviteUserList posts the device_id with the app and
 * access-token headers. The callback forwards the whole response on code 2000 and reports failure
 * otherwise. onDestory nulls the view so that late replies are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.share.ShareUserListBean;
import com.bridatix.camera.presenter.viewinface.ShareInviteUserListView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareInviteUserListHelper extends BaseHelper {
    private ShareInviteUserListView mView;
    public ShareInviteUserListHelper(ShareInviteUserListView view){
        mView = view;
    }
    //获取邀请人员列表
    public void getShareInviteUserList(String device_id) {
        // The body carries only device_id. No paging or filter fields are sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id", device_id);
        String strJson = jsonObject.toJSONString();

        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_SHARE_INVITE_USERS)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<ShareUserListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse errors are not logged here. The view only receives
                        // null.
                        if(mView != null)
                            mView.onGetInviteUserListFailed(null);
                    }

                    @Override
                    public void onResponse(ShareUserListBean response, int id) {
                        if(mView != null) {
                            LogUtil.i("ShareInviteUserListHelper", new Gson().toJson(response));
                            // On code 2000 the whole bean goes to the view, not just its list. Any
                            // other code yields a failure with null, even if the body also holds
                            // data.
                            if (response.getCode() == 2000)
                                mView.onGetInviteUserListSuc(response);
                            else
                                mView.onGetInviteUserListFailed(null);
                        }
                    }
                });
    }
    @Override
    public void onDestory() {
        mView = null;
    }
}
