/*
 * Requests a verification code from the auth-code endpoint and reports the outcome to an
 * ActiveCodeView. getActiveCode builds a JSON body from the app credentials and the user's contact
 * fields, posts it with the stored session cookie, and maps the server's result code to either a
 * success callback or a failure carrying a localized message. onDestory clears the view, so
 * callbacks that arrive after teardown are dropped.
 */
package com.bridatix.camera.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.ActiveCodeView;
import com.bridatix.camera.utils.Constants;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ActiveCodeHelper extends BaseHelper {
    /**
     * Receives all results; it is null after onDestory, and every callback checks it before use.
     */
    private ActiveCodeView codeView;
    private static final String TAG = ActiveCodeHelper.class.getSimpleName();

    public ActiveCodeHelper(ActiveCodeView activeCodeView) {
        this.codeView = activeCodeView;
    }

    /**
     * Each argument is sent under a key of the same name. The request is asynchronous, so this
     * method returns before any view callback fires.
     */
    public void getActiveCode(String email, String country_code, String phone, String captcha, String locale, String valid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("email", email);
        jsonObject.put("phone", phone);
        jsonObject.put("country_code", country_code);
        jsonObject.put("phone", phone);
        jsonObject.put("captcha", captcha);
        jsonObject.put("locale", locale);
        jsonObject.put("valid", valid);
        // The Cookie header takes Constants.session as it is when this line runs, so a session set
        // later has no effect on a request already built.
        OkHttpUtils.postString().mediaType(jsonType).url(ServerApi.getAuthcode).addHeader("Cookie", Constants.session).content(jsonObject.toJSONString()).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("CodeHelperError", e.getMessage());
                if (codeView != null) {
                    // A transport failure passes null instead of a message, which leaves the view
                    // to choose its own text; the default branch below does the same for unlisted
                    // codes.
                    codeView.onGetActiveCodeFailed(null);
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (codeView != null) {
                    Log.i("CodeHelperError", new Gson().toJson(response));
                    // Only 2000 counts as success. Codes 3001, 4000, 5000, 5002 and 5003 each map
                    // to their own string resource; for example, 5002 reaches the view as the
                    // email-already-used text.
                    switch (response.getCode()) {
                        case 2000:
                            codeView.onGetActiveCodeSucc(response);
                            break;
                        case 3001:
                            codeView.onGetActiveCodeFailed(BaseApplication.getContext().getString(R.string.Invalid_app_key_and_app_secret));
                            break;
                        case 4000:
                            codeView.onGetActiveCodeFailed(BaseApplication.getContext().getString(R.string.incorrect_format));
                            break;
                        case 5000:
                            codeView.onGetActiveCodeFailed(BaseApplication.getContext().getString(R.string.verification_code_error));
                            break;
                        case 5002:
                            codeView.onGetActiveCodeFailed(BaseApplication.getContext().getString(R.string.email_has_been_used));
                            break;
                        case 5003:
                            codeView.onGetActiveCodeFailed(BaseApplication.getContext().getString(R.string.phone_has_been_used));
                            break;
                        default:
                            codeView.onGetActiveCodeFailed(null);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestory() {
        codeView = null;
    }
}
