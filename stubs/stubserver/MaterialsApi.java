/*
 * Part of the stand-in server: the materials back end of RetrofitManager/AllRequestInter:
 * materials, brands, units, suppliers, stock and its in/out records, and orders (type 1 purchase
 * in, 2 issue out, 3 staff request, 4 staff return; state 1 pending, 2 agreed, 3 refused), seeded
 * from materials.json. Everything is kept per community (the session's one).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MaterialsApi implements StubServer.Backend {
    static final int PAGE = 50;
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("materials.json");
        server.route("GET", "/property/material/applicant/query", this::applicants);
        server.route("GET", "/property/api/material/info/query", this::materials);
        server.route("POST", "/property/material/info/add", r -> saveMaterial(r, false));
        server.route("POST", "/property/material/info/update", r -> saveMaterial(r, true));
        server.route("POST", "/property/material/info/{id}/delete", this::deleteMaterial);
        server.route("GET", "/property/material/baseData/query", this::baseData);
        server.route("POST", "/property/material/brand/add", this::addBrand);
        server.route("GET", "/property/api/material/supplier/query", this::suppliers);
        server.route("POST", "/property/material/supplier/add", r -> saveSupplier(r, false));
        server.route("POST", "/property/material/supplier/update", r -> saveSupplier(r, true));
        server.route("POST", "/property/material/supplier/{id}/delete", this::deleteSupplier);
        server.route("GET", "/property/api/material/stock/query", this::stock);
        server.route("GET", "/property/api/material/{infoId}/record/query", this::records);
        server.route("GET", "/property/api/material/order/query", this::orders);
        server.route("POST", "/property/material/warehouse/add", r -> saveOrder(r, 1, false));
        server.route("POST", "/property/material/warehouse/update", r -> saveOrder(r, 1, true));
        server.route("POST", "/property/material/warehouse/{id}/delete", r -> deleteOrder(r, 1));
    }

    // ---- shared pieces (part 2's routes use them too) ----

    static int community(JsonObject session) {
        return session.has("communityId") ? session.get("communityId").getAsInt() : 0;
    }

    JsonArray array(String key) {
        return server.state().getAsJsonArray(key);
    }

    /** The items of one community. */
    List<JsonObject> of(String key, int community) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (e.getAsJsonObject().get("communityId").getAsInt() == community) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** An item of the key's list in the community, or null. */
    JsonObject find(String key, int id, int community) {
        JsonObject o = StubServer.find(array(key), "id", id);
        return o != null && o.get("communityId").getAsInt() == community ? o : null;
    }

    static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The items after the one whose id is the cursor (0 = from the start), at most PAGE. */
    static JsonArray page(List<JsonObject> items, String cursor) {
        int id = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int from = 0;
        if (id != 0) {
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get("id").getAsInt() == id) {
                    from = i + 1;
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < items.size() && out.size() < PAGE; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** A money text ("1,250.5", "", null) as a number; commas are grouping. */
    static BigDecimal money(JsonObject o, String key) {
        String s = text(o, key).replace(",", "");
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String name(String key, JsonElement id) {
        JsonObject o = id == null || id.isJsonNull() ? null : StubServer.find(array(key), "id", id.getAsInt());
        return o == null ? "" : o.get("name").getAsString();
    }

    /** A material as the lists show it. */
    JsonObject materialView(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String k : Arrays.asList("id", "communityId", "name", "model", "often", "remarks", "stock")) {
            v.add(k, m.get(k));
        }
        v.addProperty("brandId", m.has("brandId") ? m.get("brandId").getAsInt() : 0);
        v.addProperty("brand", name("materialBrands", m.get("brandId")));
        v.addProperty("unitId", m.has("unitId") ? m.get("unitId").getAsInt() : 0);
        v.addProperty("unit", name("materialUnits", m.get("unitId")));
        BigDecimal fee = m.get("stockTotalFee").getAsBigDecimal();
        int stock = m.get("stock").getAsInt();
        v.addProperty("stockTotalFee", plain(fee));
        v.addProperty("stockCostPrice", stock == 0 ? "0" : plain(fee.divide(BigDecimal.valueOf(stock), 2, BigDecimal.ROUND_HALF_UP)));
        v.addProperty("stockSurplus", stock);
        return v;
    }

    // ---- applicants, materials, brands and units ----

    private StubServer.Reply applicants(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement c : u.getAsJsonArray("communities")) {
                if (c.getAsInt() == community(session)) {
                    JsonObject a = new JsonObject();
                    a.add("id", u.get("id"));
                    a.add("name", u.get("name"));
                    list.add(a);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("applicantList", list);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply materials(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String name = request.param("name") == null ? "" : request.param("name").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : of("materials", community(session))) {
            if (m.get("name").getAsString().contains(name)) {
                found.add(materialView(m));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("materialList", page(found, request.param("id")));
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply saveMaterial(StubServer.Request request, boolean update) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        if (text(body, "name").isEmpty()) {
            return StubServer.Reply.refuse("400", "物料名称不能为空");
        }
        for (String k : Arrays.asList("brandId", "unitId")) {
            // An edit of a material without a brand or unit sends 0: none.
            if (body.has(k) && body.get(k).getAsInt() <= 0) {
                body.remove(k);
            }
            if (body.has(k) && StubServer.find(array(k.equals("brandId") ? "materialBrands" : "materialUnits"), "id", body.get(k).getAsInt()) == null) {
                return StubServer.Reply.refuse("404", "品牌或单位不存在");
            }
        }
        JsonObject m;
        if (update) {
            m = find("materials", body.has("id") ? body.get("id").getAsInt() : 0, community(session));
            if (m == null) {
                return StubServer.Reply.refuse("404", "物料不存在");
            }
        } else {
            m = new JsonObject();
            m.addProperty("id", nextId(array("materials")));
            m.addProperty("communityId", community(session));
            m.addProperty("stock", 0);
            m.addProperty("stockTotalFee", 0);
            array("materials").add(m);
        }
        m.addProperty("name", text(body, "name"));
        m.addProperty("model", text(body, "model"));
        m.addProperty("remarks", text(body, "remarks"));
        m.addProperty("often", body.has("often") ? body.get("often").getAsInt() : 0);
        for (String k : Arrays.asList("brandId", "unitId")) {
            if (body.has(k)) {
                m.add(k, body.get(k));
            }
        }
        return StubServer.Reply.ok(null);
    }

    private boolean inOrders(String key, int id) {
        for (JsonElement e : array("materialOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (key.equals("supplierId") && o.has("supplierId") && o.get("supplierId").getAsInt() == id) {
                return true;
            }
            for (JsonElement l : o.getAsJsonArray("materials")) {
                if (key.equals("materialId") && l.getAsJsonObject().get("id").getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private StubServer.Reply deleteMaterial(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject m = find("materials", request.intVar("id"), community(session));
        if (m == null) {
            return StubServer.Reply.refuse("404", "物料不存在");
        }
        if (inOrders("materialId", m.get("id").getAsInt())) {
            return StubServer.Reply.refuse("409", "物料已有出入库记录，不能删除");
        }
        array("materials").remove(m);
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply baseData(StubServer.Request request) {
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject reply = new JsonObject();
        reply.add("brandList", array("materialBrands").deepCopy());
        reply.add("unitList", array("materialUnits").deepCopy());
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply addBrand(StubServer.Request request) {
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        String name = text(request.json(), "name");
        if (name.isEmpty()) {
            return StubServer.Reply.refuse("400", "品牌名称不能为空");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", nextId(array("materialBrands")));
        b.addProperty("name", name);
        array("materialBrands").add(b);
        return StubServer.Reply.ok(null);
    }

    // ---- suppliers ----

    private StubServer.Reply suppliers(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String name = request.param("supplierName") == null ? "" : request.param("supplierName").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : of("materialSuppliers", community(session))) {
            if (s.get("supplierName").getAsString().contains(name)) {
                found.add(s);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("supplierList", page(found, request.param("id")).deepCopy());
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply saveSupplier(StubServer.Request request, boolean update) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = request.json();
        if (text(body, "supplierName").isEmpty() || text(body, "contactPerson").isEmpty()) {
            return StubServer.Reply.refuse("400", "供应商名称和联系人不能为空");
        }
        if (!text(body, "phoneNumber").matches("1\\d{10}")) {
            return StubServer.Reply.refuse("400", "手机号格式不正确");
        }
        JsonObject s;
        if (update) {
            s = find("materialSuppliers", body.has("id") ? body.get("id").getAsInt() : 0, community(session));
            if (s == null) {
                return StubServer.Reply.refuse("404", "供应商不存在");
            }
        } else {
            s = new JsonObject();
            s.addProperty("id", nextId(array("materialSuppliers")));
            s.addProperty("communityId", community(session));
            array("materialSuppliers").add(s);
        }
        for (String k : Arrays.asList("supplierName", "contactPerson", "phoneNumber", "address", "remarks")) {
            s.addProperty(k, text(body, k));
        }
        return StubServer.Reply.ok(null);
    }

    private StubServer.Reply deleteSupplier(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject s = find("materialSuppliers", request.intVar("id"), community(session));
        if (s == null) {
            return StubServer.Reply.refuse("404", "供应商不存在");
        }
        if (inOrders("supplierId", s.get("id").getAsInt())) {
            return StubServer.Reply.refuse("409", "供应商已有采购单，不能删除");
        }
        array("materialSuppliers").remove(s);
        return StubServer.Reply.ok(null);
    }

    // ---- stock and records ----

    private StubServer.Reply stock(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonArray list = new JsonArray();
        int sumStock = 0;
        BigDecimal sumFee = BigDecimal.ZERO;
        for (JsonObject m : of("materials", community(session))) {
            JsonObject v = materialView(m);
            v.remove("stockSurplus");
            list.add(v);
            sumStock += m.get("stock").getAsInt();
            sumFee = sumFee.add(m.get("stockTotalFee").getAsBigDecimal());
        }
        JsonObject total = new JsonObject();
        total.addProperty("sumStock", sumStock);
        total.addProperty("sumStockTotalFee", sumFee);
        JsonObject reply = new JsonObject();
        reply.add("totalData", total);
        reply.add("stockList", list);
        return StubServer.Reply.ok(reply);
    }

    private StubServer.Reply records(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int infoId = Integer.parseInt(request.pathVars.get("infoId"));
        if (find("materials", infoId, community(session)) == null) {
            return StubServer.Reply.refuse("404", "物料不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("materialRecords")) {
            if (e.getAsJsonObject().get("materialId").getAsInt() == infoId) {
                found.add(0, e.getAsJsonObject());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("recordList", page(found, request.param("id")).deepCopy());
        return StubServer.Reply.ok(reply);
    }

    // ---- orders ----

    /** Types that add to the stock (purchase, return); the others take from it. */
    static boolean incoming(int type) {
        return type == 1 || type == 4;
    }

    static final String[] TYPE_NAMES = {"", "采购入库", "领料出库", "员工领料", "员工退料"};

    /**
     * Books an order's lines on the stock (sign 1) or takes them back (sign -1, on edit or delete):
     * stock and its value move, and each line leaves or loses its in/out record. Null when fine,
     * else the refusal (stock would go below zero).
     */
    String book(JsonObject order, int sign, String operator) {
        int type = order.get("type").getAsInt();
        int dir = (incoming(type) ? 1 : -1) * sign;
        for (JsonElement e : order.getAsJsonArray("materials")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject m = StubServer.find(array("materials"), "id", line.get("id").getAsInt());
            if (m != null && m.get("stock").getAsInt() + dir * line.get("num").getAsInt() < 0) {
                return m.get("name").getAsString() + "库存不足";
            }
        }
        for (JsonElement e : order.getAsJsonArray("materials")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject m = StubServer.find(array("materials"), "id", line.get("id").getAsInt());
            if (m == null) {
                continue;
            }
            int num = line.get("num").getAsInt();
            int stock = m.get("stock").getAsInt();
            BigDecimal fee = m.get("stockTotalFee").getAsBigDecimal();
            // Out of stock goes at the average cost; in at the line's cost.
            BigDecimal delta = incoming(type) ? money(line, "totalFee")
                    : stock == 0 ? BigDecimal.ZERO : fee.multiply(BigDecimal.valueOf(num)).divide(BigDecimal.valueOf(stock), 2, BigDecimal.ROUND_HALF_UP);
            m.addProperty("stock", stock + dir * num);
            m.addProperty("stockTotalFee", fee.add(delta.multiply(BigDecimal.valueOf(dir))).max(BigDecimal.ZERO));
            if (sign > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId(array("materialRecords")));
                r.add("materialId", m.get("id"));
                r.add("orderId", order.get("id"));
                r.add("orderNumber", order.get("orderNumber"));
                r.addProperty("createTime", now());
                r.addProperty("detailInfo", TYPE_NAMES[type] + " " + order.get("orderNumber").getAsString());
                r.addProperty("inOrOut", dir > 0 ? 1 : 2);
                r.addProperty("num", num);
                r.addProperty("operation", operator);
                r.addProperty("stockSurplus", stock + dir * num);
                r.addProperty("type", type);
                array("materialRecords").add(r);
            }
        }
        if (sign < 0) {
            JsonArray records = array("materialRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).getAsJsonObject().get("orderId").getAsInt() == order.get("id").getAsInt()) {
                    records.remove(i);
                }
            }
        }
        return null;
    }

    String userName(JsonObject session) {
        JsonObject u = StubServer.find(array("users"), "id", session.get("userId").getAsInt());
        return u == null ? "" : u.get("name").getAsString();
    }

    /** An order as its detail shows it: supplier and material lines filled in. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("supplierId");
        JsonObject supplier = o.has("supplierId") ? StubServer.find(array("materialSuppliers"), "id", o.get("supplierId").getAsInt()) : null;
        if (supplier != null) {
            v.add("supplier", supplier.deepCopy());
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("materials")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject m = StubServer.find(array("materials"), "id", line.get("id").getAsInt());
            JsonObject l = m == null ? new JsonObject() : materialView(m);
            for (Map.Entry<String, JsonElement> f : line.entrySet()) {
                l.add(f.getKey(), f.getValue());
            }
            l.addProperty("materialOrderId", o.get("id").getAsInt());
            lines.add(l);
        }
        v.add("materials", lines);
        return v;
    }

    private StubServer.Reply orders(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String types = request.param("typeList") != null ? request.param("typeList")
                : request.param("type") != null ? request.param("type") : "1,2,3,4";
        List<String> wanted = Arrays.asList(types.split(","));
        String number = request.param("orderNumber") == null ? "" : request.param("orderNumber").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : of("materialOrders", community(session))) {
            if (wanted.contains(o.get("type").getAsString()) && o.get("orderNumber").getAsString().contains(number)) {
                found.add(0, orderView(o));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("orderList", page(found, request.param("id")));
        return StubServer.Reply.ok(reply);
    }

    /**
     * Adds or updates an order of the given type from the order form's body: the header
     * field, and the lines {id (material), num, costPrice, totalFee, warehouseMaterialRemarks}.
     */
    StubServer.Reply saveOrder(StubServer.Request request, int type, boolean update) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        int community = community(session);
        JsonObject body = request.json();
        JsonObject order;
        if (update) {
            order = find("materialOrders", body.has("id") ? body.get("id").getAsInt() : 0, community);
            if (order == null || order.get("type").getAsInt() != type) {
                return StubServer.Reply.refuse("404", "单据不存在");
            }
        } else {
            order = new JsonObject();
            order.addProperty("id", nextId(array("materialOrders")));
            order.addProperty("communityId", community);
            order.addProperty("type", type);
            order.addProperty("state", type <= 2 ? 2 : 1);
            order.addProperty("createTime", now());
            order.addProperty("orderNumber", (type == 1 ? "CG" : type == 2 ? "CK" : "SQ")
                    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id").getAsInt());
            order.addProperty("applicant", session.get("userId").getAsInt());
            order.addProperty("applicantName", userName(session));
        }
        if (type == 1) {
            JsonObject supplier = find("materialSuppliers", text(body, "supplierId").isEmpty() ? 0 : Integer.parseInt(text(body, "supplierId")), community);
            if (supplier == null) {
                return StubServer.Reply.refuse("400", "请选择供应商");
            }
            order.add("supplierId", supplier.get("id"));
        }
        JsonArray lines = new JsonArray();
        JsonArray given = body.has("materials") ? body.getAsJsonArray("materials") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject();
            JsonObject m = find("materials", g.has("id") ? g.get("id").getAsInt() : 0, community);
            int num = text(g, "num").isEmpty() ? 0 : new BigDecimal(text(g, "num")).intValue();
            if (m == null || num <= 0) {
                return StubServer.Reply.refuse("400", "物料或数量不正确");
            }
            JsonObject line = new JsonObject();
            line.addProperty("detailId", lines.size() + 1);
            line.add("id", m.get("id"));
            line.addProperty("num", num);
            line.addProperty("costPrice", plain(money(g, "costPrice")));
            line.addProperty("totalFee", plain(money(g, "totalFee")));
            line.addProperty("remarks", text(g, "warehouseMaterialRemarks"));
            lines.add(line);
        }
        if (lines.size() == 0) {
            return StubServer.Reply.refuse("400", "请添加物料");
        }
        boolean booked = order.get("state").getAsInt() == 2;
        if (update && booked) {
            String refused = book(order, -1, null);
            if (refused != null) {
                return StubServer.Reply.refuse("409", refused);
            }
        }
        JsonArray old = order.has("materials") ? order.getAsJsonArray("materials") : null;
        order.add("materials", lines);
        String refused = booked ? book(order, 1, userName(session)) : null;
        if (refused != null) {
            if (old != null) {
                order.add("materials", old);
                book(order, 1, userName(session));
            }
            return StubServer.Reply.refuse("409", refused);
        }
        order.addProperty("totalFeeSum", plain(money(body, "totalFeeSum")));
        if (!update) {
            array("materialOrders").add(order);
        }
        return StubServer.Reply.ok(null);
    }

    StubServer.Reply deleteOrder(StubServer.Request request, int type) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject order = find("materialOrders", request.intVar("id"), community(session));
        if (order == null || order.get("type").getAsInt() != type) {
            return StubServer.Reply.refuse("404", "单据不存在");
        }
        if (order.get("state").getAsInt() == 2) {
            String refused = book(order, -1, null);
            if (refused != null) {
                return StubServer.Reply.refuse("409", refused);
            }
        }
        array("materialOrders").remove(order);
        return StubServer.Reply.ok(null);
    }
}
