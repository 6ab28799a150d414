/*
 * Part of the stand-in server: the repair orders ("/property/repair/...", the repair men and the
 * picture upload of the repair screens). Orders live in the state's "repairs", per community; the
 * seed orders of repairs.json are replayed through the same steps (add, dispatch, treat) as the
 * app's requests, so every order carries its operation log.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

public class RepairsApi implements StubServer.Backend {
    static final int PAGE = 30;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.json("repairs.json");
        JsonObject state = server.state();
        state.add("repairCategories", seed.get("repairCategories"));
        state.add("repairmen", seed.get("repairmen"));
        state.add("repairs", new JsonArray());
        state.add("repairFiles", new JsonObject());
        for (String name : new String[]{"seed-a", "seed-b", "seed-c"}) {
            storeFile(name, name + ".png", png(name.hashCode()));
        }
        for (JsonElement e : seed.getAsJsonArray("repairs")) {
            replay(e.getAsJsonObject());
        }
        server.route("GET", "/property/repair/count", this::count);
        server.route("GET", "/property/repair/list", this::list);
        server.route("GET", "/property/repair/category/list", this::categories);
        server.route("GET", "/property/repair/files/{name}", this::file);
        server.route("GET", "/property/repair/{id}/detail", this::detail);
        server.route("GET", "/property/user/repairmen/list", this::repairmen);
        server.route("POST", "/property/repair/add", this::add);
        server.route("POST", "/property/repair/charge/add", this::charge);
        server.route("POST", "/property/repair/returnVisit/add", this::returnVisit);
        server.route("POST", "/property/repair/{id}/dispatch1", this::dispatch);
        server.route("POST", "/property/repair/{id}/treat", r -> treat(r, 3, "处理完成"));
        server.route("POST", "/property/repair/{id}/notTreat", r -> treat(r, 5, "不处理"));
        server.route("POST", "/property/repair/{id}/close", this::close);
        server.route("POST", "/property/uploadImgMaterials", this::upload);
    }

    // ---- the requests

    /** Orders waiting for the user: state 1 for the office, state 2 dispatched to him for a repair man. */
    private StubServer.Reply count(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int count = 0;
        for (JsonObject r : visible(session)) {
            if (r.get("state").getAsInt() == (isRepairMan(session) ? 2 : 1)) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", count);
        return StubServer.Reply.ok(reply);
    }

    /** Newest first; state 0 means every state; a page starts below the id given (0: the top). */
    private StubServer.Reply list(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int state = number(request.param("state"));
        int below = number(request.param("id"));
        String orderNumber = request.param("orderNumber") == null ? "" : request.param("orderNumber").trim();
        List<JsonObject> rows = visible(session);
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject r : rows) {
            if ((state == 0 || r.get("state").getAsInt() == state) && (below <= 0 || r.get("id").getAsInt() < below)
                    && r.get("orderNumber").getAsString().contains(orderNumber) && page.size() < PAGE) {
                page.add(r.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("repairList", page);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply detail(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject r = repair(session, number(request.pathVars.get("id")));
        if (r == null) {
            return StubServer.Reply.refuse("1101", "报修单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("repair", r.deepCopy());
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply categories(StubServer.Request request) {
        if (session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject reply = new JsonObject();
        reply.add("nodes", server.state().get("repairCategories").deepCopy());
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply repairmen(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String name = request.param("name") == null ? "" : request.param("name");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("repairmen")) {
            JsonObject man = e.getAsJsonObject();
            if (man.get("communityId").getAsInt() == session.get("communityId").getAsInt()
                    && man.get("name").getAsString().contains(name)) {
                found.add(man.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("repairmen", found);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply add(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        if (category(server.state().getAsJsonArray("repairCategories"), number(text(body, "categoryId"))) == null) {
            return StubServer.Reply.refuse("1102", "请选择报修类型");
        }
        if (text(body, "content").isEmpty()) {
            return StubServer.Reply.refuse("1103", "维修描述不能为空");
        }
        body.addProperty("communityId", session.get("communityId").getAsInt());
        JsonObject r = create(body, user(session));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", r.get("id").getAsInt());
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply dispatch(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject r = repair(session, number(request.pathVars.get("id")));
        JsonObject body = request.json();
        JsonObject man = repairman(session.get("communityId").getAsInt(), number(text(body, "handler")));
        if (r == null || r.get("state").getAsInt() != 1) {
            return StubServer.Reply.refuse("1104", "该报修单不是待处理状态");
        }
        if (man == null) {
            return StubServer.Reply.refuse("1105", "请选择维修人员");
        }
        dispatchTo(r, man, text(body, "remarks"), user(session));
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply treat(StubServer.Request request, int newState, String operation) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject r = repair(session, number(request.pathVars.get("id")));
        if (r == null || r.get("state").getAsInt() != 2) {
            return StubServer.Reply.refuse("1106", "该报修单不是已派单状态");
        }
        JsonObject body = request.json();
        JsonArray imgs = body.has("handlerImgs") ? body.getAsJsonArray("handlerImgs") : new JsonArray();
        treatAs(r, newState, operation, text(body, "handlerRemarks"), imgs, user(session));
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply close(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject r = repair(session, number(request.pathVars.get("id")));
        if (r == null || r.get("state").getAsInt() == 4) {
            return StubServer.Reply.refuse("1107", "该报修单已关闭");
        }
        String remarks = text(request.json(), "handlerRemarks");
        r.addProperty("state", 4);
        r.add("operateDetail", operateDetail(user(session).get("name").getAsString(), remarks, new JsonArray()));
        log(r, user(session), "关闭", remarks);
        return StubServer.Reply.ok(null);
    }

    /** A charge on a dispatched order; it waits for payment (state 1) from then on. */
    private StubServer.Reply charge(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        JsonObject r = repair(session, number(text(body, "id")));
        if (r == null || r.get("state").getAsInt() != 2) {
            return StubServer.Reply.refuse("1106", "该报修单不是已派单状态");
        }
        if (!text(body, "totalFee").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(text(body, "totalFee")) <= 0) {
            return StubServer.Reply.refuse("1108", "请输入正确的收费金额");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", r.get("id").getAsInt());
        charge.addProperty("detail", text(body, "detail"));
        charge.addProperty("totalFee", text(body, "totalFee"));
        charge.addProperty("state", 1);
        r.add("charge", charge);
        log(r, user(session), "收费", text(body, "detail") + " " + text(body, "totalFee") + "元");
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply returnVisit(StubServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        JsonObject r = repair(session, number(text(body, "id")));
        int satisfaction = number(text(body, "satisfaction"));
        if (r == null || (r.get("state").getAsInt() != 3 && r.get("state").getAsInt() != 5) || r.get("feedback").getAsBoolean()) {
            return StubServer.Reply.refuse("1109", "该报修单不能回访");
        }
        if (satisfaction < 1 || satisfaction > 4) {
            return StubServer.Reply.refuse("1110", "请选择满意度");
        }
        r.addProperty("feedback", true);
        r.addProperty("satisfaction", satisfaction);
        r.addProperty("returnVisitIdea", text(body, "returnVisitIdea"));
        r.addProperty("returnVisitRemark", text(body, "returnVisitRemark"));
        r.addProperty("returnVisitTime", now());
        log(r, user(session), "回访", text(body, "returnVisitRemark"));
        return StubServer.Reply.ok(null);
    }

    /** The multipart "file" part is stored; its URL is the big and the small picture. */
    private StubServer.Reply upload(StubServer.Request request) throws Exception {
        if (session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        byte[] bytes = request.part("file");
        if (bytes != null) {
            String name = "up" + server.state().getAsJsonObject("repairFiles").size();
            String url = storeFile(name, "file", bytes);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            JsonObject reply = new JsonObject();
            reply.addProperty("downloadPath", url);
            reply.addProperty("bigPath", url);
            reply.addProperty("smallPath", url);
            reply.addProperty("width", image == null ? 0 : image.getWidth());
            reply.addProperty("height", image == null ? 0 : image.getHeight());
            return StubServer.Reply.ok(reply);
        }
        return StubServer.Reply.refuse("500", "没有文件");
    }

    private StubServer.Reply file(StubServer.Request request) {
        JsonObject file = server.state().getAsJsonObject("repairFiles").getAsJsonObject(request.pathVars.get("name"));
        if (file == null) {
            return StubServer.Reply.refuse("404", "文件不存在");
        }
        return new StubServer.Reply(200, "application/octet-stream", Base64.getDecoder().decode(file.get("bytes").getAsString()));
    }

    // ---- the steps of an order's life

    private void replay(JsonObject seed) {
        JsonObject reporter = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        for (JsonElement img : seed.has("imgs") ? seed.getAsJsonArray("imgs") : new JsonArray()) {
            absolute(img.getAsJsonObject());
        }
        JsonObject r = create(seed, reporter);
        if (seed.has("handler")) {
            JsonObject man = repairman(seed.get("communityId").getAsInt(), seed.get("handler").getAsInt());
            dispatchTo(r, man, text(seed, "dispatchRemarks"), reporter);
            if (seed.get("state").getAsInt() != 2) {
                JsonArray imgs = seed.has("handlerImgs") ? seed.getAsJsonArray("handlerImgs") : new JsonArray();
                for (JsonElement img : imgs) {
                    absolute(img.getAsJsonObject());
                }
                treatAs(r, seed.get("state").getAsInt(), "处理完成", text(seed, "treatRemarks"), imgs, man);
            }
        }
    }

    private JsonObject create(JsonObject body, JsonObject reporter) {
        JsonArray repairs = server.state().getAsJsonArray("repairs");
        int id = body.has("id") ? body.get("id").getAsInt() : 1;
        for (JsonElement e : repairs) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject category = category(server.state().getAsJsonArray("repairCategories"), number(text(body, "categoryId")));
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("communityId", body.get("communityId").getAsInt());
        r.addProperty("orderNumber", String.format("BX%s%04d", text(body, "createTime").isEmpty() ? new SimpleDateFormat("yyyyMMdd").format(new Date())
                : text(body, "createTime").substring(0, 10).replace("-", ""), id));
        r.addProperty("state", 1);
        r.addProperty("categoryId", category.get("id").getAsInt());
        r.addProperty("repairType", category.get("id").getAsInt());
        r.addProperty("categoryName", category.get("name").getAsString());
        r.addProperty("houseNoId", number(text(body, "houseNoId")));
        r.addProperty("address", address(number(text(body, "houseNoId"))));
        r.addProperty("reporter", text(body, "reporter"));
        r.addProperty("phoneNumber", text(body, "phoneNumber"));
        r.addProperty("content", text(body, "content"));
        r.addProperty("title", text(body, "content"));
        r.addProperty("remarks", text(body, "remarks"));
        r.addProperty("createTime", text(body, "createTime").isEmpty() ? now() : text(body, "createTime"));
        r.add("imgs", body.has("imgs") ? body.get("imgs").deepCopy() : new JsonArray());
        r.addProperty("handler", 0);
        r.addProperty("feedback", false);
        r.addProperty("satisfaction", 0);
        r.add("handlerImgs", new JsonArray());
        r.add("operationLogs", new JsonArray());
        JsonObject user = new JsonObject();
        user.add("id", reporter.get("id"));
        user.add("name", reporter.get("name"));
        user.addProperty("avator", "");
        r.add("user", user);
        repairs.add(r);
        log(r, reporter, "报修", text(body, "content"));
        return r;
    }

    private void dispatchTo(JsonObject r, JsonObject man, String remarks, JsonObject by) {
        r.addProperty("state", 2);
        r.addProperty("handler", man.get("id").getAsInt());
        r.add("operateDetail", operateDetail(man.get("name").getAsString(), remarks, new JsonArray()));
        log(r, by, "派单", man.get("name").getAsString() + " " + remarks);
    }

    private void treatAs(JsonObject r, int newState, String operation, String remarks, JsonArray imgs, JsonObject by) {
        r.addProperty("state", newState);
        r.addProperty("handlerRemarks", remarks);
        r.add("handlerImgs", imgs.deepCopy());
        r.addProperty("treatTime", now());
        r.add("operateDetail", operateDetail(by.get("name").getAsString(), remarks, imgs));
        log(r, by, operation, remarks);
    }

    private static JsonObject operateDetail(String operator, String remarks, JsonArray imgs) {
        JsonObject d = new JsonObject();
        d.addProperty("operationTime", now());
        d.addProperty("operator", operator);
        d.addProperty("remarks", remarks);
        d.add("imgs", imgs.deepCopy());
        return d;
    }

    private static void log(JsonObject r, JsonObject by, String operation, String remarks) {
        JsonArray logs = r.getAsJsonArray("operationLogs");
        JsonObject l = new JsonObject();
        l.addProperty("id", logs.size() + 1);
        l.addProperty("repairId", r.get("id").getAsInt());
        l.addProperty("operatorName", by.get("name").getAsString());
        l.addProperty("operation", operation);
        l.addProperty("createTime", now());
        l.addProperty("remarks", remarks);
        logs.add(l);
    }

    // ---- lookups

    private JsonObject session(StubServer.Request request) {
        JsonObject session = server.session(request);
        return session == null || !session.has("communityId") ? null : session;
    }

    private JsonObject user(JsonObject session) {
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == session.get("userId").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no user " + session);
    }

    private boolean isRepairMan(JsonObject session) {
        return user(session).getAsJsonArray("roles").contains(new JsonPrimitive(106));
    }

    /** The orders of the session's community; a repair man sees those dispatched to him. */
    private List<JsonObject> visible(JsonObject session) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("repairs")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("communityId").getAsInt() == session.get("communityId").getAsInt()
                    && (!isRepairMan(session) || r.get("handler").getAsInt() == session.get("userId").getAsInt())) {
                rows.add(r);
            }
        }
        return rows;
    }

    private JsonObject repair(JsonObject session, int id) {
        for (JsonObject r : visible(session)) {
            if (r.get("id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** "2幢201室" for a house of the dict's buildings and houses, else "". */
    private String address(int houseId) {
        JsonObject house = byId("houses", houseId);
        JsonObject building = house == null ? null : byId("buildings", house.get("buildingId").getAsInt());
        return building == null ? "" : building.get("buildingNo").getAsString() + "幢" + house.get("houseNo").getAsString() + "室";
    }

    private JsonObject byId(String list, int id) {
        return StubServer.find(server.state().getAsJsonArray(list), "id", id);
    }

    private JsonObject repairman(int communityId, int id) {
        for (JsonElement e : server.state().getAsJsonArray("repairmen")) {
            JsonObject man = e.getAsJsonObject();
            if (man.get("id").getAsInt() == id && man.get("communityId").getAsInt() == communityId) {
                return man;
            }
        }
        return null;
    }

    /** A leaf of the category tree by id, or null. */
    private static JsonObject category(JsonArray nodes, int id) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("id").getAsInt() == id && node.getAsJsonArray("nodes").size() == 0) {
                return node;
            }
            JsonObject found = category(node.getAsJsonArray("nodes"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String storeFile(String name, String fileName, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("name", fileName);
        file.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        server.state().getAsJsonObject("repairFiles").add(name, file);
        return server.url() + "/property/repair/files/" + name;
    }

    private void absolute(JsonObject img) {
        for (String key : new String[]{"bigPath", "smallPath"}) {
            img.addProperty(key, server.url() + img.get(key).getAsString());
        }
    }

    private static byte[] png(int rgb) {
        try {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, rgb & 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
