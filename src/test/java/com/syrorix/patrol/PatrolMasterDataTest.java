/*
 * Logs in once per test through UserModuleUtil against a fresh StubServer, then drives the patrol
 * master-data screens directly: area, point, line, check-type and item lists with their add, edit
 * and delete screens, and the schedule screens. Each step opens the intent a screen started, acts
 * on it, and waits either on texts shown in the window or on rows in the stub's JSON state.
 * waitFor runs the main looper in 100 ms steps for up to 10 real seconds. tap first moves the
 * looper clock 1.1 s so the double-click guard lets the tap through, and open waits until the
 * loading dialog is gone. Rows are found by name, and area() builds rows whose name doubles as
 * their id.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.usermodel.UserModuleUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.view.activity.PickLineOrPointActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.paiban.CycleActivity;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.patrol.view.activity.paiban.PatrolManageActivity;
import com.syrorix.patrol.view.activity.paiban.PublishTaskActivity;
import com.syrorix.patrol.view.activity.point.AddPointActivity;
import com.syrorix.patrol.view.activity.point.PointListActivity;
import com.syrorix.patrol.view.activity.quyu.AreaActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.xianlu.AddLineActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Patrol master data and scheduling: areas, points, lines, check types and items, schedules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the lists' rows all laid out
public class PatrolMasterDataTest {
    /** The department of the seeded users in the organisation's tree. */
    private static final String DEPARTMENT = "管理员";
    /**
     * Fresh for each test; tests seed its state() and look rows up there by name.
     */
    private StubServer server;

    @Before
    public void login() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // An array so the callback lambda can set the flag that the wait polls.
        boolean[] in = {false};
        // Logs in without any screen; the callback's first argument tells whether the login
        // succeeded.
        UserModuleUtil.getInstance().login("patrol-admin", "patrol123", (ok, msg) -> in[0] = ok);
        waitFor(() -> in[0]);
        DoubleClickUtils.isDoubleClick(); // this test's clock starts over
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so a later test doesn't see this stopped server's address.
        System.clearProperty("syrorix.server");
    }

    /**
     * Pages the area list, then adds an area, renames it and deletes it, checking both the list's
     * text and the stub's rows.
     */
    @Test
    public void areas() throws Exception {
        for (int i = 1; i <= 19; i++) { // 21 with the two seeded
            server.state().getAsJsonArray("areas").add(area("区域" + i));
        }
        AreaListActivity list = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        RecyclerView rows = ((LoadMoreOrRefreshRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        // The first page holds 20 rows; onLoadMore must fetch the remaining one, taking the count
        // past 20.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        list.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() > 20);

        tap(list.findViewById(R.id.fab));
        // The floating button starts the add screen, and open builds it from the intent that was
        // started.
        AreaActivity add = open(next(list));
        type(add, R.id.editText1, "东门区域");
        tap(add.findViewById(R.id.subButton));
        // Saving finishes the screen, and only after that is the new row read from the stub.
        waitFor(add::isFinishing);
        JsonObject stored = find("areas", "东门区域");
        waitFor(() -> texts(list).contains("东门区域"));

        // Edit screen built by hand with TAG and DATA extras that carry the stored row's id and
        // its current name.
        AreaActivity edit = open(new Intent(list, AreaActivity.class).putExtra("TAG", "AreaListActivity")
                .putExtra("DATA", new com.syrorix.patrol.core.model.AreaInfo().setId(stored.get("id").getAsString()).setName("东门区域")));
        type(edit, R.id.editText1, "西门区域");
        tap(edit.findViewById(R.id.subButton));
        waitFor(() -> texts(list).contains("西门区域"));
        // Same id under the new name: the edit changed the row instead of adding a new one.
        assertEquals(stored.get("id"), find("areas", "西门区域").get("id"));

        AreaActivity delete = open(new Intent(list, AreaActivity.class).putExtra("TAG", "AreaListActivity")
                .putExtra("DATA", new com.syrorix.patrol.core.model.AreaInfo().setId(stored.get("id").getAsString()).setName("西门区域")));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(list).contains("西门区域"));
        // find returns null once no row has that name.
        assertNull(find("areas", "西门区域"));
    }


    /**
     * Opens one area's point list, adds a point from a scanned code, moves it to another area,
     * then scans the same code again to open and delete it.
     */
    @Test
    public void points() throws Exception {
        AreaListActivity areas = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        waitFor(() -> texts(areas).contains("东区"));
        tapText(areas, "东区");
        PointListActivity list = open(next(areas));
        // Only the chosen area's points show: one of its points is listed and another area's point
        // is not.
        waitFor(() -> texts(list).contains("1号楼大堂") && !texts(list).contains("西门岗亭"));

        // Scanning a new code starts the add screen with the list's area already filled in.
        AddPointActivity add = open(scan(list, "NEW-CODE-1"));
        assertEquals("东区", ((TextView) add.findViewById(R.id.textView1)).getText().toString());
        type(add, R.id.editText2, "北门");
        type(add, R.id.editText3, "北门岗亭");
        // Check types load after the screen opens, so wait for them before picking one.
        waitFor(() -> texts(add).contains("消防"));
        tapText(add, "消防");
        tap(add.findViewById(R.id.subButton));
        waitFor(() -> texts(list).contains("北门"));
        JsonObject stored = find("points", "北门");
        // The stored code is the scanned one, and the point belongs to the list's area, a1.
        assertEquals("NEW-CODE-1", stored.get("qrCode").getAsString());
        assertEquals("a1", stored.get("areaId").getAsString());
        // The list shows the row's unencryptedQrCode field, which is read from the stub.
        assertTrue(texts(list).contains(stored.get("unencryptedQrCode").getAsString()));

        tapText(list, "北门");
        AddPointActivity edit = open(next(list));
        assertEquals("北门", text(edit, R.id.editText2));
        // Tapping the area field opens an area list as a picker; tapping an area there fills the
        // field back in.
        tap(edit.findViewById(R.id.textView1));
        AreaListActivity picker = open(next(edit));
        waitFor(() -> texts(picker).contains("西区"));
        tapText(picker, "西区");
        waitFor(() -> "西区".equals(text(edit, R.id.textView1)));
        tap(edit.findViewById(R.id.subButton));
        // The point leaves this list once it belongs to the other area, a2.
        waitFor(() -> !texts(list).contains("北门"));
        assertEquals("a2", find("points", "北门").get("areaId").getAsString());

        AddPointActivity delete = open(scan(list, "NEW-CODE-1")); // the code finds the point
        assertEquals("北门", text(delete, R.id.editText2));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        // Deleting finishes the screen before the row is checked.
        waitFor(delete::isFinishing);
        assertNull(find("points", "北门"));
    }

    /**
     * Adds a line with two points chosen through the picker and its search, reorders them by
     * dragging, edits the line down to one point, then deletes it.
     */
    @Test
    public void lines() throws Exception {
        for (int i = 1; i <= 80; i++) { // the last of 82 areas holds a point the picker's search finds
            server.state().getAsJsonArray("areas").add(area("区域" + i));
        }
        // A copy of the first seeded point with its own id and name; area() uses the name as id,
        // so this areaId names the last added area.
        JsonObject far = server.state().getAsJsonArray("points").get(0).getAsJsonObject().deepCopy();
        far.addProperty("id", "p-far");
        far.addProperty("name", "远端岗亭");
        far.addProperty("areaId", "区域80");
        server.state().getAsJsonArray("points").add(far);
        LineListActivity lines = Robolectric.buildActivity(LineListActivity.class).setup().get();
        tap(lines.findViewById(R.id.fab));
        AddLineActivity add = open(next(lines));
        type(add, R.id.editText1, "夜巡线");
        tap(add.findViewById(R.id.addPoint));
        PickLineOrPointActivity pick = open(next(add));
        waitFor(() -> texts(pick).contains("东区"));
        // The far area isn't listed before a search.
        assertTrue(!texts(pick).contains("区域80"));
        // Performing the action expands the search, so its SearchView exists before a query is
        // set.
        pick.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) pick.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // A query on the far point's name lists the area that holds it.
        search.setQuery("远端", false);
        waitFor(() -> texts(pick).contains("区域80"));
        // An empty query brings back the plain list.
        search.setQuery("", false);
        waitFor(() -> texts(pick).contains("东区"));
        // Tapping an area shows its points, ready to be picked.
        tapText(pick, "东区");
        waitFor(() -> texts(pick).contains("地下车库入口"));
        tapText(pick, "1号楼大堂");
        tapText(pick, "地下车库入口");
        // Done returns both picks to the add screen, which counts them in its header.
        shadowOf(pick).clickMenuItem(R.id.action_done);
        waitFor(() -> texts(add).contains("巡检点(2)"));
        // The drag puts the first picked point under the second.
        dragFirstDown(add);
        tap(add.findViewById(R.id.subButton));
        waitFor(() -> texts(lines).contains("夜巡线"));
        JsonObject stored = find("lines", "夜巡线");
        // The dragged order is stored: p2, picked second, now comes first.
        assertEquals("[\"p2\",\"p1\"]", stored.getAsJsonArray("pointIds").toString());

        tapText(lines, "夜巡线");
        AddLineActivity edit = open(next(lines));
        waitFor(() -> texts(edit).contains("巡检点(2)"));
        // The first row's delete icon removes one point before saving.
        tap(((ViewGroup) ((RecyclerView) edit.findViewById(R.id.recyclerView)).getChildAt(0)).findViewById(R.id.delImg));
        tap(edit.findViewById(R.id.subButton));
        waitFor(edit::isFinishing);
        assertEquals(1, find("lines", "夜巡线").getAsJsonArray("pointIds").size());

        tapText(lines, "夜巡线");
        AddLineActivity delete = open(next(lines));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(lines).contains("夜巡线"));
        assertNull(find("lines", "夜巡线"));
    }

    /**
     * Creates a check type with a manager picked from the department tree and renames it, then
     * creates, renames and deletes an item of that type, and finally deletes the type.
     */
    @Test
    public void checkTypesAndItems() throws Exception {
        PointTypeListActivity types = Robolectric.buildActivity(PointTypeListActivity.class).setup().get();
        tap(types.findViewById(R.id.fab));
        PointTypeActivity add = open(next(types));
        type(add, R.id.editText1, "电梯");
        tap(add.findViewById(R.id.textView1));
        DeptTreeActivity tree = open(next(add));
        // The department tree loads after the screen opens; the department's users show once it is
        // tapped.
        waitFor(() -> texts(tree).contains(DEPARTMENT));
        tapText(tree, DEPARTMENT);
        waitFor(() -> texts(tree).contains("王管理"));
        tapText(tree, "王管理");
        shadowOf(tree).clickMenuItem(R.id.action_done);
        waitFor(() -> texts(add).contains("王管理"));
        tap(add.findViewById(R.id.subButton));
        // The list row shows the name with its manager on a second line.
        waitFor(() -> texts(types).contains("电梯\n负责人：王管理"));
        JsonObject stored = find("pointTypes", "电梯");
        // The person picked in the tree is stored as the type's manager.
        assertTrue(stored.getAsJsonArray("users").get(0).getAsJsonObject().get("manager").getAsBoolean());

        tapText(types, "电梯");
        PointTypeActivity edit = open(next(types));
        type(edit, R.id.editText1, "扶梯");
        tap(edit.findViewById(R.id.subButton));
        waitFor(() -> texts(types).contains("扶梯"));

        PointTargetListActivity items = Robolectric.buildActivity(PointTargetListActivity.class).setup().get();
        tap(items.findViewById(R.id.fab));
        PointTargetActivity item = open(next(items));
        type(item, R.id.editText1, "门禁");
        type(item, R.id.editText2, "刷卡正常");
        // The item screen lists the types to pick from, the renamed one among them.
        waitFor(() -> texts(item).contains("扶梯"));
        tapText(item, "扶梯");
        tap(item.findViewById(R.id.subButton));
        waitFor(() -> texts(items).contains("门禁") && texts(items).contains("扶梯"));
        // The item's first typeIds entry is the renamed type's id.
        assertEquals(find("pointTypes", "扶梯").get("id"), find("targets", "门禁").getAsJsonArray("typeIds").get(0));
        tapText(items, "门禁");
        PointTargetActivity editItem = open(next(items));
        type(editItem, R.id.editText1, "门锁");
        tap(editItem.findViewById(R.id.subButton));
        waitFor(() -> texts(items).contains("门锁"));
        tapText(items, "门锁");
        PointTargetActivity deleteItem = open(next(items));
        tap(deleteItem.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(items).contains("门锁"));

        tapText(types, "扶梯");
        PointTypeActivity delete = open(next(types));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(types).contains("扶梯"));
        assertNull(find("pointTypes", "扶梯"));
    }

    /**
     * Seeds a line holding point p4 and schedules it weekly on today's weekday with a custom time
     * range, then checks that a task for today exists, edits the remark, adds a daily schedule for
     * p4, and deletes the line's schedule.
     */
    @Test
    public void scheduling() throws Exception {
        // area() gives a row whose id and name are both the name; as a line it also needs
        // pointIds.
        JsonObject night = add("lines", area("夜巡线"));
        night.add("pointIds", new JsonArray());
        night.getAsJsonArray("pointIds").add("p4");
        PatrolManageActivity manage = Robolectric.buildActivity(PatrolManageActivity.class).setup().get();
        // The new line is listed as not yet scheduled, next to the point p4 row.
        waitFor(() -> texts(manage).contains("夜巡线\n\n未排班") && texts(manage).contains("水泵房"));
        tapText(manage, "夜巡线");
        PMListActivity lineSchedules = open(next(manage));
        tap(lineSchedules.findViewById(R.id.fab));
        PublishTaskActivity weekly = open(next(lineSchedules));
        assertEquals("夜巡线", text(weekly, R.id.target));
        tap(weekly.findViewById(R.id.cycle));
        CycleActivity cycle = open(next(weekly));
        // Today's weekday label: getValue is 1 for Monday up to 7 for Sunday, so subtracting one
        // indexes the seven characters, e.g. Wednesday gives 3 - 1 = 2, the third character.
        String today = "星期" + "一二三四五六日".charAt(LocalDate.now().getDayOfWeek().getValue() - 1);
        waitFor(() -> texts(cycle).contains(today));
        tapText(cycle, today);
        shadowOf(cycle).clickMenuItem(R.id.action_done);
        waitFor(() -> today.equals(text(weekly, R.id.cycle)));
        // Tapping the time row opens a dialog with two TimePickers, start first, then end.
        tap(weekly.findViewById(R.id.linearLayout));
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        List<TimePicker> pickers = new ArrayList<>();
        find(times.getWindow().getDecorView(), TimePicker.class, pickers);
        pickers.get(0).setHour(0);
        pickers.get(0).setMinute(5);
        pickers.get(1).setHour(23);
        pickers.get(1).setMinute(55);
        // The positive button writes both times back to the screen.
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start time is shown with two-digit fields, so 0:05 appears as 00:05.
        assertEquals("00:05", text(weekly, R.id.startTime));
        pickPerson(weekly, "王管理");
        tap(weekly.findViewById(R.id.group));
        tap(weekly.findViewById(R.id.subButton));
        // The schedule list shows the weekday and the time range set above.
        waitFor(() -> texts(lineSchedules).contains(today) && texts(lineSchedules).contains("00:05 - 23:55"));
        // The manage screen now marks the line as scheduled.
        waitFor(() -> texts(manage).contains("夜巡线\n\n已排班"));
        // Exactly one of today's tasks comes from this line's schedule and is assigned to the
        // picked user.
        assertEquals(1, tasks("lineId", night.get("id").getAsString()));
        // Today's task screen lists the line, showing the task the schedule made.
        PatrolActivity todays = Robolectric.buildActivity(PatrolActivity.class).setup().get();
        waitFor(() -> texts(todays).contains("夜巡线"));

        tapText(lineSchedules, "夜巡线");
        PublishTaskActivity edit = open(next(lineSchedules));
        type(edit, R.id.remark, "带手电");
        tap(edit.findViewById(R.id.subButton));
        waitFor(edit::isFinishing);
        // This line's schedule is the first and only schedule row so far.
        assertEquals("带手电", server.state().getAsJsonArray("patrolSchedules").get(0).getAsJsonObject().get("remark").getAsString());

        tapText(manage, "水泵房");
        PMListActivity pointSchedules = open(next(manage));
        tap(pointSchedules.findViewById(R.id.fab));
        PublishTaskActivity daily = open(next(pointSchedules));
        tap(daily.findViewById(R.id.cycle));
        CycleActivity day = open(next(daily));
        // chip2 switches to a single-day cycle, which fills today's ISO date into the cycle field.
        tap(day.findViewById(R.id.chip2));
        shadowOf(day).clickMenuItem(R.id.action_done);
        waitFor(() -> LocalDate.now().toString().equals(text(daily, R.id.cycle)));
        pickPerson(daily, "王管理");
        tap(daily.findViewById(R.id.single));
        tap(daily.findViewById(R.id.subButton));
        // The range shows without any times having been set on this screen.
        waitFor(() -> texts(pointSchedules).contains("08:30 - 17:30"));
        // One of today's tasks comes from a schedule whose pointIds contain p4.
        assertEquals(1, tasks("pointIds", "p4"));

        tapText(lineSchedules, "夜巡线");
        PublishTaskActivity delete = open(next(lineSchedules));
        tap(delete.findViewById(R.id.delButton));
        confirm();
        waitFor(() -> !texts(lineSchedules).contains("夜巡线"));
        // Deleting the schedule leaves no task of today from it.
        assertEquals(0, tasks("lineId", night.get("id").getAsString()));
    }

    /** The target of a schedule can be picked: points, or a line on the picker's second tab. */
    @Test
    public void scheduleTargetPicker() throws Exception {
        // Built as if from a point's schedule list, so the target starts out as point p4.
        Intent fromPointList = new Intent(RuntimeEnvironment.getApplication(), PublishTaskActivity.class)
                .putExtra("TAG", "PMListActivity").putExtra("pointData", new PointInfo().setId("p4").setName("水泵房"));
        PublishTaskActivity publish = open(fromPointList);
        tap(publish.findViewById(R.id.target));
        PickLineOrPointActivity pick = open(next(publish));
        ((ViewPager) pick.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> texts(pick).contains("西区巡逻"));
        tapText(pick, "西区巡逻");
        waitFor(() -> "西区巡逻".equals(text(publish, R.id.target)));
    }

    @Test
    public void refusals() throws Exception {
        AreaActivity area = open(new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class));
        tap(area.findViewById(R.id.subButton));
        waitFor(() -> texts(area).contains("请输入区域名称"));
        AddLineActivity line = open(new Intent(RuntimeEnvironment.getApplication(), AddLineActivity.class));
        type(line, R.id.editText1, "夜巡线");
        tap(line.findViewById(R.id.subButton));
        waitFor(() -> texts(line).contains("请选择点位"));
        PointTypeActivity type = open(new Intent(RuntimeEnvironment.getApplication(), PointTypeActivity.class));
        type(type, R.id.editText1, "电梯");
        tap(type.findViewById(R.id.subButton));
        waitFor(() -> texts(type).contains("请选择负责人"));
        assertNull(find("lines", "夜巡线"));
        assertNull(find("pointTypes", "电梯"));
    }

    // ---- helpers

    private static JsonObject area(String name) {
        // Name and id are the same string, so a row can be found by either.
        JsonObject o = new JsonObject();
        o.addProperty("id", name);
        o.addProperty("name", name);
        o.addProperty("organizationId", "1");
        return o;
    }

    /**
     * Returns the same row, so the caller can keep filling it after it has been added.
     */
    private JsonObject add(String kind, JsonObject row) {
        server.state().getAsJsonArray(kind).add(row);
        return row;
    }

    /** Adds the user through the person picker of the schedule screen. */
    private static void pickPerson(PublishTaskActivity screen, String name) throws Exception {
        RecyclerView persons = screen.findViewById(R.id.personnel);
        // The last cell of the personnel list is the add cell; its image opens the department
        // tree.
        tap(persons.getChildAt(persons.getChildCount() - 1).findViewById(R.id.imageView));
        DeptTreeActivity tree = open(next(screen));
        waitFor(() -> texts(tree).contains(DEPARTMENT));
        tapText(tree, DEPARTMENT);
        waitFor(() -> texts(tree).contains(name));
        tapText(tree, name);
        shadowOf(tree).clickMenuItem(R.id.action_done);
        waitFor(() -> texts(screen).contains(name));
    }

    /** Today's tasks of the admin made by the schedules that have the value under the key. */
    private int tasks(String key, String value) {
        int n = 0;
        for (JsonElement e : server.state().getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            // Each task's schedule is looked up by id; a task whose schedule is missing throws
            // here.
            JsonElement schedule = find("patrolSchedules", task.get("scheduleId").getAsString(), "id").get(key);
            // The match is loose: the schedule field's JSON text must contain the value, the
            // task's users text must contain the seeded user's name, and startTime in milliseconds
            // must fall on today's local date.
            n += schedule.toString().contains(value) && task.get("users").toString().contains("王管理")
                    && LocalDate.now().equals(Instant.ofEpochMilli(task.get("startTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate()) ? 1 : 0;
        }
        return n;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scans a code from the point list; returns the screen it opens. */
    private static Intent scan(PointListActivity list, String code) throws InterruptedException {
        // The floating button starts the capture screen; a result carrying ENCODE_DATA makes the
        // list start the screen for that code.
        tap(list.findViewById(R.id.fab));
        Intent capture = next(list);
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", code));
        return next(list);
    }

    /** Drags the first row of the line's point list by its handle below the second one. */
    private static void dragFirstDown(AddLineActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        View handle = rows.getChildAt(0).findViewById(R.id.moveImg);
        // The drag starts 1 px inside the handle and moves down 1.5 row heights, e.g. 100 px rows
        // give a 150 px drag.
        float x = handle.getLeft() + 1, y = handle.getTop() + 1, dy = rows.getChildAt(0).getHeight() * 1.5f;
        long t = SystemClock.uptimeMillis();
        // A press on the handle starts the drag.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + 1, 0)); // taken by the list
        View root = rows.getRootView(); // the lifted row asked for a layout: lay out before moving on
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // This move carries the row down, UP drops it, and idling runs the adapter's updates.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject find(String kind, String name) {
        return find(kind, name, "name");
    }

    /**
     * Returns the first row whose field, read as a string, equals the value, or null; a row
     * without that field throws.
     */
    private JsonObject find(String kind, String value, String key) {
        for (JsonElement e : server.state().getAsJsonArray(kind)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time bounds the wait at 10 s, while the looper's clock moves 100 ms each round so
        // delayed posts run; the short sleep gives background threads time to answer.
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
        view.performClick();
        // Idling runs whatever the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent next(Activity from) throws InterruptedException {
        // Takes any started intent, with or without a component, and doesn't check its class.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without one fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that loads at its start shows a modal progress dialog, which holds off taps.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Presses "是" on the confirmation dialog. */
    static void confirm() {
        // The latest dialog must be the confirmation; a dialog that isn't an AlertDialog fails the
        // cast.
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
        // A hidden view leaves out its whole subtree; a TextView's text is added before its
        // children are walked.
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

    /** Taps the text, or what handles taps around it (its list row, a check box). */
    static void tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the text to the nearest view that handles taps, that is a CompoundButton or
        // a view with a click listener; if no ancestor qualifies, the climb fails.
        while (!(view instanceof CompoundButton) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static <T extends View> void find(View view, Class<T> type, List<T> found) {
        // Collects every matching view depth-first in child order, hidden ones included.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Stops at the first shown TextView whose whole text equals the string, so a row that
        // joins texts with line breaks needs the exact joined text.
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
