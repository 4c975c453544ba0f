/*
 * Stands in for the servers the app talks to, which can't be reached from this machine: the MAZ feed and user_sync
 * API, the TVOD API (with the Adobe Pass calls of TV-provider sign-in), Bloomberg's BConnect API, and the NPAW and
 * AltaVex analytics collectors. One small HTTP server on 127.0.0.1 does all of it:
 * - it serves the documents of a data folder: signature.json (the MAZ signature and the TVOD policy), feed.json
 *   (the app feed), the item and module feeds its sections point at, and the media files they name; "${base}" in a
 *   JSON or HTML document becomes the server's own address and "${today}" today's date, so that the feed points at
 *   this server and the EPG shows today's programmes;
 * - it searches the items of those feeds;
 * - it does the work of the other calls (UserSyncApi, TvodApi, BConnectApi), keeping users, sessions, saved items,
 *   progress, meters, receipts, entitlements, downloads and parental codes in memory (Accounts);
 * - it records what the analytics collectors are sent (readable at GET /recorded).
 * The app finds it through its settings kBaseUrl, kTvodBaseUrl, kBConnectBaseUrl, kAdobeBaseUrl and
 * kSubscriberStatusAPIUrl (system
 * properties of those names override configuration.json) and the collectors' npaw.analytics.host and
 * altavex.smartstreaming.host; {@link #setAppProperties(int)} sets them all for a port.
 *
 * Run alone: java -cp <classes and Gson> localserver.LocalServer [--port 8080] [--data stubs/localserver/data]
 * (port 0 takes a free one). A test starts it in-process with {@link #start(int, Path)} and stops it with
 * {@link #stop()}.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * A call: its method, path, query and body, and the address the caller reached this server by.
     */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final Headers headers;
        final String base;
        Matcher match;

        Request(String method, String path, Map<String, String> query, byte[] body, Headers headers, String base) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.base = base;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON object of the body (an empty one when there is none). */
        JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The fields of a form-encoded body. */
        Map<String, String> form() {
            return parseQuery(text());
        }

        String group(int index) {
            return match.group(index);
        }

        /** The session token of the Authorization header, with or without "Bearer". */
        String bearer() {
            String value = headers.getFirst("Authorization");
            if (value == null) return null;
            return value.startsWith("Bearer ") ? value.substring("Bearer ".length()).trim() : value.trim();
        }
    }

    /**
     * An answer: status, content type, body and extra headers.
     */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Answer handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private static LocalServer running;

    final Path data;
    final Accounts accounts = new Accounts();
    private final List<Route> routes = new ArrayList<>();
    private final List<JsonObject> recorded = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final ExecutorService executor;

    private LocalServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        if (!Files.isRegularFile(this.data.resolve("feed.json"))) {
            throw new IOException("No feed.json in the data folder " + this.data);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // one call at a time: the state needs no other locking
        executor = Executors.newSingleThreadExecutor();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        addDocumentRoutes();
        UserSyncApi.addRoutes(this);
        TvodApi.addRoutes(this);
        BConnectApi.addRoutes(this);
        addCollectorRoutes();
        http.start();
    }

    /**
     * Starts the server (stopping one this process started before) on 127.0.0.1 at {@code port}, 0 for a free one,
     * serving {@code data}; gives the port it listens on.
     */
    public static synchronized int start(int port, Path data) throws IOException {
        stop();
        running = new LocalServer(port, data);
        return running.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /**
     * What the analytics collectors (NPAW, AltaVex, MAZ analytics and reporting, push registrations) were sent, in
     * order: service, method, path, query and body of each call.
     */
    public static synchronized List<JsonObject> recorded() {
        return running == null ? new ArrayList<>() : new ArrayList<>(running.recorded);
    }

    /**
     * Points the app's server settings and the analytics collectors' hosts at this server on {@code port}.
     */
    public static void setAppProperties(int port) {
        String base = "http://127.0.0.1:" + port;
        for (String key : new String[]{"kBaseUrl", "kTvodBaseUrl", "kBConnectBaseUrl", "kAdobeBaseUrl"}) {
            System.setProperty(key, base);
        }
        System.setProperty("kSubscriberStatusAPIUrl", base + "/subscriber_status");
        System.setProperty("npaw.analytics.host", base + "/npaw");
        System.setProperty("altavex.smartstreaming.host", base + "/altavex");
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path data = Paths.get("stubs", "localserver", "data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
            else if ("--data".equals(args[i])) data = Paths.get(args[i + 1]);
            else throw new IllegalArgumentException("Unknown option " + args[i] + " (--port N, --data FOLDER)");
        }
        int bound = start(port, data);
        String base = "http://127.0.0.1:" + bound;
        System.out.println("Local server on " + base + ", data " + data.toAbsolutePath().normalize());
        System.out.println("App settings: -DkBaseUrl=" + base + " -DkTvodBaseUrl=" + base + " -DkBConnectBaseUrl=" + base
                + " -DkAdobeBaseUrl=" + base + " -DkSubscriberStatusAPIUrl=" + base + "/subscriber_status -Dnpaw.analytics.host=" + base + "/npaw -Daltavex.smartstreaming.host=" + base + "/altavex");
    }

    int port() {
        return http.getAddress().getPort();
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    // The documents of the data folder

    private void addDocumentRoutes() {
        route("GET", "/api/v1/apps/[^/]+/signature", request -> document(request, data.resolve("signature.json")));
        route("GET", "/api/v1/apps/[^/]+/feed(/[^/]+)?", request -> {
            Answer answer = document(request, data.resolve("feed.json"));
            answer.headers.put("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(Files.getLastModifiedTime(data.resolve("feed.json")).toInstant().atOffset(ZoneOffset.UTC)));
            return answer;
        });
        // TVOD apps search on the TVOD server, others on BConnect: both are this server
        route("GET", "/search", this::search);
        route("GET", "/activate", request -> activationPage(request, request.query.getOrDefault("code", ""), null));
        route("POST", "/activate", request -> {
            Map<String, String> form = request.form();
            String code = form.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
            String error = accounts.activate(code, form.get("email"), form.get("password"));
            return activationPage(request, code, error == null ? "The device is signed in." : error);
        });
    }

    /**
     * A file of the data folder, with ${base} and ${today} filled in when it is JSON or HTML.
     */
    Answer document(Request request, Path file) throws IOException {
        Path path = file.toAbsolutePath().normalize();
        if (!path.startsWith(data) || !Files.isRegularFile(path)) {
            return error(404, "Not found: " + request.path);
        }
        String name = path.getFileName().toString();
        String type = contentType(name);
        byte[] body = Files.readAllBytes(path);
        if (name.endsWith(".json") || name.endsWith(".html")) {
            body = fill(new String(body, StandardCharsets.UTF_8), request.base).getBytes(StandardCharsets.UTF_8);
        }
        return new Answer(200, type, body);
    }

    static String fill(String text, String base) {
        return text.replace(Catalog.BASE, base).replace("${today}", LocalDate.now().toString());
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "json": return "application/json; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "ts": return "video/mp2t";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }

    /**
     * The feed items (not sections or menus) whose title, subtitle or summary holds the query, each with the
     * section or menu it is in.
     */
    private Answer search(Request request) throws IOException {
        String query = request.query.getOrDefault("q", "").trim();
        Catalog catalog = catalog();
        JsonArray content = new JsonArray();
        if (!query.isEmpty()) {
            String needle = query.toLowerCase(Locale.ROOT);
            for (JsonObject item : catalog.items()) {
                if (Catalog.isMenu(item)) continue;
                for (String field : new String[]{"title", "subtitle", "summary"}) {
                    String value = Catalog.string(item, field);
                    if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) {
                        content.add(catalog.withParent(item, false));
                        break;
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("searchString", query);
        answer.add("content", content);
        return json(request, 200, answer);
    }

    /** The publication of the data folder as it is now. */
    Catalog catalog() throws IOException {
        return Catalog.read(data);
    }

    private Answer activationPage(Request request, String code, String message) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in a device</title></head><body>"
                + "<h1>Sign in a device</h1>" + (message == null ? "" : "<p>" + escape(message) + "</p>")
                + "<form method=\"post\" action=\"" + request.base + "/activate\">"
                + "<p><label>Code <input name=\"code\" value=\"" + escape(code) + "\"></label></p>"
                + "<p><label>Email <input name=\"email\" type=\"email\"></label></p>"
                + "<p><label>Password <input name=\"password\" type=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // The analytics collectors

    private void addCollectorRoutes() {
        route("GET", "/npaw/data", request -> {
            record("npaw", request);
            JsonObject q = new JsonObject();
            q.addProperty("h", ""); // the NQS events go to this same host
            q.addProperty("t", UUID.randomUUID().toString());
            q.addProperty("pt", "5");
            JsonObject interval = new JsonObject();
            interval.addProperty("bt", "30");
            q.add("i", interval);
            JsonObject answer = new JsonObject();
            answer.add("q", q);
            return json(request, 200, answer);
        });
        route("(GET|POST)", "/npaw/.+", request -> {
            record("npaw", request);
            return new Answer(200, "text/plain", new byte[0]);
        });
        route("POST", "/altavex/register", request -> {
            record("altavex", request);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("locationUpdateInterval", 0);
            answer.addProperty("nowtilusEnabled", false);
            return json(request, 200, answer);
        });
        route("POST", "/altavex/events", request -> {
            record("altavex", request);
            return json(request, 200, new JsonObject());
        });
        route("POST", "/(analytics|mp/collect|reporting/api/v1/events|api/v1/push_notifications/devices)", request -> {
            record("maz", request);
            return success(request, null);
        });
        route("GET", "/recorded", request -> json(request, 200, GSON.toJsonTree(recorded)));
    }

    private void record(String service, Request request) {
        JsonObject call = new JsonObject();
        call.addProperty("service", service);
        call.addProperty("method", request.method);
        call.addProperty("path", request.path);
        call.add("query", GSON.toJsonTree(request.query));
        call.addProperty("body", request.text());
        recorded.add(call);
    }

    // Answers

    /** A JSON answer, with ${base} filled in. */
    static Answer json(Request request, int status, JsonElement body) {
        return new Answer(status, "application/json; charset=utf-8", fill(GSON.toJson(body), request.base).getBytes(StandardCharsets.UTF_8));
    }

    /** An error answer in the servers' form, {"error": message}. */
    static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("error", message);
        return new Answer(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** {"success": true, "message": message}. */
    static Answer success(Request request, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        if (message != null) body.addProperty("message", message);
        return json(request, 200, body);
    }

    static Answer noContent() {
        return new Answer(204, null, new byte[0]);
    }

    // HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Request request = new Request(exchange.getRequestMethod().toUpperCase(Locale.ROOT), exchange.getRequestURI().getPath(),
                    parseQuery(rawQuery == null ? "" : rawQuery), body, exchange.getRequestHeaders(), base);
            Answer answer;
            try {
                answer = dispatch(request);
            } catch (RuntimeException e) {
                answer = error(400, "Bad request: " + e.getMessage());
            }
            answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            if (answer.type != null) exchange.getResponseHeaders().set("Content-Type", answer.type);
            boolean empty = answer.body.length == 0 || "HEAD".equals(request.method);
            exchange.sendResponseHeaders(answer.status, empty ? -1 : answer.body.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer.body);
                }
            }
        }
    }

    private Answer dispatch(Request request) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(request.path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!request.method.matches(route.method)) continue;
            request.match = matcher;
            return route.handler.handle(request);
        }
        if (pathKnown) return error(405, "Method not allowed");
        if ("GET".equals(request.method) || "HEAD".equals(request.method)) {
            // any other path is a file of the data folder (feeds, media)
            return document(request, data.resolve(request.path.substring(1)));
        }
        return error(404, "Not found: " + request.path);
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            values.put(name, value);
        }
        return values;
    }
}
