/*
 * Part of the stand-in server: resident registration ("/property/personnelInformation/...", the face
 * upload), over the residents of residents.json kept per community in the server state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class ResidentsApi implements StubServer.Backend {
    private static final String BASE = "/property/personnelInformation/";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("residents.json");
        server.route("GET", BASE + "detail", this::detail);
        server.route("GET", BASE + "checkPhoneNumber", this::checkPhone);
        server.route("GET", BASE + "list", this::list);
        server.route("POST", BASE + "register", this::registerPerson);
        server.route("POST", BASE + "{id}/del", this::delete);
        server.route("POST", "/property/uploadPersonnelFace", this::uploadFace);
        server.route("GET", "/property/personnelFace/{id}", r -> server.stored("faces", r, "文件不存在"));
    }

    /** The community of the request's session, or -1 without a valid token. */
    private int community(StubServer.Request request) {
        JsonObject session = server.session(request);
        return session == null || !session.has("communityId") ? -1 : session.get("communityId").getAsInt();
    }

    private JsonArray residents() {
        return server.state().getAsJsonArray("residents");
    }

    private JsonObject find(int community, String key, String value) {
        for (JsonElement e : residents()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("communityId").getAsInt() == community && r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value)) {
                return r;
            }
        }
        return null;
    }

    private StubServer.Reply detail(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        String idnumber = request.param("idnumber");
        if (idnumber == null || idnumber.isEmpty()) {
            return StubServer.Reply.refuse("400", "证件号不能为空");
        }
        JsonObject r = find(community, "idnumber", idnumber);
        JsonObject reply = new JsonObject();
        if (r != null) {
            reply.add("personnelInformation", describe(r));
        }
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply checkPhone(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", find(community, "phoneNumber", String.valueOf(request.param("phoneNumber"))) == null);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply list(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : residents()) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == community) {
                found.add(describe(e.getAsJsonObject()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("personnelInformationList", found);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply registerPerson(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject in = request.json();
        for (String key : new String[]{"name", "idnumber", "face"}) {
            if (!in.has(key) || in.get(key).isJsonNull() || in.get(key).getAsString().isEmpty()) {
                return StubServer.Reply.refuse("400", "缺少" + key);
            }
        }
        JsonObject same = find(community, "idnumber", in.get("idnumber").getAsString());
        JsonObject r;
        if (in.has("id")) {
            r = null;
            for (JsonElement e : residents()) {
                if (e.getAsJsonObject().get("id").getAsInt() == in.get("id").getAsInt()) {
                    r = e.getAsJsonObject();
                }
            }
            if (r == null || r.get("communityId").getAsInt() != community) {
                return StubServer.Reply.refuse("404", "登记信息不存在");
            }
        } else if (same != null) {
            return StubServer.Reply.refuse("409", "该证件号已登记");
        } else {
            int max = 0;
            for (JsonElement e : residents()) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
            r = new JsonObject();
            r.addProperty("id", max + 1);
            r.addProperty("communityId", community);
            r.addProperty("operatorId", server.session(request).get("userId").getAsInt());
            residents().add(r);
        }
        for (String key : new String[]{"name", "idnumber", "phoneNumber", "telephone", "identity", "subIdentity",
                "idnumberType", "buildingNoId", "houseNoId", "unitId", "face"}) {
            r.add(key, in.has(key) ? in.get(key) : null);
        }
        JsonArray vehicles = new JsonArray();
        if (in.has("vehicles")) {
            for (JsonElement e : in.getAsJsonArray("vehicles")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("id", vehicles.size() + 1);
                v.add("personnelInformationId", r.get("id"));
                vehicles.add(v);
            }
        }
        r.add("vehicles", vehicles);
        r.addProperty("state", 2);
        r.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("endTime", "");
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply delete(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        for (Iterator<JsonElement> it = residents().iterator(); it.hasNext(); ) {
            JsonObject r = it.next().getAsJsonObject();
            if (r.get("id").getAsString().equals(request.pathVars.get("id")) && r.get("communityId").getAsInt() == community) {
                it.remove();
                return StubServer.Reply.ok(null);
            }
        }
        return StubServer.Reply.refuse("404", "登记信息不存在");
    }

    /** Keeps the bytes of the multipart part "file"; face is the URL that serves them. */
    private StubServer.Reply uploadFace(StubServer.Request request) {
        if (community(request) < 0) {
            return StubServer.Reply.unauthorized();
        }
        byte[] bytes = request.part("file");
        if (bytes != null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("face", server.url() + "/property/personnelFace/" + server.store("faces", bytes));
            return StubServer.Reply.ok(reply);
        }
        return StubServer.Reply.refuse("400", "没有文件");
    }

    /** The record as the app reads it: with the descriptions and numbers of its identity, house and unit. */
    private JsonObject describe(JsonObject r) {
        JsonObject o = r.deepCopy();
        if (o.has("face") && o.get("face").getAsString().startsWith("/")) {
            o.addProperty("face", server.url() + o.get("face").getAsString());
        }
        JsonObject identity = byKey("identities", "code", r.get("identity"));
        o.addProperty("identityDes", identity == null ? "" : identity.get("des").getAsString());
        JsonObject relation = identity == null ? null : StubServer.find(identity.getAsJsonArray("relation"), "code", r.get("subIdentity"));
        o.addProperty("subIdentityDes", relation == null ? "" : relation.get("des").getAsString());
        JsonObject building = byKey("buildings", "id", r.get("buildingNoId"));
        o.add("buildingNo", building == null ? null : building.get("buildingNo"));
        JsonObject house = byKey("houses", "id", r.get("houseNoId"));
        o.add("houseNo", house == null ? null : house.get("houseNo"));
        JsonObject unit = byKey("units", "id", r.get("unitId"));
        if (unit != null) {
            JsonObject u = unit.deepCopy();
            building = byKey("buildings", "id", unit.get("buildingNoId"));
            house = byKey("houses", "id", unit.get("houseNoId"));
            u.add("buildingNo", building == null ? null : building.get("buildingNo"));
            u.add("houseNo", house == null ? null : house.get("houseNo"));
            o.add("unit", u);
        }
        return o;
    }

    private JsonObject byKey(String array, String key, JsonElement value) {
        return StubServer.find(server.state().getAsJsonArray(array), key, value);
    }
}
