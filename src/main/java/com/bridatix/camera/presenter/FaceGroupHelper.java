/*
 * Fetches the face-group list with the same request body as FaceGetGroupHelper and reports the
 * result to a FaceGroupView. It does not extend BaseHelper, so it has no onDestory, no re-login on
 * code 3000 and no local storage of the reply. groupView stays fixed for the helper's lifetime.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.presenter.viewinface.FaceGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceGroupHelper {

    FaceGroupView groupView;

    public FaceGroupHelper(FaceGroupView mView) {
        this.groupView = mView;
    }

    public void getFaceGroupList(String group_id, int type){
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        parm.put("type", type);
        String info = parm.toJSONString();

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_GROUP_LIST)
                .content(info)
                .build().execute(new GenericsCallback<FaceGroupsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("FaceGroupHelper", e.getMessage());
                groupView.onGetFaceGroupFailed(null);
            }

            @Override
            public void onResponse(FaceGroupsBean response, int id) {
                LogUtil.i("FaceGroupHelper", response);
                // Every code except 2000, including 3000, becomes a failure with a null message.
                switch (response.getCode()){
                    case 2000 :

                        groupView.onGetFaceGroupSuc(response);
                        break;
                    default:
                        groupView.onGetFaceGroupFailed(null);
                }
            }
        });
    }
}
