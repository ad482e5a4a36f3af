/*
 * Holds the state the three builders share; each subclass turns url and params into a method and
 * body in request(), and build() wraps the builder in a RequestCall.
 */
package com.okhttp.builder;

import com.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Shared part of the request builders: the url, the parameters in the order they were added, and
 * the tag that OkHttpUtils.cancelTag matches.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    /**
     * Keeps insertion order, and adding a key again replaces its value but keeps its first
     * position. Int values stay Integer, so the JSON body can send them as numbers.
     */
    protected Map<String, Object> params = new LinkedHashMap<>();

    protected OkHttpRequestBuilder(Object tag) {
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, int val) {
        params.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params.putAll(params);
        return (T) this;
    }

    public RequestCall build() {
        // The RequestCall keeps this builder and calls request() only when sending, so changes
        // made to the builder after build() still take effect.
        return new RequestCall(this);
    }

    /**
     * The request without the login header, which RequestCall adds.
     */
    public Request.Builder request() {
        Request.Builder builder = new Request.Builder();
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    protected static String text(Object value) {
        // Null becomes "" and any other value its String.valueOf text, so 3 becomes "3".
        return value == null ? "" : String.valueOf(value);
    }
}
