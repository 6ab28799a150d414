/*
 * Drives the patrol screens end to end under Robolectric against a StubServer started for each
 * test. The tests read the server's JSON state to check what was stored, and edit it to shape what
 * the screens load. Each test logs in, opens activities from intents, taps views and then polls
 * with waitFor, which advances the main looper while background work finishes. Text assertions run
 * on one flattened string built by texts, where every TextView adds its text and a '|' in tree
 * order. The tap helper lets more than a second of looper time pass first, so consecutive clicks
 * land outside the double-tap window.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.necer.calendar.BaseCalendar;
import com.necer.painter.InnerPainter;
import com.syrorix.patrol.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckListActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;
import com.syrorix.photo.Device;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.usermodel.UserModuleUtil;
import com.syrorix.util.DoubleClickUtils;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jxl.Workbook;
import stubserver.StubServer;

/** Patrol part 1: today's tasks, recording a check, check records, history and daily reports. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTasksTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void start() {
        // An IOException from starting is rethrown unchecked, so setup fails before the test body
        // runs.
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The property holds this test's server address; stop clears it again after the test.
        System.setProperty("syrorix.server", server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void todaysTasksScanAPointOfTheLine() throws Exception {
        login("patrol-guard");
        // open reads only the class name from the component, so the package "x" given to
        // setClassName is never used there.
        PatrolActivity tasks = open(new Intent().setClassName("x", PatrolActivity.class.getName()));
        // The row count is polled through rows, which also moves looper time on; "0/2" is the
        // count that recordACheckWithAnExceptionAndPhoto sees become "1/2" once it stores a check
        // for p1.
        waitFor(() -> rows(tasks).getAdapter() != null && rows(tasks).getAdapter().getItemCount() == 2);
        assertTrue(texts(tasks).contains("东区巡逻") && texts(tasks).contains("0/2"));

        tap(rows(tasks).getChildAt(0));
        // getNextStartedActivity pops the intent the tap recorded, and it is then opened as a real
        // activity.
        Intent lineIntent = shadowOf(tasks).getNextStartedActivity();
        assertEquals("k1", lineIntent.getStringExtra("id"));
        PatrolLineActivity line = open(lineIntent);
        waitFor(() -> texts(line).contains("地下车库入口"));

        // Scanning p2 first brings up a dialog naming 1号楼大堂, the point whose code is asked for. A
        // raw code that no point holds gives an inline message instead. Only the p1 code starts
        // CheckActivity.
        scan(line, "P0000002");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请扫描巡检点1号楼大堂的二维码"));
        scan(line, "no-such-code");
        waitFor(() -> texts(line).contains("该点位还未被添加"));
        scan(line, "P0000001");
        // The array lets the lambda keep each polled intent; every poll pops one, so other started
        // intents are dropped until CheckActivity's appears.
        Intent[] check = {null};
        waitFor(() -> (check[0] = shadowOf(line).getNextStartedActivity()) != null
                && CheckActivity.class.getName().equals(check[0].getComponent().getClassName()));
        assertEquals(code("p1"), check[0].getStringExtra("qrCode"));

        // A task id the server has no task for shows 未检索到任务 instead of points.
        PatrolLineActivity unknown = open(new Intent(tasks, PatrolLineActivity.class).putExtra("id", "gone").putExtra("TAG", "PatrolActivity"));
        waitFor(() -> texts(unknown).contains("未检索到任务"));
    }

    @Test
    public void recordACheckWithAnExceptionAndPhoto() throws Exception {
        login("patrol-guard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Device.installCamera();
        // A point whose types hold no check items (the server answers 404) offers only 其他.
        for (JsonElement e : server.state().getAsJsonArray("points")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("p3")) {
                e.getAsJsonObject().add("typeIds", new JsonArray());
            }
        }
        // qrCode carries the point's code exactly as the line screen passed it in the first test.
        CheckActivity bare = open(new Intent().setClassName("x", CheckActivity.class.getName())
                .putExtra("TAG", "PatrolLineActivity").putExtra("qrCode", code("p3")));
        waitFor(() -> rows(bare).getAdapter().getItemCount() == 1);
        assertEquals("西门岗亭", ((TextView) bare.findViewById(R.id.name)).getText().toString());

        CheckActivity check = open(new Intent().setClassName("x", CheckActivity.class.getName())
                .putExtra("TAG", "PatrolLineActivity").putExtra("qrCode", code("p1")));
        waitFor(() -> rows(check).getAdapter().getItemCount() == 4); // 3 items of the point's types + 其他
        assertEquals("1号楼大堂", ((TextView) check.findViewById(R.id.name)).getText().toString());

        View row = rows(check).getChildAt(0);
        // The first row's item is the one later stored as the exception with targetId tg1; the
        // tap, the remark and the photo fill that entry.
        tap(row.findViewById(R.id.normal));
        ((EditText) rows(check).getChildAt(0).findViewById(R.id.remark)).setText("压力不足");
        NetPhotoView photos = rows(check).getChildAt(0).findViewById(R.id.netPhotoView);
        ShadowActivity shadow = shadowOf(check);
        // With no photos yet, position 0 of the row's photo list is the add tile; tapping it asks
        // for permissions before any capture.
        tap(((RecyclerView) rows(check).getChildAt(0).findViewById(com.syrorix.photo.R.id.rv_photo)).getChildAt(0).findViewById(com.syrorix.photo.R.id.iv_photo));
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(check.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        check.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        ShadowActivity.IntentForResult[] capture = {null};
        waitFor(() -> (capture[0] = shadow.getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(capture[0].intent.getAction()));
        // An 8×8 RGB image is encoded with AWT's ImageIO on the test JVM, giving real JPEG bytes
        // for Device.shoot to write where EXTRA_OUTPUT points.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Device.shoot(capture[0].intent, jpeg.toByteArray());
        // The result carries no data intent, so the view reads the picture from the file shoot
        // wrote. NetPhotoViewTest shows a tile is added only after the listener answers addPhoto,
        // so a photo size of 1 means that answer came.
        shadow.receiveResult(capture[0].intent, Activity.RESULT_OK, null);
        waitFor(() -> photos.getPhotoSize() == 1);

        tap(check.findViewById(R.id.subButton));
        waitFor(check::isFinishing);
        // last returns the newest stored check, the one this submit appended.
        JsonObject stored = last("checks");
        assertEquals("p1", stored.get("pointId").getAsString());
        JsonObject exception = stored.getAsJsonArray("exceptions").get(0).getAsJsonObject();
        assertEquals("tg1", exception.get("targetId").getAsString());
        assertEquals("压力不足", exception.get("remark").getAsString());
        assertTrue(exception.getAsJsonArray("photos").get(0).getAsString().startsWith(server.url()));

        // Reopening today's tasks shows the stored check counted against the line.
        PatrolActivity tasks = open(new Intent().setClassName("x", PatrolActivity.class.getName()));
        waitFor(() -> texts(tasks).contains("1/2"));
    }

    @Test
    public void checkRecordsByDayOpenReadOnlyAndDelete() throws Exception {
        login("patrol-guard");
        CheckListActivity list = open(new Intent().setClassName("x", CheckListActivity.class.getName()));
        PmsCalendar calendar = list.findViewById(R.id.ncalendar);
        LocalDate yesterday = new LocalDate().minusDays(1);
        // The painter marks days that hold records; in the server state yesterday has one and
        // today has none.
        waitFor(() -> ((InnerPainter) calendar.getCalendarPainter()).hasPoint(yesterday));
        assertFalse(((InnerPainter) calendar.getCalendarPainter()).hasPoint(new LocalDate()));

        pick(calendar, yesterday);
        waitFor(() -> texts(list).contains("1号楼大堂"));
        tap(rows(list).getChildAt(0));
        CheckActivity record = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> rows(record).getAdapter().getItemCount() == 4);
        // The hidden R.id.linearLayout bar marks the record as opened read-only.
        assertEquals(View.GONE, record.findViewById(R.id.linearLayout).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the double-tap window
        // Delete asks for confirmation first, and the dialog's positive button sends it.
        shadowOf(record).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(record::isFinishing);
        for (JsonElement e : server.state().getAsJsonArray("checks")) {
            assertFalse("c1".equals(e.getAsJsonObject().get("id").getAsString()));
        }
        // Deleting c1 also resets completed on the first point of tasks[2].
        JsonObject point = server.state().getAsJsonArray("tasks").get(2).getAsJsonObject().getAsJsonArray("points").get(0).getAsJsonObject();
        assertFalse(point.get("completed").getAsBoolean());
    }

    @Test
    public void historyAndDailyReportsExportedToExcel() throws Exception {
        login("patrol-guard");
        PatrolHistoryActivity history = open(new Intent().setClassName("x", PatrolHistoryActivity.class.getName()));
        // Today's list holds 西区巡逻; yesterday's list drops it and shows 已超时.
        waitFor(() -> texts(history).contains("西区巡逻"));
        pick(history.findViewById(R.id.ncalendar), new LocalDate().minusDays(1));
        waitFor(() -> texts(history).contains("已超时") && !texts(history).contains("西区巡逻"));
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // occurrences: "a|东区巡逻|" splits into ["a|", "|"], giving 1.
        assertEquals(1, texts(history).split("东区巡逻", -1).length - 1); // yesterday's task, not today's
        // A copy of tasks[0] with id k9 and both times moved 86,400,000 ms later puts a task on
        // tomorrow without touching today's. The state is edited in place, so the next pick loads
        // it.
        JsonObject tomorrow = server.state().getAsJsonArray("tasks").get(0).getAsJsonObject().deepCopy();
        tomorrow.addProperty("id", "k9");
        for (String time : new String[]{"startTime", "endTime"}) {
            tomorrow.addProperty(time, tomorrow.get(time).getAsLong() + Duration.ofDays(1).toMillis());
        }
        server.state().getAsJsonArray("tasks").add(tomorrow);
        pick(history.findViewById(R.id.ncalendar), new LocalDate().plusDays(1));
        waitFor(() -> texts(history).contains("未开始") && !texts(history).contains("已超时"));

        // The daily report is opened as patrol-admin. The history activity above is used here only
        // for its application, to grant permissions.
        login("patrol-admin");
        Device.installCamera(); // empties FileProvider's roots, kept from an earlier test
        shadowOf(history.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PatrolDailyActivity daily = open(new Intent().setClassName("x", PatrolDailyActivity.class.getName()));
        // "保安|0/2" matches a TextView reading 保安 followed in tree order by one reading 0/2, so the
        // label and its count are adjacent.
        waitFor(() -> texts(daily).contains("保安|0/2"));
        // Tapping the group label shows the people in it, here 李保安.
        tapText(daily, "保安");
        waitFor(() -> texts(daily).contains("李保安|0/2"));
        waitFor(() -> texts(daily).contains("东区|") && texts(daily).contains("西区|")); // the points tab, loaded beside
        tapText(daily, "东区");
        waitFor(() -> texts(daily).contains("1号楼大堂|"));
        // Tapping a person starts their task screen with uid "2", which is opened below from the
        // recorded intent.
        tapText(daily, "李保安");
        Intent personIntent = shadowOf(daily).getNextStartedActivity();
        assertEquals("2", personIntent.getStringExtra("uid"));
        Activity person = open(personIntent);
        waitFor(() -> texts(person).contains("东区巡逻") && texts(person).contains("西区巡逻"));
        // Tomorrow shows 未开始 from the k9 copy and no 西区巡逻.
        pick(person.findViewById(R.id.ncalendar), new LocalDate().plusDays(1));
        waitFor(() -> texts(person).contains("未开始") && !texts(person).contains("西区巡逻"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the double-tap window
        // Export writes daily.xls into the app's external files folder patrol/daily, which is read
        // back below with jxl.
        shadowOf(daily).clickMenuItem(R.id.action_daochu);
        File file = new File(daily.getExternalFilesDir("patrol/daily"), "daily.xls");
        assertTrue(file.isFile());
        Workbook book = Workbook.getWorkbook(file);
        // Every cell of the first sheet is joined with '|', so one contains check covers the whole
        // sheet; the joined string is also the failure message.
        StringBuilder cells = new StringBuilder();
        for (int r = 0; r < book.getSheet(0).getRows(); r++) {
            for (jxl.Cell c : book.getSheet(0).getRow(r)) {
                cells.append(c.getContents()).append('|');
            }
        }
        assertTrue(cells.toString(), cells.toString().contains("李保安") && cells.toString().contains("王管理"));
    }

    private void login(String user) throws InterruptedException {
        boolean[] in = {false};
        // A false result leaves in[0] false, so a failed login ends in waitFor's timeout.
        UserModuleUtil.getInstance().login(user, "patrol123", (ok, msg) -> in[0] = ok);
        waitFor(() -> in[0]);
        DoubleClickUtils.isDoubleClick(); // the gate's clock starts again in every test
    }

    /** The QR code the stand-in holds for a point. */
    private String code(String pointId) {
        for (JsonElement e : server.state().getAsJsonArray("points")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(pointId)) {
                return e.getAsJsonObject().get("qrCode").getAsString();
            }
        }
        // An id missing from the server's points fails with an AssertionError that names it.
        throw new AssertionError(pointId);
    }

    /** Taps the line's first point and lets the scanner return the code of the given point (or a raw text). */
    private void scan(PatrolLineActivity line, String point) throws Exception {
        // Every scan taps the first point row, whatever point is scanned; only the returned text
        // differs.
        tap(rows(line).getChildAt(0));
        ShadowActivity.IntentForResult scanner = shadowOf(line).getNextStartedActivityForResult();
        assertEquals("QR_CODE_MODE", scanner.intent.getStringExtra("SCAN_MODE"));
        // "P0000002" starts with the seven characters "P000000", so substring(7) is "2" and the
        // text is code("p2"); "no-such-code" is returned unchanged.
        String text = point.startsWith("P000000") ? code("p" + point.substring(7)) : point;
        // ENCODE_DATA is the extra CaptureActivity returns in LibraryScreensTest.
        shadowOf(line).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest element of the named array, since new records are appended; an empty
     * array makes get(-1) throw.
     */
    private JsonObject last(String kind) {
        return server.state().getAsJsonArray(kind).get(server.state().getAsJsonArray(kind).size() - 1).getAsJsonObject();
    }

    /** Taps the day's cell on the calendar page. */
    private static void pick(PmsCalendar calendar, LocalDate day) {
        // The calendar's first child is the page shown. Its cell children follow the order of
        // getCurrPagerDateList, so a day's index in that list is its cell's index. A day off the
        // page gives -1, getChildAt returns null and tap throws.
        BaseCalendar page = (BaseCalendar) calendar.getChildAt(0);
        tap(page.getChildAt(calendar.getCurrPagerDateList().indexOf(day)));
    }

    /** Taps the clickable row around the text. */
    private static void tapText(Activity activity, String text) {
        // Finds the first TextView whose whole text equals the label in depth-first order, then
        // sends the click to the nearest clickable view at or above it.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Preorder search that accepts only a whole-text match and returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each call advances the main looper by 100 ms, so waitFor conditions that call rows also move
     * time on.
     */
    private static RecyclerView rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        return activity.findViewById(R.id.recyclerView);
    }

    private static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // visible attaches the window, so views are laid out and can be clicked; the idle that
        // follows runs work posted during startup.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the double-tap window
        view.performClick();
        // Idling after the click runs what it posted, so callers see its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives up after ten seconds of wall time. Each round moves looper time on by 100 ms and
     * sleeps 10 ms, so background threads such as server calls can post their results.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Preorder walk: each TextView, buttons and edit fields included, adds its text and a '|',
     * then its children follow in order. A row holding 保安 and 0/2 yields "保安|0/2|".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
