// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp) on OkHttp 3: only the
// members this app calls.
package com.manniu.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.manniu.okhttp.builder.GetBuilder;
import com.manniu.okhttp.builder.PostFormBuilder;
import com.manniu.okhttp.builder.PostStringBuilder;
import com.manniu.okhttp.callback.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry point of the request builders. All requests share one OkHttpClient with default settings
 * and run on its dispatcher; results are handed to the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /** A GET request; params go into the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST with form-encoded params, or a multipart body once a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A POST whose body is the given string with the given media type. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Runs the runnable on the main thread. */
    public void runOnMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * Saves the body of url as dir/fileName, creating dir when needed. Progress is reported in
     * percent while the length is known; every callback arrives on the main thread.
     */
    public void download(String url, final String dir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMain(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        runOnMain(listener::onDownloadFailed);
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                final int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    runOnMain(() -> listener.onDownloading(progress));
                                }
                            }
                        }
                    }
                    runOnMain(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    file.delete();
                    runOnMain(listener::onDownloadFailed);
                }
            }
        });
    }

    /** Cancels every queued or running request built with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
