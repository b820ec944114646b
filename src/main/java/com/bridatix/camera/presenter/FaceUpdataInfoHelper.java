/*
 * Sends new details for one face-group person as a single JSON POST holding the credentials,
 * Constants.access_token, person_id and the detail fields. The reply code maps to the view: 2000
 * passes the BaseBean to onUpdataInfoSuc, 3000 calls getReLoginData before reporting failure, and
 * other codes report the server message. Transport errors pass null. onDestory clears mView, so
 * late replies are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceUpdataInfoView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 人员信息更改: changes the details of a person in a face group.
 */
public class FaceUpdataInfoHelper extends BaseHelper {
    /**
     * Cleared by onDestory, and checked by both callbacks.
     */
    private FaceUpdataInfoView mView;

    public FaceUpdataInfoHelper(FaceUpdataInfoView view) {
        this.mView = view;
    }

    /**
     * The field names follow models.face.Person. fastjson leaves null values out, so only the
     * given details are changed.
     */
    public void upDataPerson(String person_id, String person_name, String tag, int gender,
                             String idCard, String birthday, String address) {
        // Credentials and token go in the body with no headers, like the other face-service
        // helpers.
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("person_id", person_id);
        parm.put("person_name", person_name);
        parm.put("tag", tag);
        // gender is a primitive int, so it is always in the body, unlike the string fields. For
        // example, passing 0 sends "gender":0.
        parm.put("gender", gender);
        parm.put("idCard", idCard);
        parm.put("birthday", birthday);
        parm.put("address", address);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.FACE_SET_INFO)
                .content(parm.toJSONString()).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("FaceUpdataInfoHelper", "error " + e.getMessage());
                            // Null replaces the exception message, so the view shows its own text.
                            mView.onUpdataInfoFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i("FaceUpdataInfoHelper", new Gson().toJson(response));
                        // For example, code 2000 passes the reply bean to onUpdataInfoSuc, and any
                        // code other than 2000 or 3000 reports getMsg().
                        switch (response.getCode()) {
                            case 2000:
                                mView.onUpdataInfoSuc(response);
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onUpdataInfoFailed(response.getMsg());
                                break;
                            default:
                                mView.onUpdataInfoFailed(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Pending replies then stop at the null check.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
