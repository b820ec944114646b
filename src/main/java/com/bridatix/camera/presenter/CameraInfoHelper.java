/*
 * Fetches device information by a GET to Constants.hostUrl plus /device/getDeviceInfo, with the
 * device id as sid, and hands the raw response string or the error message to a
 * CameraInfoActivityView. It does not extend BaseHelper, so it has no teardown hook, and its
 * callbacks use the view without a null check.
 */
package com.bridatix.camera.presenter;

import com.bridatix.camera.presenter.viewinface.CameraInfoActivityView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class CameraInfoHelper {
    CameraInfoActivityView cameraInfoActivityView;

    public CameraInfoHelper(CameraInfoActivityView cameraInfoActivityView) {
        this.cameraInfoActivityView = cameraInfoActivityView;
    }

    public void getCameraInfo(String vn) {
        String url = Constants.hostUrl + "/device/getDeviceInfo";
        OkHttpUtils.get().url(url).addParams("sid",vn).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                cameraInfoActivityView.onReqGetDevInfoError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cameraInfoActivityView.onReqGetDevInfoSuccess(response);
            }
        });
    }
}
