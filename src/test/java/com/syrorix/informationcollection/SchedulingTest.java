/*
 * Drives the shift and schedule screens reached from the PbglActivity admin menu under
 * Robolectric. Each test checks both the views and the JSON state the StubServer holds after each
 * save. Every test starts its own server, opens a menu entry, then moves from screen to screen by
 * taking the next started intent from the current activity's shadow and building it with start.
 * start records every controller, so the @After step can destroy them all. Pickers, drag-and-drop
 * and result-returning screens are driven by hand: pick fills NumberPicker wheels in view-tree
 * order, drag sends one down-move-up gesture, and chosen results are handed back with
 * receiveResult.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.syrorix.Await;


import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shift scheduling from the admin menu (PbglActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private StubServer server;
    /** The screens started, destroyed after each test: their receivers sit on the shared LocalBroadcastManager. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // A new server per test gives each test the same starting data. Its url goes into the
        // syrorix.server system property before any screen is built.
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        StartChainTest.storeToken(server, 1, 1);
    }

    @After
    public void stopServer() {
        // The screens are destroyed before the list is cleared, so none from this test lives on
        // into the next.
        for (ActivityController<?> screen : started) {
            screen.destroy();
        }
        started.clear();
        server.stop();
        // Clearing the property leaves no url of a stopped server for later test classes.
        System.clearProperty("syrorix.server");
    }

    @Test
    public void shiftsAreListedAddedEditedAndDeleted() throws Exception {
        ShiftsManagementActivity list = open(R.id.bcgl, ShiftsManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.court_list);
        // The seed data lists three shifts. Waiting on the count lets the list's load finish
        // before any row is read.
        Await.until(() -> rows.getAdapter().getItemCount() == 3, 10);
        assertEquals("20:00-08:00", text(row(rows, 1), R.id.frequency_time));

        list.findViewById(R.id.title_right).performClick();
        AddShiftActivity add = start(next(list, AddShiftActivity.class));
        add.findViewById(R.id.confirm).performClick();
        // Each missing required field stops the save with its own toast, and the name is checked
        // before the start time.
        assertEquals("请输入班次名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.frequency_name)).setText("早班");
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // 22:00 to 06:00 crosses midnight, so the form fills in 24 - 22 + 6 = 8 hours as 8.0.
        pick(add, R.id.start_time_container, 22, 0);
        pick(add, R.id.end_time_container, 6, 0);
        assertEquals("8.0", text(add.getWindow().getDecorView(), R.id.time));
        ((EditText) add.findViewById(R.id.time)).setText(".");
        ((EditText) add.findViewById(R.id.time)).setText("7.5");
        // The saved hours come out as the typed 7.5, not the computed 8.0, so a typed value wins.
        // color1 is stored as #FFBF31.
        add.findViewById(R.id.color1).performClick();
        add.findViewById(R.id.confirm).performClick();
        Await.until(add::isFinishing, 10);
        JsonObject saved = named("frequencies", "早班");
        assertEquals("22:00-06:00 7.5 #FFBF31", saved.get("startTime").getAsString() + "-" + saved.get("endTime").getAsString()
                + " " + saved.get("hours").getAsDouble() + " " + saved.get("color").getAsString());
        Await.until(() -> rows.getAdapter().getItemCount() == 4, 10);

        // Row 3 is the shift just added, which opens in the same add screen for editing.
        row(rows, 3).performClick();
        Intent edit = next(list, AddShiftActivity.class);
        AddShiftActivity change = start(edit);
        // A start equal to the stored end is a whole day, and 7h20m rounds up to the field's one decimal.
        pick(change, R.id.start_time_container, 6, 0);
        assertEquals("24.0", text(change.getWindow().getDecorView(), R.id.time));
        pick(change, R.id.start_time_container, 22, 40);
        assertEquals("7.4", text(change.getWindow().getDecorView(), R.id.time));
        ((EditText) change.findViewById(R.id.frequency_name)).setText("晚班");
        change.findViewById(R.id.confirm).performClick();
        Await.until(change::isFinishing, 10);
        // The id is unchanged after renaming, so the edit updated the stored shift rather than
        // adding another.
        assertEquals(saved.get("id"), named("frequencies", "晚班").get("id"));

        // Building the same intent again reopens that shift, and there title_right deletes it.
        AddShiftActivity delete = start(edit);
        delete.findViewById(R.id.title_right).performClick();
        Await.until(delete::isFinishing, 10);
        Await.until(() -> rows.getAdapter().getItemCount() == 3, 10);
        assertEquals(3, server.state().getAsJsonArray("frequencies").size());
    }

    @Test
    public void weeklyScheduleTakesOrderedShiftsAndPersonsAndLeavesOutTheAlreadyScheduled() throws Exception {
        SchedualManagementActivity list = open(R.id.pbsz, SchedualManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.court_list);
        Await.until(() -> rows.getAdapter().getItemCount() == 1, 10);
        assertEquals("门岗轮班 按周 李保安", text(row(rows, 0), R.id.schedule_name) + " "
                + text(row(rows, 0), R.id.schedule_type) + " " + text(row(rows, 0), R.id.schedule_persons));
        list.findViewById(R.id.title_right).performClick();
        AddSchedualActivity add = start(next(list, AddSchedualActivity.class));
        ((EditText) add.findViewById(R.id.schedule_name)).setText("周末班");
        ((EditText) add.findViewById(R.id.week_count)).setText("2");

        // Shift choice is a screen started for result. Its intent is kept so the result can be
        // delivered against it.
        add.findViewById(R.id.shift_container).performClick();
        ShadowActivity.IntentForResult shiftPick = shadowOf(add).getNextStartedActivityForResult();
        SchedualSelelctActivity shifts = start(shiftPick.intent);
        RecyclerView grid = shifts.findViewById(R.id.shifts);
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 10);
        // Tapping all three shifts puts each into the DragFlowLayout in tap order.
        for (int i = 0; i < 3; i++) {
            row(grid, i).performClick();
        }
        DragFlowLayout flow = shifts.findViewById(R.id.drag_flowLayout);
        // The chips need real measured bounds before drag can aim touches at their centres: the
        // width is exactly 1000 and the height is left free.
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        flow.layout(0, 0, 1000, flow.getMeasuredHeight());
        // The third chip is dragged onto the first, then the chip that sits third after the
        // reorder is closed. What remains, in its new order, is the asserted "中班,白班".
        drag(flow, flow.getChildAt(2), flow.getChildAt(0));
        flow.getChildAt(2).findViewById(R.id.iv_close).performClick();
        shifts.findViewById(R.id.title_right).performClick();
        // The chooser's result intent is handed back by hand to the screen waiting for it.
        shadowOf(add).receiveResult(shiftPick.intent, Activity.RESULT_OK, shadowOf(shifts).getResultIntent());
        assertEquals("中班,白班", text(add.getWindow().getDecorView(), R.id.schedule));

        add.findViewById(R.id.frequency_members).performClick();
        ShadowActivity.IntentForResult personPick = shadowOf(add).getNextStartedActivityForResult();
        FrequencyPersonsSelectActivity persons = start(personPick.intent);
        RecyclerView people = persons.findViewById(R.id.court_list);
        Await.until(() -> people.getAdapter().getItemCount() == 3, 10);
        ((EditText) persons.findViewById(R.id.search_text)).setText("李");
        // The search narrows the three people to the one whose name matches 李.
        assertEquals(1, people.getAdapter().getItemCount());
        row(people, 0).performClick();
        // Clearing the search brings back the full list, and tapping its row 0 adds a second
        // person to the one already picked.
        persons.findViewById(R.id.clear_phone).performClick();
        row(people, 0).performClick();
        persons.findViewById(R.id.title_right).performClick();
        shadowOf(add).receiveResult(personPick.intent, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        // Both picks are kept across the search being cleared.
        assertEquals("王管理,李保安", text(add.getWindow().getDecorView(), R.id.persons));

        add.findViewById(R.id.confirm).performClick();
        // Saving with a person who already has a schedule raises a MaterialDialog that names that
        // person. Waiting for the name rules out any older dialog.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && find(((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), "李保安") != null, 10);
        MaterialDialog overlap = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative action saves without the already scheduled person, so personnel below holds
        // one id although two were picked.
        overlap.getView().findViewWithTag(DialogAction.NEGATIVE).performClick();
        Await.until(add::isFinishing, 10);
        JsonObject saved = named("schedules", "周末班");
        // frequency keeps the chosen order, [3,1] for 中班 then 白班, and week is the typed 2.
        assertEquals("[3,1] [1] 2", saved.get("frequency") + " " + saved.get("personnel") + " " + saved.get("week"));
        Await.until(() -> rows.getAdapter().getItemCount() == 2, 10);

        // A fresh menu is opened for the rota screen, while the schedule list stays alive in
        // started.
        PersonSchedualActivity week = open(R.id.rypb, PersonSchedualActivity.class);
        RecyclerView rota = week.findViewById(R.id.court_list);
        Await.until(() -> rota.getAdapter().getItemCount() == 3, 10);
        // The new schedule's first person now alternates the two chosen shifts day by day.
        assertEquals("王管理 中班 白班 中班", text(row(rota, 0), R.id.name) + " " + text(row(rota, 0), R.id.day1) + " "
                + text(row(rota, 0), R.id.day2) + " " + text(row(rota, 0), R.id.day3));
    }

    @Test
    public void monthlyScheduleIsAddedEditedWithItsDatesKeptAndDeleted() throws Exception {
        SchedualManagementActivity list = open(R.id.pbsz, SchedualManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.court_list);
        Await.until(() -> rows.getAdapter().getItemCount() == 1, 10);
        list.findViewById(R.id.title_right).performClick();
        AddSchedualActivity add = start(next(list, AddSchedualActivity.class));
        ((EditText) add.findViewById(R.id.schedule_name)).setText("月度班");
        // Switching to monthly makes the start and end pickers date pickers, so pick gets year,
        // month and day.
        add.findViewById(R.id.by_month_tips).performClick();
        pick(add, R.id.start_time_container, 2030, 3, 1);
        pick(add, R.id.end_time_container, 2030, 3, 31);
        add.findViewById(R.id.shift_container).performClick();
        ShadowActivity.IntentForResult shiftPick = shadowOf(add).getNextStartedActivityForResult();
        SchedualSelelctActivity shifts = start(shiftPick.intent);
        RecyclerView grid = shifts.findViewById(R.id.shifts);
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 10);
        row(grid, 1).performClick();
        shifts.findViewById(R.id.title_right).performClick();
        shadowOf(add).receiveResult(shiftPick.intent, Activity.RESULT_OK, shadowOf(shifts).getResultIntent());
        add.findViewById(R.id.confirm).performClick();
        Await.until(add::isFinishing, 10);
        // Dates are stored with a midnight time part.
        assertEquals("2030-03-01 00:00:00", named("schedules", "月度班").get("startTime").getAsString());
        Await.until(() -> rows.getAdapter().getItemCount() == 2, 10);

        row(rows, 1).performClick();
        Intent open = next(list, AddSchedualActivity.class);
        AddSchedualActivity edit = start(open);
        // The edit form loads the stored end date back, showing only its date part.
        assertEquals("2030-03-31", text(edit.getWindow().getDecorView(), R.id.end_time_tv));
        ((EditText) edit.findViewById(R.id.schedule_name)).setText("三月班");
        edit.findViewById(R.id.confirm).performClick();
        Await.until(edit::isFinishing, 10);
        JsonObject saved = named("schedules", "三月班");
        // Saving without touching the dates keeps both stored values as they were.
        assertEquals("2030-03-01 00:00:00 2030-03-31 00:00:00", saved.get("startTime").getAsString() + " " + saved.get("endTime").getAsString());

        // Reopening the same intent shows that schedule again, and there title_right deletes it.
        AddSchedualActivity delete = start(open);
        delete.findViewById(R.id.title_right).performClick();
        Await.until(delete::isFinishing, 10);
        assertEquals(1, server.state().getAsJsonArray("schedules").size());
        Await.until(() -> rows.getAdapter().getItemCount() == 1, 10);
    }

    @Test
    public void weekRotaPagesAndSearchesByName() throws Exception {
        PersonSchedualActivity week = open(R.id.rypb, PersonSchedualActivity.class);
        RecyclerView rota = week.findViewById(R.id.court_list);
        Await.until(() -> rota.getAdapter().getItemCount() == 3, 10);
        TextView range = week.findViewById(R.id.now_month);
        // The first ten characters of the range label are the week's Monday in yyyy.MM.dd form.
        LocalDate monday = LocalDate.parse(range.getText().toString().substring(0, 10), DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // 2020-01-06 is a Monday. The days between two Mondays are a multiple of 7, so their
        // parity is the parity of the week count. For example, a week starting 2020-01-13 is 7
        // days on, which is odd, so the expected pair is 夜班 then 白班.
        String[] shifts = ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 6), monday) % 2 == 0
                ? new String[]{"白班", "夜班"} : new String[]{"夜班", "白班"};
        assertEquals("李保安 " + shifts[0] + " " + shifts[1], text(row(rota, 1), R.id.name) + " "
                + text(row(rota, 1), R.id.day1) + " " + text(row(rota, 1), R.id.day2));
        // Row 0 has no shift on day 7 and shows the unscheduled text.
        assertEquals("未排班", text(row(rota, 0), R.id.day7));

        // Paging installs a new adapter, so a different adapter instance marks the next week as
        // loaded.
        RecyclerView.Adapter<?> before = rota.getAdapter();
        week.findViewById(R.id.next_month).performClick();
        Await.until(() -> rota.getAdapter() != before, 10);
        assertEquals(monday.plusDays(7).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), range.getText().toString().substring(0, 10));
        // One week on, the alternation puts shifts[1] on day 1.
        assertEquals(shifts[1], text(row(rota, 1), R.id.day1));

        week.findViewById(R.id.title_right).performClick();
        PersonSchedualSearchActivity search = start(next(week, PersonSchedualSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.court_list);
        // More than one row shows the unfiltered list has loaded before the search text is typed.
        Await.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 1, 10);
        ((EditText) search.findViewById(R.id.title_center_text)).setText("李");
        Await.until(() -> found.getAdapter().getItemCount() == 1, 10);
        assertEquals("李保安", text(row(found, 0), R.id.name));
    }

    /** Opens the admin menu (as HomeFrg does) and taps one of its entries. */
    private <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        PbglActivity menu = start(new Intent(RuntimeEnvironment.getApplication(), PbglActivity.class));
        menu.findViewById(entry).performClick();
        return start(next(menu, screen));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The screen class is read from the intent's component, so one helper builds any screen.
        // setup runs it through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        started.add(screen);
        return screen.setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // This takes the oldest started intent not yet taken. When there is none, getComponent
        // fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private JsonObject named(String key, String name) {
        // A linear search where the first entry with that name wins. With no match the test fails,
        // naming the key.
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + name + " in " + key);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only creates view holders during layout, so the list is laid out at 1000 by
        // 3000 on each call. A position outside that area has no holder, and the call fails on
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the container, sets the picker's wheels to the values and taps its sure text. */
    private static void pick(FragmentActivity screen, int container, int... values) {
        screen.findViewById(container).performClick();
        // Running pending main-looper work attaches the picker dialog fragment, tagged "all",
        // before its view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dialog = (ViewGroup) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("all")).getView();
        // The counter sits in an array so the lambda can advance it. Wheels take values in
        // depth-first order: hours then minutes, or year, month, day. A dialog with more wheels
        // than values throws.
        int[] next = {0};
        forEach(dialog, v -> {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[next[0]++]);
            }
        });
        find(dialog, "确定").performClick();
        // Idling again lets the chosen values reach the form before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(ViewGroup layout, View from, View to) {
        // All three events share down time t, which makes them one gesture. The move and the up
        // follow 50 and 100 ms later.
        long t = SystemClock.uptimeMillis();
        // Touch points are the centres of the two views in the layout's coordinates, taken from
        // their last layout bounds.
        float[] a = {from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f};
        float[] b = {to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b[0], b[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, b[0], b[1], 0));
    }

    private static View find(View root, String text) {
        View[] found = {null};
        forEach(root, v -> {
            // Matches by substring and keeps only the first hit in pre-order. It returns null when
            // no text matches.
            if (found[0] == null && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                found[0] = v;
            }
        });
        return found[0];
    }

    private static void forEach(View v, java.util.function.Consumer<View> action) {
        // The walk is pre-order: a group is visited before its children.
        action.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forEach(((ViewGroup) v).getChildAt(i), action);
            }
        }
    }
}
