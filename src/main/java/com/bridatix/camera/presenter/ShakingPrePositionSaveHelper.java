/*
 * Uploads a new pre-position for a device as a multipart POST. name, position_id, device_id and
 * desc go as form fields and the file goes as the image part, with app and token credentials in
 * headers. Each input is logged before sending, and the reply is mapped to the view with codes
 * 2000 and 5002 both treated as success. onDestory clears the view so replies after teardown are
 * ignored.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.PrePositionSaveBean;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionSaveView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.io.File;

import okhttp3.Call;

public class ShakingPrePositionSaveHelper extends BaseHelper {
    ShakingPrePositionSaveView mVuew;

    public ShakingPrePositionSaveHelper(ShakingPrePositionSaveView view) {
        this.mVuew = view;
    }

    public void saveShakingPrePosition(String name, String position_id, String device_id,
                                       File image, String desc) {
        LogUtil.i("ShakingPrePositionSaveHelper", "app_key : " + "YOUR_APP_KEY");
        LogUtil.i("ShakingPrePositionSaveHelper", "name : " + name);
        LogUtil.i("ShakingPrePositionSaveHelper", "position_id : " + position_id);
        LogUtil.i("ShakingPrePositionSaveHelper", "device_id : " + device_id);
        LogUtil.i("ShakingPrePositionSaveHelper", "desc : " + desc);
        // image.getPath() is called before the request is built, so a null File throws a
        // NullPointerException here rather than later.
        LogUtil.i("ShakingPrePositionSaveHelper", "image : " + image.getPath());
        // The image part uses the file's own name, from image.getName(), as its filename.
        OkHttpUtils.post().url(ServerApi.SAVE_PRE_POSITION).addHeader
                ("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token).addParams("name", name).addParams("position_id",
                position_id).addParams("device_id", device_id).addParams("desc", desc).addFile
                ("image", image.getName(), image).build().execute(new GenericsCallback<PrePositionSaveBean>
                (new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("ShakingPrePositionSaveHelper", "onError : " + e.getMessage());
                        // A transport error passes a null message to onSavePositionFailed.
                        if (mVuew != null)
                            mVuew.onSavePositionFailed(null);
                    }

                    @Override
                    public void onResponse(PrePositionSaveBean regBean, int id) {
                        LogUtil.i("ShakingPrePositionSaveHelper", "onResponse : " + new Gson().toJson
                                (regBean));
                        if (mVuew != null)
                            if (regBean != null && (regBean.getCode() == 2000 || regBean.getCode() == 5002)) {
                                mVuew.onSavePositionSuc(regBean);
                            } else {
                                // A null bean reaches neither callback, so the view gets no answer
                                // in that case.
                                if (regBean != null) {
                                    mVuew.onSavePositionFailed(regBean.getMsg());
                                }
                            }
                    }
                });
    }

    @Override
    public void onDestory() {
        mVuew = null;
    }
}
