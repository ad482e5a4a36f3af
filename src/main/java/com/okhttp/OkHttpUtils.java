/*
 * Holds one process-wide OkHttpClient and runs the requests the builders make. RequestCall.execute
 * passes in the built request, and execute enqueues it and sends every callback through a
 * main-looper Handler. For each request the callback gets onBefore, then onAfter, then onResponse
 * or onError; if building the request fails, onBefore is skipped. Cancelling works on two levels:
 * OkHttp calls with a matching tag are cancelled, and a fresh marker stored per tag lets deliver
 * drop replies whose marker changed after they were sent.
 */
package com.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.okhttp.builder.GetBuilder;
import com.okhttp.builder.PostFormBuilder;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.Callback;
import com.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/**
 * The app's HTTP entry: get/post/postJson start a request builder (the argument is the tag that
 * cancelTag matches); every request carries the login (account, password) as Basic authorization
 * once an account is set. Callbacks are delivered on the main thread.
 */
public class OkHttpUtils {
    public static String account;
    public static String password;
    /**
     * Created lazily under the class lock by initClient; volatile so every thread sees the same
     * reference.
     */
    private static volatile OkHttpUtils instance;
    private OkHttpClient okHttpClient;
    private Handler handler = new Handler(Looper.getMainLooper());
    // each tag's last cancel: a reply to a request made before it is dropped, also one already on
    // its way to the main thread; requests made after it are answered
    private final Map<Object, Object> cancelledTags = Collections.synchronizedMap(new WeakHashMap<>());

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client == null ? new OkHttpClient() : client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(client);
            } else if (client != null) {
                // A later non-null client replaces the current one for new calls; getInstance
                // passes null, so it never replaces it.
                instance.okHttpClient = client;
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Base64 of "account:password", the value of the Basic authorization header.
     */
    public static String getBasicString() {
        // Null parts count as empty, so account "a" with no password encodes "a:" to "YTo=".
        return ByteString.encodeUtf8((account == null ? "" : account) + ":" + (password == null ? "" : password)).base64();
    }

    public static GetBuilder get() {
        return new GetBuilder(null);
    }

    public static GetBuilder get(Object tag) {
        return new GetBuilder(tag);
    }

    public static PostFormBuilder post(Object tag) {
        return new PostFormBuilder(tag);
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder(null);
    }

    public static PostJsonBuilder postJson(Object tag) {
        return new PostJsonBuilder(tag);
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        // A new Object each time, compared by identity in deliver, so every cancel, even a
        // repeated one, invalidates replies to requests sent before it.
        cancelledTags.put(tag, new Object());
        // Only calls the dispatcher still holds are reached here; replies already posted to the
        // handler are stopped by the marker instead.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(RequestCall requestCall, Callback callback) {
        final Callback cb = callback;
        final Request request;
        try {
            // Building can throw, for example on a missing or malformed url; the callback then
            // gets onAfter and onError with a null call, and no onBefore.
            request = requestCall.request();
        } catch (Exception e) {
            handler.post(() -> {
                cb.onAfter(0);
                cb.onError(null, e, 0);
            });
            return;
        }
        // The tag's marker at send time; deliver drops the reply if cancelTag has stored a new one
        // since.
        final Object lastCancel = cancelledTags.get(request.tag());
        // Posted before enqueueing, and the handler runs posts in order, so onBefore always runs
        // before the onAfter that deliver posts.
        handler.post(() -> cb.onBefore(request, 0));
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, call, lastCancel, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 404 <url>" and reaches
                    // onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // parseNetworkResponse runs here on OkHttp's thread; anything it throws goes
                    // to onError.
                    deliver(cb, call, lastCancel, cb.parseNetworkResponse(response, 0), null);
                } catch (Exception e) {
                    deliver(cb, call, lastCancel, null, e);
                } finally {
                    // Closed after parsing, whether or not parsing succeeded, so
                    // parseNetworkResponse must finish reading the body before it returns.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Callback cb, Call call, Object lastCancel, Object result, Exception e) {
        handler.post(() -> {
            // onAfter runs even for cancelled or dropped replies, so cleanup such as closing a
            // dialog always happens.
            cb.onAfter(0);
            // Dropped when OkHttp reports the call cancelled or when the tag's marker is no longer
            // the one captured at send time.
            if (call.isCanceled() || cancelledTags.get(call.request().tag()) != lastCancel) return;
            if (e != null) {
                cb.onError(call, e, 0);
            } else {
                cb.onResponse(result, 0);
            }
        });
    }
}
