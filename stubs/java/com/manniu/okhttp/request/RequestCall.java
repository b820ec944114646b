// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.request;

import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request, ready to be sent.
 */
public class RequestCall {
    /** Every request has id 0; the id is only passed through to the callback. */
    private static final int ID = 0;

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Sends the request on OkHttp's dispatcher. The body is converted there; onResponse or onError
     * then runs on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final GenericsCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code is: " + response.code());
                        utils.runOnMain(() -> callback.onError(call, e, ID));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(body.string());
                    utils.runOnMain(() -> callback.onResponse(result, ID));
                } catch (final Exception e) {
                    utils.runOnMain(() -> callback.onError(call, e, ID));
                }
            }
        });
    }
}
