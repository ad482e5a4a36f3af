/*
 * Builds a POST request whose parameters form a url-encoded form body, in insertion order.
 */
package com.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST with the parameters as a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    public PostFormBuilder(Object tag) {
        super(tag);
    }

    @Override
    public Request.Builder request() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), text(entry.getValue()));
        }
        // Request.Builder.url throws IllegalArgumentException for a malformed url; through
        // OkHttpUtils.execute that arrives as onError.
        return super.request().url(url).post(body.build());
    }
}
