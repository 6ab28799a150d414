package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.usermodel.UserModuleUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.patrol.view.activity.quyu.AreaActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Patrol master data and scheduling: areas, points, lines, check types and items, schedules. */
@RunWith(RobolectricTestRunner.class)
public class PatrolMasterDataTest {
    private StubServer server;

    @Before
    public void login() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        boolean[] in = {false};
        UserModuleUtil.getInstance().login("patrol-admin", "patrol123", (ok, msg) -> in[0] = ok);
        waitFor(() -> in[0]);
        DoubleClickUtils.isDoubleClick(); // this test's clock starts over
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void areas() throws Exception {
        for (int i = 1; i <= 21; i++) {
            server.state().getAsJsonArray("areas").add(area("区域" + i));
        }
        AreaListActivity list = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        RecyclerView rows = ((LoadMoreOrRefreshRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        list.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() > 20);

        tap(list.findViewById(R.id.fab));
        AreaActivity add = open(next(list));
        type(add, R.id.editText1, "东门区域");
        tap(add.findViewById(R.id.subButton));
        waitFor(add::isFinishing);
        JsonObject stored = find("areas", "东门区域");
        waitFor(() -> texts(list).contains("东门区域"));

        AreaActivity edit = open(new Intent(list, AreaActivity.class).putExtra("TAG", "AreaListActivity")
                .putExtra("DATA", new com.syrorix.patrol.core.model.AreaInfo().setId(stored.get("id").getAsString()).setName("东门区域")));
        type(edit, R.id.editText1, "西门区域");
        tap(edit.findViewById(R.id.subButton));
        waitFor(() -> texts(list).contains("西门区域"));
        assertEquals(stored.get("id"), find("areas", "西门区域").get("id"));

        AreaActivity delete = open(new Intent(list, AreaActivity.class).putExtra("TAG", "AreaListActivity")
                .putExtra("DATA", new com.syrorix.patrol.core.model.AreaInfo().setId(stored.get("id").getAsString()).setName("西门区域")));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(list).contains("西门区域"));
        assertNull(find("areas", "西门区域"));
    }

    // ---- helpers

    private static JsonObject area(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", name);
        o.addProperty("name", name);
        o.addProperty("organizationId", "1");
        return o;
    }

    private JsonObject find(String kind, String name) {
        for (JsonElement e : server.state().getAsJsonArray(kind)) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A tap past the double-click window of the last one. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent next(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Presses "是" on the confirmation dialog. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the activity's window, one a line. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row (or, with item false, the view itself) that shows the text. */
    static void tapText(Activity activity, String text, boolean item) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (item && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
