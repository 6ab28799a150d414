/*
 * Part of the stand-in server: the patrol gateway's repairs and work orders (patrol-server/...):
 * repair types (with their users) and repair items, repair reports (my reports, the to-do list of
 * the type's users, by status), their confirmations, work orders with their steps (assign, handle,
 * confirm), approvals and garbage records. Seeded from patrol_repairs.json beside this class.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

public class PatrolRepairsApi implements StubServer.Backend {
    private static final String BASE = "/api/patrol-server/";
    private static final String[][] STEPS = {{"assign", "分配"}, {"handle", "处理"}, {"confirm", "确认"}};
    private StubServer server;
    private PatrolData data;
    private int nextId = 1000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.data = new PatrolData(server);
        server.seed("patrol_repairs.json");
        server.route("GET", BASE + "repair-types", this::repairTypes);
        server.route("POST", BASE + "repair-types", r -> saveRepairType(r, true));
        server.route("PUT", BASE + "repair-types", r -> saveRepairType(r, false));
        server.route("DELETE", BASE + "repair-types/{id}", r -> delete(r, "patrolRepairTypes"));
        server.route("GET", BASE + "repair/targets", this::repairTargets);
        server.route("POST", BASE + "repair/targets", r -> saveRepairTarget(r, true));
        server.route("PUT", BASE + "repair/targets", r -> saveRepairTarget(r, false));
        server.route("DELETE", BASE + "repair/targets/{id}", r -> delete(r, "patrolRepairTargets"));
        server.route("POST", BASE + "repairs", r -> saveRepair(r, true));
        server.route("PUT", BASE + "repairs", r -> saveRepair(r, false));
        server.route("DELETE", BASE + "repairs/{id}", r -> delete(r, "patrolRepairs"));
        server.route("GET", BASE + "repairs/my", r -> repairs(r, true));
        server.route("GET", BASE + "repairs/todo", r -> repairs(r, false));
        server.route("POST", BASE + "repair-confirms", this::confirm);
        server.route("GET", BASE + "orders/todo", r -> orders(r, true));
        server.route("GET", BASE + "orders/finished", r -> orders(r, false));
        server.route("GET", BASE + "orders/{id}/details", this::orderDetails);
        server.route("POST", BASE + "orders/process", r -> operate(r, "handle"));
        server.route("POST", BASE + "orders/ack", r -> operate(r, "confirm"));
        server.route("POST", BASE + "orders/assign", this::assign);
        server.route("GET", BASE + "approves", this::approves);
        server.route("GET", BASE + "garbages", this::garbages);
    }

    // ---- repair types and items

    /** Without organizationId (the report screen): every type of the user's organisation. */
    private StubServer.Reply repairTypes(StubServer.Request r) {
        JsonObject session = session(r);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String org = r.param("organizationId") == null ? organizationOf(session) : r.param("organizationId");
        JsonArray out = new JsonArray();
        for (JsonObject type : list("patrolRepairTypes", t -> org.equals(str(t, "organizationId")))) {
            JsonObject o = type.deepCopy();
            JsonArray users = new JsonArray();
            for (JsonElement id : type.getAsJsonArray("users")) {
                users.add(userRef(id.getAsString()));
            }
            o.add("users", users);
            out.add(o);
        }
        return page(r, out);
    }

    private StubServer.Reply saveRepairType(StubServer.Request r, boolean add) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject type = add ? create("patrolRepairTypes", body) : find("patrolRepairTypes", str(body, "id"));
        if (type == null) {
            return StubServer.Reply.refuse("500", "维修类型不存在");
        }
        if (str(body, "name").isEmpty()) {
            return StubServer.Reply.refuse("500", "请输入维修类型名称");
        }
        type.addProperty("name", str(body, "name"));
        type.addProperty("remark", str(body, "remark"));
        if (!type.has("users")) {
            type.add("users", new JsonArray());
        }
        applyActions(type.getAsJsonArray("users"), body.getAsJsonArray("users"));
        return StubServer.Reply.ok(null);
    }

    /** With typeId (the report screen): that type's items; else the organisation's, paged. */
    private StubServer.Reply repairTargets(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        String typeId = r.param("typeId");
        String org = r.param("organizationId");
        JsonArray out = new JsonArray();
        for (JsonObject target : list("patrolRepairTargets", t -> typeId != null
                ? contains(t.getAsJsonArray("types"), typeId) : str(t, "organizationId").equals(org))) {
            JsonObject o = target.deepCopy();
            JsonArray types = new JsonArray();
            for (JsonElement id : target.getAsJsonArray("types")) {
                JsonObject type = find("patrolRepairTypes", id.getAsString());
                if (type != null) {
                    types.add(ref(type));
                }
            }
            o.add("types", types);
            out.add(o);
        }
        return typeId != null ? all(out) : page(r, out);
    }

    private StubServer.Reply saveRepairTarget(StubServer.Request r, boolean add) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject target = add ? create("patrolRepairTargets", body) : find("patrolRepairTargets", str(body, "id"));
        if (target == null) {
            return StubServer.Reply.refuse("500", "维修项不存在");
        }
        if (str(body, "name").isEmpty()) {
            return StubServer.Reply.refuse("500", "请输入维修项名称");
        }
        target.addProperty("name", str(body, "name"));
        if (!target.has("types")) {
            target.add("types", new JsonArray());
        }
        applyActions(target.getAsJsonArray("types"), body.getAsJsonArray("types"));
        return StubServer.Reply.ok(null);
    }

    // ---- repair reports and their confirmations

    private StubServer.Reply saveRepair(StubServer.Request r, boolean add) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject repair = add ? null : find("patrolRepairs", str(body, "id"));
        if (!add && repair == null) {
            return StubServer.Reply.refuse("500", "维修上报不存在");
        }
        if (point(str(body, "pointId")) == null || find("patrolRepairTypes", str(body, "typeId")) == null) {
            return StubServer.Reply.refuse("500", "点位或维修类型不存在");
        }
        if (add) {
            repair = create("patrolRepairs", body);
            repair.addProperty("departmentId", str(body, "departmentId"));
            repair.addProperty("createBy", str(body, "createBy"));
            repair.addProperty("createTime", System.currentTimeMillis());
            repair.add("targets", new JsonArray());
            repair.add("photos", new JsonArray());
        }
        for (String key : new String[]{"pointId", "typeId", "level", "remark"}) {
            repair.addProperty(key, str(body, key));
        }
        applyActions(repair.getAsJsonArray("targets"), body.getAsJsonArray("targets"));
        applyPhotos(repair.getAsJsonArray("photos"), body.getAsJsonArray("photos"));
        return StubServer.Reply.ok(null);
    }

    /** my: the user's own reports; todo: reports of the types the user handles. */
    private StubServer.Reply repairs(StubServer.Request r, boolean my) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        String userId = str(r.query, "userId");
        boolean completed = "completed".equals(r.param("status"));
        JsonArray out = new JsonArray();
        for (JsonObject repair : list("patrolRepairs", x -> (x.has("confirm") == completed) && (my
                ? userId.equals(str(x, "createBy"))
                : find("patrolRepairTypes", str(x, "typeId")) != null
                && contains(find("patrolRepairTypes", str(x, "typeId")).getAsJsonArray("users"), userId)))) {
            out.add(repairInfo(repair));
        }
        return page(r, newestFirst(out));
    }

    private JsonObject repairInfo(JsonObject repair) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "typeId", "level", "remark", "createTime"}) {
            o.add(key, repair.get(key));
        }
        o.add("point", point(str(repair, "pointId")));
        o.addProperty("typeName", str(find("patrolRepairTypes", str(repair, "typeId")), "name"));
        creator(o, str(repair, "createBy"));
        JsonArray targets = new JsonArray();
        for (JsonElement id : repair.getAsJsonArray("targets")) {
            JsonObject target = find("patrolRepairTargets", id.getAsString());
            if (target != null) {
                targets.add(ref(target));
            }
        }
        o.add("targets", targets);
        o.add("photos", photoObjects(repair.getAsJsonArray("photos")));
        if (repair.has("confirm")) {
            JsonObject c = repair.getAsJsonObject("confirm");
            JsonObject confirm = new JsonObject();
            confirm.add("id", c.get("id"));
            confirm.add("remark", c.get("remark"));
            confirm.add("createTime", c.get("createTime"));
            creator(confirm, str(c, "createBy"));
            confirm.add("photos", photoObjects(c.getAsJsonArray("photos")));
            o.add("confirm", confirm);
        }
        return o;
    }

    /** Handles a report once: it moves from pending to completed in both lists. */
    private StubServer.Reply confirm(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject repair = find("patrolRepairs", str(body, "repairId"));
        if (repair == null || repair.has("confirm")) {
            return StubServer.Reply.refuse("500", repair == null ? "维修上报不存在" : "该维修已处理");
        }
        if (str(body, "remark").isEmpty()) {
            return StubServer.Reply.refuse("500", "请输入备注");
        }
        JsonObject confirm = new JsonObject();
        confirm.addProperty("id", "c" + nextId++);
        confirm.addProperty("remark", str(body, "remark"));
        confirm.addProperty("createBy", str(body, "createBy"));
        confirm.addProperty("createTime", System.currentTimeMillis());
        confirm.add("photos", new JsonArray());
        applyPhotos(confirm.getAsJsonArray("photos"), body.getAsJsonArray("photos"));
        repair.add("confirm", confirm);
        return StubServer.Reply.ok(null);
    }

    // ---- work orders: tasks[0] is the current step; a step ends with a result Y or N

    /** todo: the open step is the user's; finished: the user closed one of its steps. */
    private StubServer.Reply orders(StubServer.Request r, boolean todo) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        String org = str(r.query, "organizationId");
        String userId = str(r.query, "userId");
        JsonArray out = new JsonArray();
        for (JsonObject order : list("patrolOrders", o -> org.equals(str(o, "organizationId")))) {
            JsonObject current = order.getAsJsonArray("tasks").get(0).getAsJsonObject();
            boolean mine = todo ? !current.has("endTime") && userId.equals(str(current, "assigneeId"))
                    : list(order.getAsJsonArray("tasks"), t -> t.has("endTime") && userId.equals(str(t, "assigneeId"))).size() > 0;
            if (mine) {
                out.add(orderInfo(order));
            }
        }
        return page(r, newestFirst(out));
    }

    private StubServer.Reply orderDetails(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject order = find("patrolOrders", r.pathVars.get("id"));
        if (order == null) {
            return StubServer.Reply.refuse("404", "该工单已被删除");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", orderInfo(order));
        return StubServer.Reply.ok(reply);
    }

    private JsonObject orderInfo(JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonObject point = point(str(order, "pointId"));
        o.add("pointName", point.get("name"));
        o.add("pointAddress", point.get("address"));
        o.addProperty("areaName", str(find("areas", str(point, "areaId")), "name"));
        creator(o, str(order, "createBy"));
        for (JsonElement e : o.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            task.addProperty("activityName", stepName(str(task, "activityId")));
            task.addProperty("assigneeName", str(user(str(task, "assigneeId")), "name"));
        }
        return o;
    }

    /**
     * Handle (process) and confirm (ack) close the open step: Y moves on (handle → confirm by the
     * order's creator, confirm → finished), N sends it back (handle → assign by the creator,
     * confirm → handle by the last handler).
     */
    private StubServer.Reply operate(StubServer.Request r, String step) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject order = find("patrolOrders", str(body, "orderId"));
        JsonObject current = order == null ? null : order.getAsJsonArray("tasks").get(0).getAsJsonObject();
        String refused = openStepRefusal(current, step, body);
        if (refused != null) {
            return StubServer.Reply.refuse("500", refused);
        }
        boolean yes = "Y".equals(str(body, "result"));
        close(current, body);
        current.add("photos", body.has("photos") ? body.get("photos") : new JsonArray());
        if (step.equals("handle")) {
            open(order, yes ? "confirm" : "assign", str(order, "createBy"));
        } else if (!yes) {
            JsonObject handled = list(order.getAsJsonArray("tasks"), t -> "handle".equals(str(t, "activityId")) && t.has("endTime")).get(0);
            open(order, "handle", str(handled, "assigneeId"));
        }
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply assign(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = r.json();
        JsonObject order = find("patrolOrders", str(body, "orderId"));
        JsonObject current = order == null ? null : order.getAsJsonArray("tasks").get(0).getAsJsonObject();
        String refused = openStepRefusal(current, "assign", body);
        JsonArray assignees = body.getAsJsonArray("assigneeIds");
        if (refused == null && (assignees == null || assignees.size() == 0 || user(assignees.get(0).getAsString()) == null)) {
            refused = "请选择人员";
        }
        if (refused != null) {
            return StubServer.Reply.refuse("500", refused);
        }
        body.addProperty("result", "Y");
        close(current, body);
        open(order, "handle", assignees.get(0).getAsString());
        return StubServer.Reply.ok(null);
    }

    /** Why the user may not act on the step, or null when it is the user's open step of that kind. */
    private static String openStepRefusal(JsonObject current, String step, JsonObject body) {
        if (current == null) {
            return "工单不存在";
        }
        if (current.has("endTime") || !step.equals(str(current, "activityId"))
                || !str(current, "id").equals(str(body, "taskId"))
                || !str(current, "assigneeId").equals(str(body, "userId"))) {
            return "该步骤已处理或不由您处理";
        }
        return null;
    }

    private static void close(JsonObject task, JsonObject body) {
        task.addProperty("endTime", System.currentTimeMillis());
        task.addProperty("result", str(body, "result"));
        JsonArray comments = new JsonArray();
        if (!str(body, "comment").isEmpty()) {
            comments.add(str(body, "comment"));
        }
        task.add("comments", comments);
    }

    private void open(JsonObject order, String step, String assigneeId) {
        JsonObject task = new JsonObject();
        task.addProperty("id", "t" + nextId++);
        task.addProperty("activityId", step);
        task.addProperty("assigneeId", assigneeId);
        task.addProperty("createTime", System.currentTimeMillis());
        task.add("comments", new JsonArray());
        task.add("photos", new JsonArray());
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        tasks.addAll(order.getAsJsonArray("tasks"));
        order.add("tasks", tasks);
    }

    private static String stepName(String step) {
        for (String[] s : STEPS) {
            if (s[0].equals(step)) {
                return s[1];
            }
        }
        return step;
    }

    // ---- approvals and garbage records (no screen shows them)

    /** completed 1: decided (approveStatus set); 0: waiting. Empty approveBy/createBy: any. */
    private StubServer.Reply approves(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        String approveBy = str(r.query, "approveBy");
        String createBy = str(r.query, "createBy");
        boolean completed = "1".equals(r.param("completed"));
        JsonArray out = new JsonArray();
        for (JsonObject a : list("patrolApproves", a -> (approveBy.isEmpty() || approveBy.equals(str(a, "approveBy")))
                && (createBy.isEmpty() || createBy.equals(str(a, "createBy")))
                && (a.get("approveStatus").getAsInt() != -1) == completed)) {
            out.add(a);
        }
        return page(r, out);
    }

    private StubServer.Reply garbages(StubServer.Request r) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        String userId = str(r.query, "userId");
        JsonArray out = new JsonArray();
        for (JsonObject g : list("patrolGarbages", g -> userId.equals(str(g, "createBy")))) {
            JsonObject o = g.deepCopy();
            o.add("point", point(str(g, "pointId")));
            o.add("photos", photoObjects(g.getAsJsonArray("photos")));
            creator(o, userId);
            out.add(o);
        }
        return page(r, out);
    }

    // ---- helpers

    private StubServer.Reply delete(StubServer.Request r, String key) {
        if (session(r) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject item = find(key, r.pathVars.get("id"));
        if (item == null) {
            return StubServer.Reply.refuse("500", "记录不存在");
        }
        data.rows(key).remove(item);
        return StubServer.Reply.ok(null);
    }

    /** A new record with a fresh id and the body's organisation, appended to the list. */
    private JsonObject create(String key, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("id", key.substring(0, 2) + nextId++);
        item.addProperty("organizationId", str(body, "organizationId"));
        data.rows(key).add(item);
        return item;
    }

    /** Ids with action "a" are added, "d" removed; other entries (kept ones) change nothing. */
    private static void applyActions(JsonArray ids, JsonArray changes) {
        if (changes == null) {
            return;
        }
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            JsonElement id = c.get("id");
            if ("a".equals(str(c, "action"))) {
                ids.add(id);
            } else if ("d".equals(str(c, "action"))) {
                ids.remove(id);
            }
        }
    }

    private static void applyPhotos(JsonArray urls, JsonArray changes) {
        if (changes == null) {
            return;
        }
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            c.add("id", c.get("url"));
        }
        applyActions(urls, changes);
    }

    private static JsonArray photoObjects(JsonArray urls) {
        JsonArray out = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject photo = new JsonObject();
            photo.add("url", url);
            out.add(photo);
        }
        return out;
    }

    private void creator(JsonObject o, String userId) {
        JsonObject user = user(userId);
        o.addProperty("createByName", str(user, "name"));
        o.addProperty("createByPhoneNumber", str(user, "phoneNumber"));
    }

    private JsonObject userRef(String id) {
        JsonObject user = user(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(user, "name"));
        o.addProperty("photoUrl", "");
        return o;
    }

    private static JsonObject ref(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("name", item.get("name"));
        return o;
    }

    private static JsonArray newestFirst(JsonArray items) {
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            out.add(items.get(i));
        }
        return out;
    }

    /** Page pi (from 1) of ps items; ps -1 or missing: all. An empty page is ret 404. */
    private static StubServer.Reply page(StubServer.Request r, JsonArray items) {
        int ps = r.param("ps") == null ? -1 : Integer.parseInt(r.param("ps"));
        if (ps < 0) {
            return all(items);
        }
        int from = (Integer.parseInt(r.param("pi")) - 1) * ps;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + ps); i++) {
            out.add(items.get(i));
        }
        return all(out);
    }

    private static StubServer.Reply all(JsonArray items) {
        if (items.size() == 0) {
            return StubServer.Reply.refuse("404", "暂无数据");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", items);
        return StubServer.Reply.ok(reply);
    }

    private java.util.List<JsonObject> list(String key, Predicate<JsonObject> filter) {
        return list(data.rows(key), filter);
    }

    private static java.util.List<JsonObject> list(JsonArray array, Predicate<JsonObject> filter) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : array) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String key, String id) {
        return data.byId(key, id);
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String str(Map<String, String> query, String key) {
        return query.get(key) == null ? "" : query.get(key);
    }

    // ---- the shared patrol data (sessions, users, points)

    private JsonObject session(StubServer.Request r) {
        return data.session(r);
    }

    /** The organisation of the session's user: the first community of the seeded user. */
    private String organizationOf(JsonObject session) {
        for (JsonObject u : list(server.state().getAsJsonArray("users"), u -> true)) {
            if (u.get("id").getAsString().equals(session.get("patrolUserId").getAsString())) {
                JsonArray communities = u.getAsJsonArray("communities");
                return communities.size() == 0 ? "" : communities.get(0).getAsString();
            }
        }
        return "";
    }

    private JsonObject user(String id) {
        return data.user(id);
    }

    private JsonObject point(String id) {
        return data.byId("points", id);
    }
}
