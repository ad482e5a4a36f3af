/*
 * Builds a POST request whose body is the params map serialized to one JSON object by fastjson.
 */
package com.okhttp.builder;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with the parameters as one JSON object body (int parameters stay numbers).
 */
public class PostJsonBuilder extends OkHttpRequestBuilder<PostJsonBuilder> {
    /**
     * Declares UTF-8, and the string body is encoded with that charset.
     */
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    public PostJsonBuilder(Object tag) {
        super(tag);
    }

    @Override
    public Request.Builder request() {
        // For example, addParams("page", 1) and addParams("q", "x") send {"page":1,"q":"x"}.
        return super.request().url(url).post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params)));
    }
}
