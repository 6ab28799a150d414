/*
 * Part of the stand-in server: the property API ("/property/..." paths) that the app's screens
 * call through SyrorixHttpClient. The login decrypts the RSA payload with the private key in
 * rsa-private-key.txt; the app's RSAUtils holds the public key of that pair.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class PropertyApi implements StubServer.Backend {
    private StubServer server;
    private PrivateKey privateKey;

    @Override
    public void register(StubServer server) {
        this.server = server;
        try {
            byte[] key = Base64.getDecoder().decode(new String(StubServer.data("rsa-private-key.txt"), StandardCharsets.US_ASCII).trim());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in private key", e);
        }
        server.route("POST", "/property/login-app", this::login);
        server.route("POST", "/property/login-app-community", this::loginCommunity);
        server.route("GET", "/property/user/detail", this::userDetail);
        server.route("GET", "/property/user/{id}/avator", this::avator);
        server.route("GET", "/property/dict/community/list", this::communityList);
    }

    public JsonObject user(int id) {
        return StubServer.find(server.state().getAsJsonArray("users"), "id", id);
    }

    public JsonObject community(int id) {
        return StubServer.find(server.state().getAsJsonArray("communities"), "id", id);
    }

    private StubServer.Reply login(StubServer.Request request) throws Exception {
        String payload;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            payload = new String(cipher.doFinal(Base64.getDecoder().decode(request.json().get("password").getAsString())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return StubServer.Reply.refuse("400", "登录信息无法解析");
        }
        String[] parts = payload.split("#");
        JsonObject user = null;
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (parts.length == 4 && e.getAsJsonObject().get("username").getAsString().equals(parts[0])) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null || !user.get("password").getAsString().equals(parts[1])) {
            return StubServer.Reply.refuse("1001", "用户名或密码错误");
        }
        JsonArray communities = user.getAsJsonArray("communities");
        if (communities.size() == 0) {
            return StubServer.Reply.refuse("1002", "该账号未关联小区");
        }
        JsonObject session = new JsonObject();
        session.addProperty("userId", user.get("id").getAsInt());
        if (communities.size() == 1) {
            session.addProperty("communityId", communities.get(0).getAsInt());
        }
        return loggedIn(session);
    }

    private StubServer.Reply loginCommunity(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonElement picked = request.json().get("currentCommunityId");
        JsonObject user = user(session.get("userId").getAsInt());
        if (picked == null || !user.getAsJsonArray("communities").contains(picked)) {
            return StubServer.Reply.refuse("1003", "无权登录该小区");
        }
        JsonObject next = new JsonObject();
        next.addProperty("userId", user.get("id").getAsInt());
        next.addProperty("communityId", picked.getAsInt());
        return loggedIn(next);
    }

    private StubServer.Reply userDetail(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        if (!session.has("communityId")) {
            return StubServer.Reply.refuse("1004", "请先选择小区");
        }
        return StubServer.Reply.ok(userReply(session));
    }

    /** A user's picture (the seed holds none): a square in a colour of the user's own. */
    private StubServer.Reply avator(StubServer.Request request) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, 0x3366CC + request.intVar("id") * 0x202000);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new StubServer.Reply(200, "image/png", png.toByteArray());
    }

    private StubServer.Reply communityList(StubServer.Request request) {
        String name = request.param("name") == null ? "" : request.param("name");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("communities")) {
            if (e.getAsJsonObject().get("name").getAsString().contains(name)) {
                found.add(e.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("communities", found);
        return StubServer.Reply.ok(reply);
    }

    /** Opens the session; the reply carries its token and the user or, with no community yet, the choices. */
    private StubServer.Reply loggedIn(JsonObject session) {
        String token = server.openSession(session);
        JsonObject reply;
        if (session.has("communityId")) {
            reply = userReply(session);
        } else {
            reply = new JsonObject();
            JsonArray choices = new JsonArray();
            for (JsonElement id : user(session.get("userId").getAsInt()).getAsJsonArray("communities")) {
                JsonObject c = community(id.getAsInt());
                JsonObject choice = new JsonObject();
                choice.add("id", c.get("id"));
                choice.add("name", c.get("name"));
                choices.add(choice);
            }
            reply.add("communities", choices);
        }
        reply.addProperty("token", token);
        return StubServer.Reply.ok(reply);
    }

    /** user and propertyInfo, as login and user/detail reply them. */
    private JsonObject userReply(JsonObject session) {
        JsonObject user = user(session.get("userId").getAsInt());
        JsonObject community = community(session.get("communityId").getAsInt());
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "name", "patrolUsername", "patrolPassword"}) {
            u.add(key, user.get(key));
        }
        u.addProperty("avator", server.url() + "/property/user/" + user.get("id").getAsString() + "/avator");
        u.addProperty("state", "1");
        u.addProperty("identity", "1");
        JsonArray roles = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("roles")) {
            JsonObject role = StubServer.find(server.state().getAsJsonArray("roles"), "id", id.getAsInt()).deepCopy();
            role.addProperty("own", true);
            roles.add(role);
        }
        u.add("roles", roles);
        JsonObject info = new JsonObject();
        info.add("communityId", community.get("id"));
        info.add("name", community.get("propertyName"));
        info.add("address", community.get("address"));
        info.add("phoneNumber", community.get("phoneNumber"));
        JsonObject c = new JsonObject();
        c.add("name", community.get("name"));
        info.add("community", c);
        JsonObject reply = new JsonObject();
        reply.add("user", u);
        reply.add("propertyInfo", info);
        return reply;
    }
}
