/*
 * Exercises OkHttpUtils against a local HTTP server under Robolectric. The server's handler
 * records the request body and Authorization header and answers with the current reply and status,
 * so a test can change either before sending. The shared callback stores the parsed envelope or
 * the exception. await() idles the main looper until one of them arrives, because the callbacks
 * are delivered on it.
 */
package com.okhttp;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String url;
    private String lastBody;
    private String lastAuth;
    private String reply;
    private int status;

    private HttpResultBean response;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            lastBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastAuth = ex.getRequestHeaders().getFirst("Authorization");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/test";
        // The default reply is a success envelope with isError 0 and data [1].
        reply = "{\"isError\":0,\"errorCode\":0,\"data\":[1]}";
        status = 200;
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The login is static, so it is cleared here to keep it out of later tests.
        OkHttpUtils.account = null;
        OkHttpUtils.password = null;
    }

    private StringCallback callback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error = e;
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                response = bean;
            }
        };
    }

    private void await() throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about 5 s, each running the main-thread tasks queued so
        // far. It stops early once either field is set.
        for (int i = 0; i < 500 && response == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postJsonSendsTheParamsAsJsonWithTheLogin() throws Exception {
        OkHttpUtils.account = "13800000001";
        OkHttpUtils.password = "123456";
        OkHttpUtils.postJson(this).url(url).addParams("uid", 7).addParams("nick", "小美").build().execute(callback());
        await();
        assertNull(error);
        assertEquals("[1]", response.getData());
        JSONObject body = JSON.parseObject(lastBody);
        // fastjson reads 7 back as an Integer, so the int param must have been sent as a JSON
        // number, not as a string.
        assertEquals(7, body.get("uid"));
        assertEquals("小美", body.get("nick"));
        // The header must carry the Basic value built from the account and password set above.
        assertEquals("Basic " + OkHttpUtils.getBasicString(), lastAuth);
    }

    @Test
    public void aNetworkFailureReachesOnError() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port nobody listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        OkHttpUtils.get(this).url("http://127.0.0.1:" + port + "/x").addParams("code", "1").build().execute(callback());
        await();
        assertNotNull(error);
        assertNull(response);
    }

    @Test
    public void anHttpErrorOrAReplyThatIsNoEnvelopeReachesOnError() throws Exception {
        status = 500;
        OkHttpUtils.get(this).url(url).build().execute(callback());
        await();
        assertNotNull(error);
        // Reset so that the second request's result is not masked by the first request's error.
        error = null;
        status = 200;
        // A 200 status whose body is not a JSON envelope must still end in onError.
        reply = "<html>maintenance</html>";
        OkHttpUtils.post(this).url(url).build().execute(callback());
        await();
        assertNotNull(error);
        assertNull(response);
    }

    @Test
    public void aCancelDropsOnlyRepliesOfEarlierRequests() throws Exception {
        // The wait that follows leaves this reply read and its callback queued, because the main
        // looper has not been idled yet.
        OkHttpUtils.get(this).url(url).build().execute(callback());
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        // the reply is on its way to the main thread when the tag is cancelled: it is dropped
        OkHttpUtils.getInstance().cancelTag(this);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(response);
        // A later request with the same tag is delivered normally.
        OkHttpUtils.get(this).url(url).build().execute(callback());
        await();
        assertEquals("[1]", response.getData());
    }

    @Test
    public void getCarriesTheParamsInTheQuery() throws Exception {
        // Replaces the shared handler so this test can capture the query string.
        server.removeContext("/");
        final String[] query = new String[1];
        server.createContext("/", ex -> {
            query[0] = ex.getRequestURI().getQuery();
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        OkHttpUtils.get().url(url).addParams("uid", 3).addParams("code", "121,137").build().execute(callback());
        await();
        assertTrue(response != null && response.getIsError() == 0);
        // URI.getQuery returns the decoded query, so this check holds whether or not the comma was
        // percent-encoded.
        assertEquals("uid=3&code=121,137", query[0]);
    }
}
