/*
 * Part of the stand-in server: the app's own versions. GET /property/version/{platform}/ answers
 * the newest version held in the state's "appVersions" (seeded from app.json; the one with the
 * highest versionCode), with the size and MD5 of its package and the URL on this server that serves
 * the package's bytes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class AppApi implements StubServer.Backend {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("app.json");
        server.route("GET", "/property/version/{platform}", this::newest);
        server.route("GET", "/property/version/{platform}/package/{versionCode}", this::download);
    }

    private JsonObject find(String versionCode) {
        JsonObject found = null;
        for (JsonElement e : server.state().getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            int code = v.get("versionCode").getAsInt();
            if (versionCode == null ? found == null || code > found.get("versionCode").getAsInt()
                    : versionCode.equals(v.get("versionCode").getAsString())) {
                found = v;
            }
        }
        return found;
    }

    private StubServer.Reply newest(StubServer.Request request) throws Exception {
        if (!"android".equals(request.pathVars.get("platform"))) {
            return StubServer.Reply.refuse("404", "未知平台");
        }
        JsonObject v = find(null);
        if (v == null) {
            return StubServer.Reply.refuse("404", "暂无版本");
        }
        byte[] bytes = v.get("package").getAsString().getBytes(StandardCharsets.UTF_8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            md5.append(String.format("%02x", b & 0xff));
        }
        JsonObject version = new JsonObject();
        for (String key : new String[]{"versionCode", "name", "message", "forceUpdate"}) {
            version.add(key, v.get(key));
        }
        version.addProperty("size", bytes.length);
        version.addProperty("md5Print", md5.toString());
        version.addProperty("url", server.url() + "/property/version/android/package/" + v.get("versionCode").getAsString());
        JsonObject reply = new JsonObject();
        reply.add("version", version);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply download(StubServer.Request request) {
        JsonObject v = find(request.pathVars.get("versionCode"));
        if (v == null) {
            return new StubServer.Reply(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply(200, "application/vnd.android.package-archive", v.get("package").getAsString().getBytes(StandardCharsets.UTF_8));
    }
}
