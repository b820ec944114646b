/*
 * Uploads one face image with a multipart POST whose text fields hold the credentials,
 * Constants.access_token, group_id and person_id, then maps the BaseBean reply code to the view.
 * Code 2000 calls onRegisterFaceSuc, 3000 calls getReLoginData and then reports failure, and other
 * codes report failure with the server message. Transport errors pass null. onDestory nulls mView,
 * so late replies are dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceRegisterView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 设置人员人脸: uploads one face photo for a person of a face group, as a multipart form.
 */
public class FaceRegisterHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and both callbacks check it before use.
     */
    private FaceRegisterView mView;

    public FaceRegisterHelper(FaceRegisterView view) {
        this.mView = view;
    }

    /**
     * The credentials, group_id and person_id travel as form fields beside the image. image must
     * be non-null; its name becomes the upload filename.
     */
    public void registerFace(String group_id, String person_id, File image) {
        // image.getPath() here throws a NullPointerException before any request is built if image
        // is null.
        LogUtil.i("FaceRegisterHelper", "group_id: " + group_id + ", person_id: " + person_id + ", image: " + image.getPath());
        // post() builds a form instead of a JSON body. The file part is named "image" and keeps
        // the file's own name.
        OkHttpUtils.post().url(ServerApi.FACE_ADD_FACE)
                .addParams("app_key", "YOUR_FACE_APP_KEY")
                .addParams("app_secret", "YOUR_FACE_APP_SECRET")
                .addParams("access_token", Constants.access_token)
                .addParams("group_id", group_id)
                .addParams("person_id", person_id)
                .addFile("image", image.getName(), image)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    LogUtil.i("FaceRegisterHelper", "error " + e.getMessage());
                    // Null replaces the exception text, so the view supplies its own failure
                    // message.
                    mView.onRegisterFailed(null);
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("FaceRegisterHelper", new Gson().toJson(response));
                // For example, code 2000 means the face was stored, 3000 calls getReLoginData and
                // then reports failure, and 4000 reports the server message.
                switch (response.getCode()) {
                    case 2000:
                        mView.onRegisterFaceSuc();
                        break;
                    case 3000:
                        getReLoginData();
                        mView.onRegisterFailed(response.getMsg());
                        break;
                    default:
                        mView.onRegisterFailed(response.getMsg());
                }
            }
        });
    }

    /**
     * Any upload reply arriving after this is ignored.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
