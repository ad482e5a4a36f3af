/*
 * Wraps a builder and, when the request is sent, adds Basic authorization taken from OkHttpUtils'
 * static account and password.
 */
package com.okhttp.request;

import com.okhttp.OkHttpUtils;
import com.okhttp.builder.OkHttpRequestBuilder;
import com.okhttp.callback.Callback;

import android.text.TextUtils;

import okhttp3.Request;

/**
 * A built request; execute sends it through OkHttpUtils' client with the login credentials.
 */
public class RequestCall {
    private OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public Request request() {
        Request.Builder request = builder.request();
        // Read on every call, so a login set after build() still applies; a null or empty account
        // sends no header.
        if (!TextUtils.isEmpty(OkHttpUtils.account)) {
            request.header("Authorization", "Basic " + OkHttpUtils.getBasicString());
        }
        return request.build();
    }

    public void execute(Callback<?> callback) {
        // Always uses the shared instance, which is created with a default client if initClient
        // was never called.
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
