/*
 * Part of the stand-in server: the patrol gateway's task and check calls: server time, points by QR
 * code and their check items, tasks by id or by user and time, a task's points, checks (a check
 * completes its point in the user's running tasks; deleting it undoes that), check records and the
 * days that have them, statistics and the department tree.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class PatrolTasksApi implements StubServer.Backend {
    private static final String BASE = "/api/patrol-server/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private PatrolData data;

    @Override
    public void register(StubServer server) {
        data = new PatrolData(server);
        route(server, "GET", BASE + "preferences", this::preferences);
        route(server, "GET", BASE + "points", this::pointByQrCode);
        route(server, "GET", BASE + "points/targets", this::pointTargets);
        route(server, "GET", BASE + "patrol/tasks", this::tasks);
        route(server, "GET", BASE + "patrol/tasks/{taskId}/points", this::taskPoints);
        route(server, "POST", BASE + "patrols", this::addCheck);
        route(server, "DELETE", BASE + "patrols/{id}", this::deleteCheck);
        route(server, "GET", BASE + "patrols", this::checks);
        route(server, "GET", BASE + "patrols/days", this::checkDays);
        route(server, "GET", BASE + "patrols/statistics", this::statistics);
        route(server, "GET", "/api/user-server/departments/{deptId}/tree", this::departmentTree);
    }

    /** Every route needs a patrol session (else 401). */
    private void route(StubServer server, String method, String path, StubServer.Handler handler) {
        server.route(method, path, r -> data.session(r) == null ? StubServer.Reply.unauthorized() : handler.handle(r));
    }

    private StubServer.Reply preferences(StubServer.Request r) {
        JsonObject preferences = new JsonObject();
        preferences.addProperty("serverTime", System.currentTimeMillis());
        return data(preferences);
    }

    /** Only the lookup by qrCode; other point lists go on to the master data's route. */
    private StubServer.Reply pointByQrCode(StubServer.Request r) {
        if (r.param("qrCode") == null) {
            return null;
        }
        JsonObject point = pointOfCode(r.param("qrCode"));
        if (point == null) {
            return StubServer.Reply.refuse("404", "该点位还未被添加");
        }
        JsonArray list = new JsonArray();
        list.add(point(point));
        return data(list);
    }

    /** The check items of the point's types. */
    private StubServer.Reply pointTargets(StubServer.Request r) {
        JsonObject point = pointOfCode(string(r.param("qrCode")));
        JsonArray targets = new JsonArray();
        for (JsonElement e : point == null ? new JsonArray() : data.rows("targets")) {
            for (JsonElement type : e.getAsJsonObject().getAsJsonArray("typeIds")) {
                if (point.getAsJsonArray("typeIds").contains(type)) {
                    targets.add(e.deepCopy());
                    break;
                }
            }
        }
        return list(targets);
    }

    /** One task by id, or the tasks of an organisation/user/point that overlap startTime..endTime. */
    private StubServer.Reply tasks(StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.rows("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (r.param("id") != null ? PatrolData.string(task, "id").equals(r.param("id"))
                    : matches(r, "organizationId", task) && hasId(task, "users", r.param("userId"))
                    && hasId(task, "points", r.param("pointId")) && overlaps(r, task)) {
                found.add(task);
            }
        }
        found.sort(Comparator.comparingLong(t -> t.get("startTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject task : found) {
            list.add(task(task));
        }
        return list(list);
    }

    private StubServer.Reply taskPoints(StubServer.Request r) {
        JsonObject task = data.byId("tasks", r.pathVars.get("taskId"));
        if (task == null) {
            return StubServer.Reply.refuse("404", "未检索到任务");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("points")) {
            JsonObject point = point(data.byId("points", e.getAsJsonObject().get("id").getAsString()));
            point.add("completed", e.getAsJsonObject().get("completed"));
            point.add("completedTime", e.getAsJsonObject().get("completedTime"));
            list.add(point);
        }
        return list(list);
    }

    private StubServer.Reply addCheck(StubServer.Request r) {
        JsonObject body = r.json();
        JsonObject point = pointOfCode(PatrolData.string(body, "qrCode"));
        if (point == null) {
            return StubServer.Reply.refuse("500", "该点位还未被添加");
        }
        String userId = PatrolData.string(body, "userId");
        if (data.user(userId) == null) {
            return StubServer.Reply.refuse("500", "缺少巡检人员");
        }
        long now = System.currentTimeMillis();
        JsonObject check = new JsonObject();
        check.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        check.addProperty("userId", userId);
        check.addProperty("organizationId", PatrolData.string(body, "organizationId"));
        check.addProperty("departmentId", PatrolData.string(body, "departmentId"));
        check.add("pointId", point.get("id"));
        check.addProperty("createTime", now);
        check.add("exceptions", body.has("exceptions") ? body.get("exceptions") : new JsonArray());
        JsonArray taskIds = new JsonArray();
        for (JsonElement e : data.rows("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (hasId(task, "users", userId) && task.get("startTime").getAsLong() <= now && now <= task.get("endTime").getAsLong()) {
                for (JsonElement p : task.getAsJsonArray("points")) {
                    JsonObject taskPoint = p.getAsJsonObject();
                    if (taskPoint.get("id").equals(point.get("id")) && !taskPoint.get("completed").getAsBoolean()) {
                        taskPoint.addProperty("completed", true);
                        taskPoint.addProperty("completedTime", now);
                        taskIds.add(task.get("id"));
                    }
                }
            }
        }
        check.add("taskIds", taskIds);
        data.rows("checks").add(check);
        JsonObject reply = new JsonObject();
        reply.add("data", check.get("id"));
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply deleteCheck(StubServer.Request r) {
        JsonObject check = data.byId("checks", r.pathVars.get("id"));
        if (check == null) {
            return StubServer.Reply.refuse("500", "记录不存在");
        }
        data.rows("checks").remove(check);
        for (JsonElement taskId : check.getAsJsonArray("taskIds")) {
            JsonObject task = data.byId("tasks", taskId.getAsString());
            for (JsonElement p : task == null ? new JsonArray() : task.getAsJsonArray("points")) {
                if (p.getAsJsonObject().get("id").equals(check.get("pointId"))) {
                    p.getAsJsonObject().addProperty("completed", false);
                    p.getAsJsonObject().remove("completedTime");
                }
            }
        }
        return StubServer.Reply.ok(null);
    }

    /** The user's checks between startTime and endTime, newest first. */
    private StubServer.Reply checks(StubServer.Request r) {
        List<JsonObject> found = checksOf(r);
        found.sort(Comparator.comparingLong(c -> -c.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            JsonObject check = new JsonObject();
            check.add("id", c.get("id"));
            check.add("createTime", c.get("createTime"));
            check.add("createBy", c.get("userId"));
            check.add("createByName", data.user(c.get("userId").getAsString()).get("name"));
            JsonObject point = data.byId("points", c.get("pointId").getAsString());
            check.add("point", point(point));
            JsonArray exceptions = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("exceptions")) {
                JsonObject exception = e.getAsJsonObject().deepCopy();
                JsonObject target = data.byId("targets", PatrolData.string(exception, "targetId"));
                exception.addProperty("targetName", target == null ? "其他" : target.get("name").getAsString());
                exception.add("pointId", point.get("id"));
                exception.add("pointName", point.get("name"));
                exceptions.add(exception);
            }
            check.add("exceptions", exceptions);
            list.add(check);
        }
        return list(list);
    }

    /** The days (their first millisecond) on which the user has checks; an empty list when none. */
    private StubServer.Reply checkDays(StubServer.Request r) {
        JsonArray days = new JsonArray();
        for (JsonObject c : checksOf(r)) {
            LocalDate day = java.time.Instant.ofEpochMilli(c.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            long ms = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (!days.contains(new com.google.gson.JsonPrimitive(ms))) {
                days.add(ms);
            }
        }
        return data(days);
    }

    private StubServer.Reply statistics(StubServer.Request r) {
        String userId = string(r.param("userId"));
        int mine = 0;
        int total = 0;
        for (JsonElement e : data.rows("checks")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(r, "organizationId", c) && within(r, c.get("createTime").getAsLong())) {
                int n = c.getAsJsonArray("exceptions").size();
                total += n;
                mine += userId.equals(c.get("userId").getAsString()) ? n : 0;
            }
        }
        int tasks = 0;
        int completed = 0;
        int unchecked = 0;
        for (JsonElement e : data.rows("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (matches(r, "organizationId", task) && hasId(task, "users", userId) && overlaps(r, task)) {
                tasks++;
                int open = task.getAsJsonArray("points").size() - done(task);
                completed += open == 0 ? 1 : 0;
                unchecked += open;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("myExceptionCount", mine);
        statistics.addProperty("totalExceptionCount", total);
        statistics.addProperty("uncheckedPointCount", unchecked);
        statistics.addProperty("completedTaskCount", completed);
        statistics.addProperty("totalTaskCount", tasks);
        return data(statistics);
    }

    /** Flat tree: the organisation (self), its departments (the roles of its users), its users. */
    private StubServer.Reply departmentTree(StubServer.Request r) {
        String org = r.pathVars.get("deptId");
        JsonObject community = data.byId("communities", org);
        if (community == null) {
            return StubServer.Reply.refuse("404", "没有该部门");
        }
        JsonArray tree = new JsonArray();
        if ("true".equals(r.param("self"))) {
            tree.add(node(org, "0", community.get("name").getAsString(), true));
        }
        List<String> departments = new ArrayList<>();
        for (JsonElement e : data.rows("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.getAsJsonArray("communities").contains(community.get("id"))) {
                continue;
            }
            String department = data.department(u.get("id").getAsString());
            if (!departments.contains(department)) {
                departments.add(department);
                tree.add(node(department, org, data.byId("roles", department).get("name").getAsString(), true));
            }
            if ("true".equals(r.param("hasUser"))) {
                JsonObject user = data.user(u.get("id").getAsString());
                user.addProperty("parentId", department);
                user.addProperty("isParent", false);
                tree.add(user);
            }
        }
        return data(tree);
    }

    private static JsonObject node(String id, String parentId, String name, boolean isParent) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("parentId", parentId);
        node.addProperty("name", name);
        node.addProperty("isParent", isParent);
        node.addProperty("photoUrl", "");
        return node;
    }

    private List<JsonObject> checksOf(StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.rows("checks")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(r, "organizationId", c) && c.get("userId").getAsString().equals(string(r.param("userId")))
                    && within(r, c.get("createTime").getAsLong())) {
                found.add(c);
            }
        }
        return found;
    }

    /** A task as PatrolTaskInfo: its line's name, its points' names, its rate. */
    private JsonObject task(JsonObject task) {
        JsonObject reply = task.deepCopy();
        JsonObject line = data.byId("lines", PatrolData.string(task, "lineId"));
        reply.addProperty("lineName", line == null ? "" : line.get("name").getAsString());
        for (JsonElement p : reply.getAsJsonArray("points")) {
            JsonObject point = data.byId("points", p.getAsJsonObject().get("id").getAsString());
            p.getAsJsonObject().add("name", point == null ? null : point.get("name"));
        }
        int size = task.getAsJsonArray("points").size();
        reply.addProperty("rate", size == 0 ? 0f : (float) done(task) / size);
        reply.add("schoolId", task.get("organizationId"));
        return reply;
    }

    /** A point with its area's name. */
    private JsonObject point(JsonObject point) {
        JsonObject reply = point.deepCopy();
        JsonObject area = data.byId("areas", PatrolData.string(point, "areaId"));
        reply.addProperty("areaName", area == null ? "" : area.get("name").getAsString());
        return reply;
    }

    /** The point of a scanned code: its QR text, or the plain code in it (RepairActivity sends that). */
    private JsonObject pointOfCode(String qrCode) {
        for (JsonElement e : data.rows("points")) {
            if (PatrolData.string(e.getAsJsonObject(), "qrCode").equals(qrCode)
                    || PatrolData.string(e.getAsJsonObject(), "unencryptedQrCode").equals(qrCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int done(JsonObject task) {
        int n = 0;
        for (JsonElement p : task.getAsJsonArray("points")) {
            n += p.getAsJsonObject().get("completed").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** True when the param is missing or empty, or equals the row's field. */
    private static boolean matches(StubServer.Request r, String param, JsonObject row) {
        return string(r.param(param)).isEmpty() || r.param(param).equals(PatrolData.string(row, param));
    }

    /** True when the id is missing or empty, or the row's list (users, points) holds it. */
    private static boolean hasId(JsonObject row, String list, String id) {
        if (string(id).isEmpty()) {
            return true;
        }
        for (JsonElement e : row.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean overlaps(StubServer.Request r, JsonObject task) {
        return task.get("startTime").getAsLong() < millis(r.param("endTime"), Long.MAX_VALUE)
                && task.get("endTime").getAsLong() >= millis(r.param("startTime"), Long.MIN_VALUE);
    }

    private static boolean within(StubServer.Request r, long time) {
        return millis(r.param("startTime"), Long.MIN_VALUE) <= time && time <= millis(r.param("endTime"), Long.MAX_VALUE);
    }

    /** "yyyy-MM-dd HH:mm:ss" in the server's zone; missing or empty gives the default. */
    private static long millis(String time, long missing) {
        return string(time).isEmpty() ? missing
                : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String string(String s) {
        return s == null ? "" : s;
    }

    private static StubServer.Reply data(com.google.gson.JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add("data", value);
        return StubServer.Reply.ok(reply);
    }

    /** A list, or 404 when it is empty. */
    private static StubServer.Reply list(JsonArray list) {
        return list.size() == 0 ? StubServer.Reply.refuse("404", "暂无数据") : data(list);
    }
}
