/*
 * Downloads a share QR code image for a device and passes its raw bytes to an ImageCodeView.
 * getShareQrCode issues a GET through a plain OkHttpClient rather than the OkHttpUtils wrapper, so
 * its callbacks run on an OkHttp worker thread. The view's onCaptchaSuc and onCaptchaError methods
 * are reused for the image result. onDestory nulls the view to silence late replies.
 */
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

public class ShareQrCodeImageHelper extends BaseHelper{
    private ImageCodeView mView;
    public ShareQrCodeImageHelper(ImageCodeView imageCodeView){
        mView = imageCodeView;
    }
    // 获取分享二维码
    public void getShareQrCode(String device_id, int authority) {
        // Parameters are appended to the query string as given, with no URL encoding. For example,
        // device_id d1 and authority 2 give ...?device_id=d1&authority=2.
        String url = ServerApi.DEVICE_SHARE_QRCODE + "?device_id="+device_id+"&authority="+authority;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if(mView != null)
                    mView.onCaptchaError(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The finally block closes the body on every path, including when mView is null or
                // the status was not successful, which releases the connection.
                try {
                if(mView != null) {
                    if (response.isSuccessful()) {
                        byte[] img = response.body().bytes();
                        mView.onCaptchaSuc(img);
                    }else {
                        mView.onCaptchaError(BaseApplication.getContext().getString(R.string.get_verification_code_failed));
                    }
                }
                } finally {
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void onDestory() {
        mView =null;
    }
}
