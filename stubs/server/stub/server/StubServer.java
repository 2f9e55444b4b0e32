/*
 * Stand-in for the app's backend (not the real service): a plain JDK HTTP server on a free
 * loopback port, serving the api/... paths of the app's Retrofit interfaces over a small data set
 * it ships (StubData), with each user's state in memory (StubState). Other stand-ins (Ximalaya
 * data, WeChat token, ad server) add their own routes through route(prefix, handler).
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class StubServer {
    private final HttpServer server;
    private final ExecutorService pool;
    /** Routes by path prefix; the longest prefix that matches wins. */
    private final Map<String, HttpHandler> routes = new ConcurrentSkipListMap<>();

    private StubServer(HttpServer server) {
        this.server = server;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer s = new StubServer(http);
        http.start();
        return s;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves every request whose path starts with pathPrefix (leading '/' optional). */
    public void route(String pathPrefix, HttpHandler handler) {
        routes.put(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, handler);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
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
                send(ex, 404, "{\"code\":404,\"msg\":\"no route\"}");
            } else {
                routes.get(best).handle(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        System.out.println(s.baseUrl());
    }
}
