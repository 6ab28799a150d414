/*
 * Part of the stand-in server: community notices (list, detail with pictures and attachments it
 * serves), smoke-sensor alarms (list by state, detail, confirm, treat) and the push client id of a
 * user, over the "notices", "smokeAlarms" and "pushClients" parts of the state (notices.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

public class NoticesApi implements StubServer.Backend {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("notices.json");
        server.route("POST", "/property/user/{clientId}/upload", this::uploadClientId);
        server.route("GET", "/property/notice/list1", this::noticeList);
        server.route("GET", "/property/notice/{id}/detail1", this::noticeDetail);
        server.route("GET", "/property/notice/attachment/{id}", this::attachment);
        server.route("GET", "/property/notice/img/{name}", this::image);
        server.route("GET", "/property/smokeSensor/alarm/list", this::alarmList);
        server.route("GET", "/property/smokeSensor/alarm/{id}/detail", this::alarmDetail);
        server.route("POST", "/property/smokeSensor/alarm/{id}/confirm", this::confirm);
        server.route("POST", "/property/smokeSensor/alarm/{id}/treat", this::treat);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int intParam(StubServer.Request request, String name, int otherwise) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The rows of a state list in the session's community, newest (highest id) first. */
    private List<JsonObject> ofCommunity(String list, JsonObject session) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == session.get("communityId").getAsInt()) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return found;
    }

    private JsonObject user(int id) {
        JsonObject u = new JsonObject();
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                u.addProperty("id", id);
                u.add("name", e.getAsJsonObject().get("name"));
                u.addProperty("avator", "");
            }
        }
        return u;
    }

    /** The session, or null when it has none or no community yet. */
    private JsonObject session(StubServer.Request request) {
        JsonObject session = server.session(request);
        return session == null || !session.has("communityId") ? null : session;
    }

    private StubServer.Reply uploadClientId(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        server.state().getAsJsonObject("pushClients").addProperty(session.get("userId").getAsString(), request.pathVars.get("clientId"));
        return StubServer.Reply.ok(new JsonObject());
    }

    /** direction 1 (or none): the newest notices newer than id; 2: those older than id; [type] filters. */
    private StubServer.Reply noticeList(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int cursor = intParam(request, "id", 0);
        boolean older = "2".equals(request.param("direction"));
        int type = intParam(request, "type", 0);
        int pageSize = intParam(request, "pageSize", 30);
        JsonArray page = new JsonArray();
        for (JsonObject n : ofCommunity("notices", session)) {
            int id = n.get("id").getAsInt();
            if (page.size() < pageSize && (type == 0 || n.get("type").getAsInt() == type) && (older ? id < cursor : id > cursor)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "content", "createTime"}) {
                    row.add(key, n.get(key));
                }
                JsonArray imgs = n.getAsJsonArray("imgs");
                row.addProperty("img", imgs.size() == 0 ? "" : imageUrl(imgs.get(0).getAsString()));
                page.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("notices", page);
        return StubServer.Reply.ok(reply);
    }

    private String imageUrl(String name) {
        return server.url() + "/property/notice/img/" + name;
    }

    /** One notice in full; each reading counts in browseNum. */
    private StubServer.Reply noticeDetail(StubServer.Request request) throws Exception {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject n = StubServer.find(ofCommunity("notices", session), "id", request.intVar("id"));
        if (n == null) {
            return StubServer.Reply.refuse("404", "通知不存在");
        }
        n.addProperty("browseNum", n.get("browseNum").getAsInt() + 1);
        JsonObject notice = new JsonObject();
        for (String key : new String[]{"title", "content", "createTime", "browseNum", "publisherType"}) {
            notice.add(key, n.get(key));
        }
        notice.add("user", user(n.get("publisherId").getAsInt()));
        JsonArray imgs = new JsonArray();
        for (JsonElement name : n.getAsJsonArray("imgs")) {
            JsonObject img = new JsonObject();
            img.addProperty("bigPath", imageUrl(name.getAsString()));
            img.addProperty("smallPath", imageUrl(name.getAsString()) + "?small");
            imgs.add(img);
        }
        notice.add("imgs", imgs);
        JsonArray attachments = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            row.add("fileName", a.get("fileName"));
            row.add("type", a.get("type"));
            row.addProperty("md5", md5(a.get("text").getAsString().getBytes(StandardCharsets.UTF_8)));
            row.addProperty("downloadPath", server.url() + "/property/notice/attachment/" + a.get("id").getAsInt());
            attachments.add(row);
        }
        notice.add("attachments", attachments);
        JsonArray replies = new JsonArray();
        int replyNum = 0;
        for (JsonElement e : n.getAsJsonArray("replies")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.add("fromUser", user(r.get("fromUser").getAsInt()));
            for (JsonElement s : r.getAsJsonArray("replies")) {
                s.getAsJsonObject().add("fromUser", user(s.getAsJsonObject().get("fromUser").getAsInt()));
                s.getAsJsonObject().add("toUser", user(s.getAsJsonObject().get("toUser").getAsInt()));
                replyNum++;
            }
            replies.add(r);
            replyNum++;
        }
        notice.add("replies", replies);
        notice.addProperty("replyNum", replyNum);
        JsonObject reply = new JsonObject();
        reply.add("notice", notice);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply attachment(StubServer.Request request) {
        for (JsonElement n : server.state().getAsJsonArray("notices")) {
            for (JsonElement a : n.getAsJsonObject().getAsJsonArray("attachments")) {
                if (a.getAsJsonObject().get("id").getAsInt() == request.intVar("id")) {
                    return new StubServer.Reply(200, "application/octet-stream", a.getAsJsonObject().get("text").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return new StubServer.Reply(404, "text/plain", new byte[0]);
    }

    /** A notice picture: a small image coloured from its name. */
    private StubServer.Reply image(StubServer.Request request) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = request.pathVars.get("name").hashCode() & 0xffffff;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Reply(200, "image/png", out.toByteArray());
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The alarms of one state ("1" to confirm, "2" to treat, "3" treated), older than id when id is set. */
    private StubServer.Reply alarmList(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int cursor = intParam(request, "id", 0);
        String state = request.param("state");
        int pageSize = intParam(request, "pageSize", 30);
        JsonArray page = new JsonArray();
        for (JsonObject a : ofCommunity("smokeAlarms", session)) {
            if (page.size() < pageSize && a.get("state").getAsString().equals(state) && (cursor == 0 || a.get("id").getAsInt() < cursor)) {
                page.add(view(a));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("alarms", page);
        return StubServer.Reply.ok(reply);
    }

    private static JsonObject view(JsonObject alarm) {
        JsonObject v = alarm.deepCopy();
        v.remove("communityId");
        return v;
    }

    private StubServer.Reply alarmDetail(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject alarm = StubServer.find(ofCommunity("smokeAlarms", session), "id", request.intVar("id"));
        if (alarm == null) {
            return StubServer.Reply.refuse("404", "报警不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("alarm", view(alarm));
        return StubServer.Reply.ok(reply);
    }

    /** A new alarm ("1") is confirmed: it waits for treatment ("2") from now on. */
    private StubServer.Reply confirm(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject alarm = StubServer.find(ofCommunity("smokeAlarms", session), "id", request.intVar("id"));
        if (alarm == null || !"1".equals(alarm.get("state").getAsString())) {
            return StubServer.Reply.refuse("1201", "该报警无需确认");
        }
        alarm.addProperty("state", "2");
        alarm.getAsJsonObject("treatResult").addProperty("startTime", now());
        return StubServer.Reply.ok(new JsonObject());
    }

    /** A confirmed alarm ("2") is treated with fire strength 1-4, result 1-3 and a description. */
    private StubServer.Reply treat(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject alarm = StubServer.find(ofCommunity("smokeAlarms", session), "id", request.intVar("id"));
        if (alarm == null || !"2".equals(alarm.get("state").getAsString())) {
            return StubServer.Reply.refuse("1202", "该报警不在待处置状态");
        }
        JsonObject body = request.json();
        int strength = body.has("fireStrength") ? body.get("fireStrength").getAsInt() : 0;
        int result = body.has("treatResult") ? body.get("treatResult").getAsInt() : 0;
        if (strength < 1 || strength > 4 || result < 1 || result > 3) {
            return StubServer.Reply.refuse("1203", "请选择火势强度和处理结果");
        }
        JsonObject treat = alarm.getAsJsonObject("treatResult");
        treat.addProperty("fireStrength", strength);
        treat.addProperty("treatResult", result);
        treat.addProperty("alarmDes", body.has("alarmDes") ? body.get("alarmDes").getAsString() : "");
        treat.addProperty("endTime", now());
        alarm.addProperty("state", "3");
        return StubServer.Reply.ok(new JsonObject());
    }
}
