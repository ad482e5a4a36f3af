package com.pribero.shouhulife.a;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: the app logs the RTM stand-in in and joins the presence channel; re-login and forced logout. */
public class OnlineTest extends AppTestBase {

    private String channel() {
        return server().seed.getJSONObject("config").getString("onlineChannel");
    }

    private void online() {
        loginAs(100001);
        startApp();
        waitUntil(() -> BaseApplicasion.isLogin);
        // SlidMenuActivity checks the login again 10 s after it opens: now the channel is joined
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> server().relay.members(channel()).contains("100001"));
    }

    @Test
    public void rtmLoginJoinsPresenceChannel() {
        online();
        assertTrue(server().relay.online("100001"));
    }

    @Test
    public void loginElsewhereShowsReloginDialog() throws Exception {
        online();
        try (InputStream in = new URL(server().baseUrl() + "/rtm/login?uid=100001").openStream()) {
            in.readAllBytes();
        }
        waitUntil(() -> dialogText().contains("当前登录已经掉线"));
    }

    @Test
    public void forcedLogoutReturnsToStart() {
        online();
        synchronized (server()) {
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
        okhttp3.Dispatcher dispatcher = com.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
    }
}
