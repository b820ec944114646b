/*
 * Loads the sub-users attached to a device and deletes one of them, reporting to a
 * SharetoFriendView. Both methods issue signed GET requests. The sign parameter comes from
 * FileUtil.getParams with the device id and a millisecond timestamp, plus the sub-user uid for
 * deletion. The class does not extend BaseHelper and keeps the view for its whole life: it has no
 * onDestory and no null check, so the view must stay usable until every request has answered.
 */
package com.bridatix.camera.presenter;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.modules.cloud.share.model.ChildUsers;
import com.bridatix.camera.presenter.viewinface.SharetoFriendView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SharetoFriendHelper {
    private static final String TAG = SharetoFriendHelper.class.getSimpleName();
    SharetoFriendView sharetoFriendView;
    public SharetoFriendHelper(SharetoFriendView sharetoFriendView) {
        this.sharetoFriendView = sharetoFriendView;
    }

    public void getSubUserListData(String userId, String deviceId) {
        // The same timeStamp goes into both the query and the sign, so both must come from this
        // single reading of the clock.
        long timeStamp = System.currentTimeMillis();
        OkHttpUtils.get()
                .url(Constants.hostUrl+"/rest/gradUserSonInfo")
                .addParams("apiKey", Constants.apikey)
                .addParams("userId", userId)
                .addParams("timeStamp", timeStamp+"")
                .addParams("did", deviceId)
                .addParams("sign", FileUtil.getParams(deviceId,timeStamp,"","",null,-1))
                .build()
                .execute(new GenericsCallback<ChildUsers>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sharetoFriendView.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(ChildUsers response, int id) {
                        LogUtil.i(TAG, "getSubUserListData onResponse : " + response);
                        // Success here is code 200, not the 2000 checked by the JSON-body helpers.
                        // The data goes to onSucc, and any other code gives the generic
                        // net_noperfect message.
                        if(response.getCode()==200){
                            sharetoFriendView.onSucc(response.getData());
                        }else{
                            sharetoFriendView.onError(BaseApplication.getContext().getString(R.string.net_noperfect));

                        }
                    }
                });
    }

    public void deleteUserSon(String uid, String deviceId) {
        long timeStamp = System.currentTimeMillis();
        // Deletion goes to Constants.TempHostUrl rather than hostUrl, and it takes the acting user
        // from Constants.userid instead of a parameter.
        OkHttpUtils.get()
                .url(Constants.TempHostUrl+"/rest/deleteUserSon")
                .addParams("did", deviceId)
                .addParams("uid", uid)
                .addParams("apiKey", Constants.apikey)
                .addParams("userId", Constants.userid)
                .addParams("timeStamp", timeStamp+"")
                .addParams("sign", FileUtil.getParams(deviceId,timeStamp,uid,"",null,-1))
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i(TAG, e.getMessage());
                        // On a transport failure the view gets the callback's request id, not a
                        // server code.
                        sharetoFriendView.onDelUserErr(id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "deleteUserSon onResponse : " + response);
                        LogUtil.i(TAG, "deleteUserSon id : " + id);
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            // A reply without a code key triggers neither callback. Code 200 calls
                            // onDelUserSuc and other codes pass straight to onDelUserErr. Text
                            // that does not parse as JSON sends the request id instead.
                            if (dataJson.has("code")) {
                                int code = dataJson.getInt("code");
                                if (code == 200) {
                                    sharetoFriendView.onDelUserSuc();
                                } else {
                                    sharetoFriendView.onDelUserErr(code);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            sharetoFriendView.onDelUserErr(id);
                        }
                    }
                });
    }


}
