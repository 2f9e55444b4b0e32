/*
 * Stand-in for the app's backend (not the real service): a plain JDK HTTP server on a free
 * loopback port, serving the api/... paths of the app's Retrofit interfaces over a small data set
 * it ships (StubData), with each user's state in memory (StubState), plus the web pages, images,
 * PDF and audio files those answers point at. Other stand-ins (Ximalaya data, WeChat token, ad
 * server) add their own routes through route(prefix, handler).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    /** Routes by path prefix; the longest prefix that matches wins. */
    private final Map<String, HttpHandler> routes = new ConcurrentSkipListMap<>();
    /** The api/... calls, keyed "METHOD path"; a key ending in '/' takes the rest as Req.tail. */
    private final Map<String, Fn> api = new HashMap<>();
    final StubState state = new StubState();

    interface Fn {
        Object call(Req r) throws IOException;
    }

    private StubServer(HttpServer server) {
        this.server = server;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        BookRoutes.register(this);
        UserRoutes.register(this);
        route("/api/", ex -> serveApi(ex));
        route("/web/", ex -> Files.page(new Req(this, ex)));
        route("/img/", ex -> Files.image(new Req(this, ex)));
        route("/files/", ex -> Files.pdf(new Req(this, ex)));
        route("/media/", ex -> Files.audio(new Req(this, ex)));
        route("/video/", ex -> Files.video(new Req(this, ex)));
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer s = new StubServer(http);
        // the other stand-ins register their routes here, one line each
        XmlyRoutes.register(s);
        WeixinRoutes.register(s);
        AdRoutes.register(s);
        http.start();
        return s;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves every request whose path starts with pathPrefix (leading '/' optional); null removes the route. */
    public void route(String pathPrefix, HttpHandler handler) {
        String key = pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix;
        if (handler == null) {
            routes.remove(key);
        } else {
            routes.put(key, handler);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued to this phone by api/provingNum (there is no real SMS), or null. */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    void api(String method, String path, Fn fn) {
        api.put(method + " " + path, fn);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String best = null;
        for (String prefix : routes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        try {
            if (best == null) {
                send(ex, 404, "text/plain", "no route".getBytes(StandardCharsets.UTF_8));
            } else {
                routes.get(best).handle(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex) throws IOException {
        Req r = new Req(this, ex);
        String key = r.method + " " + r.path;
        Fn fn = api.get(key);
        if (fn == null) {
            String best = null;
            for (String k : api.keySet()) {
                if (k.endsWith("/") && key.startsWith(k) && (best == null || k.length() > best.length())) {
                    best = k;
                }
            }
            if (best == null) {
                send(ex, 404, "application/json", "{\"code\":0,\"msg\":\"no such call\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            fn = api.get(best);
            r.tail = key.substring(best.length());
        }
        Object out;
        synchronized (state) {
            out = fn.call(r);
        }
        if (out != null) {
            r.json(out);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The usual reply: {code, msg, data}. */
    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = o("code", code, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** Page n (from 1) of size per, with the paging fields the beans read. */
    static Map<String, Object> page(List<?> all, int n, int per, boolean pagesAsText) {
        per = per <= 0 ? 10 : per;
        n = n <= 0 ? 1 : n;
        int last = Math.max(1, (all.size() + per - 1) / per);
        List<Object> items = new ArrayList<>();
        for (int i = (n - 1) * per; i < Math.min(all.size(), n * per); i++) {
            items.add(all.get(i));
        }
        return o("total", all.size(), "per_page", pagesAsText ? String.valueOf(per) : per,
                "current_page", pagesAsText ? String.valueOf(n) : n, "last_page", last, "data", items);
    }

    /** One request: its method, path (no leading '/'), query and form fields, and its user. */
    static final class Req {
        final StubServer server;
        final StubState st;
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final String base;
        String tail = "";
        final String sid;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.st = server.state;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath().substring(1);
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(method)) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : server.baseUrl().substring(7, server.baseUrl().length() - 1)) + "/";
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            String id = null;
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
                        id = kv[1];
                    }
                }
            }
            this.sid = id;
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        String str(String key) {
            return p.getOrDefault(key, "");
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(p.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        int tailNum() {
            try {
                return Integer.parseInt(tail);
            } catch (RuntimeException e) {
                return -1;
            }
        }

        /** The logged-in user of the session cookie, or null. */
        StubState.User login() {
            return st.sessionUser(sid);
        }

        /** The logged-in user, else this device's guest user. */
        StubState.User user() {
            StubState.User u = login();
            return u != null ? u : st.guest(ex.getRequestHeaders().getFirst("device-id"));
        }

        void setSession(String sid) {
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; path=/");
        }

        /** An absolute URL on this server for a relative path. */
        String url(String rel) {
            return base + rel;
        }

        void json(Object o) throws IOException {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        s.state.printSms = true;
        System.out.println(s.baseUrl());
    }
}
