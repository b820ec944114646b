package com.bridatix.camera.presenter;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.presenter.viewinface.ImageCodeView;
import com.bridatix.camera.utils.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the captcha picture as raw image bytes with a plain OkHttpClient GET, like
 * ShareQrCodeImageHelper. The reply's session cookie is kept in Constants.session, which the
 * follow-up sign-up and password calls send back in their Cookie header.
 */
public class ImageCodeHelper extends BaseHelper {
    private ImageCodeView mView;

    public ImageCodeHelper(ImageCodeView imageCodeView) {
        mView = imageCodeView;
    }

    // 获取验证码图片
    public void getCaptcha() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ServerApi.getCaptcha)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // enqueue runs these callbacks on an OkHttp background thread, not the main
                // thread.
                if (mView != null)
                    mView.onCaptchaError(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the name=value part of Set-Cookie is kept, e.g. "sid=abc; Path=/" keeps
                // "sid=abc". A reply without a cookie leaves the previous session in place.
                String cookie = response.header("Set-Cookie");
                if (cookie != null) {
                    Constants.session = cookie.split(";")[0];
                }
                if (mView != null) {
                    if (response.isSuccessful()) {
                        byte[] img = response.body().bytes();
                        mView.onCaptchaSuc(img);
                    } else {
                        mView.onCaptchaError(BaseApplication.getContext().getString(R.string.get_verification_code_failed));
                    }
                }
                response.close();
            }
        });
    }

    @Override
    public void onDestory() {
        mView = null;
    }
}
