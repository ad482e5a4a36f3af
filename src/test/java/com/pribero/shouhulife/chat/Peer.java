/*
 * Acts as the remote user in chat tests: it logs an RTM client in as uid, collects every message
 * the app sends it, and posts chat messages, call signals and call logs to the server in the app's
 * own form. A call is the getcall request followed by an offer signal. The key it returns names
 * both the RTC channel for joinCall and the apsidentifier in later signals. received is filled on
 * the RTM callback thread and read on the test thread, which is why it is a copy-on-write list.
 */
package com.pribero.shouhulife.chat;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.AppTestBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The other user of a test: an RTM stand-in client logged in as uid that keeps every message it
 * gets, sends what that user's app would through the stand-in server, and joins call channels.
 */
class Peer {
    /**
     * Seeded from the clock; chat draws each messageID from it.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
    final int uid;
    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final RtmClient client;
    private RtcEngine engine;

    Peer(int uid) throws Exception {
        this.uid = uid;
        client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", new AppTestBase.RtmListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                // The whole message is kept; find unwraps its data field only when asked.
                received.add(JSON.parseObject(message.getText()));
            }
        });
        // The constructor blocks until login succeeds; onFailure does not count down, so a failed
        // login ends as the 10-second AssertionError.
        CountDownLatch done = new CountDownLatch(1);
        client.login(null, "" + uid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                done.countDown();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("peer " + uid + " not logged in");
    }

    /** The data of the first message received that matches, or null. */
    JSONObject find(Predicate<JSONObject> data) {
        for (JSONObject message : received) {
            // data is itself a JSON string, parsed on every call; a message without it gives null
            // and is skipped.
            JSONObject d = JSON.parseObject(message.getString("data"));
            if (d != null && data.test(d)) return d;
        }
        return null;
    }

    /** A chat message to uid, as the app's URL_CHAT_PUSH sends it. */
    JSONObject chat(int to, int chatType, String content) throws Exception {
        JSONObject profile = StandInServer.get().profile(uid);
        JSONObject data = new JSONObject(true);
        data.put("uid", uid);
        data.put("nick", profile.getString("nick"));
        data.put("head", profile.getString("head"));
        data.put("chatType", chatType);
        // Each id is the larger of the last id plus one and the clock, so ids strictly rise even
        // within one millisecond: last 1000 with clock 999 gives 1001, clock 2000 gives 2000.
        data.put("messageID", NEXT_ID.updateAndGet(v -> Math.max(v + 1, System.currentTimeMillis())));
        data.put("content", content);
        return post("/api/xitong/agorartm", "type", "1", "data", data.toJSONString(), "to", "" + to, "from", "" + uid);
    }

    /** A call signal to uid, as VideoCallActivity.sendOfferSdp sends it. */
    JSONObject signal(int to, String type, String key, int ftm) throws Exception {
        JSONObject profile = StandInServer.get().profile(uid);
        JSONObject data = new JSONObject(true);
        data.put("type", type);
        data.put("nickname", profile.getString("nick"));
        data.put("ftm", ftm);
        data.put("avater", profile.getString("head"));
        data.put("mediaType", "video");
        data.put("uid", uid);
        data.put("sdp", "");
        // apsidentifier carries the call key, so each signal refers to one call.
        data.put("apsidentifier", key);
        return post("/api/xitong/agorartmcall", "type", "3", "data", data.toJSONString(), "to", "" + to, "from", "" + uid);
    }

    /** Calls uid as the caller's app does: the price query that logs the call, then the offer. */
    String call(int to) throws Exception {
        return call(to, 0);
    }

    String call(int to, int ftm) throws Exception {
        // The key is the clock in milliseconds, a dash and the caller's uid, e.g. 5000-100001.
        String key = System.currentTimeMillis() + "-" + uid;
        // The getcall request goes before the offer, as the caller's app logs the call first.
        post("/api/tonghua/getcall", "uid", "" + uid, "oid", "" + to, "type", "2", "ftm", "" + ftm, "key", key);
        signal(to, "offer", key, ftm);
        return key;
    }

    JSONObject post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs are name then value; a trailing odd entry has no partner and is dropped, so five
        // entries add two fields.
        for (int i = 0; i + 1 < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        Request request = new Request.Builder().url(StandInServer.get().baseUrl() + path).post(form.build()).build();
        // The reply body is parsed as JSON, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Joins the call's RTC channel as a broadcaster, as the other side's call screen does. */
    void joinCall(String key) throws Exception {
        engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        });
        engine.setChannelProfile(1);
        engine.setClientRole(1);
        // The channel name is the call key and the RTC uid is the peer's uid, so the app sees the
        // caller itself join.
        engine.joinChannel(null, key, "", uid);
    }

    void close() {
        // The engine exists only after joinCall, so leaving a channel is skipped otherwise.
        if (engine != null) engine.leaveChannel();
        AppTestBase.logout(client);
    }
}
