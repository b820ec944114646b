// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.builder;

import com.manniu.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * What every request builder shares: url, headers and tag.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Request.Builder requestBuilder = new Request.Builder();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
        return (T) this;
    }

    /** Lets OkHttpUtils.cancelTag find the request. */
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public RequestCall build() {
        requestBuilder.tag(tag);
        return new RequestCall(buildRequest());
    }

    /** Sets url and body on requestBuilder and builds the request. */
    protected abstract Request buildRequest();
}
