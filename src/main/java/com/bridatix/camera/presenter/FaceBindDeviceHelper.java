/*
 * Binds a device channel to a face group by POSTing group id, device id and channel, with
 * credentials in the JSON body, then maps the reply code to a FaceBindDeviceView callback. 2000
 * calls onFaceBindDeviceSuc and 5000 calls onFaceBindDeviceAlready. 5001 and 6000 fail with the
 * dev_not_exist and illegal_character strings, while 3000 starts re-login. Code 3000, unlisted
 * codes and transport errors all end in onFaceBindDeviceFailed(null). onDestory clears the view,
 * after which replies are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 绑定设备
 */
public class FaceBindDeviceHelper extends BaseHelper {

    private final String TAG = "FaceBindDeviceHelper";
    FaceBindDeviceView mView;

    public FaceBindDeviceHelper(FaceBindDeviceView view) {
        mView = view;
    }


    /**
     * channel is sent as a JSON number and no range check is made here. The call returns before
     * the reply arrives.
     */
    public void faceBindDevice(String group_id, String device_id, int channel) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("group_id", group_id);
        jsonObject.put("device_id", device_id);
        jsonObject.put("channel", channel);
        String stringJson = jsonObject.toJSONString();
        OkHttpUtils
                .postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_BIND_DEVICE)
                .content(stringJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i(TAG + " : ", e.getMessage());
                            mView.onFaceBindDeviceFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView != null) {
                            // Only the server message is logged, so the numeric code does not
                            // appear in the log.
                            LogUtil.i(TAG + " : ", response.getMsg());
                            switch (response.getCode()) {
                                case 2000:
                                    mView.onFaceBindDeviceSuc();
                                    return;
                                case 3000:
                                    getReLoginData();
                                    // Here the case breaks explicitly instead of falling through,
                                    // but it reaches the same generic failure call below the
                                    // switch.
                                    break;
                                case 5000:
                                    mView.onFaceBindDeviceAlready();
                                    return;
                                case 5001:
                                    // The return right after each specific callback stops the
                                    // generic null-message failure below from also firing. The
                                    // localized text comes from the application-wide context.
                                    mView.onFaceBindDeviceFailed(BaseApplication.getContext().getString(R.string.dev_not_exist));
                                    return;
                                case 6000:
                                    mView.onFaceBindDeviceFailed(BaseApplication.getContext().getString(R.string.illegal_character));
                                    return;
                                default:
                                    break;
                            }

                            // Reached for code 3000 and for any code not listed above.
                            mView.onFaceBindDeviceFailed(null);
                        }
                    }
                });
    }



    @Override
    public void onDestory() {
        mView = null;
    }
}
