/*
 * Part of the stand-in server: the dictionaries the forms pick from (buildings of a community,
 * houses of a building, resident identities, units), seeded from dict.json into the server state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class DictApi implements StubServer.Backend {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("dict.json");
        server.route("GET", "/property/dict/community/{communityId}/buildings/list", this::buildings);
        server.route("GET", "/property/dict/community/building/{buildingId}/houses/list", this::houses);
        server.route("GET", "/property/personnelInformation/identity/list", this::identities);
        server.route("GET", "/property/units/listNoProperty", request -> units(request, false));
        server.route("GET", "/property/units/list", request -> units(request, true));
    }

    private StubServer.Reply buildings(StubServer.Request request) {
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        int communityId = request.intVar("communityId");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("buildings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("communityId").getAsInt() == communityId) {
                JsonObject item = new JsonObject();
                item.add("id", b.get("id"));
                item.add("buildingNo", b.get("buildingNo"));
                found.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("buildings", found);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply houses(StubServer.Request request) {
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        int buildingId = request.intVar("buildingId");
        if (StubServer.find(server.state().getAsJsonArray("buildings"), "id", buildingId) == null) {
            return StubServer.Reply.refuse("404", "楼栋不存在");
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("buildingId").getAsInt() == buildingId) {
                JsonObject item = new JsonObject();
                item.add("id", h.get("id"));
                item.add("houseNo", h.get("houseNo"));
                found.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("houses", found);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply identities(StubServer.Request request) {
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject reply = new JsonObject();
        reply.add("identities", server.state().getAsJsonArray("identities").deepCopy());
        return StubServer.Reply.ok(reply);
    }

    /** The units of the session's community; withProperty false leaves out the property company's own. */
    private StubServer.Reply units(StubServer.Request request, boolean withProperty) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        if (!session.has("communityId")) {
            return StubServer.Reply.refuse("1004", "请先选择小区");
        }
        int communityId = session.get("communityId").getAsInt();
        JsonArray found = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("communityId").getAsInt() != communityId || (!withProperty && u.get("property").getAsBoolean())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", u.get("id"));
            item.add("name", u.get("name"));
            int buildingId = u.get("buildingNoId").getAsInt();
            int houseId = u.get("houseNoId").getAsInt();
            JsonObject building = StubServer.find(server.state().getAsJsonArray("buildings"), "id", buildingId);
            JsonObject house = StubServer.find(server.state().getAsJsonArray("houses"), "id", houseId);
            item.addProperty("buildingNoId", buildingId);
            item.addProperty("buildingNo", building == null ? "" : building.get("buildingNo").getAsString());
            item.addProperty("houseNoId", houseId);
            item.addProperty("houseNo", house == null ? "" : house.get("houseNo").getAsString());
            found.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("units", found);
        return StubServer.Reply.ok(reply);
    }
}
