/*
 * Sends one wake request for a doorbell, with sn in a JSON body and the app credentials plus
 * Constants.access_token in headers. The reply code maps to the view: 2000 calls onDooorWakeSuc,
 * 3000 calls getReLoginData and then reports failure, and other codes and transport errors report
 * failure with a message. mView is nulled by onDestory, so replies arriving later do nothing.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.DoorWakeUpView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 门铃唤醒: asks the cloud to wake a sleeping doorbell. Success only means the wake was sent; the
 * callers then poll the online state.
 */
public class DoorWakeUpHeper extends BaseHelper {
    /**
     * Cleared by onDestory, and every callback checks it first.
     */
    private DoorWakeUpView mView;

    public DoorWakeUpHeper(DoorWakeUpView view) {
        this.mView = view;
    }

    /**
     * The credentials go in headers and the body holds only sn.
     */
    public void setDoorWakeUpData(String sn) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        // Constants.access_token is read when the request is built, so a token changed later only
        // applies to the next call.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.DOOR_DEVICE_WAKEUP)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonObject.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("DoorWakeUpHeper", "error " + e.getMessage());
                            // The view gets the exception message, which Java allows to be null.
                            mView.onDoorWakeFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("DoorWakeUpHeper", new Gson().toJson(response));
                        // For example, code 2000 means only that the wake request was accepted,
                        // and code 3000 calls getReLoginData while the view still sees a failure.
                        switch (response.getCode()) {
                            case 2000:
                                mView.onDooorWakeSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onDoorWakeFailed(response.getMsg());
                                break;
                            default:
                                mView.onDoorWakeFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Drops the view, so a wake reply after this is ignored.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
