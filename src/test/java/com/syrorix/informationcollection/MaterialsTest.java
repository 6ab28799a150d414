/*
 * Drives the materials screens end to end under Robolectric against a local stub server, checking
 * both the rows on screen and the JSON state the server keeps. Each test gets a fresh server and a
 * real admin login in the before hook, so data changed by one test never reaches another. The
 * helpers lay a RecyclerView out to read or tap a row, confirm the latest MaterialDialog, poll for
 * conditions, look records up in server state, and pass picker results back. A screen started by
 * another is launched from the intent that screen recorded, after a parcel round trip, so its
 * extras are serialized the way the system would deliver them.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.Await;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Materials part 1: catalogue, brands and units, suppliers, buying in, stock and records. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    private static StubServer server;

    @Before
    public void loginAsAdmin() throws Exception {
        // Port 0 lets the server take any free port; its URL is published as the syrorix.server
        // property before any screen starts.
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // Logs in through the real login screen rather than storing a token, so the later screens
        // run on the session that login leaves behind.
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, "admin", "admin123");
        StartChainTest.nextStarted(login, MainActivity.class);
    }

    @After
    public void stopServer() {
        // Clearing the property after stopping keeps a later test from reaching a server that is
        // already shut down.
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views and first
     * requests exist on return; the intent is parceled first so the screen gets a serialized copy
     * rather than the test's own object.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    /** A copy of the intent as the system hands it over (extras serialized, not shared). */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing leaves the parcel's position at its end, so the reset to 0 is needed before
        // createFromParcel can read the intent back.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The texts of a list row, joined with "|". */
    static String row(RecyclerView list, int position) {
        // Measuring 800 wide by 20000 tall with EXACTLY forces a layout tall enough to bind
        // far-down rows; findViewHolderForAdapterPosition returns null for a position that was
        // never laid out, and the next line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 20000);
        StringBuilder text = new StringBuilder();
        texts(list.findViewHolderForAdapterPosition(position).itemView, text);
        return text.toString();
    }

    /**
     * Walks the tree depth first in child order, and each TextView (EditText included) adds its
     * text plus a "|". A row holding texts "a", "" and "b" therefore reads "a||b|", which is why
     * some expected rows contain "||".
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static int count(RecyclerView list) {
        // A missing adapter counts as 0 so that polls can start before the screen has set one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void tapRow(RecyclerView list, int position) {
        // Calling row first lays the list out; without it the holder for the position may not
        // exist yet.
        row(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static MaterialDialog dialog() {
        // The cast throws if the most recent dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void confirmDialog() {
        // Finds the positive button by its DialogAction tag and clicks it, standing in for the
        // user's confirm.
        dialog().getView().findViewWithTag(DialogAction.POSITIVE).performClick();
    }

    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Every test polls through Await with this same fixed limit.
        Await.until(condition, 10);
    }

    /**
     * Linear scan of one array in the server's state; returns the first object whose field equals
     * the value, or null, which the delete checks assert on.
     */
    static JsonObject named(String key, String field, String value) {
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Hands a picker's result back to the screen that started it. */
    static void deliver(Activity from, Intent started, Activity picker) {
        // Takes the result code and intent the picker set, parcels the intent, and hands both to
        // the starting screen together with the intent it started, which is how Robolectric
        // matches the pending request.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void materialsMenuOpensEachArea() throws Exception {
        WlglActivity menu = start(WlglActivity.class, new Intent());
        RecyclerView tabs = menu.findViewById(R.id.tab_list);
        Class<?>[] areas = {SupplierManagementActivity.class, MaterialManagementActivity.class, BuyInActivity.class,
                ApplyOutActivity.class, InventoryInfoActivity.class, InventoryApplyActivity.class};
        for (int i = 0; i < areas.length; i++) {
            tapRow(tabs, i);
            // Only the third and fourth rows carry a type extra, 1 and 2; every other area gets
            // the default 0.
            assertEquals(i == 2 ? 1 : i == 3 ? 2 : 0, StartChainTest.nextStarted(menu, areas[i]).getIntExtra("type", 0));
        }
    }

    @Test
    public void catalogueListsByPagesAndSearches() throws Exception {
        JsonArray materials = server.state().getAsJsonArray("materials");
        // Adds 52 copies of the first material with ids 100 to 151 and name suffixes 0 to 51; with
        // the three seeded materials that makes 55, so a first page of 50 and a second of 5.
        for (int i = 0; i < 52; i++) {
            JsonObject m = materials.get(0).getAsJsonObject().deepCopy();
            m.addProperty("id", 100 + i);
            m.addProperty("name", "灯管" + i);
            materials.add(m);
        }
        MaterialManagementActivity screen = start(MaterialManagementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 50);
        assertTrue(row(list, 0).startsWith("LED灯泡|"));
        // Scrolling to the last loaded row, laying out, then reporting an idle scroll state is
        // what makes the list ask for its next page.
        list.scrollToPosition(49);
        row(list, 49);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> count(list) == 55);
        // Row 54 is the last of the 55 materials, the copy with suffix 51.
        assertTrue(row(list, 54).startsWith("灯管51|"));

        screen.findViewById(R.id.title_right).performClick();
        MaterialManagementSearchActivity search = start(MaterialManagementSearchActivity.class,
                StartChainTest.nextStarted(screen, MaterialManagementSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.court_list);
        // Before any text is typed the search shows more than one result; the filter then narrows
        // it to one.
        until(() -> count(found) > 1);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("插线");
        until(() -> count(found) == 1);
        assertEquals("插线板|个|公牛|GN-608||", row(found, 0));
    }

    @Test
    public void catalogueAddsWithANewBrandEditsAndDeletes() throws Exception {
        MaterialManagementActivity screen = start(MaterialManagementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 3);
        screen.findViewById(R.id.add_repair).performClick();
        AddMaterialActivity add = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
        // Confirming with an empty name only shows a toast; the screen stays open, which the later
        // steps rely on.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("名称不可以为空，请修改", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.name)).setText("扎带");
        ((EditText) add.findViewById(R.id.type)).setText("200mm");
        add.findViewById(R.id.brand_container).performClick();
        Intent pickBrand = StartChainTest.nextStarted(add, BrandSelectActivity.class);
        BrandSelectActivity brands = start(BrandSelectActivity.class, pickBrand);
        RecyclerView brandList = brands.findViewById(R.id.court_list);
        until(() -> count(brandList) == 3);
        brands.findViewById(R.id.title_right).performClick();
        // Adds a brand through the input dialog; the list grows from 3 to 4 and the new brand is
        // tapped at position 3.
        dialog().getInputEditText().setText("德力西");
        confirmDialog();
        until(() -> count(brandList) == 4);
        tapRow(brandList, 3);
        deliver(add, pickBrand, brands);
        assertEquals("德力西", ((TextView) add.findViewById(R.id.brand)).getText().toString());

        add.findViewById(R.id.unit_container).performClick();
        Intent pickUnit = StartChainTest.nextStarted(add, UnitSelectActivity.class);
        UnitSelectActivity units = start(UnitSelectActivity.class, pickUnit);
        RecyclerView unitList = units.findViewById(R.id.court_list);
        until(() -> count(unitList) == 3);
        tapRow(unitList, 1);
        deliver(add, pickUnit, units);
        add.findViewById(R.id.confirm).performClick();
        until(add::isFinishing);
        JsonObject saved = named("materials", "name", "扎带");
        // The new brand got id 4, and the second unit row (position 1) saves as unitId 2.
        assertEquals(4, saved.get("brandId").getAsInt());
        assertEquals(2, saved.get("unitId").getAsInt());
        until(() -> count(list) == 4);
        assertEquals("扎带|盒|德力西|200mm||", row(list, 3));

        tapRow(list, 3);
        AddMaterialActivity edit = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
        ((EditText) edit.findViewById(R.id.name)).setText("尼龙扎带");
        edit.findViewById(R.id.confirm).performClick();
        until(edit::isFinishing);
        // Index 3 because the added material was appended after the three seeded ones.
        assertEquals("尼龙扎带", server.state().getAsJsonArray("materials").get(3).getAsJsonObject().get("name").getAsString());
        until(() -> row(list, 3).startsWith("尼龙扎带|"));

        tapRow(list, 3);
        AddMaterialActivity delete = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
        // On a screen opened from a row, the title's right button deletes, after the dialog is
        // confirmed.
        delete.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(delete::isFinishing);
        assertNull(named("materials", "name", "尼龙扎带"));
        until(() -> count(list) == 3);
    }

    @Test
    public void suppliersListSearchAddEditDelete() throws Exception {
        SupplierManagementActivity screen = start(SupplierManagementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 2);
        assertEquals("城东五金店|刘老板|13800000001|城东路8号|月结|", row(list, 0));
        screen.findViewById(R.id.title_right).performClick();
        SupplierManagementSearchActivity search = start(SupplierManagementSearchActivity.class,
                StartChainTest.nextStarted(screen, SupplierManagementSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.court_list);
        until(() -> count(found) > 1);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("明亮");
        until(() -> count(found) == 1 && row(found, 0).startsWith("明亮电器|"));

        screen.findViewById(R.id.add_repair).performClick();
        AddSupplierActivity add = start(AddSupplierActivity.class, StartChainTest.nextStarted(screen, AddSupplierActivity.class));
        ((EditText) add.findViewById(R.id.name)).setText("安达建材");
        ((EditText) add.findViewById(R.id.contect_person)).setText("孙工");
        ((EditText) add.findViewById(R.id.phone_num)).setText("2370000000");
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_num)).setText("13700000003");
        add.findViewById(R.id.confirm).performClick();
        until(add::isFinishing);
        // Found by phone number because that value is unique among the suppliers.
        assertEquals("孙工", named("materialSuppliers", "phoneNumber", "13700000003").get("contactPerson").getAsString());
        until(() -> count(list) == 3);

        tapRow(list, 2);
        AddSupplierActivity edit = start(AddSupplierActivity.class, StartChainTest.nextStarted(screen, AddSupplierActivity.class));
        ((EditText) edit.findViewById(R.id.address)).setText("滨江路1号");
        edit.findViewById(R.id.confirm).performClick();
        until(edit::isFinishing);
        assertEquals("滨江路1号", named("materialSuppliers", "supplierName", "安达建材").get("address").getAsString());
        until(() -> row(list, 2).contains("滨江路1号"));

        tapRow(list, 2);
        AddSupplierActivity delete = start(AddSupplierActivity.class, StartChainTest.nextStarted(screen, AddSupplierActivity.class));
        delete.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(delete::isFinishing);
        assertNull(named("materialSuppliers", "supplierName", "安达建材"));
        until(() -> count(list) == 2);
    }

    /** Opens BuyInAddMaterial from the order screen's header or row, fills it and hands it back. */
    static void line(AddBuyInActivity order, View opener, boolean pick, String cost, String count) throws Exception {
        opener.performClick();
        Intent started = StartChainTest.nextStarted(order, BuyInAddMaterialActivity.class);
        BuyInAddMaterialActivity line = start(BuyInAddMaterialActivity.class, started);
        if (pick) {
            line.findViewById(R.id.material_name_container).performClick();
            Intent pickMaterial = StartChainTest.nextStarted(line, MaterialManagementActivity.class);
            MaterialManagementActivity materials = start(MaterialManagementActivity.class, pickMaterial);
            RecyclerView list = materials.findViewById(R.id.court_list);
            until(() -> count(list) == 3);
            tapRow(list, 2);
            deliver(line, pickMaterial, materials);
            // A picked material can still be swapped, and a lone "." in the cost is read as "0.".
            line.findViewById(R.id.material_name_container).performClick();
            StartChainTest.nextStarted(line, MaterialManagementActivity.class);
            ((EditText) line.findViewById(R.id.cost)).setText(".");
            assertEquals("0.", ((EditText) line.findViewById(R.id.cost)).getText().toString());
        }
        ((EditText) line.findViewById(R.id.cost)).setText(cost);
        ((EditText) line.findViewById(R.id.count)).setText(count);
        line.findViewById(R.id.confirm).performClick();
        // Passes the line to the order through the request that opened this line screen.
        deliver(order, started, line);
    }

    static JsonObject material(int id) {
        // Assumes the material with id n sits at index n - 1, which holds for the seeded materials
        // in their seeded order.
        return server.state().getAsJsonArray("materials").get(id - 1).getAsJsonObject();
    }

    @Test
    public void buyInOrdersListSearchAddEditDeleteMoveTheStock() throws Exception {
        // Type 1 is the extra the materials menu sends for this area.
        BuyInActivity screen = start(BuyInActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 1);
        assertEquals("CG202612010900001|2026-12-01 09:00:00|城东五金店|450|", row(list, 0));
        screen.findViewById(R.id.title_right).performClick();
        BuyInSearchActivity search = start(BuyInSearchActivity.class, StartChainTest.nextStarted(screen, BuyInSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.court_list);
        until(() -> count(found) == 1);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("XYZ");
        until(() -> count(found) == 0);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("0900");
        until(() -> count(found) == 1);

        screen.findViewById(R.id.add_repair).performClick();
        AddBuyInActivity add = start(AddBuyInActivity.class, StartChainTest.nextStarted(screen, AddBuyInActivity.class));
        RecyclerView lines = add.findViewById(R.id.buy_in_list);
        // Laying out row 0 is what creates the order header, and its binding is needed before the
        // supplier can be picked.
        row(lines, 0);
        until(() -> add.itemAddBuyInHeaderBinding != null);
        add.findViewById(R.id.supplier_container).performClick();
        Intent pickSupplier = StartChainTest.nextStarted(add, SupplierManagementActivity.class);
        // The supplier screen gets channel 1 when opened from an order, unlike from the menu.
        assertEquals(1, pickSupplier.getIntExtra("channel", 0));
        SupplierManagementActivity suppliers = start(SupplierManagementActivity.class, pickSupplier);
        RecyclerView supplierList = suppliers.findViewById(R.id.court_list);
        until(() -> count(supplierList) == 2);
        tapRow(supplierList, 1);
        deliver(add, pickSupplier, suppliers);
        // Cost 2.5 with count "4.5" gives a line shown with count 4 and total 2.5 × 4 = 10.00, a
        // header total of 10, and a stock of 4 for material 3.
        line(add, add.findViewById(R.id.add_materail), true, "2.5", "4.5");
        assertTrue(row(lines, 0).startsWith("合计：10|"));
        assertEquals("电工胶带|卷|得力|18mm|4|成本|2.5|10.00|", row(lines, 1));
        add.findViewById(R.id.confirm).performClick();
        until(add::isFinishing);
        assertEquals(4, material(3).get("stock").getAsInt());
        until(() -> count(list) == 2);
        assertTrue(row(list, 0).endsWith("|明亮电器|10|"));

        tapRow(list, 0);
        AddBuyInActivity edit = start(AddBuyInActivity.class, StartChainTest.nextStarted(screen, AddBuyInActivity.class));
        RecyclerView editLines = edit.findViewById(R.id.buy_in_list);
        row(editLines, 1);
        // Changing the count to 6 gives 2.5 × 6 = 15; stock becomes 6, not 4 + 6, so editing
        // replaces what the order added before.
        line(edit, editLines.findViewHolderForAdapterPosition(1).itemView, false, "2.5", "6");
        assertTrue(row(editLines, 0).startsWith("合计：15|"));
        edit.findViewById(R.id.confirm).performClick();
        until(edit::isFinishing);
        assertEquals(6, material(3).get("stock").getAsInt());
        assertEquals(15, material(3).get("stockTotalFee").getAsInt());

        until(() -> row(list, 0).endsWith("|15|"));
        tapRow(list, 0);
        AddBuyInActivity delete = start(AddBuyInActivity.class, StartChainTest.nextStarted(screen, AddBuyInActivity.class));
        delete.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(delete::isFinishing);
        // Deleting the order takes material 3's stock back to 0.
        assertEquals(0, material(3).get("stock").getAsInt());
        until(() -> count(list) == 1);

        // an order opened from the search, edited there, shows its new total in that search
        until(() -> count(found) == 1);
        tapRow(found, 0);
        AddBuyInActivity fromSearch = start(AddBuyInActivity.class, StartChainTest.nextStarted(search, AddBuyInActivity.class));
        RecyclerView searchLines = fromSearch.findViewById(R.id.buy_in_list);
        row(searchLines, 1);
        // The seeded order totals 450 and ends at 460 after this line becomes 10 × 21 = 210, so
        // the line had totalled 200 before.
        line(fromSearch, searchLines.findViewHolderForAdapterPosition(1).itemView, false, "10", "21");
        fromSearch.findViewById(R.id.confirm).performClick();
        until(fromSearch::isFinishing);
        until(() -> row(found, 0).endsWith("|460|"));
    }

    @Test
    public void stockShowsTotalsSearchesAndOpensTheRecords() throws Exception {
        InventoryInfoActivity screen = start(InventoryInfoActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 4);
        // Position 0 is a totals header, so the three materials sit at positions 1 to 3.
        assertEquals("总库存数量:25|总金额:450|", row(list, 0));
        assertTrue(row(list, 2).startsWith("物料名称:插线板|"));
        screen.findViewById(R.id.title_right).performClick();
        InventoryInfoSearchActivity search = start(InventoryInfoSearchActivity.class, StartChainTest.nextStarted(screen, InventoryInfoSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.court_list);
        until(() -> count(found) == 3);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("公牛");
        // Asserted right after the text change, without polling.
        assertEquals(1, count(found));

        tapRow(list, 1);
        Intent records = StartChainTest.nextStarted(screen, MaterialInOutRecordActivity.class);
        // Row 1, the first material after the header, opens the records of the material with id 1.
        assertEquals(1, records.getIntExtra("id", 0));
        MaterialInOutRecordActivity history = start(MaterialInOutRecordActivity.class, records);
        RecyclerView recordList = history.findViewById(R.id.court_list);
        until(() -> count(recordList) == 1);
        assertEquals("+20|20|2026-12-01 09:00:00|采购入库 CG202612010900001|", row(recordList, 0));
    }

    @Test
    public void anExpiredSessionInTheMaterialSearchGoesBackToLogin() throws Exception {
        // Stores an expired token under the preference key; the search screen should finish and
        // the next activity started should be login.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", "expired");
        MaterialManagementSearchActivity search = start(MaterialManagementSearchActivity.class, new Intent());
        until(search::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
