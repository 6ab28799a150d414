package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Materials part 1: catalogue, brands and units, suppliers, buying in, stock and records. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Before
    public void loginAsAdmin() throws Exception {
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, "admin", "admin123");
        StartChainTest.nextStarted(login, MainActivity.class);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a list row, joined with "|". */
    static String row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 20000);
        StringBuilder text = new StringBuilder();
        texts(list.findViewHolderForAdapterPosition(position).itemView, text);
        return text.toString();
    }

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
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void confirmDialog() {
        dialog().getView().findViewWithTag(DialogAction.POSITIVE).performClick();
    }

    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        Await.until(condition, 10);
    }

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
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void catalogueListsByPagesAndSearches() throws Exception {
        JsonArray materials = server.state().getAsJsonArray("materials");
        for (int i = 0; i < 52; i++) {
            JsonObject m = materials.get(0).getAsJsonObject().deepCopy();
            m.addProperty("id", 100 + i);
            m.addProperty("name", "灯管" + i);
            materials.add(m);
        }
        try {
            MaterialManagementActivity screen = start(MaterialManagementActivity.class, new Intent());
            RecyclerView list = screen.findViewById(R.id.court_list);
            until(() -> count(list) == 50);
            assertTrue(row(list, 0).startsWith("LED灯泡|"));
            list.scrollToPosition(49);
            row(list, 49);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            until(() -> count(list) == 55);
            assertTrue(row(list, 54).startsWith("灯管51|"));

            screen.findViewById(R.id.title_right).performClick();
            MaterialManagementSearchActivity search = start(MaterialManagementSearchActivity.class,
                    StartChainTest.nextStarted(screen, MaterialManagementSearchActivity.class));
            ((EditText) search.findViewById(R.id.title_center_text)).setText("插线");
            RecyclerView found = search.findViewById(R.id.court_list);
            until(() -> count(found) == 1);
            assertEquals("插线板|个|公牛|GN-608||", row(found, 0));
        } finally {
            while (materials.size() > 3) {
                materials.remove(3);
            }
        }
    }

    @Test
    public void catalogueAddsWithANewBrandEditsAndDeletes() throws Exception {
        MaterialManagementActivity screen = start(MaterialManagementActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.court_list);
        until(() -> count(list) == 3);
        screen.findViewById(R.id.add_repair).performClick();
        AddMaterialActivity add = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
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
        assertEquals(4, saved.get("brandId").getAsInt());
        assertEquals(2, saved.get("unitId").getAsInt());
        until(() -> count(list) == 4);
        assertEquals("扎带|盒|德力西|200mm||", row(list, 3));

        tapRow(list, 3);
        AddMaterialActivity edit = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
        ((EditText) edit.findViewById(R.id.name)).setText("尼龙扎带");
        edit.findViewById(R.id.confirm).performClick();
        until(edit::isFinishing);
        assertEquals("尼龙扎带", server.state().getAsJsonArray("materials").get(3).getAsJsonObject().get("name").getAsString());
        until(() -> row(list, 3).startsWith("尼龙扎带|"));

        tapRow(list, 3);
        AddMaterialActivity delete = start(AddMaterialActivity.class, StartChainTest.nextStarted(screen, AddMaterialActivity.class));
        delete.findViewById(R.id.title_right).performClick();
        confirmDialog();
        until(delete::isFinishing);
        assertNull(named("materials", "name", "尼龙扎带"));
        until(() -> count(list) == 3);
    }
}
