/*
 * Queries a device's 4G card with two GETs: getFourG fetches the plan and traffic by device_id,
 * and getFourGWeekUsed fetches the last week's daily traffic for the ICCID the caller passes. Each
 * reply is sorted by its code into a success or failure method of the one FourGView, and a 3000
 * code calls the inherited getReLoginData before failure is reported. The view reference is the
 * only shared state: onDestory clears it and every callback checks it, so replies that arrive
 * after the screen is gone are dropped.
 */
package com.bridatix.camera.presenter;

import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.FourGWeekUsedbean;
import com.bridatix.camera.bean.FourgBean;
import com.bridatix.camera.presenter.viewinface.FourGView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 4G card of a device: the plan and traffic, and the traffic used over the last week. Both are
 * GETs with the credentials in headers.
 */
public class FourGHelper extends BaseHelper {
    /**
     * Receiver for both requests; null once onDestory has run.
     */
    private FourGView mView;

    public FourGHelper(FourGView view) {
        this.mView = view;
    }

    /**
     * 四g卡信息. Code 5002 (no card in the device) also goes to onSuccFourG, which shows the no-card
     * placeholder for it.
     */
    public void getFourG(String device_id) {
        // The access token is read from Constants when the request is built, so a token renewed by
        // a re-login only reaches the next call.
        OkHttpUtils.get().url(ServerApi.FOUR_G)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .addParams("device_id", device_id)
                .build().execute(new GenericsCallback<FourgBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport and parse failures land here; the exception's message may be null.
                if (mView != null) {
                    LogUtil.i("FourGHelper", "error " + e.getMessage());
                    mView.onErrorFourG(e.getMessage());
                }
            }

            @Override
            public void onResponse(FourgBean response, int id) {
                // Returning early also skips the log, so nothing at all happens for a detached
                // screen.
                if (mView == null) {
                    return;
                }
                LogUtil.i("FourGHelper", new Gson().toJson(response));
                switch (response.getCode()) {
                    case 2000:
                    case 5002:
                        mView.onSuccFourG(response);
                        break;
                    // After getReLoginData the request is not repeated, so the view sees a failure
                    // with the server's message and the caller must ask again.
                    case 3000:
                        getReLoginData();
                        mView.onErrorFourG(response.getMsg());
                        break;
                    // Any other code, including ones not known here, goes to onErrorFourG with the
                    // server's msg.
                    default:
                        mView.onErrorFourG(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取流量图注: daily traffic of the card with this ICCID.
     */
    public void getFourGWeekUsed(String iccid) {
        // Same header credentials as getFourG; only the ICCID is a query parameter.
        OkHttpUtils.get().url(ServerApi.FOUR_G_WEEKUSED)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .addParams("iccid", iccid)
                .build().execute(new GenericsCallback<FourGWeekUsedbean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView != null) {
                    LogUtil.i("FourGHelper", "error " + e.getMessage());
                    mView.onGetWeekUsedFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(FourGWeekUsedbean response, int id) {
                if (mView == null) {
                    return;
                }
                LogUtil.i("FourGHelper", new Gson().toJson(response));
                // Unlike getFourG, only 2000 counts as success here; there is no no-card case.
                switch (response.getCode()) {
                    case 2000:
                        mView.onGetWeekUsedSuc(response);
                        break;
                    case 3000:
                        getReLoginData();
                        mView.onGetWeekUsedFailed(response.getMsg());
                        break;
                    default:
                        mView.onGetWeekUsedFailed(response.getMsg());
                }
            }
        });
    }

    /**
     * Pending callbacks of both requests then return early; this method does not cancel the
     * requests themselves.
     */
    @Override
    public void onDestory() {
        mView = null;
    }
}
