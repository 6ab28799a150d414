/*
 * Part of the stand-in server: the patrol gateway's master data and scheduling: check items and
 * types, points, lines, areas and schedules. A schedule makes the tasks of its days that the task
 * screens list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Base64;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.PatrolData.string;

public class PatrolMasterApi implements StubServer.Backend {
    private static final String BASE = "/api/patrol-server/";
    private static final String SCHEDULES = "patrolSchedules";
    /** Weekly schedules make their tasks for this many days from today on. */
    private static final int WEEK_SCHEDULE_DAYS = 28;
    private PatrolData data;

    @Override
    public void register(StubServer server) {
        this.data = new PatrolData(server);
        String[][] lists = {{"patrol/targets", "targets"}, {"point-types", "pointTypes"}, {"points", "points"},
                {"patrol/lines", "lines"}, {"patrol/schedules", SCHEDULES}, {"areas", "areas"}};
        for (String[] l : lists) {
            for (JsonElement seeded : data.rows(l[1])) { // seed rows without one were made at the start
                if (!seeded.getAsJsonObject().has("createTime")) {
                    seeded.getAsJsonObject().addProperty("createTime", System.currentTimeMillis());
                }
            }
            server.route("POST", BASE + l[0], r -> save(r, l[1], true));
            server.route("PUT", BASE + l[0], r -> save(r, l[1], false));
            server.route("DELETE", BASE + l[0] + "/{id}", r -> delete(r, l[1]));
        }
        server.route("GET", BASE + "patrol/targets", r -> list(r, "targets", this::target, o -> true));
        server.route("GET", BASE + "point-types", r -> list(r, "pointTypes", this::pointType, o -> true));
        server.route("GET", BASE + "areas", r -> list(r, "areas", this::area, o -> true));
        server.route("GET", BASE + "points", r -> list(r, "points", this::point,
                o -> matches(r, "areaId", o.get("areaId")) && contains(r, o.get("name").getAsString())));
        server.route("GET", BASE + "patrol/lines", r -> list(r, "lines", this::line,
                o -> contains(r, o.get("name").getAsString())));
        server.route("GET", BASE + "patrol/schedules", r -> list(r, SCHEDULES, this::schedule,
                o -> matches(r, "lineId", o.get("lineId")) && (r.param("pointId") == null || ids(o, "pointIds").contains(new JsonPrimitive(r.param("pointId"))))
                        && contains(r, name(o))));
    }

    /** A list of the organisation's rows that pass the filter, paged by pi/ps (none or -1: all); 404 when empty. */
    private StubServer.Reply list(StubServer.Request r, String kind, Function<JsonObject, JsonObject> reply, Predicate<JsonObject> filter) {
        if (data.session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.rows(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (matches(r, "organizationId", o.get("organizationId")) && filter.test(o)) {
                rows.add(reply.apply(o));
            }
        }
        int pi = r.param("pi") == null ? 1 : Integer.parseInt(r.param("pi"));
        int ps = r.param("ps") == null ? -1 : Integer.parseInt(r.param("ps"));
        JsonArray page = new JsonArray();
        for (int i = ps < 0 ? 0 : (pi - 1) * ps; i < rows.size() && (ps < 0 || i < pi * ps); i++) {
            page.add(rows.get(i));
        }
        if (page.size() == 0) {
            return StubServer.Reply.refuse("404", "暂无数据");
        }
        JsonObject result = new JsonObject();
        result.add("data", page);
        return StubServer.Reply.ok(result);
    }

    /** Adds (a new id, createTime; points also get their QR code) or replaces a row; data is the row's id. */
    private StubServer.Reply save(StubServer.Request r, String kind, boolean add) {
        JsonObject session = data.session(r);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject o = r.json();
        String refused = refusal(kind, o);
        if (refused != null) {
            return StubServer.Reply.refuse("500", refused);
        }
        JsonObject old = add ? null : data.byId(kind, string(o, "id"));
        if (!add && old == null) {
            return StubServer.Reply.refuse("500", "记录不存在");
        }
        o.remove("points");
        if (add) {
            o.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("createTime", System.currentTimeMillis());
            if ("points".equals(kind)) {
                String code = "P" + o.get("id").getAsString().substring(0, 8).toUpperCase();
                o.addProperty("unencryptedQrCode", code);
                if (string(o, "qrCode").isEmpty()) {
                    o.addProperty("qrCode", Base64.getEncoder().encodeToString(("patrol#" + code).getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
        // lists show the newest first; an edit keeps its row's place
        JsonArray rows = data.rows(kind);
        int at = add ? 0 : indexOf(rows, old);
        if (add) {
            rows.add(o);
            for (int i = rows.size() - 1; i > 0; i--) {
                rows.set(i, rows.get(i - 1));
            }
        } else {
            for (String keep : new String[]{"createTime", "createBy", "qrCode", "unencryptedQrCode"}) {
                if (old.has(keep)) {
                    o.add(keep, old.get(keep));
                }
            }
        }
        rows.set(at, o);
        if (SCHEDULES.equals(kind)) {
            makeTasks(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", o.get("id"));
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply delete(StubServer.Request r, String kind) {
        if (data.session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject o = data.byId(kind, r.pathVars.get("id"));
        if (o == null) {
            return StubServer.Reply.refuse("500", "记录不存在");
        }
        if ("areas".equals(kind) && area(o).getAsJsonArray("points").size() > 0) {
            return StubServer.Reply.refuse("500", "该区域下还有点位，不允许删除。");
        }
        data.rows(kind).remove(o);
        if (SCHEDULES.equals(kind)) {
            data.removeTasks(o.get("id").getAsString());
        }
        return StubServer.Reply.ok(null);
    }

    /** What a write lacks, as the refusal's msg; null when it is complete. */
    private static String refusal(String kind, JsonObject o) {
        if (!SCHEDULES.equals(kind) && string(o, "name").trim().isEmpty()) {
            return "缺少名称";
        }
        switch (kind) {
            case "points":
                return string(o, "areaId").isEmpty() ? "缺少区域" : ids(o, "typeIds").size() == 0 ? "缺少类型" : null;
            case "targets":
                return ids(o, "typeIds").size() == 0 ? "缺少类型" : null;
            case "lines":
                return ids(o, "pointIds").size() == 0 ? "缺少点位" : null;
            case SCHEDULES:
                return string(o, "lineId").isEmpty() && ids(o, "pointIds").size() == 0 ? "缺少巡检目标"
                        : ids(o, "userIds").size() == 0 ? "缺少巡检人员"
                        : !o.has("startTime") || !o.has("endTime") ? "缺少巡检时间"
                        : "day".equals(string(o, "dispatchType")) ? (o.has("date") ? null : "缺少日期")
                        : ids(o, "days").size() == 0 ? "缺少巡检周期" : null;
            default:
                return null;
        }
    }

    /**
     * Replaces the schedule's tasks by one task a day (day: its date; week: its week days from today
     * on), for all its users together (group) or one for each user (single).
     */
    private void makeTasks(JsonObject schedule) {
        String id = schedule.get("id").getAsString();
        data.removeTasks(id);
        ZoneId zone = ZoneId.systemDefault();
        LocalTime start = Instant.ofEpochMilli(schedule.get("startTime").getAsLong()).atZone(zone).toLocalTime();
        LocalTime end = Instant.ofEpochMilli(schedule.get("endTime").getAsLong()).atZone(zone).toLocalTime();
        JsonArray points = schedulePoints(schedule);
        JsonArray userIds = ids(schedule, "userIds");
        LocalDate today = LocalDate.now(zone);
        for (int d = 0; d < WEEK_SCHEDULE_DAYS; d++) {
            LocalDate day = today.plusDays(d);
            boolean on = "day".equals(string(schedule, "dispatchType"))
                    ? day.equals(Instant.ofEpochMilli(schedule.get("date").getAsLong()).atZone(zone).toLocalDate())
                    : ids(schedule, "days").contains(new JsonPrimitive(day.getDayOfWeek().getValue() - 1));
            if (!on) {
                continue;
            }
            boolean group = !"single".equals(string(schedule, "allocateType"));
            for (int u = 0; u < (group ? 1 : userIds.size()); u++) {
                JsonArray users = new JsonArray();
                for (JsonElement userId : group ? userIds : single(userIds.get(u))) {
                    users.add(data.user(userId.getAsString()));
                }
                data.addTask(id, schedule, points, users,
                        day.atTime(start).atZone(zone).toInstant().toEpochMilli(),
                        day.atTime(end).atZone(zone).toInstant().toEpochMilli());
            }
        }
    }

    private JsonObject target(JsonObject o) {
        JsonObject t = o.deepCopy();
        t.add("types", rowsOf("pointTypes", ids(o, "typeIds"), this::pointType));
        return t;
    }

    private JsonObject pointType(JsonObject o) {
        JsonObject t = o.deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("users")) {
            JsonObject user = data.user(e.getAsJsonObject().get("id").getAsString());
            if (user != null) {
                user.addProperty("manager", string(e.getAsJsonObject(), "manager").equals("true"));
                users.add(user);
            }
        }
        t.add("users", users);
        return t;
    }

    private JsonObject point(JsonObject o) {
        JsonObject p = o.deepCopy();
        JsonObject area = data.byId("areas", string(o, "areaId"));
        p.addProperty("areaName", area == null ? "" : string(area, "name"));
        p.add("types", rowsOf("pointTypes", ids(o, "typeIds"), this::pointType));
        p.addProperty("assigned", assigned("pointIds", o.get("id")));
        return p;
    }

    private JsonObject line(JsonObject o) {
        JsonObject l = o.deepCopy();
        l.add("points", rowsOf("points", ids(o, "pointIds"), this::point));
        l.addProperty("assigned", assigned("lineId", o.get("id")));
        return l;
    }

    private JsonObject area(JsonObject o) {
        JsonObject a = o.deepCopy();
        JsonArray points = new JsonArray();
        for (JsonElement e : data.rows("points")) {
            if (string(e.getAsJsonObject(), "areaId").equals(string(o, "id"))) {
                points.add(point(e.getAsJsonObject()));
            }
        }
        a.add("points", points);
        return a;
    }

    private JsonObject schedule(JsonObject o) {
        JsonObject s = o.deepCopy();
        JsonObject line = data.byId("lines", string(o, "lineId"));
        if (line != null) {
            s.add("lineName", line.get("name"));
        }
        s.add("points", schedulePoints(o));
        JsonArray users = new JsonArray();
        for (JsonElement userId : ids(o, "userIds")) {
            users.add(data.user(userId.getAsString()));
        }
        s.add("users", users);
        return s;
    }

    /** The line's points in order, else the schedule's own points. */
    private JsonArray schedulePoints(JsonObject schedule) {
        JsonObject line = data.byId("lines", string(schedule, "lineId"));
        return rowsOf("points", line != null ? ids(line, "pointIds") : ids(schedule, "pointIds"), this::point);
    }

    private String name(JsonObject schedule) {
        JsonObject line = data.byId("lines", string(schedule, "lineId"));
        StringBuilder names = new StringBuilder(line == null ? "" : string(line, "name"));
        for (JsonElement p : schedulePoints(schedule)) {
            names.append(',').append(string(p.getAsJsonObject(), "name"));
        }
        return names.toString();
    }

    private boolean assigned(String key, JsonElement id) {
        for (JsonElement e : data.rows(SCHEDULES)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && (v.equals(id) || v.isJsonArray() && v.getAsJsonArray().contains(id))) {
                return true;
            }
        }
        return false;
    }

    private JsonArray rowsOf(String kind, JsonArray ids, Function<JsonObject, JsonObject> reply) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = data.byId(kind, id.getAsString());
            if (o != null) {
                rows.add(reply.apply(o));
            }
        }
        return rows;
    }

    private static int indexOf(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    /** True when the query has no such parameter (or an empty one) or it equals the value. */
    private static boolean matches(StubServer.Request r, String param, JsonElement value) {
        String wanted = r.param(param);
        return wanted == null || wanted.isEmpty() || value != null && value.getAsString().equals(wanted);
    }

    private static boolean contains(StubServer.Request r, String text) {
        return r.param("filter") == null || text.contains(r.param("filter"));
    }

    private static JsonArray ids(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
