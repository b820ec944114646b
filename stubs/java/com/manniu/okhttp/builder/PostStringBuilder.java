// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is a string, sent with the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mMediaType;
    private String mContent;

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    @Override
    protected Request buildRequest() {
        return requestBuilder.url(url).post(RequestBody.create(mMediaType, mContent)).build();
    }
}
