/*
 * Part of the stand-in server: shift scheduling ("/property/api/schedule/..."). Shifts and
 * schedules of the logged-in user's community live in the state (seeded from scheduling.json);
 * the staff are the seed users of that community. What a person works on a day is computed from
 * the schedules: a schedule covers its date range (weekly rule: `week` weeks from the Monday of
 * the week it was created; monthly rule: from startTime to endTime), its shifts take the days of
 * that range in turn in their order, and where two schedules name a person on the same day the
 * later saved one counts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public class SchedulingApi implements StubServer.Backend {
    private static final String BASE = "/property/api/schedule/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("scheduling.json");
        server.route("GET", BASE + "frequencyList", r -> inCommunity(r, this::frequencyList));
        server.route("POST", BASE + "frequencyAdd", r -> inCommunity(r, this::frequencySave));
        server.route("POST", BASE + "frequencyUpdate", r -> inCommunity(r, this::frequencySave));
        server.route("POST", BASE + "frequencyDel", r -> inCommunity(r, this::frequencyDel));
        server.route("GET", BASE + "scheduleList", r -> inCommunity(r, this::scheduleList));
        server.route("POST", BASE + "scheduleDel", r -> inCommunity(r, this::scheduleDel));
        server.route("POST", BASE + "schedulingValid", r -> inCommunity(r, this::schedulingValid));
        server.route("POST", BASE + "schedulingAdd", r -> inCommunity(r, this::schedulingSave));
        server.route("POST", BASE + "schedulingUpdate", r -> inCommunity(r, this::schedulingSave));
        server.route("GET", BASE + "schedulingList", r -> inCommunity(r, this::schedulingList));
        server.route("GET", BASE + "propertyList", r -> inCommunity(r, this::propertyList));
    }

    private interface CommunityHandler {
        StubServer.Reply handle(StubServer.Request request, int communityId) throws Exception;
    }

    private StubServer.Reply inCommunity(StubServer.Request request, CommunityHandler handler) throws Exception {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        if (!session.has("communityId")) {
            return StubServer.Reply.refuse("1004", "请先选择小区");
        }
        return handler.handle(request, session.get("communityId").getAsInt());
    }

    private StubServer.Reply frequencyList(StubServer.Request request, int communityId) {
        JsonArray list = new JsonArray();
        for (JsonObject f : ofCommunity("frequencies", communityId).values()) {
            list.add(shift(f));
        }
        JsonObject reply = new JsonObject();
        reply.add("frequency", list);
        return StubServer.Reply.ok(reply);
    }

    /** frequencyAdd, or frequencyUpdate when the body has an id. */
    private StubServer.Reply frequencySave(StubServer.Request request, int communityId) {
        JsonObject body = request.json();
        JsonObject f;
        if (request.path.endsWith("frequencyUpdate")) {
            f = ofCommunity("frequencies", communityId).get(optInt(body, "id"));
            if (f == null) {
                return StubServer.Reply.refuse("404", "班次不存在");
            }
        } else {
            f = new JsonObject();
        }
        String name = optString(body, "name");
        String start = optString(body, "startTime");
        String end = optString(body, "endTime");
        String color = optString(body, "color");
        double hours;
        try {
            hours = Double.parseDouble(optString(body, "hours"));
        } catch (NumberFormatException e) {
            hours = -1;
        }
        if (name.isEmpty()) {
            return StubServer.Reply.refuse("400", "请输入班次名称");
        }
        if (!start.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return StubServer.Reply.refuse("400", "请选择开始时间");
        }
        if (!end.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return StubServer.Reply.refuse("400", "请选择结束时间");
        }
        if (hours <= 0 || hours > 24) {
            return StubServer.Reply.refuse("400", "班次时长不正确");
        }
        if (!color.matches("#[0-9A-Fa-f]{6}")) {
            return StubServer.Reply.refuse("400", "班次颜色不正确");
        }
        if (!f.has("id")) {
            f.addProperty("id", nextId("frequencies"));
            f.addProperty("communityId", communityId);
            server.state().getAsJsonArray("frequencies").add(f);
        }
        f.addProperty("name", name);
        f.addProperty("startTime", start);
        f.addProperty("endTime", end);
        f.addProperty("hours", hours);
        f.addProperty("color", color);
        JsonObject reply = new JsonObject();
        reply.add("id", f.get("id"));
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply frequencyDel(StubServer.Request request, int communityId) {
        JsonObject f = ofCommunity("frequencies", communityId).get(optInt(request.json(), "id"));
        if (f == null) {
            return StubServer.Reply.refuse("404", "班次不存在");
        }
        for (JsonObject s : ofCommunity("schedules", communityId).values()) {
            if (s.getAsJsonArray("frequency").contains(f.get("id"))) {
                return StubServer.Reply.refuse("409", "该班次已被排班“" + s.get("name").getAsString() + "”使用，不能删除");
            }
        }
        server.state().getAsJsonArray("frequencies").remove(f);
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply scheduleList(StubServer.Request request, int communityId) {
        Map<Integer, JsonObject> shifts = ofCommunity("frequencies", communityId);
        Map<Integer, JsonObject> staff = staff(communityId);
        JsonArray list = new JsonArray();
        for (JsonObject s : ofCommunity("schedules", communityId).values()) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "name", "rule", "week", "communityId", "createdTime"}) {
                o.add(key, s.get(key));
            }
            LocalDate[] range = range(s);
            o.addProperty("startTime", range[0].atStartOfDay().format(TIME));
            o.addProperty("endTime", range[1].atStartOfDay().format(TIME));
            JsonArray frequencyList = new JsonArray();
            StringBuilder frequencies = new StringBuilder();
            for (JsonElement id : s.getAsJsonArray("frequency")) {
                frequencyList.add(shift(shifts.get(id.getAsInt())));
                frequencies.append(frequencies.length() > 0 ? "," : "").append(shifts.get(id.getAsInt()).get("name").getAsString());
            }
            JsonArray personnelList = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonElement id : s.getAsJsonArray("personnel")) {
                personnelList.add(staff.get(id.getAsInt()));
                names.append(names.length() > 0 ? "," : "").append(staff.get(id.getAsInt()).get("name").getAsString());
            }
            o.add("frequencyList", frequencyList);
            o.add("personnelList", personnelList);
            o.addProperty("frequencies", frequencies.toString());
            o.addProperty("personnelNames", names.toString());
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("scheduleList", list);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply scheduleDel(StubServer.Request request, int communityId) {
        JsonObject s = ofCommunity("schedules", communityId).get(optInt(request.json(), "id"));
        if (s == null) {
            return StubServer.Reply.refuse("404", "排班不存在");
        }
        server.state().getAsJsonArray("schedules").remove(s);
        return StubServer.Reply.ok(null);
    }

    /** The chosen persons who already have another schedule whose range meets this one's. */
    private StubServer.Reply schedulingValid(StubServer.Request request, int communityId) {
        JsonObject draft = new JsonObject();
        JsonObject saved = ofCommunity("schedules", communityId).get(optInt(request.json(), "id"));
        if (saved != null) {
            draft.add("createdTime", saved.get("createdTime"));
        }
        String refused = readSchedule(request.json(), communityId, draft);
        if (refused != null) {
            return StubServer.Reply.refuse("400", refused);
        }
        LocalDate[] range = range(draft);
        Map<Integer, JsonObject> staff = staff(communityId);
        JsonArray distinct = new JsonArray();
        for (JsonElement person : draft.getAsJsonArray("personnel")) {
            for (JsonObject s : ofCommunity("schedules", communityId).values()) {
                LocalDate[] other = range(s);
                if (s.get("id").getAsInt() != draft.get("id").getAsInt() && s.getAsJsonArray("personnel").contains(person)
                        && !other[0].isAfter(range[1]) && !other[1].isBefore(range[0])) {
                    distinct.add(staff.get(person.getAsInt()));
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("distinct", distinct);
        return StubServer.Reply.ok(reply);
    }

    /** schedulingAdd, or schedulingUpdate of the body's id. */
    private StubServer.Reply schedulingSave(StubServer.Request request, int communityId) {
        JsonObject s = new JsonObject();
        s.addProperty("id", 0);
        if (request.path.endsWith("schedulingUpdate")) {
            s = ofCommunity("schedules", communityId).get(optInt(request.json(), "id"));
            if (s == null) {
                return StubServer.Reply.refuse("404", "排班不存在");
            }
        }
        String refused = readSchedule(request.json(), communityId, s);
        if (refused != null) {
            return StubServer.Reply.refuse("400", refused);
        }
        int seq = 0;
        for (JsonElement e : server.state().getAsJsonArray("schedules")) {
            seq = Math.max(seq, e.getAsJsonObject().get("seq").getAsInt());
        }
        s.addProperty("seq", seq + 1);
        if (s.get("id").getAsInt() == 0) {
            s.addProperty("id", nextId("schedules"));
            s.addProperty("communityId", communityId);
            server.state().getAsJsonArray("schedules").add(s);
        }
        JsonObject reply = new JsonObject();
        reply.add("id", s.get("id"));
        return StubServer.Reply.ok(reply);
    }

    /** Each person's shift on each day from startTime to endTime, with the days per shift. */
    private StubServer.Reply schedulingList(StubServer.Request request, int communityId) {
        LocalDate from = date(request.param("startTime"));
        LocalDate to = date(request.param("endTime"));
        if (from == null || to == null) {
            return StubServer.Reply.refuse("400", "请选择时间范围");
        }
        String name = request.param("personnelName") == null ? "" : request.param("personnelName");
        String personnelId = request.param("personnelId");
        Map<Integer, JsonObject> shifts = ofCommunity("frequencies", communityId);
        JsonArray datalist = new JsonArray();
        for (JsonObject person : staff(communityId).values()) {
            if (!person.get("name").getAsString().contains(name)
                    || personnelId != null && !personnelId.equals(person.get("id").getAsString())) {
                continue;
            }
            JsonArray days = new JsonArray();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonObject shift = shiftOn(person.get("id"), day, communityId, shifts);
                JsonObject d = new JsonObject();
                d.addProperty("id", shift == null ? 0 : shift.get("id").getAsInt());
                d.addProperty("frequencyName", shift == null ? "" : shift.get("name").getAsString());
                d.addProperty("color", shift == null ? "" : shift.get("color").getAsString());
                d.addProperty("frequencyDate", day.toString());
                days.add(d);
                if (shift != null) {
                    counts.merge(shift.get("name").getAsString(), 1, Integer::sum);
                }
            }
            JsonArray frequencyCount = new JsonArray();
            counts.forEach((shiftName, count) -> {
                JsonObject c = new JsonObject();
                c.addProperty("frequencyName", shiftName);
                c.addProperty("count", count);
                frequencyCount.add(c);
            });
            JsonObject row = new JsonObject();
            row.add("personnelId", person.get("id"));
            row.add("personnelName", person.get("name"));
            row.add("scheduling", days);
            row.add("frequencyCount", frequencyCount);
            datalist.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("datalist", datalist);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply propertyList(StubServer.Request request, int communityId) {
        JsonArray users = new JsonArray();
        staff(communityId).values().forEach(users::add);
        JsonObject reply = new JsonObject();
        reply.add("users", users);
        return StubServer.Reply.ok(reply);
    }

    /** The shift of the latest saved schedule that names the person and covers the day, or null. */
    private JsonObject shiftOn(JsonElement personId, LocalDate day, int communityId, Map<Integer, JsonObject> shifts) {
        JsonObject found = null;
        for (JsonObject s : ofCommunity("schedules", communityId).values()) {
            LocalDate[] range = range(s);
            if (s.getAsJsonArray("personnel").contains(personId) && !day.isBefore(range[0]) && !day.isAfter(range[1])
                    && (found == null || s.get("seq").getAsInt() > found.get("seq").getAsInt())) {
                found = s;
            }
        }
        if (found == null) {
            return null;
        }
        JsonArray order = found.getAsJsonArray("frequency");
        return shifts.get(order.get((int) (ChronoUnit.DAYS.between(range(found)[0], day) % order.size())).getAsInt());
    }

    /** The first and last day a schedule covers. */
    private static LocalDate[] range(JsonObject s) {
        if (s.get("rule").getAsInt() == 2) {
            return new LocalDate[]{date(s.get("startTime").getAsString()), date(s.get("endTime").getAsString())};
        }
        LocalDate monday = LocalDateTime.parse(s.get("createdTime").getAsString(), TIME).toLocalDate().with(DayOfWeek.MONDAY);
        return new LocalDate[]{monday, monday.plusWeeks(s.get("week").getAsInt()).minusDays(1)};
    }

    /** Checks a schedule body and copies it into s; returns the refusal message, or null. */
    private String readSchedule(JsonObject body, int communityId, JsonObject s) {
        String name = optString(body, "name");
        int rule = optInt(body, "rule");
        if (name.isEmpty()) {
            return "请输入排班名称";
        }
        if (rule != 1 && rule != 2) {
            return "排班规则不正确";
        }
        if (rule == 1 && optInt(body, "week") < 1) {
            return "请输入周数";
        }
        LocalDate start = dateTime(optString(body, "startTime"));
        LocalDate end = dateTime(optString(body, "endTime"));
        if (rule == 2 && (start == null || end == null)) {
            return "请选择开始和结束时间";
        }
        if (rule == 2 && end.isBefore(start)) {
            return "结束时间不能早于开始时间";
        }
        JsonArray frequency = body.has("frequency") ? body.getAsJsonArray("frequency") : new JsonArray();
        JsonArray personnel = body.has("personnel") ? body.getAsJsonArray("personnel") : new JsonArray();
        if (frequency.size() == 0) {
            return "请选择班次";
        }
        for (JsonElement id : frequency) {
            if (!ofCommunity("frequencies", communityId).containsKey(id.getAsInt())) {
                return "班次不存在";
            }
        }
        for (JsonElement id : personnel) {
            if (!staff(communityId).containsKey(id.getAsInt())) {
                return "人员不存在";
            }
        }
        if (!s.has("id")) {
            s.addProperty("id", optInt(body, "id"));
        }
        if (!s.has("createdTime")) {
            s.addProperty("createdTime", LocalDateTime.now().format(TIME));
        }
        s.addProperty("name", name);
        s.addProperty("rule", rule);
        s.addProperty("week", rule == 1 ? optInt(body, "week") : 0);
        s.addProperty("startTime", rule == 2 ? start.atStartOfDay().format(TIME) : "");
        s.addProperty("endTime", rule == 2 ? end.atStartOfDay().format(TIME) : "");
        s.add("frequency", frequency);
        s.add("personnel", personnel);
        return null;
    }

    private Map<Integer, JsonObject> ofCommunity(String key, int communityId) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == communityId) {
                map.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            }
        }
        return map;
    }

    /** The community's property staff as {id,name}: the seed users who work there. */
    private Map<Integer, JsonObject> staff(int communityId) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.getAsJsonArray("communities").contains(new JsonPrimitive(communityId))) {
                JsonObject person = new JsonObject();
                person.add("id", user.get("id"));
                person.add("name", user.get("name"));
                map.put(user.get("id").getAsInt(), person);
            }
        }
        return map;
    }

    private int nextId(String key) {
        int max = 0;
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** A shift as the app reads it. */
    private static JsonObject shift(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "startTime", "endTime", "hours", "color"}) {
            o.add(key, f.get(key));
        }
        return o;
    }

    /** The day of "yyyy-MM-dd[ ...]", or null. */
    private static LocalDate date(String s) {
        try {
            return s == null || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" time, or null for any other text. */
    private static LocalDate dateTime(String s) {
        try {
            return LocalDateTime.parse(s, TIME).toLocalDate();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String optString(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static int optInt(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
