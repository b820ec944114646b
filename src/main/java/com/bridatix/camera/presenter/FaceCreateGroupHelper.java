/*
 * Sends a create-group request to the face service and turns the numeric result code in the reply
 * into a call on the attached FaceCreateGroupView. createFaceGroup builds a JSON body from the app
 * credentials, the shared access token in Constants, and the caller's group name and tag, then
 * posts it asynchronously. The callback reads groupView later, when the reply arrives. onDestory
 * clears that field, so a reply that arrives after teardown is dropped without touching the view.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.CreateFaceBean;
import com.bridatix.camera.presenter.viewinface.FaceCreateGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceCreateGroupHelper extends BaseHelper {

    /**
     * Set to null by onDestory. Both callbacks check it before use because the request can finish
     * after the view is gone.
     */
    FaceCreateGroupView groupView;

    public FaceCreateGroupHelper(FaceCreateGroupView mView) {
        this.groupView = mView;
    }

    public void createFaceGroup(String group_name, String tag) {

        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_name", group_name);
        parm.put("tag", tag);
        // fastjson writes the whole map as one string, and it is posted as raw content with
        // ServerApi.jsonType rather than as form fields.
        String info = parm.toJSONString();

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_CREATE_GROUP)
                .content(info)
                .build().execute(new GenericsCallback<CreateFaceBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(groupView != null){
                    // The error is logged only while a view is attached. On a transport failure
                    // the view receives a null message.
                    LogUtil.i("FaceCreateGroupHelper : ", e.getMessage());
                    groupView.onCreateFaceGroupFailed(null);
                }
            }

            @Override
            public void onResponse(CreateFaceBean response, int id) {
                if(groupView == null){
                    return;
                }
                LogUtil.i("FaceCreateGroupHelper : ", new Gson().toJson(response));

                // 2000 is success. 3000 runs the inherited getReLoginData step before reporting
                // failure. 3001, 4000 and 6000 map to localized messages. Any other code reports
                // failure with null, so the view must handle a null text.
                switch (response.getCode()){
                    case 2000 :
                        groupView.onnCreateFaceSuc(response);
                        break;

                    case 3000:
                        getReLoginData();
                        groupView.onCreateFaceGroupFailed(null);
                        break;

                    case 3001:
                        groupView.onCreateFaceGroupFailed(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                        break;

                    case 4000:
                        groupView.onCreateFaceGroupFailed(BaseApplication.getContext().getString(R.string.incorrect_format));
                        break;

                    case 6000:
                        groupView.onCreateFaceGroupFailed(BaseApplication.getContext().getString(R.string.illegal_character));
                        break;

                    default:
                        groupView.onCreateFaceGroupFailed(null);
                }
            }
        });
    }

    @Override
    public void onDestory() {
        groupView = null;
    }
}
