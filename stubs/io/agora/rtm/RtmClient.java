// Stand-in for the Agora RTM SDK (io.agora.rtm): the client talks to the relay of the stand-in server
// (stubs/standin/RtmRelay) at the shouhulife.server setting, over HTTP with a long-poll for events.
package io.agora.rtm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Results and listener callbacks come on the client's background threads. Any number of clients
 * may live in one process (each logs in as its own user).
 */
public class RtmClient {
    private RtmClientListener listener;
    private String server;
    private ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-calls");
        t.setDaemon(true);
        return t;
    });
    private Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private volatile String userId;
    private volatile String session;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
        server = System.getProperty("shouhulife.server", "http://127.0.0.1:8080");
    }

    /**
     * context and appId are ignored, where the SDK checks the App ID.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /**
     * token is ignored; the SDK checks it when the project uses tokens.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        calls.execute(() -> {
            if (session != null) {
                if (callback != null) callback.onFailure(new ErrorInfo(8, "already logged in"));
                return;
            }
            listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING, 1);
            JSONObject reply = call("/rtm/login", "uid", userId);
            if (!ok(reply)) {
                listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, 3);
                fail(callback, reply);
                return;
            }
            this.userId = userId;
            String mine = reply.getJSONObject("data").getString("session");
            session = mine;
            Thread poller = new Thread(() -> poll(mine), "rtm-poll-" + userId);
            poller.setDaemon(true);
            poller.start();
            listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, 2);
            if (callback != null) callback.onSuccess(null);
        });
    }

    public void logout(ResultCallback<Void> callback) {
        calls.execute(() -> {
            String mine = session;
            session = null;
            if (mine != null) {
                call("/rtm/logout", "uid", userId, "session", mine);
            }
            listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, 6);
            if (callback != null) callback.onSuccess(null);
        });
    }

    /** Frees the client: a live session is logged out and the client's thread ends. */
    public void release() {
        logout(null);
        calls.shutdown();
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * options is ignored here.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        calls.execute(() -> result(callback, call("/rtm/peer", "from", userId, "to", peerId, "text", message.getText())));
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) return null;
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, channel);
        return channel;
    }

    String userId() {
        return userId;
    }

    void run(Runnable runnable) {
        calls.execute(runnable);
    }

    private void poll(String mine) {
        boolean reconnecting = false;
        while (mine.equals(session)) {
            JSONObject reply = call("/rtm/poll", "uid", userId, "session", mine);
            if (!mine.equals(session)) return;
            if (!ok(reply)) {
                if (!reconnecting) listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING, 5);
                reconnecting = true;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            if (reconnecting) listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, 2);
            reconnecting = false;
            JSONArray events = reply.getJSONArray("data");
            for (int i = 0; i < events.size(); i++) {
                JSONObject event = events.getJSONObject(i);
                if ("aborted".equals(event.getString("kind"))) {
                    session = null;
                    listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED, 8);
                    return;
                }
                dispatch(event);
            }
        }
    }

    private void dispatch(JSONObject event) {
        String kind = event.getString("kind");
        if ("peer".equals(kind)) {
            RtmMessage message = new RtmMessage();
            message.setText(event.getString("text"));
            listener.onMessageReceived(message, event.getString("from"));
            return;
        }
        RtmChannel channel = channels.get(event.getString("channel"));
        if (channel != null) {
            channel.dispatch(event);
        }
    }

    static boolean ok(JSONObject reply) {
        return reply != null && reply.getIntValue("isError") == 0;
    }

    static void result(ResultCallback<Void> callback, JSONObject reply) {
        if (callback == null) return;
        if (ok(reply)) {
            callback.onSuccess(null);
        } else {
            fail(callback, reply);
        }
    }

    static void fail(ResultCallback<?> callback, JSONObject reply) {
        if (callback == null) return;
        callback.onFailure(reply == null ? new ErrorInfo(1, "relay not reachable") : new ErrorInfo(reply.getIntValue("errorCode"), reply.getString("errorMessage")));
    }

    /**
     * POSTs the name/value pairs as a form to the relay; null when it cannot be reached.
     */
    JSONObject call(String path, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(40000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) return null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) body.write(buf, 0, len);
            }
            return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
