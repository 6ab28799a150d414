/*
 * Part of the stand-in server: the message centre (unread counts per type, and the messages of one
 * type, paged by id), over the "messages" list of the server state, seeded from messages.json.
 * Other back ends call MessagesApi.add to post a message (e.g. a temporary visitor, type 13).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessagesApi implements StubServer.Backend {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("messages.json");
        server.route("GET", "/property/message/count/list", this::countList);
        server.route("GET", "/property/message/{type}/list", this::list);
    }

    /** Adds an unread message for a community and returns it (with its new id and time). */
    public static JsonObject add(StubServer server, int communityId, int type, int informationType, int sourceId,
                                 String title, String content) {
        JsonArray messages = server.state().getAsJsonArray("messages");
        int id = 0;
        for (JsonElement e : messages) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("communityId", communityId);
        m.addProperty("type", type);
        m.addProperty("informationType", informationType);
        m.addProperty("informationId", sourceId);
        m.addProperty("sourceId", sourceId);
        m.addProperty("sourceType", 0);
        m.addProperty("operatorId", 0);
        m.addProperty("informationTitle", title);
        m.addProperty("content", content);
        m.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.add("readBy", new JsonArray());
        messages.add(m);
        return m;
    }

    /** The session's messages (its community's), newest first; null without a community. */
    private List<JsonObject> messages(JsonObject session) {
        if (!session.has("communityId")) {
            return null;
        }
        int communityId = session.get("communityId").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == communityId) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return found;
    }

    private StubServer.Reply countList(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        List<JsonObject> messages = messages(session);
        if (messages == null) {
            return StubServer.Reply.refuse("1004", "请先选择小区");
        }
        JsonObject titles = server.state().getAsJsonObject("messageTypes");
        Map<Integer, JsonObject> byType = new TreeMap<>();
        for (JsonObject m : messages) {
            int type = m.get("type").getAsInt();
            JsonObject entry = byType.get(type);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("type", type);
                entry.addProperty("title", titles.has("" + type) ? titles.get("" + type).getAsString() : "");
                entry.add("latestMessage", m.get("informationTitle"));
                entry.add("simpleContent", m.get("content"));
                entry.add("content", m.get("content"));
                entry.addProperty("communityId", m.get("communityId").getAsString());
                entry.addProperty("unreadCount", 0);
                byType.put(type, entry);
            }
            if (!m.getAsJsonArray("readBy").contains(session.get("userId"))) {
                entry.addProperty("unreadCount", entry.get("unreadCount").getAsInt() + 1);
            }
        }
        JsonArray statistics = new JsonArray();
        for (JsonObject entry : byType.values()) {
            statistics.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("messageStatistics", statistics);
        return StubServer.Reply.ok(reply);
    }

    /**
     * One page of a type: direction 1 gives the messages older than id, direction 2 the newer ones
     * (id 0: from the newest), newest first, at most pageSize. Listing a type marks it read.
     */
    private StubServer.Reply list(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        List<JsonObject> messages = messages(session);
        if (messages == null) {
            return StubServer.Reply.refuse("1004", "请先选择小区");
        }
        int type = request.intVar("type");
        int cursor = request.param("id") == null ? 0 : Integer.parseInt(request.param("id"));
        boolean older = "1".equals(request.param("direction"));
        int pageSize = request.param("pageSize") == null ? 30 : Integer.parseInt(request.param("pageSize"));
        JsonArray page = new JsonArray();
        for (JsonObject m : messages) {
            int id = m.get("id").getAsInt();
            if (m.get("type").getAsInt() != type) {
                continue;
            }
            if (!m.getAsJsonArray("readBy").contains(session.get("userId"))) {
                m.getAsJsonArray("readBy").add(session.get("userId"));
            }
            if (page.size() < pageSize && (older ? id < cursor : id > cursor)) {
                page.add(view(m));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("messages", page);
        return StubServer.Reply.ok(reply);
    }

    /** A message as the app reads it: the stored fields, with operator as a user object. */
    private JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("readBy");
        v.remove("communityId");
        int operatorId = v.remove("operatorId").getAsInt();
        JsonObject operator = new JsonObject();
        operator.addProperty("id", operatorId);
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == operatorId) {
                operator.add("name", e.getAsJsonObject().get("name"));
            }
        }
        v.add("operator", operator);
        v.addProperty("informationImg", "");
        return v;
    }
}
