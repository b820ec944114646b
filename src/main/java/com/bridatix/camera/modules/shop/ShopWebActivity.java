package com.bridatix.camera.modules.shop;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;

/**
 * The shop (cloud storage, 4G traffic and face-quota plans) as a web page on ServerApi.H5_HOST.
 * <p>
 * Extras, as the callers pass them: "deviceId" or "device_id" (device id), "serviceType" or
 * "serviceType " (with a trailing space, from NewInfoFragment) (plan kind: 0 shop home,
 * 1 cloud storage, 2 4G traffic, 3 face quota), and "isFourG" (true from the device list's
 * 4G service entry, the same as service type 2). They go to the page as the query parameters
 * device_id and service_type, with the user's access_token. Buying is done by the
 * page itself.
 */
public class ShopWebActivity extends BaseActivity implements BaseActivity.OnBackClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_shop_web);
        setBackClickListener(this);
        setTvClose(getString(R.string.shopweb_close));
        setTvCloseClick();
        webView = (WebView) findViewById(R.id.shop_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTvTitle(title);
            }
        });
        String url = buildUrl();
        LogUtil.i("ShopWebActivity", url);
        webView.loadUrl(url);
    }

    private String buildUrl() {
        String deviceId = getIntent().getStringExtra("deviceId");
        if (deviceId == null) {
            deviceId = getIntent().getStringExtra("device_id");
        }
        int serviceType = getIntent().getIntExtra("serviceType", getIntent().getIntExtra("serviceType ", 0));
        if (getIntent().getBooleanExtra("isFourG", false)) {
            serviceType = 2;
        }
        Uri.Builder builder = Uri.parse(ServerApi.H5_HOST).buildUpon()
                .appendQueryParameter("access_token", Constants.access_token)
                .appendQueryParameter("service_type", String.valueOf(serviceType));
        if (deviceId != null && !"".equals(deviceId)) {
            builder.appendQueryParameter("device_id", deviceId);
        }
        return builder.build().toString();
    }

    /** Back steps back through the pages first; the close text leaves at once. */
    @Override
    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The device list and the Me tab open this screen only while the flag is clear.
        Constants.isAbout = false;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
