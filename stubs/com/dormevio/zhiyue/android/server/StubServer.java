/*
 * Stand-in for the app's server (the one ApiClient talks to), which can't be had here: a small
 * HTTP server on 127.0.0.1 that answers ApiClient's calls (POST /api/<name>, form parameters)
 * with the JSON ApiClient parses, from an in-memory store seeded from seed.json. Error answers
 * are HTTP error statuses, which ApiClient turns into ApiException. The image storage's upload
 * (POST /) and images (/img/) go to Storage.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (a free port) or {@link #start(int)}, point the app's host at
 * {@link #host()}, stop with {@link #stop()}. One dispatcher table maps each call name to its
 * handler; the handlers are grouped per kind of data.
 */
public class StubServer {

    private static StubServer running;

    final HttpServer http;
    final Store store;
    final Map<String, Handler> table = new LinkedHashMap<>();

    StubServer(int port, Store store) throws IOException {
        this.store = store;
        AccountHandlers.register(table, store);
        ArticleHandlers.register(table, store);
        ShopHandlers.register(table, store);
        MessageHandlers.register(table, store);
        ServiceHandlers.register(table, store);
        PayHandlers.register(table, store);
        JobHandlers.register(table, store);
        TopicHandlers.register(table, store);
        CommunityHandlers.register(table, store);
        BootHandlers.register(table, store);
        ZhipinHandlers.register(table, store);
        SpHomeHandlers.register(table, store);
        TicketHandlers.register(table, store);
        GrabHandlers.register(table, store);
        HelpHandlers.register(table, store);
        TabloidHandlers.register(table, store);
        TaskHandlers.register(table, store);
        ExtraHandlers.register(table, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/img/", exchange -> Storage.serve(exchange, store));
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts the server on the port in "stub.port", else a free one, with a fresh store from the seed; returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(Integer.getInteger("stub.port", 0));
    }

    /** Starts the server on the given port (0: a free one); returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new StubServer(port, Store.fromSeed());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            ((java.util.concurrent.ExecutorService) running.http.getExecutor()).shutdownNow();
            running = null;
        }
    }

    public static synchronized int port() {
        if (running == null) {
            throw new IllegalStateException("the server is not started");
        }
        return running.http.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form the app's host setting takes. */
    public static String host() {
        return "127.0.0.1:" + port();
    }

    public static String baseUrl() {
        return "http://" + host();
    }

    /** The running server's store, for a test that looks at what the app wrote. */
    public static synchronized Store store() {
        return running == null ? null : running.store;
    }

    /** The call names the server answers. */
    public static synchronized List<String> paths() {
        return running == null ? java.util.Collections.<String>emptyList()
                : new java.util.ArrayList<>(new TreeSet<>(running.table.keySet()));
    }

    void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonNode answer;
        String page = null;
        try {
            if (exchange.getRequestURI().getPath().equals("/")) {
                answer = Storage.upload(exchange, store);
            } else {
                Call call = readCall(exchange);
                Handler handler = table.get(call.name);
                if (handler == null) {
                    throw new ServerError(404, "no such call: " + call.name);
                }
                synchronized (store) {
                    Object result = handler.handle(call);
                    page = result instanceof String ? (String) result : null; // a web page
                    answer = result instanceof JsonNode ? (JsonNode) result : Json.MAPPER.valueToTree(result);
                }
            }
        } catch (ServerError e) {
            status = e.status;
            ObjectNode error = Json.object();
            error.put("result", e.status);
            error.put("code", e.status);
            error.put("message", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 500;
            ObjectNode error = Json.object();
            error.put("result", 500);
            error.put("code", 500);
            error.put("message", String.valueOf(e));
            answer = error;
        }
        byte[] body = page != null && status == 200 ? page.getBytes(StandardCharsets.UTF_8) : Json.MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", (page != null && status == 200 ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Call readCall(HttpExchange exchange) throws IOException, ServerError {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        } else if (type.startsWith("application/json") && body.trim().startsWith("{")) {
            JsonNode json;
            try {
                json = Json.read(body);
            } catch (IllegalArgumentException e) {
                throw new ServerError(400, "the body is not JSON");
            }
            json.fields().forEachRemaining(e -> params.put(e.getKey(), e.getValue().isValueNode()
                    ? e.getValue().asText() : e.getValue().toString()));
        }
        String token = null;
        for (String header : new String[]{"token", "X-Token", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !value.isEmpty()) {
                token = value.startsWith("Bearer ") ? value.substring(7) : value;
                break;
            }
        }
        return new Call(name, params, token, exchange.getRequestHeaders().getFirst("Host"), store);
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs the server on the port given (default 8080, the app's built-in host) until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
