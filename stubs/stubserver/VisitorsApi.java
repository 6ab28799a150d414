/*
 * Part of the stand-in server: visitors and car owners: household and unit members, visitor face
 * upload, visits by car and by person, the visitor lists, the verify of a temporary visitor and the
 * pass query of a plate. Seeded from visitors.json; its residents (held as "visitorResidents") join
 * the shared "residents" list on the first request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitorsApi implements StubServer.Backend {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("visitors.json");
        server.route("GET", "/property/tempVisitor/unTreat/count", this::unTreatCount);
        server.route("GET", "/property/personnelInformation/listInHouse", r -> members(r, "houseNoId"));
        server.route("GET", "/property/personnelInformation/listInUnit", r -> members(r, "unitId"));
        server.route("POST", "/property/uploadVisitorFace", this::uploadFace);
        server.route("GET", "/property/visitorFace/{id}", r -> server.stored("visitorFaces", r, "照片不存在"));
        server.route("POST", "/property/visitor/vehicleRecord", r -> record(r, 1));
        server.route("POST", "/property/visitor/personRecord", r -> record(r, 2));
        server.route("GET", "/property/visitor/list", this::list);
        server.route("POST", "/property/tempVisitor/{id}/verify", this::verify);
        server.route("GET", "/property/vehicle/pass/list", this::passList);
    }

    /** The community of the request's session, or -1 without a session. Adds the seeded residents once. */
    private int community(StubServer.Request request) {
        if (server.state().has("visitorResidents")) {
            server.state().getAsJsonArray("residents").addAll(server.state().remove("visitorResidents").getAsJsonArray());
        }
        JsonObject session = server.session(request);
        return session == null || !session.has("communityId") ? -1 : session.get("communityId").getAsInt();
    }

    private int userId(StubServer.Request request) {
        return server.session(request).get("userId").getAsInt();
    }

    private StubServer.Reply unTreatCount(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        int count = 0;
        for (JsonObject v : visitors(community)) {
            if (v.get("category").getAsInt() == 3 && v.get("state").getAsInt() == 1) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("unTreatNumber", count);
        return StubServer.Reply.ok(reply);
    }

    /** The residents of a house (houseNoId) or a unit (unitId) of the community. */
    private StubServer.Reply members(StubServer.Request request, String key) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        String id = request.param(key);
        if (id == null || id.isEmpty() || "0".equals(id)) {
            return StubServer.Reply.refuse("400", "houseNoId".equals(key) ? "请选择门牌号" : "请选择单位");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : residents(community)) {
            if (r.has(key) && r.get(key).getAsString().equals(id)) {
                list.add(member(r));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("personnelInformationList", list);
        return StubServer.Reply.ok(reply);
    }

    private JsonObject member(JsonObject resident) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"name", "phoneNumber", "telephone"}) {
            m.addProperty(k, resident.has(k) ? resident.get(k).getAsString() : "");
        }
        m.addProperty("address", address(resident));
        return m;
    }

    private StubServer.Reply uploadFace(StubServer.Request request) {
        if (community(request) < 0) {
            return StubServer.Reply.unauthorized();
        }
        byte[] bytes = request.part("file");
        if (bytes != null && bytes.length > 0) {
            JsonObject reply = new JsonObject();
            reply.addProperty("face", server.url() + "/property/visitorFace/" + server.store("visitorFaces", bytes));
            return StubServer.Reply.ok(reply);
        }
        return StubServer.Reply.refuse("400", "没有上传照片");
    }

    /** A visit registered on site: category 1 by car (plate required), 2 by person (name or phone). */
    private StubServer.Reply record(StubServer.Request request, int category) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        String plate = text(body, "vehicleNumber");
        if (category == 1 && plate.length() < 7) {
            return StubServer.Reply.refuse("400", "请输入正确的车牌号");
        }
        if (category == 2 && text(body, "name").isEmpty() && text(body, "phoneNumber").isEmpty()) {
            return StubServer.Reply.refuse("400", "姓名和手机号必填一项");
        }
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        JsonObject v = new JsonObject();
        if (type == 1) {
            JsonObject house = find("houses", "id", body.get("houseNoId"));
            JsonObject building = find("buildings", "id", body.get("buildingNoId"));
            if (house == null || building == null || !house.get("buildingId").equals(building.get("id"))
                    || building.get("communityId").getAsInt() != community) {
                return StubServer.Reply.refuse("400", "门牌号不存在");
            }
            v.add("buildingNoId", building.get("id"));
            v.add("houseNoId", house.get("id"));
        } else if (type == 2) {
            JsonObject unit = find("units", "id", body.get("unitId"));
            if (unit == null || unit.get("communityId").getAsInt() != community) {
                return StubServer.Reply.refuse("400", "单位不存在");
            }
            v.add("unitId", unit.get("id"));
        } else {
            return StubServer.Reply.refuse("400", "登记类型错误");
        }
        int id = 1;
        for (JsonElement e : server.state().getAsJsonArray("visitors")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        v.addProperty("id", id);
        v.addProperty("category", category);
        v.addProperty("type", type);
        v.addProperty("communityId", community);
        for (String k : new String[]{"name", "idnumber", "phoneNumber", "face", "vehicleNumber"}) {
            v.addProperty(k, text(body, k));
        }
        v.addProperty("operatorId", userId(request));
        v.addProperty("createTime", now);
        v.addProperty("startTime", now);
        v.addProperty("endTime", now.substring(0, 10) + " 23:59:59");
        v.addProperty("state", 2);
        v.addProperty("registerPlace", "");
        v.addProperty("owner", false);
        server.state().getAsJsonArray("visitors").add(v);
        String who = text(v, "name").isEmpty() ? text(v, "phoneNumber") + text(v, "vehicleNumber") : text(v, "name");
        MessagesApi.add(server, community, 13, 13, id, "临时访客", "访客 " + who + " 到访 " + address(v));
        return StubServer.Reply.ok(null);
    }

    /** One tab of visits (type = category), newest first, the rows after the id of the last row seen. */
    private StubServer.Reply list(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        int category = Integer.parseInt(request.param("type"));
        int after = request.param("id") == null ? 0 : Integer.parseInt(request.param("id"));
        int size = request.param("pageSize") == null ? 30 : Integer.parseInt(request.param("pageSize"));
        List<JsonObject> rows = visitors(community);
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject v : rows) {
            if (v.get("category").getAsInt() == category && (after == 0 || v.get("id").getAsInt() < after) && page.size() < size) {
                JsonObject row = v.deepCopy();
                row.addProperty("visitAddress", address(v));
                page.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("visitorList", page);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply verify(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        for (JsonObject v : visitors(community)) {
            if (v.get("id").getAsInt() == request.intVar("id") && v.get("category").getAsInt() == 3) {
                if (v.get("state").getAsInt() != 1) {
                    return StubServer.Reply.refuse("400", "该访客已确认");
                }
                v.addProperty("state", 2);
                v.addProperty("operatorId", userId(request));
                return StubServer.Reply.ok(null);
            }
        }
        return StubServer.Reply.refuse("404", "访客不存在");
    }

    /**
     * A plate: a resident's car (type 1, with the household), else a visitor's car (2 booked through
     * the visitor app, 3 registered on site, with its visits); its passes at the gate either way.
     */
    private StubServer.Reply passList(StubServer.Request request) {
        int community = community(request);
        if (community < 0) {
            return StubServer.Reply.unauthorized();
        }
        String plate = request.param("vehicleNumber") == null ? "" : request.param("vehicleNumber");
        JsonObject reply = new JsonObject();
        JsonArray people = new JsonArray();
        JsonArray records = new JsonArray();
        JsonArray passes = new JsonArray();
        JsonObject vehicle = null;
        for (JsonObject r : residents(community)) {
            for (JsonElement car : r.has("vehicles") ? r.getAsJsonArray("vehicles") : new JsonArray()) {
                if (plate.equals(text(car.getAsJsonObject(), "vehicleNumber")) && vehicle == null) {
                    vehicle = new JsonObject();
                    vehicle.addProperty("type", 1);
                    vehicle.addProperty("address", address(r));
                    vehicle.add("houseNoId", r.get("houseNoId"));
                    for (JsonObject m : residents(community)) {
                        if (!text(r, "houseNoId").isEmpty() && !"0".equals(text(r, "houseNoId")) && text(m, "houseNoId").equals(text(r, "houseNoId"))) {
                            people.add(member(m));
                        }
                    }
                }
            }
        }
        for (JsonObject v : visitors(community)) {
            if (plate.equals(text(v, "vehicleNumber"))) {
                JsonObject t = new JsonObject();
                for (String k : new String[]{"vehicleNumber", "createTime", "phoneNumber", "name", "type", "houseNoId", "unitId"}) {
                    t.add(k, v.get(k));
                }
                t.addProperty("vehicleImg", text(v, "face"));
                t.addProperty("visitAddress", address(v));
                records.add(t);
                if (vehicle == null) {
                    vehicle = new JsonObject();
                    vehicle.addProperty("type", v.get("category").getAsInt() == 3 ? 2 : 3);
                    vehicle.addProperty("address", address(v));
                }
            }
        }
        for (JsonElement p : server.state().getAsJsonArray("vehiclePasses")) {
            if (plate.equals(text(p.getAsJsonObject(), "plateId")) && p.getAsJsonObject().get("communityId").getAsInt() == community) {
                passes.add(p.deepCopy());
            }
        }
        if (vehicle == null && passes.size() == 0) {
            return StubServer.Reply.refuse("404", "未查询到该车辆信息");
        }
        if (vehicle != null) {
            int week = 0;
            int month = 0;
            long now = System.currentTimeMillis();
            for (JsonElement p : passes) {
                long at = time(text(p.getAsJsonObject(), "passTime"));
                week += p.getAsJsonObject().get("flag").getAsInt() == 0 && now - at < 7L * 86400000 ? 1 : 0;
                month += p.getAsJsonObject().get("flag").getAsInt() == 0 && now - at < 30L * 86400000 ? 1 : 0;
            }
            vehicle.addProperty("timesOfWeek", week);
            vehicle.addProperty("timesOfMonth", month);
            vehicle.addProperty("vehicleImgPath", "");
            reply.add("vehicle", vehicle);
        }
        reply.add("personnelInformationList", people);
        reply.add("vehiclePassDataList", passes);
        reply.add("tempRecordList", records);
        return StubServer.Reply.ok(reply);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private List<JsonObject> visitors(int community) {
        return of("visitors", community);
    }

    /** The community's residents, without the cancelled ones (state 4). */
    private List<JsonObject> residents(int community) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : of("residents", community)) {
            if (!r.has("state") || r.get("state").getAsInt() != 4) {
                list.add(r);
            }
        }
        return list;
    }

    private List<JsonObject> of(String key, int community) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement array = server.state().get(key);
        for (JsonElement e : array == null ? new JsonArray() : array.getAsJsonArray()) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == community) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** "1幢101室" for a house, the unit's name for a unit. */
    private String address(JsonObject o) {
        JsonObject house = find("houses", "id", o.get("houseNoId"));
        JsonObject building = find("buildings", "id", o.get("buildingNoId"));
        if (house != null && building != null) {
            return building.get("buildingNo").getAsString() + "幢" + house.get("houseNo").getAsString() + "室";
        }
        JsonObject unit = find("units", "id", o.get("unitId"));
        return unit == null ? "" : unit.get("name").getAsString();
    }

    private JsonObject find(String key, String field, JsonElement value) {
        return StubServer.find(server.state().getAsJsonArray(key), field, value);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
