/*
 * Part of the stand-in server: materials part 2, on MaterialsApi's state: issue orders (type 2) for
 * an applicant, which take from the stock at once, and staff requests (type 3) and returns (type
 * 4), which wait (state 1) until an admin agrees (2: the stock follows) or refuses (3, with a
 * reason); their applicant may delete them while they wait.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

public class MaterialsIssueApi extends MaterialsApi {

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("materials-issue.json");
        server.route("POST", "/property/material/outbound/add", r -> saveIssue(r, false));
        server.route("POST", "/property/material/outbound/update", r -> saveIssue(r, true));
        server.route("POST", "/property/material/outbound/{id}/delete", r -> deleteOrder(r, 2));
        server.route("POST", "/property/api/material/application/add", this::addApplication);
        server.route("POST", "/property/material/{id}/application/update", this::decide);
        server.route("POST", "/property/api/material/application/{id}/delete", this::deleteApplication);
    }

    private static boolean ok(StubServer.Reply reply) {
        return "200".equals(JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject().get("ret").getAsString());
    }

    /** Issue orders: saved as MaterialsApi saves orders, then handed to the applicant. */
    private StubServer.Reply saveIssue(StubServer.Request request, boolean update) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        String given = text(request.json(), "applicant");
        JsonObject applicant = given.matches("\\d+") ? StubServer.find(array("users"), "id", Integer.parseInt(given)) : null;
        if (applicant == null || !applicant.getAsJsonArray("communities").contains(session.get("communityId"))) {
            return StubServer.Reply.refuse("400", "请选择领料人");
        }
        StubServer.Reply reply = saveOrder(request, 2, update);
        if (ok(reply)) {
            JsonArray orders = array("materialOrders");
            JsonObject order = update ? StubServer.find(orders, "id", request.json().get("id").getAsInt()) : orders.get(orders.size() - 1).getAsJsonObject();
            order.add("applicant", applicant.get("id"));
            order.add("applicantName", applicant.get("name"));
        }
        return reply;
    }

    /** A request ("3") or a return ("4") by the caller, pending. */
    private StubServer.Reply addApplication(StubServer.Request request) {
        String type = text(request.json(), "type");
        if (server.session(request) == null) {
            return StubServer.Reply.unauthorized();
        }
        if (!type.equals("3") && !type.equals("4")) {
            return StubServer.Reply.refuse("400", "申请类型不正确");
        }
        return saveOrder(request, Integer.parseInt(type), false);
    }

    /** A pending request or return of the caller's community, or null. */
    private JsonObject pending(StubServer.Request request, JsonObject session) {
        JsonObject order = find("materialOrders", request.intVar("id"), community(session));
        return order == null || order.get("type").getAsInt() < 3 ? null : order;
    }

    /** An admin agrees (state 2, booked on the stock) or refuses (state 3, with a reason). */
    private StubServer.Reply decide(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject user = StubServer.find(array("users"), "id", session.get("userId").getAsInt());
        if (!user.getAsJsonArray("roles").contains(new JsonPrimitive(100))) {
            return StubServer.Reply.refuse("403", "无审批权限");
        }
        JsonObject order = pending(request, session);
        if (order == null) {
            return StubServer.Reply.refuse("404", "申请不存在");
        }
        if (order.get("state").getAsInt() != 1) {
            return StubServer.Reply.refuse("409", "该申请已处理");
        }
        JsonObject body = request.json();
        int state = body.has("state") ? body.get("state").getAsInt() : 0;
        if (state == 2) {
            String refused = book(order, 1, userName(session));
            if (refused != null) {
                return StubServer.Reply.refuse("409", refused);
            }
        } else if (state == 3) {
            if (text(body, "reason").isEmpty()) {
                return StubServer.Reply.refuse("400", "请填写拒绝原因");
            }
            order.addProperty("reason", text(body, "reason"));
        } else {
            return StubServer.Reply.refuse("400", "审批结果不正确");
        }
        order.addProperty("state", state);
        return StubServer.Reply.ok(null);
    }

    /** The applicant deletes their own pending request or return. */
    private StubServer.Reply deleteApplication(StubServer.Request request) {
        JsonObject session = server.session(request);
        if (session == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject order = pending(request, session);
        if (order == null || order.get("applicant").getAsInt() != session.get("userId").getAsInt()) {
            return StubServer.Reply.refuse("404", "申请不存在");
        }
        if (order.get("state").getAsInt() != 1) {
            return StubServer.Reply.refuse("409", "该申请已处理，不能删除");
        }
        array("materialOrders").remove(order);
        return StubServer.Reply.ok(null);
    }
}
