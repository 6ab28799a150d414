/*
 * Walks material orders through their screens against the stub server. Admin issue orders move
 * stock as soon as they are saved, edited or deleted. Staff requests and returns leave stock alone
 * until an admin agrees. An admin agrees to or refuses requests, and staff may delete their own
 * pending request. Each test logs in first, then opens screens with open, which keeps the
 * controller for teardown. next builds the target from the intent the previous screen actually
 * started, and deliver hands results back. Assertions read the stub's materialOrders and materials
 * arrays directly.
 */
package com.syrorix.informationcollection;

import static com.syrorix.informationcollection.MaterialsTest.confirmDialog;
import static com.syrorix.informationcollection.MaterialsTest.count;
import static com.syrorix.informationcollection.MaterialsTest.deliver;
import static com.syrorix.informationcollection.MaterialsTest.parceled;
import static com.syrorix.informationcollection.MaterialsTest.row;
import static com.syrorix.informationcollection.MaterialsTest.tapRow;
import static com.syrorix.informationcollection.MaterialsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Materials part 2: issue orders, staff requests and returns, and their approval. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsIssueTest {
    private StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
    }

    /** Screens register local receivers on a singleton that outlives the test: destroy them. */
    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /**
     * Only Main's intent is consumed, and Main itself is never built, so its startup requests do
     * not run during these tests.
     */
    static void login(String user, String password) throws Exception {
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, user, password);
        StartChainTest.nextStarted(login, MainActivity.class);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // nextStarted checks the started class, then the screen is built from that same intent so
        // its extras carry over.
        return open(type, StartChainTest.nextStarted(from, type));
    }

    /**
     * Finds the first order by comparing the field's string form, so numeric fields are matched as
     * text; it returns null when none matches, which proves deletes.
     */
    JsonObject order(String field, String value) {
        for (JsonElement e : server.state().getAsJsonArray("materialOrders")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    int stock(int material) {
        // Material ids are taken as 1-based array positions, so id 1 is index 0.
        return server.state().getAsJsonArray("materials").get(material - 1).getAsJsonObject().get("stock").getAsInt();
    }

    /** Fills one order line in BuyInAddMaterial (picking catalogue row pick unless it is -1) and hands it back. */
    void line(Activity order, View opener, int pick, String cost, String count) throws Exception {
        // opener is the add button for a new line, or an existing line's row view for an edit.
        opener.performClick();
        Intent started = StartChainTest.nextStarted(order, BuyInAddMaterialActivity.class);
        BuyInAddMaterialActivity line = open(BuyInAddMaterialActivity.class, parceled(started));
        // A pick of -1 keeps the line's current material, which is used when editing an existing
        // line.
        if (pick >= 0) {
            line.findViewById(R.id.material_name_container).performClick();
            Intent pickMaterial = StartChainTest.nextStarted(line, MaterialManagementActivity.class);
            MaterialManagementActivity materials = open(MaterialManagementActivity.class, pickMaterial);
            RecyclerView list = materials.findViewById(R.id.court_list);
            // The stub's catalogue holds three materials.
            until(() -> count(list) == 3);
            tapRow(list, pick);
            // The picked material goes back to the line screen under the intent that started the
            // picker.
            deliver(line, pickMaterial, materials);
        }
        ((EditText) line.findViewById(R.id.cost)).setText(cost);
        ((EditText) line.findViewById(R.id.count)).setText(count);
        line.findViewById(R.id.confirm).performClick();
        // The filled line goes back to the order screen, which adds it or replaces the edited line
        // and recomputes the total.
        deliver(order, started, line);
    }

    /** Taps the swipe menu's delete item of a line. */
    static void swipeDelete(RecyclerView lines, int position) {
        // Calling row first lays the list out, so the holder at that position exists.
        row(lines, position);
        View menu = find(lines.findViewHolderForAdapterPosition(position).itemView);
        ((ViewGroup) menu).getChildAt(0).performClick();
    }

    /**
     * Depth-first search for the first SwipeMenuView that has items; an empty menu is skipped, and
     * null means none was found.
     */
    private static View find(View view) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void staffMenuOpensRequestsAndReturns() throws Exception {
        login("guard", "guard123");
        WlslActivity menu = open(WlslActivity.class, new Intent());
        RecyclerView tabs = menu.findViewById(R.id.tab_list);
        // Row 0 of the staff menu opens requests, and row 1 opens returns.
        assertTrue(row(tabs, 0).startsWith("领料|"));
        tapRow(tabs, 0);
        StartChainTest.nextStarted(menu, RepairManApplyOutActivity.class);
        tapRow(tabs, 1);
        StartChainTest.nextStarted(menu, RepairManApplyBackActivity.class);
    }

    @Test
    public void issueOrdersAddEditSearchDeleteMoveTheStock() throws Exception {
        login("admin", "admin123");
        // Type 2 selects issue orders, and the saved order carries type "2".
        ApplyOutActivity screen = open(ApplyOutActivity.class, new Intent().putExtra("type", 2));
        RecyclerView list = screen.findViewById(R.id.court_list);
        // The list is ready once its adapter is set.
        until(() -> list.getAdapter() instanceof com.syrorix.informationcollection.adapter.ApplyOutAdapter);
        screen.findViewById(R.id.add_repair).performClick();
        AddApplyOutActivity add = next(screen, AddApplyOutActivity.class);
        RecyclerView lines = add.findViewById(R.id.buy_in_list);
        row(lines, 0);
        // row forces the header row to bind; supplier_container is used only once the screen holds
        // that binding.
        until(() -> add.itemAddBuyInHeaderBinding != null);
        add.findViewById(R.id.supplier_container).performClick();
        Intent pickApplicant = StartChainTest.nextStarted(add, MaterialApplierSelectActivity.class);
        MaterialApplierSelectActivity appliers = open(MaterialApplierSelectActivity.class, pickApplicant);
        RecyclerView applierList = appliers.findViewById(R.id.court_list);
        until(() -> count(applierList) == 3);
        // Applicant row 1 is the guard user, whose name the saved order carries.
        tapRow(applierList, 1);
        deliver(add, pickApplicant, appliers);
        line(add, add.findViewById(R.id.add_materail), 0, "12", "3");
        // 12 each times 3 gives the header total of 36.
        assertTrue(row(lines, 0).startsWith("合计：36|"));
        add.findViewById(R.id.confirm).performClick();
        until(add::isFinishing);
        JsonObject saved = order("type", "2");
        assertEquals("李保安", saved.get("applicantName").getAsString());
        // Saving issues 3 units of material 1 at once, so stock falls from 20 to 17.
        assertEquals(17, stock(1));
        until(() -> count(list) == 1);
        String number = saved.get("orderNumber").getAsString();
        // The order's row shows its number, a non-empty field, the applicant and the total 36.
        assertTrue(row(list, 0).matches(number + "\\|.+\\|李保安\\|36\\|"));

        tapRow(list, 0);
        AddApplyOutActivity edit = next(screen, AddApplyOutActivity.class);
        RecyclerView editLines = edit.findViewById(R.id.buy_in_list);
        row(editLines, 1);
        // Position 1 is the first material line, below the header at 0. The material is kept, and
        // the count goes to 5, so the total is 12 × 5 = 60.
        line(edit, editLines.findViewHolderForAdapterPosition(1).itemView, -1, "12", "5");
        assertTrue(row(editLines, 0).startsWith("合计：60|"));
        edit.findViewById(R.id.confirm).performClick();
        until(edit::isFinishing);
        // The edit issues only the difference, 5 − 3 = 2 more, so stock falls from 17 to 15.
        assertEquals(15, stock(1));
        until(() -> row(list, 0).endsWith("|60|"));

        screen.findViewById(R.id.title_right).performClick();
        ApplyOutASearchctivity search = next(screen, ApplyOutASearchctivity.class);
        RecyclerView found = search.findViewById(R.id.court_list);
        // The search starts with every issue order listed; no issue order number matches "SQ", and
        // the exact number matches one.
        until(() -> count(found) == count(list));
        ((EditText) search.findViewById(R.id.title_center_text)).setText("SQ");
        until(() -> count(found) == 0);
        ((EditText) search.findViewById(R.id.title_center_text)).setText(number);
        until(() -> count(found) == 1);

        tapRow(list, 0);
        AddApplyOutActivity delete = next(screen, AddApplyOutActivity.class);
        // title_right deletes after the dialog is confirmed. All 5 units come back, so stock
        // returns to 20.
        delete.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(delete::isFinishing);
        assertNull(order("type", "2"));
        assertEquals(20, stock(1));
        until(() -> count(list) == 0);
    }

    @Test
    public void staffAskForAndReturnMaterials() throws Exception {
        login("guard", "guard123");
        RepairManApplyOutActivity requests = open(RepairManApplyOutActivity.class, new Intent());
        RecyclerView list = requests.findViewById(R.id.court_list);
        until(() -> count(list) == 1);
        // The guard's one pending request in the stub, as its row string.
        assertEquals("SQ202612050800011|待处理|申请人：|李保安|20|", row(list, 0));
        requests.findViewById(R.id.add_repair).performClick();
        AddRepairmanApplyOutActivity add = next(requests, AddRepairmanApplyOutActivity.class);
        RecyclerView lines = add.findViewById(R.id.buy_in_list);
        row(lines, 0);
        until(() -> add.itemAddBuyInHeaderBinding != null);
        line(add, add.findViewById(R.id.add_materail), 0, "10", "2");
        line(add, add.findViewById(R.id.add_materail), 1, "50", "1");
        // 10 × 2 + 50 × 1 = 70.
        assertTrue(row(lines, 0).startsWith("合计：70|"));
        // A deleted line takes its fee out of the total.
        swipeDelete(lines, 2);
        assertEquals(2, count(lines));
        assertTrue(row(lines, 0).startsWith("合计：20|"));
        add.findViewById(R.id.confirm).performClick();
        until(add::isFinishing);
        // The fourth stub order: type 3, state 1, applicant 2 and total 20. Stock of material 1
        // stays 20, because a request waits for approval.
        JsonObject saved = server.state().getAsJsonArray("materialOrders").get(3).getAsJsonObject();
        assertEquals("3|1|2|20", saved.get("type") + "|" + saved.get("state") + "|" + saved.get("applicant") + "|" + saved.get("totalFeeSum").getAsString());
        assertEquals(20, stock(1));
        until(() -> count(list) == 2);

        RepairManApplyBackActivity returns = open(RepairManApplyBackActivity.class, new Intent());
        RecyclerView back = returns.findViewById(R.id.court_list);
        until(() -> count(back) == 1);
        returns.findViewById(R.id.add_repair).performClick();
        AddRepairmanApplyBackActivity giveBack = next(returns, AddRepairmanApplyBackActivity.class);
        row(giveBack.findViewById(R.id.buy_in_list), 0);
        until(() -> giveBack.itemAddBuyInHeaderBinding != null);
        // The return picks catalogue row 2 and is saved as type 4, the fifth stub order.
        line(giveBack, giveBack.findViewById(R.id.add_materail), 2, "3", "4");
        giveBack.findViewById(R.id.confirm).performClick();
        until(giveBack::isFinishing);
        until(() -> count(back) == 2);
        assertEquals(4, server.state().getAsJsonArray("materialOrders").get(4).getAsJsonObject().get("type").getAsInt());

        requests.findViewById(R.id.title_right_image).performClick();
        InventoryApplySearchActivity search = next(requests, InventoryApplySearchActivity.class);
        RecyclerView found = search.findViewById(R.id.court_list);
        // The search lists both requests and then filters to the new one by its number.
        until(() -> count(found) == 2);
        ((EditText) search.findViewById(R.id.title_center_text)).setText(saved.get("orderNumber").getAsString());
        until(() -> count(found) == 1);
    }

    @Test
    public void adminAgreesAndRefusesRequests() throws Exception {
        login("admin", "admin123");
        InventoryApplyActivity screen = open(InventoryApplyActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 2);
        tapRow(list, 1);
        InventoryApplyDetailActivity request = next(screen, InventoryApplyDetailActivity.class);
        RecyclerView lines = request.findViewById(R.id.court_list);
        // The header row shows the total, the number, the time and the applicant; row 1 is the LED
        // bulb line.
        assertEquals("合计：20|SQ202612050800011|2026-12-05 08:00:00|申请人|李保安|物料信息|", row(lines, 0));
        assertTrue(row(lines, 1).startsWith("LED灯泡|个|飞利浦|9W|"));
        request.findViewById(R.id.confirm).performClick();
        until(request::isFinishing);
        assertEquals(2, order("id", "11").get("state").getAsInt());
        // Agreeing sets order 11 to state 2 and takes its units out, so stock of material 1 falls
        // from 20 to 18.
        assertEquals(18, stock(1));
        until(() -> row(list, 1).contains("|已同意|"));

        tapRow(list, 0);
        InventoryApplyDetailActivity giveBack = next(screen, InventoryApplyDetailActivity.class);
        // refuse switches the form to a reason field. Submitting it empty only shows a toast and
        // keeps the screen open.
        giveBack.findViewById(R.id.refuse).performClick();
        giveBack.findViewById(R.id.title_right).performClick();
        until(() -> "请填写拒绝原因".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) giveBack.findViewById(R.id.refuse_reason)).setText("型号不符");
        giveBack.findViewById(R.id.title_right).performClick();
        until(giveBack::isFinishing);
        // A refusal stores state 3 with the typed reason.
        assertEquals("3|型号不符", order("id", "12").get("state") + "|" + order("id", "12").get("reason").getAsString());
        assertEquals(5, stock(2));
        until(() -> row(list, 0).contains("|已拒绝|"));
    }

    @Test
    public void staffDeleteTheirOwnPendingRequest() throws Exception {
        login("guard", "guard123");
        RepairManApplyOutActivity requests = open(RepairManApplyOutActivity.class, new Intent());
        RecyclerView list = requests.findViewById(R.id.court_list);
        until(() -> count(list) == 1);
        tapRow(list, 0);
        InventoryApplyDetailActivity request = next(requests, InventoryApplyDetailActivity.class);
        // On a staff member's own request the agree and refuse buttons are hidden; title_right
        // deletes it instead.
        assertEquals(View.GONE, request.findViewById(R.id.op_btn_container).getVisibility());
        request.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(request::isFinishing);
        assertNull(order("id", "11"));
        until(() -> count(list) == 0);
    }
}
