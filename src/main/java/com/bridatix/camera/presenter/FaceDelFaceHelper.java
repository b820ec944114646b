/*
 * Sends two kinds of delete request to the face service and reports each outcome to the same
 * FaceDelFaceView: one removes chosen faces from a person, the other removes whole persons from a
 * group. Both methods build a JSON body with the app credentials, the shared access token and the
 * target ids, post it asynchronously, and map the returned code to a success or failure callback.
 * The two requests share only mView. After onDestory clears it, neither request passes replies on,
 * though delPerson still logs them.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceDelFaceView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class FaceDelFaceHelper extends BaseHelper{

    /**
     * Read by both request callbacks, whose replies may arrive in either order. It is null after
     * onDestory.
     */
    FaceDelFaceView mView;
    public FaceDelFaceHelper(FaceDelFaceView mView) {
        this.mView = mView;
    }

    /**
     * Removes the faces listed in face_ids from person_id inside group_id. The ids go to the
     * server unchanged and are not checked here.
     */
    public void delFace(String group_id, String person_id, ArrayList<String> face_ids){
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        parm.put("person_id", person_id);
        // Sent as a JSON array of strings; for example, a list of two ids becomes ["a","b"].
        parm.put("face_ids", face_ids);
        String info = parm.toJSONString();
        LogUtil.i("FaceDelFaceHelper", "group_id: " + group_id + ", person_id: " + person_id + ", face_ids: " + face_ids);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_P_DEL_FACE)
                .content(info).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(mView != null){
                            LogUtil.i("FaceDelFaceHelper", e.getMessage());
                            mView.onDelFaceFailde(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if(mView == null){
                            return;
                        }
                        LogUtil.i("FaceDelFaceHelper", new Gson().toJson(response));
                        // 2000 reports success with no payload, since the reply is only a
                        // BaseBean. 3000 runs the inherited re-login step and then fails with
                        // null. 3001 and 4000 give localized texts. 6000 and every other code fall
                        // to default with a null message.
                        switch (response.getCode()){
                            case 2000 :
                                mView.onDelFaceSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onDelFaceFailde(null);
                                break;

                            case 3001:
                                mView.onDelFaceFailde(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                                break;

                            case 4000:
                                mView.onDelFaceFailde(BaseApplication.getContext().getString(R.string.incorrect_format));
                                break;

                            default:
                                mView.onDelFaceFailde(null);
                        }
                    }
                });
    }

    /**
     * Deletes every id in person_ids from group_id in one request. The outcome goes to the persons
     * callbacks rather than the face ones, so a view using both can tell them apart.
     */
    public void delPerson(String group_id, ArrayList<String> person_ids){
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        parm.put("person_ids", person_ids);
        String info = parm.toJSONString();
        LogUtil.i("FaceDelFaceHelper", "group_id: " + group_id + ", person_ids: " + person_ids);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_PERSON_DEL)
                .content(info)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike in delFace, the error is logged even after onDestory; only the
                        // view call is guarded.
                        LogUtil.i("FaceDelFaceHelper", e.getMessage());
                        if(mView != null){
                            mView.onDelPersonsFailde(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The reply is logged before the view check, so late replies still appear
                        // in the log.
                        LogUtil.i("FaceDelFaceHelper", new Gson().toJson(response));
                        if(mView == null){
                            return;
                        }
                        // 2000 calls onDelPersonsSuc. 3000 also runs getReLoginData.
                        switch (response.getCode()){
                            case 2000 :
                                mView.onDelPersonsSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onDelPersonsFailde(null);
                                break;
                            // This branch reports through onDelPersonsFailde.
                            case 3001:
                                mView.onDelPersonsFailde(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                                break;

                            // 4000 is the last mapped code here. 6000 and anything else reach
                            // default and report a null message.
                            case 4000:
                                mView.onDelPersonsFailde(BaseApplication.getContext().getString(R.string.incorrect_format));
                                break;

                            default:
                                mView.onDelPersonsFailde(null);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
