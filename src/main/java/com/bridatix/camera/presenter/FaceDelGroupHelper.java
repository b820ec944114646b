/*
 * Asks the face service to delete one group and relays the result code to a FaceDelGroupView.
 * delGroup builds a JSON body from the app credentials, the shared access token and the group id,
 * then posts it asynchronously. Its callback maps the code to onDelGroupSuc or onDelGroupFailde.
 * onDestory drops the view, so replies that arrive afterwards are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceDelGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceDelGroupHelper extends BaseHelper{

    FaceDelGroupView mView;

    public FaceDelGroupHelper(FaceDelGroupView mView) {
        this.mView = mView;
    }

    /**
     * The group id is not checked here; the server's reply decides whether it was valid.
     */
    public void delGroup(String group_id){
        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        String info = parm.toJSONString();
        LogUtil.i("FaceDelFaceHelper", "group_id: " + group_id);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_GROUP_DEL)
                .content(info).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logged before the null check, so failures are recorded even when no view
                        // is listening.
                        LogUtil.i("FaceDelFaceHelper", e.getMessage());
                        if(mView != null) {
                            mView.onDelGroupFailde(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {

                        if(mView == null){
                            return;
                        }
                        // Passes the response object itself, so the logged text depends on how
                        // LogUtil renders it.
                        LogUtil.i("FaceDelFaceHelper", response);
                        // Same code table as the face delete: 2000 is success, 3000 runs re-login
                        // and then fails, 3001 and 4000 give localized texts, and anything else
                        // gives a null message.
                        switch (response.getCode()){
                            case 2000 :
                                mView.onDelGroupSuc();
                                break;
                            case 3000:
                                getReLoginData();
                                mView.onDelGroupFailde(null);
                                break;

                            case 3001:
                                mView.onDelGroupFailde(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                                break;

                            case 4000:
                                mView.onDelGroupFailde(BaseApplication.getContext().getString(R.string.incorrect_format));
                                break;

                            default:
                                mView.onDelGroupFailde(null);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
