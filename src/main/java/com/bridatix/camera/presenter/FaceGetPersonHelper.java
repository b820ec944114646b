/*
 * Fetches the persons of a face group and hands the parsed PersonsBeans to a FaceGetPersonView.
 * getPersinList posts a JSON body holding the app credentials, the shared access token, the group
 * id and a type value. The asynchronous callback maps the result code to success or failure.
 * onDestory clears mView, so a reply after teardown is dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.PersonsBeans;
import com.bridatix.camera.presenter.viewinface.FaceGetPersonView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceGetPersonHelper extends BaseHelper {

    /**
     * Null after onDestory, and checked by both callbacks before any use.
     */
    FaceGetPersonView mView;

    public FaceGetPersonHelper(FaceGetPersonView getPersonView) {
        this.mView = getPersonView;
    }

    /**
     * Unlike the group fetch, the result is not stored here; it is only passed to the view on code
     * 2000.
     */
    public void getPersinList(String group_id, int type){
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        parm.put("type", type);
        String info = parm.toJSONString();

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_GET_PERSONS)
                .content(info)
                .build()
                .execute(new GenericsCallback<PersonsBeans>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The log line sits inside the check, so errors after onDestory leave no
                        // trace.
                        if(mView != null) {
                            LogUtil.i("FaceGetPersonHelper", e.getMessage());
                            mView.onGetPersonFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(PersonsBeans response, int id) {
                        if(mView == null){
                            return;
                        }
                        LogUtil.i("FaceGetPersonHelper", new Gson().toJson(response));
                        // 3000 calls BaseHelper's getReLoginData before reporting failure. Every
                        // other code except 2000 fails with a null message, so the view gets no
                        // text to show.
                        switch (response.getCode()){
                            case 2000 :
                                mView.onGetPersonsSuc(response);
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onGetPersonFailed(null);
                                break;
                            default:
                                mView.onGetPersonFailed(null);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
