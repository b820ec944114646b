/*
 * Removes a face group's binding from one device channel through a single JSON POST that carries
 * the credentials, Constants.access_token, group_id, device_id and channel. The reply code chooses
 * among three view callbacks: success on 2000, onDeviceUnbindBank on 5000, and failure otherwise,
 * with 3000 also calling getReLoginData first. mView is cleared by onDestory, and each callback
 * drops the reply while it is null.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.DeviceUnbindBankView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 解绑人脸库绑定设备: unbinds a face group from a device channel.
 */
public class DeviceUnbindBankHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and both callbacks check it before use.
     */
    private DeviceUnbindBankView mView;

    public DeviceUnbindBankHelper(DeviceUnbindBankView view) {
        this.mView = view;
    }

    /**
     * Same fields as FaceBindDeviceHelper.faceBindDevice. A 5000 reply means the device holds no
     * face group (any more); the view shows the server's message and returns to the group picker.
     */
    public void unbindBank(String group_id, String device_id, int channel) {
        // All fields go in the body with no headers. A null group_id or device_id drops its key.
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        parm.put("device_id", device_id);
        parm.put("channel", channel);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.FACE_UUBIND_BANK)
                .content(parm.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DeviceUnbindBankHelper", "error " + e.getMessage());
                            // A transport failure passes null rather than the exception text, so
                            // the view shows its own message.
                            mView.onUnbindBankFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("DeviceUnbindBankHelper", new Gson().toJson(response));
                        // For example, code 5000 with a message calls onDeviceUnbindBank(msg)
                        // instead of the failure path, while code 4000 calls
                        // onUnbindBankFailed(msg).
                        switch (response.getCode()) {
                            case 2000:
                                mView.onUnbindBankSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onUnbindBankFailed(response.getMsg());
                                break;
                            case 5000:
                                mView.onDeviceUnbindBank(response.getMsg());
                                break;
                            default:
                                mView.onUnbindBankFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * After this, any reply still pending is discarded at the null check.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
