/*
 * Requests an invite code for sharing a device by posting device_id and an integer authority to
 * ServerApi.DEVICE_SHARE_INVITE_CODE with app and token headers. The InviteCodeBean reply is
 * logged, and on code 2000 it is passed whole to onGetShareInviteCodeSuc. Code 5001 becomes a
 * localized device-id message and every other code becomes a null message. onDestory clears the
 * view so late replies are neither logged nor delivered.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.share.InviteCodeBean;
import com.bridatix.camera.presenter.viewinface.ShareInviteCodeView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ShareInviteCodeHelper extends BaseHelper{

    private ShareInviteCodeView mView;

    public ShareInviteCodeHelper(ShareInviteCodeView view) {
        this.mView = view;
    }

    public void getShareInviteCode(String device_id, int authority) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id", device_id);
        // authority is stored as a JSON number, not a string, so authority 1 appears in the body
        // as 1 rather than "1".
        jsonObject.put("authority", authority);
        String strJson = jsonObject.toJSONString();

        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.DEVICE_SHARE_INVITE_CODE).addHeader
                ("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token).content(strJson).build().execute(new GenericsCallback<InviteCodeBean>
                (new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    // Only the exception message is logged; the view itself gets null.
                    LogUtil.i("ShareInviteCodeHelper", e.getMessage());
                    mView.onGetShareInviteCodeFailed(null);
                }
            }

            @Override
            public void onResponse(InviteCodeBean response, int id) {
                if (mView != null) {
                    LogUtil.i("ShareInviteCodeHelper", new Gson().toJson(response));
                    if (response.getCode() == 2000) {
                        mView.onGetShareInviteCodeSuc(response);
                    } else {
                        // Only 5001 has a mapped message here, whereas ShareInviteBindHelper maps
                        // several more codes; any other non-2000 code falls through to null.
                        if (response.getCode() == 5001) {
                            mView.onGetShareInviteCodeFailed(BaseApplication.getContext().getString(R.string.device_id_unvalid));
                        } else {
                            mView.onGetShareInviteCodeFailed(null);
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
