/*
 * Logs user 100001 in against the local test server and checks the presence channel and the
 * signalling socket. It covers heartbeats, reconnecting, a refused password, re-login events, a
 * login elsewhere and a forced logout. online() is the shared setup: it waits for
 * BaseApplicasion.isLogin, advances the main looper 10 s and waits for channel membership.
 * SocketLog, registered under type -1, records server result codes and disconnect and re-login
 * events. Socket work runs on real threads while the looper is advanced in simulated time, so the
 * tests poll with waitUntil.
 */
package com.pribero.shouhulife.start;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.agora.MySocketService;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app logs the RTM stand-in in and joins the presence channel, and keeps its signalling socket logged in; re-login and forced logout. */
public class OnlineTest extends AppTestBase {

    private String channel() {
        // Read from the server's seed config; emptyChannelIdEndsTheLookup sets it to "".
        return server().seed.getJSONObject("config").getString("onlineChannel");
    }

    private void online() {
        loginAs(100001);
        startApp();
        waitUntil(() -> BaseApplicasion.isLogin);
        // SlidMenuActivity checks the login again 10 s after it opens: now the channel is joined
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The relay lists members by uid as a string.
        waitUntil(() -> server().relay.members(channel()).contains("100001"));
    }

    @Test
    public void rtmLoginJoinsPresenceChannel() {
        online();
        assertTrue(server().relay.online("100001"));
    }

    /** A listener on the signalling socket that keeps the codes of its results ("alive" and refusals) and its disconnect and re-login events. */
    private static class SocketLog implements MySocketService.MessageListener {
        /**
         * Copy-on-write lists because socket callbacks and the re-login thread add entries while
         * the test thread reads them.
         */
        final List<Integer> codes = new CopyOnWriteArrayList<>();
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(String data, int code) {
            // Skips the result that onConnect produces, so codes holds only server replies.
            if (!"connected".equals(data)) codes.add(code);
        }

        @Override
        public void onMessage(String data) {
        }

        @Override
        public void onDisconnect() {
            events.add("disconnect");
        }

        @Override
        public void onReLogin() {
            events.add("relogin");
        }
    }

    private SocketLog socketLog() {
        SocketLog log = new SocketLog();
        // Type -1 so the log gets every message plus disconnect and re-login events.
        services(MySocketService.class).registerMessageType(-1, log);
        return log;
    }

    @Test
    public void reLoginReachesEveryListenerAndShowsItsToast() {
        MySocketService socket = services(MySocketService.class);
        loginAs(100001);
        startApp();
        waitUntil(socket::isLogin);
        // registered after AgoraRTMService's listener, so it hears the re-login only after that one returns
        List<String> events = socketLog().events;
        // Clears login and dispatches onReLogin on a new thread, hence the polling.
        socket.onReLogin();
        waitUntil(() -> events.contains("relogin"));
        waitUntil(() -> "连接服务器超时，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void socketConnectsOnceTheServerIsReachable() throws Exception {
        int port;
        // Binds port 0 and closes it to get a port with nothing listening, so the app's first
        // attempt is expected to end in a disconnect.
        try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        String address = BaseApplicasion.WEBRTC_IP;
        // WEBRTC_IP is static, so the finally block restores it for the tests that follow.
        BaseApplicasion.WEBRTC_IP = "127.0.0.1:" + port;
        try {
            List<String> events = socketLog().events;
            loginAs(100001);
            startApp();
            waitUntil(() -> events.contains("disconnect"));
            try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
                // accept returns only when the app connects again, within 10 s; otherwise
                // SocketTimeoutException fails the test.
                server.setSoTimeout(10000);
                server.accept().close();
            }
        } finally {
            BaseApplicasion.WEBRTC_IP = address;
        }
    }

    @Test
    public void socketLoginStaysOnWithHeartbeats() throws Exception {
        List<Integer> results = socketLog().codes;
        MySocketService socket = services(MySocketService.class);
        loginAs(100001);
        startApp();
        waitUntil(socket::isLogin);
        // SlidMenuActivity's check sends a heartbeat every 50 s; the fourth unanswered one would end in a
        // re-login. AgoraRTMService drops a check within 2.8 s of wall time after the last, so one waits that long.
        for (int i = 1; i <= 4; i++) {
            Thread.sleep(2900);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
            // The first code is the login reply and each answered heartbeat adds one, so after
            // round 4 five codes are expected.
            int answered = i + 1;
            waitUntil(() -> results.size() >= answered);
        }
        // Four answered heartbeats keep noReply from passing MAX_NO_REPLY.
        assertTrue(socket.isLogin());
    }

    @Test
    public void socketLogsInAgainWhenTheServerEndsTheConnection() {
        List<Integer> results = socketLog().codes;
        loginAs(100001);
        startApp();
        // The first code is the login reply; the reset closes the connection, and the second code,
        // 0, comes from the new login.
        waitUntil(() -> results.size() == 1);
        server().reset();
        waitUntil(() -> results.size() == 2);
        assertEquals(0, (int) results.get(1));
    }

    @Test
    public void socketRefusesWrongPassword() {
        List<Integer> results = socketLog().codes;
        loginAs(100001);
        // The socket login sends this stored password, and the test expects code 1 back for it.
        prefs().edit().putString(Constants.USER_PASSWORD, "654321").commit();
        startApp();
        waitUntil(() -> results.contains(1));
        assertFalse(services(MySocketService.class).isLogin());
    }

    @Test
    public void loginElsewhereShowsReloginDialog() throws Exception {
        online();
        // Requesting this URL logs uid 100001 in again on the server, away from the app.
        try (InputStream in = new URL(server().baseUrl() + "/rtm/login?uid=100001").openStream()) {
            in.readAllBytes();
        }
        waitUntil(() -> dialogText().contains("当前登录已经掉线"));
    }

    @Test
    public void forcedLogoutReturnsToStart() {
        online();
        synchronized (server()) {
            // A type 101 peer message from "0" is expected to log the user out. The app should
            // return through MainActivity to PhoneLoginActivity and clear the stored password.
            server().relay.sendPeer("0", "100001", "{\"type\":101,\"from\":\"0\",\"data\":\"\"}");
        }
        next(MainActivity.class);
        next(PhoneLoginActivity.class);
        assertEquals("", prefs().getString(Constants.USER_PASSWORD, ""));
    }

    @Test
    public void emptyChannelIdEndsTheLookup() {
        server().seed.getJSONObject("config").put("onlineChannel", "");
        loginAs(100001);
        startApp();
        waitUntil(() -> BaseApplicasion.isLogin);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Passes once OkHttp has no running or queued calls, so the empty channel id stops the
        // lookup instead of repeating it.
        okhttp3.Dispatcher dispatcher = com.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
    }
}
