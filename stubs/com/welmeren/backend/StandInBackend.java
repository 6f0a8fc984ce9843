// Stand-in for the welmeren backends that can't be had here: the host of the start-up file and
// the metadata API (ip/region checks, settings, localisation, section pages, programme info), the
// stream API and its media and images, the watchlist service, the sign-in service (serveSignIn),
// resume points (serveResume), video analytics (serveVideoAnalytics) and the live streams of TV
// channels and radio stations (serveLive). It is a small HTTP server on this machine that keeps
// documents in a store, filled from data files and by PUT, and answers GET from that store; data
// files that are not text (images) are kept and served as they are. An endpoint that must do more
// than read the store gets its own handler through route(). The app's base URLs (string
// resources) point at DEFAULT_PORT.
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
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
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
    /** Data files that are not UTF-8 text (images), by path, served as they are. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    /** Every request's path and query, in the order they came. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private StandInBackend(int port) throws IOException {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (java.net.BindException e) {
            throw (IOException) new java.net.BindException("port " + port + ", which the app's base URLs name, is held by another listener").initCause(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public static StandInBackend start(int port) throws IOException {
        return new StandInBackend(port);
    }

    /**
     * Starts on DEFAULT_PORT with every file under dataDir stored by its relative path, serving
     * the sign-in service at "mmauth/app/", the watchlist service at "watchlist/v1", resume points
     * at "resume/", video analytics at "youbora/" and the WAVs under "media/live/" as live streams.
     */
    public static StandInBackend startWith(Path dataDir) throws IOException {
        StandInBackend backend = start(DEFAULT_PORT);
        backend.load(dataDir);
        backend.serveSignIn("mmauth/app/");
        backend.serveOlderSignIn("auth/", "mmauth/app/");
        backend.serveWatchlist("watchlist/v1");
        backend.serveSearch("metadata/");
        backend.servePurchases("purchase/");
        backend.serveResume("resume/");
        backend.serveVideoAnalytics("youbora/");
        backend.serveLive("media/live/");
        return backend;
    }

    /**
     * Resume points under prefix: a viewer's point in a content is stored at {prefix}{user}/{uvid}
     * (a video: uvid, play_position, duration...); GET {prefix}?user=...&uvids=... answers that
     * viewer's stored points in the contents uvids names (comma-separated; all of them when it names
     * none) as {"videos": [...]}, an empty list where none is stored. Other paths read and write the store.
     */
    public void serveResume(String prefix) {
        route(prefix, (backend, method, path, body) -> {
            if (!path.equals(prefix)) {
                return storeEndpoint(backend, method, path, body);
            }
            String viewer = prefix + backend.query("user") + "/";
            List<String> uvids = List.of(backend.query("uvids").split(","));
            com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
            for (Map.Entry<String, String> entry : new java.util.TreeMap<>(backend.store).entrySet()) {
                String uvid = entry.getKey().startsWith(viewer) ? entry.getKey().substring(viewer.length()) : null;
                if (uvid != null && (backend.query("uvids").isEmpty() || uvids.contains(uvid))) {
                    videos.add(JsonParser.parseString(entry.getValue()));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("videos", videos);
            return new Reply(200, reply.toString());
        });
    }

    /**
     * The video-analytics service under prefix: POST {prefix}analytics (a stream's) and {prefix}app
     * (the app's) answer what the player reports, from the request: its customer name as the user
     * name, its app version, channel, title, content type and resolution, and its presentation
     * format as the first custom dimension.
     */
    public void serveVideoAnalytics(String prefix) {
        String[][] reported = {{"customer_name", "username"}, {"app_version", "app_release_version"},
                {"channel_name", "content_channel"}, {"title", "content_title"}, {"content_type", "content_type"},
                {"resolution", "content_contracted_resolution"}, {"video_presentation_format", "content_custom_dimension_1"}};
        Endpoint analytics = (backend, method, path, body) -> {
            if (!"POST".equals(method)) {
                return new Reply(405, null);
            }
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject reply = new JsonObject();
            for (String[] field : reported) {
                if (request.has(field[0])) reply.add(field[1], request.get(field[0]));
            }
            return new Reply(200, reply.toString());
        };
        route(prefix + "analytics", analytics);
        route(prefix + "app", analytics);
    }

    /**
     * The purchase (receipt) service under prefix: POST {prefix}purchase/add?userId=... keeps the
     * store receipt's product as the user's entitlement, the short name of the stored plan
     * catalogue's ({prefix}iaps) offer that sells the product, and answers the user's entitlements; GET
     * {prefix}user/status?userId=... answers them. A receipt for a product the catalogue does not
     * sell gets 422.
     */
    public void servePurchases(String prefix) {
        Endpoint entitlements = (backend, method, path, body) -> {
            String key = prefix + "receipts/" + backend.query("userId");
            String stored = backend.get(key);
            com.google.gson.JsonArray owned = stored == null ? new com.google.gson.JsonArray()
                    : JsonParser.parseString(stored).getAsJsonArray();
            if ("POST".equals(method)) {
                JsonObject metadata = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("metadata");
                String product = metadata == null ? "" : text(metadata, "subscriptionId");
                JsonObject entitlement = backend.entitlementFor(prefix, product);
                if (entitlement == null) {
                    return invalid("This purchase is not known.");
                }
                entitlement.addProperty("user_id", backend.query("userId"));
                owned.add(entitlement);
                backend.put(key, owned.toString());
            }
            return new Reply(200, owned.toString());
        };
        route(prefix + "purchase/add", entitlements);
        route(prefix + "user/status", entitlements);
    }

    private JsonObject entitlementFor(String prefix, String product) {
        String catalogue = get(prefix + "iaps");
        if (catalogue == null) return null;
        for (Map.Entry<String, com.google.gson.JsonElement> period
                : JsonParser.parseString(catalogue).getAsJsonObject().getAsJsonObject("data").entrySet()) {
            for (com.google.gson.JsonElement iap : period.getValue().getAsJsonObject().getAsJsonArray("iaps")) {
                for (com.google.gson.JsonElement plan : iap.getAsJsonObject().getAsJsonArray("plans")) {
                    if (text(plan.getAsJsonObject(), "external_id").equals(product)) {
                        JsonObject entitlement = new JsonObject();
                        entitlement.addProperty("provider", "google");
                        entitlement.addProperty("product_name", product);
                        entitlement.addProperty("entitlement_name", text(iap.getAsJsonObject(), "short_name"));
                        entitlement.addProperty("valid_until", "2099-01-01T00:00:00Z");
                        return entitlement;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Search under the metadata prefix: GET {prefix}search?query=... answers one section of the
     * stored shows ({prefix}show/) and series ({prefix}series/) whose title holds the query,
     * ignoring case.
     */
    public void serveSearch(String prefix) {
        route(prefix + "search", (backend, method, path, body) -> {
            String query = backend.query("query").toLowerCase();
            com.google.gson.JsonArray tiles = new com.google.gson.JsonArray();
            for (String kind : new String[]{"show", "series"}) {
                for (Map.Entry<String, String> entry : new java.util.TreeMap<>(backend.store).entrySet()) {
                    if (!entry.getKey().startsWith(prefix + kind + "/")) continue;
                    JsonObject item = JsonParser.parseString(entry.getValue()).getAsJsonObject()
                            .getAsJsonObject("response").getAsJsonObject(kind);
                    if (!query.isEmpty() && text(item, "title").toLowerCase().contains(query)) {
                        JsonObject tile = new JsonObject();
                        for (String field : new String[]{"id", "title", "image", "duration", "season", "episode", "entitlements"}) {
                            if (item.has(field)) tile.add(field, item.get(field));
                        }
                        tile.addProperty("type", kind);
                        tiles.add(tile);
                    }
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", "search");
            section.addProperty("title", "Results");
            section.addProperty("display_type", "large_grid");
            section.addProperty("show_title", true);
            section.addProperty("show_play", false);
            section.add("tiles", tiles);
            com.google.gson.JsonArray sections = new com.google.gson.JsonArray();
            sections.add(section);
            JsonObject response = new JsonObject();
            response.add("sections", sections);
            JsonObject reply = new JsonObject();
            reply.add("response", response);
            return new Reply(200, reply.toString());
        });
    }

    /**
     * The watchlist service at path: each user's list (the user_id query) is stored at
     * {path}/{user}; GET answers it, POST adds the body's content_id with its type, DELETE removes
     * the content_id the query names.
     */
    public void serveWatchlist(String path) {
        route(path, (backend, method, p, body) -> {
            String key = path + "/" + backend.query("user_id");
            String stored = backend.get(key);
            com.google.gson.JsonArray list = stored == null ? new com.google.gson.JsonArray()
                    : JsonParser.parseString(stored).getAsJsonArray();
            String contentId = "POST".equals(method)
                    ? text(JsonParser.parseString(body).getAsJsonObject(), "content_id") : backend.query("content_id");
            for (int i = list.size() - 1; i >= 0 && !"GET".equals(method); i--) {
                if (text(list.get(i).getAsJsonObject(), "content_id").equals(contentId)) list.remove(i);
            }
            if ("POST".equals(method)) {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("content_id", contentId);
                item.addProperty("content_type", text(request, "type"));
                list.add(item);
            }
            backend.put(key, list.toString());
            return new Reply(200, list.toString());
        });
    }

    /**
     * Stores each file under dir at its path relative to dir ("metadata/settings.json"); a file that
     * is not UTF-8 text (an image) is kept as it is.
     */
    public void load(Path dir) throws IOException {
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                String key = dir.relativize(file).toString().replace('\\', '/');
                byte[] bytes = Files.readAllBytes(file);
                try {
                    put(key, StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString());
                } catch (CharacterCodingException notText) {
                    files.put(key, bytes);
                }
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
     * The sign-in service (MmAuth) under prefix ("mmauth/app/"). Accounts are stored at
     * {prefix}users/{email} ({"password":..., "user":{...}}); sessions (access and refresh tokens)
     * and TV pairing codes are kept here. POST login checks the e-mail and password and opens a
     * session; register stores a new account; password/email records a reset link at
     * {prefix}password-resets/{email}; account answers (GET), edits (PATCH, a new password only with
     * the current one) or deletes (DELETE) the session's user; check-session, refresh, restore and
     * logout act on the session the token headers name; devices/code issues a pairing code and
     * devices/activate pairs it with the session's user. Anything else gets 401, 404 or 422.
     */
    public void serveSignIn(String prefix) {
        route(prefix + "login", (backend, method, path, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String email = text(request, "email");
            JsonObject account = backend.account(prefix, email);
            if (!"POST".equals(method) || account == null || !request.has("password")
                    || !account.get("password").getAsString().equals(request.get("password").getAsString())) {
                return new Reply(401, "{\"message\":\"These credentials do not match our records.\"}");
            }
            JsonObject token = backend.openSession(email);
            token.addProperty("message", "Logged in");
            return new Reply(200, token.toString());
        });
        route(prefix + "register", (backend, method, path, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String email = text(request, "email");
            String password = text(request, "password");
            String problem = !email.contains("@") ? "The email must be a valid email address."
                    : backend.account(prefix, email) != null ? "The email has already been taken."
                    : password.length() < 6 ? "The password must be at least 6 characters."
                    : request.has("password_confirmation") && !password.equals(text(request, "password_confirmation"))
                    ? "The password confirmation does not match." : null;
            if (problem != null) {
                return invalid(problem);
            }
            JsonObject user = new JsonObject();
            user.addProperty("uuid", UUID.randomUUID().toString());
            user.addProperty("email", email);
            for (String field : new String[]{"name", "first_name", "last_name", "phone_number"}) {
                if (request.has(field)) user.add(field, request.get(field));
            }
            JsonObject account = new JsonObject();
            account.addProperty("password", password);
            account.add("user", user);
            backend.put(prefix + "users/" + email, account.toString());
            return new Reply(200, "{\"message\":\"Registered\"}");
        });
        route(prefix + "password/email", (backend, method, path, body) -> {
            String email = text(JsonParser.parseString(body).getAsJsonObject(), "email");
            if (backend.account(prefix, email) == null) {
                return invalid("We can't find a user with that email address.");
            }
            backend.put(prefix + "password-resets/" + email, "{\"email\":\"" + email + "\"}");
            return new Reply(200, "{\"message\":\"We have emailed your password reset link.\"}");
        });
        route(prefix + "account", (backend, method, path, body) -> {
            String email = backend.sessions.get(bearer(backend.header("Authorization")));
            JsonObject account = email == null ? null : backend.account(prefix, email);
            if (account == null) {
                return new Reply(401, "{\"message\":\"Unauthenticated.\"}");
            }
            if ("DELETE".equals(method)) {
                backend.store.remove(prefix + "users/" + email);
                backend.sessions.values().removeIf(email::equals);
                backend.refreshes.values().removeIf(email::equals);
                return new Reply(200, "{\"message\":\"Account deleted\"}");
            }
            if ("PATCH".equals(method)) {
                JsonObject changes = JsonParser.parseString(body).getAsJsonObject();
                if (changes.has("password")) {
                    if (!account.get("password").getAsString().equals(text(changes, "current_password"))) {
                        return invalid("The current password is incorrect.");
                    }
                    account.addProperty("password", text(changes, "password"));
                }
                JsonObject user = account.getAsJsonObject("user");
                for (String field : changes.keySet()) {
                    if (!field.contains("password")) user.add(field, changes.get(field));
                }
                backend.put(prefix + "users/" + email, account.toString());
            } else if (!"GET".equals(method)) {
                return new Reply(405, null);
            }
            JsonObject data = new JsonObject();
            data.add("data", account.get("user"));
            return new Reply(200, data.toString());
        });
        route(prefix + "check-session", (backend, method, path, body) ->
                backend.sessions.containsKey(bearer(backend.header("Authorization")))
                        ? new Reply(200, "{\"message\":\"Session is valid\"}")
                        : new Reply(401, "{\"message\":\"Unauthenticated.\"}"));
        Endpoint renew = (backend, method, path, body) -> {
            String token = bearer(backend.header("refresh-token"));
            String email = backend.refreshes.remove(token);
            if (email == null) email = backend.sessions.remove(token);
            if (email == null) {
                return new Reply(401, "{\"message\":\"Unauthenticated.\"}");
            }
            return new Reply(200, backend.openSession(email).toString());
        };
        route(prefix + "refresh", renew);
        route(prefix + "restore", renew);
        route(prefix + "logout", (backend, method, path, body) -> {
            String email = backend.sessions.remove(bearer(backend.header("Authorization")));
            return email == null ? new Reply(401, "{\"message\":\"Unauthenticated.\"}") : new Reply(200, "{}");
        });
        route(prefix + "devices/code", (backend, method, path, body) -> {
            String code = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            backend.pairings.put(code, "");
            return new Reply(200, "{\"data\":{\"user_code\":\"" + code + "\"}}");
        });
        route(prefix + "devices/activate", (backend, method, path, body) -> {
            String email = backend.sessions.get(bearer(backend.header("Authorization")));
            String code = text(JsonParser.parseString(body).getAsJsonObject(), "user_code").toUpperCase();
            boolean pending = "".equals(backend.pairings.get(code));
            if (email != null && pending) {
                backend.pairings.put(code, email);
            }
            return new Reply(200, email == null || !pending
                    ? "{\"debug\":{\"status\":\"error\",\"message\":\"That code is not valid.\"}}"
                    : "{\"debug\":{\"status\":\"success\",\"message\":\"Your TV is signed in.\"}}");
        });
    }

    /**
     * The older sign-in service (the base_auth_url API) under prefix ("auth/"), over the accounts
     * of the sign-in service under accounts ("mmauth/app/"): POST {prefix}auth/login/{key} (a form:
     * email, password) opens a session and answers its token, or success false with status "2";
     * POST {prefix}auth/account/{key} (email, password, account_address_phone, marketing_approval)
     * stores a new account, or answers success false with the reason.
     */
    public void serveOlderSignIn(String prefix, String accounts) {
        route(prefix + "auth/login/", (backend, method, path, body) -> {
            String email = form(body, "email");
            JsonObject account = backend.account(accounts, email);
            JsonObject reply = new JsonObject();
            if (account == null || !account.get("password").getAsString().equals(form(body, "password"))) {
                reply.addProperty("success", false);
                reply.addProperty("messages", "2");
            } else {
                reply.addProperty("success", true);
                reply.addProperty("token", backend.openSession(email).get("access_token").getAsString());
                reply.addProperty("account_code", text(account.getAsJsonObject("user"), "uuid"));
            }
            return new Reply(200, reply.toString());
        });
        route(prefix + "auth/account/", (backend, method, path, body) -> {
            String email = form(body, "email");
            String problem = !email.contains("@") ? "The email must be a valid email address."
                    : backend.account(accounts, email) != null ? "The email has already been taken." : null;
            JsonObject reply = new JsonObject();
            reply.addProperty("success", problem == null);
            if (problem != null) {
                reply.addProperty("messages", problem);
                return new Reply(200, reply.toString());
            }
            JsonObject user = new JsonObject();
            user.addProperty("uuid", UUID.randomUUID().toString());
            user.addProperty("email", email);
            user.addProperty("phone_number", form(body, "account_address_phone"));
            user.addProperty("marketing_opt_in", Boolean.parseBoolean(form(body, "marketing_approval")));
            JsonObject account = new JsonObject();
            account.addProperty("password", form(body, "password"));
            account.add("user", user);
            backend.put(accounts + "users/" + email, account.toString());
            return new Reply(200, reply.toString());
        });
    }

    /** A field of a form-encoded body (decoded); "" when it has none. */
    private static String form(String body, String name) {
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** Tokens of open sessions and refresh tokens, each to its user's e-mail; pairing codes to the user that paired them ("" while pending). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Map<String, String> refreshes = new ConcurrentHashMap<>();
    public final Map<String, String> pairings = new ConcurrentHashMap<>();
    private final ThreadLocal<com.sun.net.httpserver.Headers> headers = new ThreadLocal<>();

    private final ThreadLocal<String> queries = new ThreadLocal<>();

    /** A query parameter of the request being answered (decoded); "" when it has none. */
    public String query(String name) {
        String query = queries.get();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** A header of the request being answered; "" when it has none. */
    public String header(String name) {
        String value = headers.get() == null ? null : headers.get().getFirst(name);
        return value == null ? "" : value;
    }

    private JsonObject account(String prefix, String email) {
        String stored = get(prefix + "users/" + email);
        return stored == null ? null : JsonParser.parseString(stored).getAsJsonObject();
    }

    private JsonObject openSession(String email) {
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, email);
        refreshes.put(refresh, email);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        return token;
    }

    private static String text(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }

    private static String bearer(String header) {
        return header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    private static Reply invalid(String message) {
        return new Reply(422, "{\"message\":\"" + message + "\",\"errors\":{\"field\":[\"" + message + "\"]}}");
    }

    /** Paths (or folders, ending in "/") whose stored WAVs are served as live streams (serveLive). */
    private final java.util.Set<String> live = ConcurrentHashMap.newKeySet();

    /**
     * Serves the WAV stored at path, or each one stored under it when it ends in "/", as a live
     * stream (a TV channel's, a radio station's), which has no end: its header with an unknown
     * length, then its samples again and again until the player closes the stream.
     */
    public void serveLive(String path) {
        live.add(path);
    }

    /** Writes a live stream (serveLive) on a thread of its own, so that the server answers other requests meanwhile. */
    private static void streamLive(HttpExchange exchange, byte[] wav) {
        int data = new String(wav, StandardCharsets.ISO_8859_1).indexOf("data") + 8;
        byte[] header = java.util.Arrays.copyOf(wav, data);
        for (int size : new int[] {4, data - 4}) {
            java.util.Arrays.fill(header, size, size + 4, (byte) 0xff);
        }
        Thread writer = new Thread(() -> {
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(200, 0);
                out.write(header);
                while (data < wav.length) {
                    out.write(wav, data, wav.length - data);
                }
            } catch (IOException closed) {
                // the player closed the stream, or the server stopped
            }
        }, "live-stream");
        writer.setDaemon(true);
        writer.start();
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
        headers.set(exchange.getRequestHeaders());
        queries.set(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        String path = strip(exchange.getRequestURI().getPath());
        if ("GET".equals(method) && live.stream().anyMatch(path::startsWith) && get(path) != null) {
            streamLive(exchange, get(path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        byte[] file = "GET".equals(method) ? files.get(path) : null;
        Reply reply = file != null ? new Reply(200, null) : endpointFor(path).handle(this, method, path, body);
        byte[] bytes = file != null ? file : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/json; charset=utf-8");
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
