/*
 * Callback base that parses the reply body as JSON into the subclass's type argument, ignores
 * errors unless onError is overridden, and forwards the two-argument onResponse to a one-argument
 * abstract method.
 */
package com.pribero.shouhulife.ui.adapter;

import com.alibaba.fastjson.JSON;
import com.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback that reads the reply body as T, the type argument of the subclass
 * (new AdaperCallback<ResultBean>() { ... }). Errors are ignored unless onError is overridden.
 */
public abstract class AdaperCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // T is read from the class's direct generic superclass, so a subclass must extend
        // AdaperCallback directly with a concrete type argument; new
        // AdaperCallback<ResultBean>(){} yields ResultBean, while a raw subclass makes this cast
        // throw.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The body is read as a string once, which consumes it.
        return JSON.parseObject(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(T response, int id) {
        // The request id is dropped here.
        onResponse(response);
    }

    public abstract void onResponse(T response);
}
