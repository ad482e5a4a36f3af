/*
 * Builds a GET request that appends its parameters to the url's query, with null values sent as
 * empty strings.
 */
package com.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET with the parameters in the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder(Object tag) {
        super(tag);
    }

    @Override
    public Request.Builder request() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), text(entry.getValue()));
        }
        return super.request().url(httpUrl.build()).get();
    }
}
