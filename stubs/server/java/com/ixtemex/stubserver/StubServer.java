package com.ixtemex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the app's backend: an HTTP server on 127.0.0.1 answering the app's API paths from in-memory state. */
public class StubServer {

    interface Handler { Object handle(Req r); }

    interface UserHandler { Object handle(Req r, State.User u); }

    public final State state;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private StubServer(int port) throws IOException {
        state = new State();
        ShopHandlers.register(this);
        OrderHandlers.register(this);
        UserHandlers.register(this);
        PayHandlers.register(this);
        MiscHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + s.port());
    }

    void on(Handler h, String... paths) {
        for (String p : paths) routes.put(p.toLowerCase(), h);
    }

    Handler auth(UserHandler h) {
        return r -> {
            State.User u = state.user(r);
            return u == null ? J.err(2, "请先登录") : h.handle(r, u);
        };
    }

    static byte[] page(String path) {
        return ("<html><body><h1>" + path.substring(path.indexOf('/', 1) + 1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private Handler route(String path) {
        String p = path.toLowerCase();
        while (true) {
            Handler h = routes.get(p);
            int next = p.indexOf('/', 1);
            if (h != null || next < 0) return h;
            p = p.substring(next);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                type = "image/png";
                body = state.image(path);
            } else if (path.startsWith("/web/") || path.startsWith("/help/") || path.startsWith("/files/")) {
                type = path.startsWith("/files/") ? "application/octet-stream" : "text/html; charset=utf-8";
                body = page(path);
            } else if (path.startsWith("/s/")) {
                code = 302;
                ex.getResponseHeaders().set("Location", state.shortUrls.get(Integer.parseInt(path.substring(3)) - 1));
                body = new byte[0];
            } else {
                Handler h = route(path);
                Object out;
                synchronized (state) {
                    out = h == null ? J.err(404, "unknown path " + path) : h.handle(r);
                }
                if (h == null) code = 404;
                body = (out instanceof String ? (String) out
                        : J.G.toJson(J.absolute(J.G.toJsonTree(out), r.host))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = J.G.toJson(J.err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
