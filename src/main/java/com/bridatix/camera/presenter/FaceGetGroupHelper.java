/*
 * Fetches the face-group list from the server, stores a successful result locally and passes it to
 * a FaceGetGroupView. getFaceGroupList posts a JSON body with the app credentials, the shared
 * access token, a group id and a type value. The callback handles the reply only while groupView
 * is set, and onDestory ends that.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceGetGroupHelper extends BaseHelper {

    FaceGetGroupView groupView;

    public FaceGetGroupHelper(FaceGetGroupView groupView) {
        this.groupView = groupView;
    }

    /**
     * type is forwarded as a JSON number. Its meaning is set by the server and is not interpreted
     * here.
     */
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
                LogUtil.i("FaceGetGroupHelper", "error " + e.getMessage());
                if(groupView != null){
                    groupView.onGetFaceGroupFailed(null);
                }
            }

            @Override
            public void onResponse(FaceGroupsBean response, int id) {
                if(groupView == null){
                    return;
                }
                LogUtil.i("FaceGetGroupHelper", "succ " + new Gson().toJson(response));
                // Only 2000 and 3000 are told apart. Every other code, including credential or
                // format errors, ends as a failure with a null message.
                switch (response.getCode()){
                    case 2000 :
                        // The reply is stored through FaceGroupsBean's static writer before the
                        // view callback runs.
                        FaceGroupsBean.writeSerializableObject(response);
                        groupView.onGetFaceGroupSuc(response);
                        break;
                    case 3000:
                        getReLoginData();
                        groupView.onGetFaceGroupFailed(null);
                        break;
                    default:
                        groupView.onGetFaceGroupFailed(null);
                }
            }
        });
    }

    @Override
    public void onDestory() {
        groupView = null;
    }
}
