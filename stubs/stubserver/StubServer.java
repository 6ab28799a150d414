/*
 * Stand-in for the app's back ends (the property API, and later the Retrofit API and the patrol
 * gateway): an HTTP server on 127.0.0.1 whose state lives in memory, seeded from seed.json beside
 * this class. Each back end is a Backend that registers its own routes (see Backends); paths alone
 * tell them apart. Run alone: java stubserver.StubServer [port]; tests: StubServer.start(0).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One back end: registers its routes on the server. */
    public interface Backend {
        void register(StubServer server);
    }

    /** Computes the reply to one request; null passes it on to the next route that matches. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathVars = new HashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object, or an empty one when it is not JSON. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A query parameter, else a url-encoded form field of the body, else null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return parseForm(new String(body, StandardCharsets.UTF_8)).get(name);
        }

        /** The bytes of the multipart body's part with that field name, or null. */
        public byte[] part(String name) {
            String type = header("content-type");
            if (type == null || !type.contains("boundary=")) {
                return null;
            }
            String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps every byte as one char, so the file bytes survive the split
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(delimiter))) {
                int end = part.indexOf("\r\n\r\n");
                if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"") && part.length() >= end + 6) {
                    return part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            return null;
        }

        public int intVar(String name) {
            return Integer.parseInt(pathVars.get(name));
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** ret "200" with the given fields. */
        public static Reply ok(JsonObject fields) {
            JsonObject o = fields == null ? new JsonObject() : fields;
            o.addProperty("ret", "200");
            if (!o.has("msg")) {
                o.addProperty("msg", "成功");
            }
            return json(o);
        }

        /** A refused request: another ret with a msg. */
        public static Reply refuse(String ret, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("ret", ret);
            o.addProperty("msg", msg);
            return json(o);
        }

        public static Reply unauthorized() {
            JsonObject o = new JsonObject();
            o.addProperty("ret", "401");
            o.addProperty("msg", "登录凭证无效");
            return new Reply(401, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(JsonObject o) {
            return new Reply(200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final JsonObject state;

    private StubServer(int port) throws IOException {
        state = JsonParser.parseString(new String(data("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with every back end of Backends on the port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        for (Backend backend : Backends.all()) {
            backend.register(server);
        }
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the app's syrorix.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The seeded state; handlers read and change it under the server's lock. */
    public JsonObject state() {
        return state;
    }

    /** Registers a route; the path may hold {name} parts, read through Request.pathVars. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** The first row whose field holds the value (compared as text), or null; rows may be null. */
    public static JsonObject find(Iterable<? extends JsonElement> rows, String field, Object value) {
        if (rows == null || value == null || value instanceof JsonNull) {
            return null;
        }
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : value.toString();
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(text)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the bytes (base64) under a new id in the state's object of that key; returns the id. */
    public String store(String key, byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        state.getAsJsonObject(key).addProperty(id, Base64.getEncoder().encodeToString(bytes));
        return id;
    }

    /** The image/jpeg of the bytes stored under the request's {id} in that key, else a 404 with the msg. */
    public Reply stored(String key, Request request, String missing) {
        JsonElement bytes = state.getAsJsonObject(key).get(request.pathVars.get("id"));
        return bytes == null ? Reply.refuse("404", missing)
                : new Reply(200, "image/jpeg", Base64.getDecoder().decode(bytes.getAsString()));
    }

    /** Opens a session and returns its new token. */
    public String openSession(JsonObject session) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        return token;
    }

    /** The session of a token, or null for a missing or unknown one. */
    public JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The session of the request's authorization header, or null. */
    public JsonObject session(Request request) {
        return session(request.header("authorization"));
    }

    /** A data file beside this class: from the class path, else from stubs/stubserver/. */
    public static byte[] data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return readAll(in);
            }
        }
        Path dir = Paths.get(System.getProperty("stubserver.dir", "stubs/stubserver"));
        return Files.readAllBytes(dir.resolve(name));
    }

    /** A data file beside this class, parsed as a JSON object. */
    public static JsonObject json(String name) {
        try {
            return JsonParser.parseString(new String(data(name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Adds every key of a data file to the state; an array joins the end of one already there. */
    public void seed(String name) {
        for (Map.Entry<String, JsonElement> e : json(name).entrySet()) {
            JsonElement held = state.get(e.getKey());
            if (held != null && held.isJsonArray() && e.getValue().isJsonArray()) {
                held.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else {
                state.add(e.getKey(), e.getValue());
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            reply = dispatch(request);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        String path = request.path.endsWith("/") && request.path.length() > 1
                ? request.path.substring(0, request.path.length() - 1) : request.path;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(request.method) || !m.matches()) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                request.pathVars.put(route.names.get(i), m.group(i + 1));
            }
            synchronized (this) {
                Reply reply = route.handler.handle(request);
                if (reply != null) {
                    return reply;
                }
            }
        }
        return new Reply(404, "text/plain", ("no route " + request.method + " " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // not a form: ignored
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
