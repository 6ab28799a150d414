/*
 * Part of the stand-in server: the patrol gateway that RetrofitClient reaches (BuildConfig.BASE_URL,
 * whose "/api/" path the syrorix.server setting keeps): the OAuth-style login with the seeded
 * users' patrol credentials, the logged-in user's info, crash reports, file upload and download,
 * and the RabbitMQ offline messages. Permissions per role and offline messages come from
 * patrol.json beside this class.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatrolGateway implements StubServer.Backend {
    private static final String BASE = "/api/";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("patrol.json");
        server.route("POST", BASE + "api/auth/login", this::login);
        server.route("GET", BASE + "api/auth/user", this::user);
        server.route("POST", BASE + "crash-server/crashes", this::crash);
        server.route("POST", BASE + "file-server/upload", this::upload);
        server.route("GET", BASE + "file-server/files/{id}", this::file);
        server.route("GET", BASE + "api/message/reacquire/user/{queue}", this::reacquire);
    }

    private StubServer.Reply login(StubServer.Request request) {
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("patrolUsername").getAsString().equals(request.param("username"))
                    && user.get("patrolPassword").getAsString().equals(request.param("password"))) {
                JsonObject session = new JsonObject();
                session.add("patrolUserId", user.get("id"));
                JsonObject token = new JsonObject();
                token.addProperty("access_token", server.openSession(session));
                token.addProperty("token_type", "bearer");
                token.addProperty("refresh_token", UUID.randomUUID().toString());
                token.addProperty("expires_in", 43199);
                token.addProperty("scope", "app");
                token.addProperty("jti", UUID.randomUUID().toString());
                return StubServer.Reply.json(token);
            }
        }
        return StubServer.Reply.refuse("500", "用户名或密码错误");
    }

    /** LoginUserInfo: organisation = the user's first community, department = its first role. */
    private StubServer.Reply user(StubServer.Request request) {
        String authorization = request.header("authorization");
        JsonObject session = authorization == null ? null : server.session(authorization.replaceFirst("(?i)^bearer ", ""));
        if (session == null || !session.has("patrolUserId")) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject user = StubServer.find(server.state().getAsJsonArray("users"), "id", session.get("patrolUserId").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("id", user.get("id").getAsString());
        info.add("name", user.get("name"));
        JsonArray communities = user.getAsJsonArray("communities");
        if (communities.size() > 0) {
            JsonObject community = StubServer.find(server.state().getAsJsonArray("communities"), "id", communities.get(0).getAsInt());
            info.addProperty("organizationId", community.get("id").getAsString());
            info.add("organizationName", community.get("name"));
        }
        JsonObject role = StubServer.find(server.state().getAsJsonArray("roles"), "id", user.getAsJsonArray("roles").get(0).getAsInt());
        info.addProperty("departmentId", role.get("id").getAsString());
        info.add("departmentName", role.get("name"));
        info.add("role", role.get("code"));
        JsonElement permissions = server.state().getAsJsonObject("patrolPermissions").get(role.get("code").getAsString());
        info.add("permissionStrs", permissions == null ? new JsonArray() : permissions.deepCopy());
        JsonObject reply = new JsonObject();
        reply.add("data", info);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply crash(StubServer.Request request) {
        JsonObject report = request.json();
        if (!report.has("stackTrace")) {
            return StubServer.Reply.refuse("500", "缺少崩溃信息");
        }
        server.state().getAsJsonArray("crashReports").add(report);
        return StubServer.Reply.ok(null);
    }

    /** Stores every file part of the multipart body; data is the URL of the (last) stored file. */
    private StubServer.Reply upload(StubServer.Request request) {
        String type = request.header("content-type");
        if (type == null || !type.contains("boundary=")) {
            return StubServer.Reply.refuse("500", "不是文件上传");
        }
        String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so the file bytes survive the split
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        String url = null;
        for (String part : body.split(Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, part.length() - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") == null) {
                fields.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                continue;
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            JsonObject file = new JsonObject();
            file.addProperty("name", attribute(headers, "filename"));
            file.addProperty("bytes", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
            file.add("fields", fields);
            server.state().getAsJsonObject("files").add(id, file);
            url = server.url() + BASE + "file-server/files/" + id;
        }
        if (url == null) {
            return StubServer.Reply.refuse("500", "没有文件");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("data", url);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply file(StubServer.Request request) {
        JsonObject file = server.state().getAsJsonObject("files").getAsJsonObject(request.pathVars.get("id"));
        if (file == null) {
            return StubServer.Reply.refuse("404", "文件不存在");
        }
        return new StubServer.Reply(200, "application/octet-stream", Base64.getDecoder().decode(file.get("bytes").getAsString()));
    }

    /** Hands out the queue's offline messages once: they are gone from the state after this. */
    private StubServer.Reply reacquire(StubServer.Request request) {
        JsonElement messages = server.state().getAsJsonObject("offlineMessages").remove(request.pathVars.get("queue"));
        JsonObject reply = new JsonObject();
        reply.add("data", messages == null ? new JsonArray() : messages);
        return StubServer.Reply.ok(reply);
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
