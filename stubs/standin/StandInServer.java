// Stand-in of the app's API server (not the real backend): routing, state, envelope, seed, auth, OSS objects.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's API server (not the real backend): a small HTTP server on 127.0.0.1
 * answering each endpoint a job calls in the envelope HttpResultBean reads
 * ({"isError":0|1,"errorCode":n,"errorMessage":"...","data":...,"additional":...}), from state it
 * keeps, seeded from stubs/standin/seed.json. Besides the API it keeps OSS objects (PUT/GET/HEAD on
 * /bucket/key, the path style the OSS SDK uses for this host), serves the seed's files, and relays
 * messages to the RTM stand-in (RtmRelay). The signalling socket (SignalSocket) listens on a port of its
 * own (the HTTP port + 1 when one is given), set as shouhulife.socket.
 *
 * Start: `java -cp target/classes:<fastjson jar> standin.StandInServer [port]` (default 8080), and run
 * the app with -Dshouhulife.server=http://127.0.0.1:8080 -Dshouhulife.socket=127.0.0.1:8081. Tests call
 * ensureStarted() before the app classes load: it starts one server per JVM on free ports and sets those properties.
 *
 * Extension pattern: each area keeps its endpoints in its own class in this package,
 *     class ChatApi implements StandInServer.Api {
 *         public void register(StandInServer s) {
 *             s.on("/api/dongtai/addgiftn", req -> { ...; return s.ok(data); });   // URL_SEND_GIFT
 *         }
 *     }
 * and adds `new ChatApi()` to areas() below (a later registration of a path replaces an earlier one).
 * A handler gets a Req (the parameters from the query, form or JSON body as strings; req.caller is the
 * user of the Basic login header or null) and returns ok(data[, additional]) or fail(code, message)
 * (or raw bytes); a reply may carry more top-level fields beside the envelope's (e.g. "resCode", which
 * AdaperCallback users read). Handlers run one at a time (under this server's lock), so they may change state
 * freely; a state change another request waits for ends with notifyAll(). Shared state: users (records
 * {phone, password, profile{...}}), user(uid), profile(uid), seed (the seed as loaded), table(name) for
 * an area's own data, files (path -> bytes, OSS objects included), relay (RTM sessions and channels).
 *
 * Orders and payments: an order is created unpaid and stays unpaid (newOrder); no endpoint pays it.
 * Only a test's own call to payOrder may mark one paid.
 */
public class StandInServer {

    public interface Api {
        void register(StandInServer server);
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static Api[] areas() {
        return new Api[]{
                new AccountApi(),
                new ProfileApi(),
                new MoneyApi(),
                new AccountSettingsApi(),
                new RtmRelay(),
                new LiveApi(),
                new ChatApi(),
                new CallApi(),
        };
    }

    public static final String SETTING = "shouhulife.server";
    private static StandInServer shared;

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    public JSONObject seed;
    public JSONArray users;
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, Object>> tables = new HashMap<>();
    public RtmRelay relay;
    private SignalSocket signal;

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.baseUrl() + ", signalling socket on " + server.signal.address());
    }

    /**
     * The JVM's shared server, started on a free port on first use; sets the shouhulife.server
     * property to its address and returns it.
     */
    public static synchronized String ensureStarted() {
        if (shared == null) {
            try {
                StandInServer server = new StandInServer();
                server.start(0);
                shared = server;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SETTING, shared.baseUrl());
        System.setProperty("shouhulife.socket", shared.signal.address());
        return shared.baseUrl();
    }

    public static StandInServer get() {
        ensureStarted();
        return shared;
    }

    public StandInServer() {
        // URL_TOPUP_INDENT, URL_TOPUP_INDENT_Y, URL_ORDER_VIP: the order is made, unpaid; additional is its id.
        on("/api/dingdan/addordercoin", unpaidOrder("coin"));
        on("/api/dingdan/addordercoinn", unpaidOrder("coin"));
        on("/api/dingdan/addordervip", unpaidOrder("vip"));
        for (Api api : areas()) {
            if (api instanceof RtmRelay) relay = (RtmRelay) api;
            api.register(this);
        }
        reset();
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        signal = new SignalSocket(this);
        signal.start(port == 0 ? 0 : port + 1);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Loads the seed again: users, lists, files, codes and orders as the seed has them; area tables
     * are emptied but for the OSS keys issued. RTM sessions stay; messages waiting for users who are
     * not logged in are dropped; signalling socket connections end.
     */
    public synchronized void reset() {
        seed = loadSeed();
        users = seed.getJSONArray("users");
        files.clear();
        JSONObject seedFiles = seed.getJSONObject("files");
        if (seedFiles != null) {
            for (String path : seedFiles.keySet()) {
                files.put(path, Base64.getDecoder().decode(seedFiles.getString(path)));
            }
        }
        orders.clear();
        smsCodes.clear();
        relay.dropWaiting();
        if (signal != null) signal.closeAll();
        // Issued OSS keys stay valid: a client keeps the key it was given until it expires.
        Map<String, Object> ossKeys = tables.get("ossKeys");
        tables.clear();
        if (ossKeys != null) tables.put("ossKeys", ossKeys);
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- envelope ----

    public JSONObject ok(Object data) {
        return ok(data, null);
    }

    public JSONObject ok(Object data, Object additional) {
        JSONObject reply = new JSONObject(true);
        reply.put("isError", 0);
        reply.put("errorCode", 0);
        reply.put("errorMessage", "");
        reply.put("data", data);
        reply.put("additional", additional);
        return reply;
    }

    public JSONObject fail(int errorCode, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("isError", 1);
        reply.put("errorCode", errorCode);
        reply.put("errorMessage", message);
        reply.put("data", null);
        reply.put("additional", null);
        return reply;
    }

    /**
     * A page of list as ListBean reads it: {"Total": size of list, "Entity": [the page]} (pages
     * count from 1).
     */
    public JSONObject page(JSONArray list, int page, int size) {
        JSONArray entity = new JSONArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < list.size() && i < from + size; i++) {
            entity.add(list.get(i));
        }
        JSONObject result = new JSONObject(true);
        result.put("Total", list.size());
        result.put("Entity", entity);
        return result;
    }

    // ---- state ----

    public synchronized JSONObject user(int uid) {
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getJSONObject("profile").getIntValue("uid") == uid) return user;
        }
        return null;
    }

    public synchronized JSONObject userByPhone(String phone) {
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("phone").equals(phone)) return user;
        }
        return null;
    }

    public synchronized JSONObject profile(int uid) {
        JSONObject user = user(uid);
        return user == null ? null : user.getJSONObject("profile");
    }

    /** A seed user counts as online when its record says so; any user while its RTM client is logged in. */
    public synchronized boolean online(JSONObject user) {
        return user.getBooleanValue("online") || relay.online(user.getJSONObject("profile").getString("uid"));
    }

    /**
     * The profile as the app reads it (UserData): the stored fields, cell, and userState (1 online,
     * 3 online with calls off, 0 offline).
     */
    public synchronized JSONObject view(JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(user.getJSONObject("profile"));
        view.put("cell", user.getString("phone"));
        view.put("userState", !online(user) ? 0 : view.getIntValue("callOpen") == 0 ? 3 : 1);
        return view;
    }

    public synchronized Map<String, Object> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The SMS code last sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JSONObject newOrder(String kind, Req req) {
        JSONObject order = new JSONObject(true);
        order.put("orderId", "SO" + System.currentTimeMillis() + orders.size());
        order.put("kind", kind);
        order.put("uid", req.num("uid", 0));
        order.put("params", new JSONObject(new LinkedHashMap<>(req.params)));
        order.put("paid", false);
        orders.put(order.getString("orderId"), order);
        return order;
    }

    private Handler unpaidOrder(String kind) {
        return req -> {
            JSONObject order = newOrder(kind, req);
            return ok(order, order.getString("orderId"));
        };
    }

    public interface Paid {
        void paid(JSONObject order);
    }

    private final Map<String, Paid> paidHandlers = new HashMap<>();

    /** What a paid order of this kind gives (registered by the area that sells it). */
    public void onPaid(String kind, Paid handler) {
        paidHandlers.put(kind, handler);
    }

    /** For tests only: marks an order paid, and gives what it bought. */
    public synchronized void payOrder(String orderId) {
        JSONObject order = orders.get(orderId);
        if (!order.getBooleanValue("paid") && paidHandlers.containsKey(order.getString("kind"))) {
            paidHandlers.get(order.getString("kind")).paid(order);
        }
        order.put("paid", true);
        notifyAll();
    }

    // ---- HTTP ----

    public static class Req {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public byte[] body;
        public JSONObject caller;

        public String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = read(ex);
            Handler handler = routes.get(req.path);
            Object reply;
            synchronized (this) {
                req.caller = caller(req.headers.get("authorization"));
                if (handler != null) {
                    reply = handler.handle(req);
                } else {
                    reply = object(req, ex);
                }
            }
            if (reply instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) reply);
            } else if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", JSON.toJSONString(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        for (String name : ex.getRequestHeaders().keySet()) {
            req.headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
        }
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            req.body = out.toByteArray();
        }
        String type = req.headers.getOrDefault("content-type", "");
        String text = new String(req.body, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.trim().isEmpty()) {
            JSONObject json = JSON.parseObject(text);
            for (String key : json.keySet()) {
                Object value = json.get(key);
                req.params.put(key, value == null ? null : value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            decodeForm(text, req.params);
        }
        return req;
    }

    private static void decodeForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The user whose phone and password the Basic header carries, or null. */
    private JSONObject caller(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        try {
            String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            JSONObject user = userByPhone(pair.substring(0, colon));
            return user != null && user.getString("password").equals(pair.substring(colon + 1)) ? user : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Paths no endpoint claims: OSS objects and files. PUT stores the body at the path (only with a
     * key that URL_OSS issued); GET and HEAD serve a stored path, or a stored "/bucket" + path.
     */
    private Object object(Req req, HttpExchange ex) throws IOException {
        if ("PUT".equals(req.method)) {
            if (!ossSigned(req)) {
                sendOssError(ex, 403, "AccessDenied");
                return null;
            }
            files.put(req.path, req.body);
            // The ETag is the hex of Java's Arrays.hashCode over the body, unlike OSS, which
            // returns the MD5 of the object's content as the ETag of a simple upload.
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(req.body)) + "\"");
            // Every reply carries the same fixed request id, where OSS gives each request an id of
            // its own.
            ex.getResponseHeaders().set("x-oss-request-id", "standin");
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return null;
        }
        byte[] data = files.get(req.path);
        if (data == null) {
            for (String path : files.keySet()) {
                if (path.indexOf('/', 1) > 0 && path.substring(path.indexOf('/', 1)).equals(req.path)) data = files.get(path);
            }
        }
        // Any method other than GET, HEAD or PUT ends here, so a DELETE of a stored object gets
        // 404 NoSuchKey and the object stays, unlike OSS, which deletes it and answers 204.
        if (data == null || !("GET".equals(req.method) || "HEAD".equals(req.method))) {
            if (req.path.startsWith("/api/")) {
                send(ex, 404, "application/json; charset=utf-8", JSON.toJSONString(fail(404, "no endpoint " + req.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                sendOssError(ex, 404, "NoSuchKey");
            }
            return null;
        }
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(data)) + "\"");
        // Every object reports the same fixed Last-Modified, unlike OSS, which gives the time the
        // object was last written.
        ex.getResponseHeaders().set("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
        ex.getResponseHeaders().set("x-oss-request-id", "standin");
        if ("HEAD".equals(req.method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return null;
        }
        return data;
    }

    private boolean ossSigned(Req req) {
        String auth = req.headers.getOrDefault("authorization", "");
        if (!auth.startsWith("OSS ") || auth.indexOf(':') < 0) return false;
        // Only the access key id between "OSS " and the colon is checked against the issued keys,
        // and the signature after the colon is never verified, unlike OSS, which recomputes the
        // signature and refuses a mismatch with 403 SignatureDoesNotMatch.
        return table("ossKeys").containsKey(auth.substring(4, auth.indexOf(':')));
    }

    private void sendOssError(HttpExchange ex, int status, String code) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>standin</RequestId><HostId>127.0.0.1</HostId></Error>";
        ex.getResponseHeaders().set("x-oss-request-id", "standin");
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject loadSeed() {
        String path = System.getProperty("shouhulife.seed");
        File file = path != null ? new File(path) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/standin/seed.json");
            if (candidate.isFile()) file = candidate;
        }
        if (file == null) throw new IllegalStateException("stubs/standin/seed.json not found (set -Dshouhulife.seed)");
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
