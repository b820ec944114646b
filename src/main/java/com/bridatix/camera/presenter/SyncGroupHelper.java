/*
 * Sends a device serial number and a group id to the FACE_SYNC_GROUP endpoint and reports the
 * result to a SyncGroupView. syncGroup posts device_sn and group_id with the app and access-token
 * headers. The callback treats code 2000 as success; otherwise it logs the server's msg and
 * reports failure. onDestory nulls the view, and both callbacks check it only just before
 * notifying.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.SyncGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class SyncGroupHelper extends BaseHelper{
    private SyncGroupView mView;

    public SyncGroupHelper(SyncGroupView view){
        mView = view;
    }
    //同步分组信息到后台
    public void syncGroup(String device_sn, String group_id){
        // The device is identified by device_sn here, not by the device_id used in the share
        // helpers.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_sn",device_sn);
        jsonObject.put("group_id",group_id);
        String strJson = jsonObject.toJSONString();

        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.FACE_SYNC_GROUP)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(strJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logging happens before the view check, so errors are recorded even after
                        // onDestory.
                        LogUtil.i("SyncGroupHelper", e.getMessage());
                        if(mView != null)
                            mView.onSyncGroupViewFailed(null);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The code is read and msg logged whether or not a view is attached. Only
                        // the notification waits on mView.
                        if(response.getCode() == 2000) {
                            if(mView != null)
                                mView.onSyncGroupViewSuc();
                        }
                        else{
                            LogUtil.i("SyncGroupHelper", response.getMsg());
                            if(mView != null)
                                mView.onSyncGroupViewFailed(null);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
