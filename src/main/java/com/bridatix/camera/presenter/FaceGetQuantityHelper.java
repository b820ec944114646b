/*
 * Reads from the server how many faces the user may use and passes the number to local storage, a
 * static field and an optional view. getUsableFaceQuantity is static and keeps no state. It sends
 * a GET with the credentials and access token as HTTP headers and the user id as a query
 * parameter. The callback updates storage and Constants whether or not a view was passed.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.FaceQuantity;
import com.bridatix.camera.presenter.viewinface.FaceGetQuantityView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceGetQuantityHelper {

    /**
     * mView may be null; on success, storage and Constants are still updated.
     */
    public static void getUsableFaceQuantity(final FaceGetQuantityView mView){

        OkHttpUtils.get().url(ServerApi.FACE_UUBIND_QUANTITY)
                .addHeader("app_key", "YOUR_FACE_APP_KEY")
                .addHeader("app_secret", "YOUR_FACE_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .addParams("user_id", Constants.USER_ID)
                .build().execute(new GenericsCallback<FaceQuantity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("FaceGetQuantityHelper", e.getMessage());
                if(mView != null){
                    mView.onGetFaceQuantityFailed(null);
                }
            }

            @Override
            public void onResponse(FaceQuantity response, int id) {
                LogUtil.i("FaceGetQuantityHelper", "onResponse : " + new Gson().toJson(response));

                if(response.getCode() == 2000){
                    // getData is read only on code 2000. A count such as 5 is written under the
                    // key UsableFaceQuantity and copied into Constants.MaxFamilaySize.
                    int count = response.getData().getFace_quantity();
                    SharedPreferUtils.write_int("UsableFaceQuantity", "UsableFaceQuantity", count);
                    Constants.MaxFamilaySize = count;

                    // A set buyPersonBack flag is cleared once a fresh count arrives.
                    if(Constants.buyPersonBack){
                        Constants.buyPersonBack = false;
                    }

                    if(mView != null){
                        mView.onGetFaceQuantitySuc(count);
                    }

                }else{
                    // Any code other than 2000 leaves the stored count and Constants unchanged.
                    if(mView != null){
                        mView.onGetFaceQuantityFailed(null);
                    }
                }
            }
        });
    }
}
