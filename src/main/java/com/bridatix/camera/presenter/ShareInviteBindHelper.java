/*
 * Binds a user by invite code by posting user_id and invite_code to
 * ServerApi.DEVICE_SHARE_INVITE_BIND with app and token headers. The BaseBean reply drives the
 * view: code 2000 calls onGetShareInviteBindSuc with no data, and each failure code becomes a
 * localized message from string resources, looked up through the application context. onDestory
 * clears the view so late replies are dropped.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ShareInviteBindView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareInviteBindHelper extends BaseHelper{

    private ShareInviteBindView mView;

    public ShareInviteBindHelper(ShareInviteBindView view) {
        this.mView = view;
    }

    public void shareInviteBindUser(String user_id, String invite_code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("invite_code", invite_code);
        String strJson = jsonObject.toJSONString();
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.DEVICE_SHARE_INVITE_BIND).addHeader
                ("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token).content(strJson).build().execute(new GenericsCallback<BaseBean>
                (new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    // A transport error carries a null message, unlike the server failures below,
                    // which always get some text.
                    mView.onGetShareInviteBindFailed(null);
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (mView != null) {
                    // Only the code decides the outcome; the bean's msg is never read in this
                    // method.
                    if (response.getCode() == 2000) {
                        mView.onGetShareInviteBindSuc();
                    } else {
                        // Codes 5000 to 5004 and 5006 each map to a fixed resource string; any
                        // unlisted code, such as 5005 or 4000, falls to the final branch.
                        if (response.getCode() == 5000) {
                            // The string is resolved through BaseApplication.getContext(), so no
                            // Activity is needed and the text follows the app's resources.
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.user_id_unvalid));
                        } else if (response.getCode() == 5001) {
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.device_id_unvalid));
                        } else if (response.getCode() == 5002) {
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.share_code_expired));
                        } else if (response.getCode() == 5003) {
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.dev_shared_for_the_user));
                        } else if (response.getCode() == 5004) {
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.has_bound_the));
                        } else if (response.getCode() == 5006) {
                            mView.onGetShareInviteBindFailed(BaseApplication.getContext().getString(R.string.out_of_limit));
                        } else {
                            // Unmapped codes are passed as their decimal text; for example, code
                            // 4001 becomes the message "4001".
                            mView.onGetShareInviteBindFailed("" + response.getCode());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
