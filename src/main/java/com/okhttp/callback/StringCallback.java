/*
 * Parses the whole body as a HttpResultBean envelope and forwards it to a one-argument onResponse
 * that subclasses may override.
 */
package com.okhttp.callback;

import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Response;

/**
 * Reads the reply as the server's envelope. A reply that is not one reaches onError.
 */
public abstract class StringCallback extends Callback<HttpResultBean> {

    @Override
    public HttpResultBean parseNetworkResponse(Response response, int id) throws Exception {
        // A non-envelope reply makes the constructor throw a JSONException, which goes to onError.
        // An envelope with nonzero isError still reaches onResponse.
        return new HttpResultBean(response.body().string());
    }

    @Override
    public void onResponse(HttpResultBean response, int id) {
        onResponse(response);
    }

    public void onResponse(HttpResultBean response) {
    }
}
