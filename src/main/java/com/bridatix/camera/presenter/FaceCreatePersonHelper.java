/*
 * Posts a list of Person objects to be added to a face group and reports the server's result code
 * to a FaceCreatePersonView. createPersons packs the credentials, the shared access token, the
 * group id and the persons list into one JSON body, and fastjson serializes each Person inside it.
 * The asynchronous callback reads mView, which onDestory sets to null so that late replies are
 * ignored.
 */
package com.bridatix.camera.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.face.AddPersonsBean;
import com.bridatix.camera.models.face.Person;
import com.bridatix.camera.presenter.viewinface.FaceCreatePersonView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class FaceCreatePersonHelper extends BaseHelper{

    /**
     * Shared between the callback and onDestory. When it is null, results are discarded.
     */
    FaceCreatePersonView mView;

    public FaceCreatePersonHelper(FaceCreatePersonView mView) {
        this.mView = mView;
    }

    public void createPersons(String group_id, ArrayList<Person> persons){

        JSONObject parm = new JSONObject();
        parm.put("app_key", "YOUR_FACE_APP_KEY");
        parm.put("app_secret", "YOUR_FACE_APP_SECRET");
        parm.put("access_token", Constants.access_token);
        parm.put("group_id", group_id);
        // The whole ArrayList is embedded as a JSON array. An empty list is still sent, and
        // whether that is accepted is decided by the server.
        parm.put("persons", persons);
        String info = parm.toJSONString();

        Log.i("FaceCreatePersonHelper", "group_id: " + group_id);

        OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_CREATE_PERSONS)
                .content(info)
                .build().execute(new GenericsCallback<AddPersonsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mView != null){
                    LogUtil.i("FaceCreateGroupHelper : ", e.getMessage());
                    mView.onCreatePersonFailed(null);
                }
            }

            @Override
            public void onResponse(AddPersonsBean response, int id) {
                if(mView == null){
                    return;
                }
                LogUtil.i("FaceCreateGroupHelper : ", new Gson().toJson(response));
                // 3000 runs getReLoginData from BaseHelper first and then reports failure with
                // null. Unknown codes also produce a null message.
                switch (response.getCode()){
                    case 2000 :
                        mView.onCreatePersonsSuc(response);
                        break;
                    case 3000:
                        getReLoginData();
                        mView.onCreatePersonFailed(null);
                        break;
                    case 3001:
                        mView.onCreatePersonFailed(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                        break;
                     // 4000 and 6000 fall through to the same incorrect-format message, while 5004
                     // gets the add_more_family_members string.
                     case 4000:
                     case 6000:
                        mView.onCreatePersonFailed(BaseApplication.getContext().getString(R.string.incorrect_format));
                        break;

                    case 5004:
                        mView.onCreatePersonFailed(BaseApplication.getContext().getString(R.string.add_more_family_members));
                        break;

                    default:
                        mView.onCreatePersonFailed(null);
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }

}
