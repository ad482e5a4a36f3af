// Part of the stand-in of the app's API server (not the real backend): the signalling socket; see StandInServer.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signalling socket MySocketC connects to (BaseApplicasion.WEBRTC_IP), a TCP port of its own.
 * The client writes each message as "0 " + Base64(JSON) + "\r\n" and reads Base64(JSON) lines back.
 * A login (type 2, data {uid, account, password, deviceId}) with a user's phone and password is
 * answered {"type":0,"code":0,"data":"alive"}, any other login {"type":0,"code":1,"data":"refused"};
 * each heartbeat (type 4) of a logged-in connection is answered "alive" too. Nothing else is answered.
 * The server's reset() ends the connections open before it.
 */
class SignalSocket {
    private final StandInServer s;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    SignalSocket(StandInServer s) {
        this.s = s;
    }

    void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    open.add(client);
                    daemon(() -> serve(client));
                }
            } catch (IOException e) {
                // the listener is closed
            }
        });
    }

    /** host:port as WEBRTC_IP takes it. */
    String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    void closeAll() {
        for (Socket client : open) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket client) {
        String uid = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = client.getOutputStream();
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject message;
                try {
                    message = JSON.parseObject(new String(Base64.getDecoder().decode(line.substring(line.indexOf(' ') + 1).trim()), StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    continue;
                }
                if (message.getIntValue("type") == 2) {
                    JSONObject data = JSON.parseObject(message.getString("data"));
                    JSONObject user = s.user(data.getIntValue("uid"));
                    boolean ok = user != null && user.getString("phone").equals(data.getString("account"))
                            && user.getString("password").equals(data.getString("password"));
                    uid = ok ? data.getString("uid") : null;
                    answer(out, ok);
                } else if (message.getIntValue("type") == 4 && uid != null) {
                    answer(out, true);
                }
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            open.remove(client);
        }
    }

    private static void answer(OutputStream out, boolean ok) throws IOException {
        String reply = "{\"type\":0,\"code\":" + (ok ? 0 : 1) + ",\"data\":\"" + (ok ? "alive" : "refused") + "\"}";
        out.write((Base64.getEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)) + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "standin-signal");
        thread.setDaemon(true);
        thread.start();
    }
}
