/*
 * Sends a face group's new name and tag to the group-info endpoint and reports the outcome to a
 * FaceBankUpdataView. Unlike the alarm queries, the app key, secret and access token travel inside
 * the JSON body rather than as headers. Only code 2000 counts as success; any other code, and any
 * transport error, ends in onUpDataBankFailed(null) while a view is attached.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.FaceBankUpdataView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class FaceBankUpdataHelper extends BaseHelper {
    private FaceBankUpdataView mView;
    public FaceBankUpdataHelper(FaceBankUpdataView view) {
        mView = view;
    }

    /**
     * Fires an asynchronous POST and returns at once. group_id selects the group, and the name and
     * tag are sent as given, with nulls omitted by fastjson's defaults.
     */
    public void upDataBank(String group_id, String group_name, String tag) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("group_id", group_id);
        jsonObject.put("group_name", group_name);
        jsonObject.put("tag", tag);
        String stringJson = jsonObject.toJSONString();
        OkHttpUtils
                .postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.FACE_GROUP_SETINFO)
                .content(stringJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null) {
                            LogUtil.i("FaceBankUpdataHelper : ", e.getMessage());
                            mView.onUpDataBankFailed(null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Everything here, including the log line and the re-login on 3000, is
                        // skipped once onDestory has cleared mView.
                        if (mView != null){
                            LogUtil.i("FaceBankUpdataHelper : ", new Gson().toJson(response));
                            switch (response.getCode()) {
                            case 2000:
                                mView.onUpDataBankSuc(response);
                                // The return keeps the success path from also reaching the failure
                                // call below the switch.
                                return;
                                case 3000:
                                    // There is no break, so control falls into default and then to
                                    // the failure call: a 3000 reply both starts re-login and
                                    // reports failure.
                                    getReLoginData();
                            default:
                                break;
                        }
                        mView.onUpDataBankFailed(null);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
