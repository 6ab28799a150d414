/*
 * Part of the stand-in server: the patrol data that the patrol back ends share, held in the
 * server's state (seeded from patrol.json): areas, point types, check items (targets), points with
 * their QR codes, lines, schedules, tasks and checks, plus the users and their departments. Seed
 * rows of tasks and checks with a "day" (days from today) get their "HH:mm" times on that day.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.UUID;

public class PatrolData {
    private final StubServer server;

    public PatrolData(StubServer server) {
        this.server = server;
    }

    /** Gives the seed rows with a "day" their times (once: "day" is removed). */
    private void dateSeedRows() {
        ZoneId zone = ZoneId.systemDefault();
        for (String kind : new String[]{"tasks", "checks"}) {
            JsonArray rows = server.state().getAsJsonArray(kind);
            for (JsonElement e : rows == null ? new JsonArray() : rows) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("day")) {
                    continue;
                }
                LocalDate day = LocalDate.now(zone).plusDays(o.remove("day").getAsLong());
                for (String time : new String[]{"startTime", "endTime", "createTime", "completedTime"}) {
                    if (o.has(time) && o.get(time).getAsString().contains(":")) {
                        o.addProperty(time, day.atTime(LocalTime.parse(o.get(time).getAsString())).atZone(zone).toInstant().toEpochMilli());
                    }
                }
                if (o.has("points")) {
                    for (JsonElement p : o.getAsJsonArray("points")) {
                        JsonObject point = p.getAsJsonObject();
                        if (point.has("completedTime")) {
                            point.addProperty("completedTime", day.atTime(LocalTime.parse(point.get("completedTime").getAsString())).atZone(zone).toInstant().toEpochMilli());
                        }
                    }
                }
            }
        }
    }

    /** The session of the request's bearer token, or null (the caller then replies 401). */
    public JsonObject session(StubServer.Request r) {
        String authorization = r.header("authorization");
        JsonObject session = authorization == null ? null : server.session(authorization.replaceFirst("(?i)^bearer ", ""));
        return session != null && session.has("patrolUserId") ? session : null;
    }

    /** The rows of one kind (areas, pointTypes, targets, points, lines, schedules, tasks, checks). */
    public JsonArray rows(String kind) {
        dateSeedRows();
        JsonObject state = server.state();
        if (!state.has(kind)) {
            state.add(kind, new JsonArray());
        }
        return state.getAsJsonArray(kind);
    }

    public JsonObject byId(String kind, String id) {
        for (JsonElement e : rows(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the patrol replies show one (TreeInfo/User: id, name, photoUrl), or null. */
    public JsonObject user(String id) {
        JsonObject u = byId("users", id);
        if (u == null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", u.get("id").getAsString());
        user.add("name", u.get("name"));
        user.addProperty("photoUrl", u.has("photoUrl") ? u.get("photoUrl").getAsString() : "");
        return user;
    }

    /** The user's department: the id of the user's first role (as the gateway's user info has it). */
    public String department(String userId) {
        JsonObject u = byId("users", userId);
        return u == null ? "" : u.getAsJsonArray("roles").get(0).getAsString();
    }

    /** Adds one task of a schedule: its points (in order, none completed) and users, between start and end. */
    public JsonObject addTask(String scheduleId, JsonObject schedule, JsonArray points, JsonArray users, long start, long end) {
        JsonObject task = new JsonObject();
        task.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        task.addProperty("scheduleId", scheduleId);
        for (String key : new String[]{"lineId", "organizationId", "allocateType", "remark"}) {
            if (schedule.has(key)) {
                task.add(key, schedule.get(key));
            }
        }
        JsonArray taskPoints = new JsonArray();
        for (JsonElement p : points) {
            JsonObject point = new JsonObject();
            point.add("id", p.getAsJsonObject().get("id"));
            point.addProperty("completed", false);
            taskPoints.add(point);
        }
        task.add("points", taskPoints);
        task.add("users", users);
        task.addProperty("startTime", start);
        task.addProperty("endTime", end);
        task.addProperty("createTime", start);
        rows("tasks").add(task);
        return task;
    }

    /** Removes the tasks a schedule made. */
    public void removeTasks(String scheduleId) {
        JsonArray tasks = rows("tasks");
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonElement id = tasks.get(i).getAsJsonObject().get("scheduleId");
            if (id != null && id.getAsString().equals(scheduleId)) {
                tasks.remove(i);
            }
        }
    }

    /** A string field, "" when missing or null. */
    public static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
