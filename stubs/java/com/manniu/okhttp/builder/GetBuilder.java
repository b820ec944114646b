// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request; params are appended to the url's query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return requestBuilder.url(urlBuilder.build()).get().build();
    }
}
