/*
 * Defines the callback that OkHttpUtils.execute drives for one request, typed by what
 * parseNetworkResponse returns.
 */
package com.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What RequestCall.execute reports to. parseNetworkResponse runs on the network thread; the other
 * methods run on the main thread: onBefore when the request starts, onAfter when it has ended
 * (before the result is handed on), then onResponse or onError. A cancelled call gets only onAfter.
 */
public abstract class Callback<T> {

    /**
     * OkHttpUtils always passes 0 as the id.
     */
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * Its return value is passed to onResponse; an exception thrown here goes to onError instead.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
