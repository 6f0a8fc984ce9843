// Stand-in for the welmeren backends that can't be had here: the host of the start-up file and
// the metadata API (ip/region checks, settings, localisation, section pages), the watchlist
// service and the sign-in service (serveSignIn). It is a small HTTP
// server on this machine that keeps documents in a store, filled from data files and by PUT, and
// answers GET from that store. An endpoint that must do more than read the store gets its own
// handler through route(). The app's base URLs (string resources) point at DEFAULT_PORT.
package com.welmeren.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

public final class StandInBackend implements AutoCloseable {

    public static final int DEFAULT_PORT = 18733;

    /** Answers one request; the path has no leading slash and no query. */
    public interface Endpoint {
        Reply handle(StandInBackend backend, String method, String path, String body);
    }

    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Map<String, String> store = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    /** Every request's path and query, in the order they came. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StandInBackend start(int port) throws IOException {
        return new StandInBackend(port);
    }

    /** Starts on DEFAULT_PORT with every file under dataDir stored by its relative path. */
    public static StandInBackend startWith(Path dataDir) throws IOException {
        StandInBackend backend = start(DEFAULT_PORT);
        backend.load(dataDir);
        return backend;
    }

    /** Stores each file under dir at its path relative to dir ("metadata/settings.json"). */
    public void load(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String key = dir.relativize(file).toString().replace('\\', '/');
                put(key, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
    }

    public void put(String path, String document) {
        store.put(strip(path), document);
    }

    /** The document stored for path, tried as given and with ".json" added; null when none. */
    public String get(String path) {
        String key = strip(path);
        String document = store.get(key);
        return document != null ? document : store.get(key + ".json");
    }

    /** Hands every request whose path starts with prefix to endpoint, the longest prefix first. */
    public void route(String prefix, Endpoint endpoint) {
        routes.put(strip(prefix), endpoint);
    }

    /**
     * The sign-in service (MmAuth) under prefix ("mmauth/app/"). POST {prefix}login checks the
     * e-mail and password against the account stored at {prefix}users/{email}
     * ({"password":..., "user":{...}}): a match gets a new access token, and that user becomes the
     * account {prefix}account serves; anything else gets 401.
     */
    public void serveSignIn(String prefix) {
        route(prefix + "login", (backend, method, path, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String email = request.has("email") ? request.get("email").getAsString() : "";
            String stored = backend.get(prefix + "users/" + email);
            JsonObject account = stored == null ? null : JsonParser.parseString(stored).getAsJsonObject();
            if (!"POST".equals(method) || account == null || !request.has("password")
                    || !account.get("password").getAsString().equals(request.get("password").getAsString())) {
                return new Reply(401, "{\"message\":\"These credentials do not match our records.\"}");
            }
            JsonObject data = new JsonObject();
            data.add("data", account.get("user"));
            backend.put(prefix + "account", data.toString());
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("refresh_token", UUID.randomUUID().toString());
            token.addProperty("token_type", "Bearer");
            token.addProperty("message", "Logged in");
            return new Reply(200, token.toString());
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        requested.add(exchange.getRequestURI().toString());
        String method = exchange.getRequestMethod();
        String path = strip(exchange.getRequestURI().getPath());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Reply reply = endpointFor(path).handle(this, method, path, body);
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Endpoint endpointFor(String path) {
        String best = null;
        for (String prefix : routes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? StandInBackend::storeEndpoint : routes.get(best);
    }

    /** GET reads the store, PUT writes it, DELETE removes from it. */
    private static Reply storeEndpoint(StandInBackend backend, String method, String path, String body) {
        switch (method) {
            case "GET":
                String document = backend.get(path);
                return document == null ? new Reply(404, "{\"message\":\"not found: " + path + "\"}") : new Reply(200, document);
            case "PUT":
                backend.put(path, body);
                return new Reply(200, body);
            case "DELETE":
                return backend.store.remove(path) == null ? new Reply(404, null) : new Reply(200, null);
            default:
                return new Reply(405, null);
        }
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
