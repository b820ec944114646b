/*
 * Fetches the device types of the signed-in user with one GET whose credentials are headers, and
 * passes the parsed list to UserDevTypesView on code 2000. Other codes and transport failures go
 * to the view's onError; onDestory clears the view so replies after that are dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.UserDevTypesBean;
import com.bridatix.camera.presenter.viewinface.UserDevTypesView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Loads the device types the signed-in user owns (the home screen's type list).
 */
public class UserDevTypesHelper extends BaseHelper {
    /**
     * Null after onDestory; each callback checks it.
     */
    private UserDevTypesView mView;

    public UserDevTypesHelper(UserDevTypesView view) {
        this.mView = view;
    }

    /**
     * GET with the credentials in headers. A 3000 reply starts a re-login and reports "3000", which
     * the view takes as a cue to ask again.
     */
    public void getDevTypes() {
        // No parameters: the account is known only by the access_token header, read from Constants
        // when the call is built.
        OkHttpUtils.get().url(ServerApi.GET_DEV_TYPE)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .build().execute(new GenericsCallback<UserDevTypesBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    LogUtil.i("UserDevTypesHelper", "error " + e.getMessage());
                    // The exception message is passed on as is and may be null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(UserDevTypesBean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("UserDevTypesHelper", new Gson().toJson(response));
                switch (response.getCode()) {
                    case 2000:
                        mView.onSuccDevType(response);
                        break;
                    case 3000:
                        getReLoginData();
                        // A server msg could be any text, so this fixed string is what lets
                        // onError single out the re-login case; changing it means changing the
                        // view's comparison too.
                        mView.onError("3000");
                        break;
                    // Any other code reports the server's message.
                    default:
                        mView.onError(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
