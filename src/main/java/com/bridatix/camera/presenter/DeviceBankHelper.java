/*
 * Asks the face service which group a device channel is bound to, using one JSON POST whose body
 * holds the credentials, Constants.access_token, device_id and channel. The reply code picks the
 * view callback: 2000 splits on whether getBind() is null, 3000 calls getReLoginData before
 * reporting failure, and other codes pass the server message to the failure callback. onDestory
 * clears mView, so late replies are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.DeviceBank;
import com.bridatix.camera.presenter.viewinface.DeviceBankView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 获取人脸库绑定设备: asks which face group a device channel is bound to.
 */
public class DeviceBankHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and every callback returns early while it is null.
     */
    private DeviceBankView mView;

    public DeviceBankHelper(DeviceBankView view) {
        this.mView = view;
    }

    /**
     * A 2000 reply without a binding means the device has no face group, which the view hears as
     * onDeviceUnBind.
     */
    public void getDeviceBank(String device_id, int channel) {
        // No headers are added here, so the credentials and token travel inside the JSON body.
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("device_id", device_id);
        // channel is put as a number, not a string.
        parm.put("channel", channel);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.FACE_DEVICE_BANK)
                .content(parm.toJSONString()).build()
                .execute(new GenericsCallback<DeviceBank>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DeviceBankHelper", "error " + e.getMessage());
                            // Transport failures pass null, not the exception message, so the view
                            // must supply its own text.
                            mView.onGetDeviceBankFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(DeviceBank response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("DeviceBankHelper", new Gson().toJson(response));
                        switch (response.getCode()) {
                            // For example, {code:2000, bind:null} calls onDeviceUnBind, while
                            // {code:2000, bind:{...}} calls onGetDeviceBankSuc with the whole
                            // reply.
                            case 2000:
                                if (response.getBind() == null) {
                                    mView.onDeviceUnBind();
                                } else {
                                    mView.onGetDeviceBankSuc(response);
                                }
                                break;
                            // Re-login is requested first, then the view still gets the server
                            // message as a failure.
                            case 3000:
                                getReLoginData();
                                mView.onGetDeviceBankFailed(response.getMsg());
                                break;
                            default:
                                mView.onGetDeviceBankFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Dropping the view reference turns any pending reply into a no-op.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
