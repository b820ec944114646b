/*
 * Queries AREAS_URL with a GET that sends the app credentials as query parameters, then maps the
 * DomainBean: code 2000 goes to onDomainSucc, and any other code or a transport error goes to
 * onDomainError with a message. No token or username is sent and no re-login is attempted.
 */
package com.bridatix.camera.presenter;

import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DomainBean;
import com.bridatix.camera.presenter.viewinface.DomainView;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Asks the default host which server area serves this phone, before any area is stored.
 */
public class DomainHelper extends BaseHelper {
    /**
     * Package-private, unlike the other helpers' private view fields. It is cleared by onDestory.
     */
    DomainView domainView;

    public DomainHelper(DomainView domainView) {
        this.domainView = domainView;
    }

    public void getDomain() {
        // Same URL as DomainAreaHelper.getUserDomainData, but sent as GET without a username, and
        // the reply is parsed as a DomainBean.
        OkHttpUtils.get().url(ServerApi.AREAS_URL).addParams("app_key", "YOUR_APP_KEY").addParams("app_secret", "YOUR_APP_SECRET").build().execute(new GenericsCallback<DomainBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (domainView != null) {
                    domainView.onDomainError(e.getMessage());
                }
            }

            @Override
            public void onResponse(DomainBean response, int id) {
                if (domainView != null) {
                    // For example, code 3000 here goes to onDomainError like any other code other
                    // than 2000.
                    if (response.getCode() == 2000) {
                        domainView.onDomainSucc(response);
                    } else {
                        domainView.onDomainError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Pending replies then end at the null check.
     */
    @Override
    public void onDestory() {
        domainView = null;
    }
}
