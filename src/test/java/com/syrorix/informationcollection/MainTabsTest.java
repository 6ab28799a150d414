/*
 * Logs in against a fresh local stub server and drives the main screen. The home grid changes by
 * role, and each tile opens its own screen. Unread badges and the notice card follow server state,
 * local broadcasts and push payloads. Scan results turn into ID entry or a plate query, the
 * messages and me tabs load counts and a duty calendar, and a newer app version is offered and
 * downloaded. Every controller built through main or start is kept and destroyed after the test,
 * along with the push message singleton. Screens fill in asynchronously, so checks poll with until
 * rather than asserting at once.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import stubserver.StubServer;

/** The main screen's tabs (home, messages, me), its scan results and its version check. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any screen is built; screens built later send their requests to this address.
        System.setProperty("syrorix.server", server.url());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : started) {
            // Destroying each screen unregisters its local receivers, so a leftover screen cannot
            // react to broadcasts sent in later tests.
            c.pause().stop().destroy();
        }
        // Cleared so that messages pushed in this test do not raise badges in the next one.
        com.syrorix.informationcollection.beans.PushMessageManager.getInstance().clearData(); // a process-wide singleton
        server.stop();
        System.clearProperty("syrorix.server");
    }

    private MainActivity main(String user, String password) throws Exception {
        // Each call logs in again and builds a new Main, so one test may hold several Mains.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, loggedIn(user, password)).setup();
        started.add(c);
        return c.get();
    }

    /** Logs in from the start; the intent that opens Main. */
    private static Intent loggedIn(String user, String password) throws Exception {
        // Picasso is initialised by its content provider, which Robolectric does not register on
        // its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", "");
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, user, password);
        // Returns the intent that Login fired for Main without building Main, so a caller can
        // point the server property elsewhere first.
        return StartChainTest.nextStarted(login, MainActivity.class);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, MaterialsTest.parceled(intent)).setup();
        started.add(c);
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> tiles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < MaterialsTest.count(grid); i++) {
            // A tile's name is the text before the first '|' in its row string.
            names.add(MaterialsTest.row(grid, i).split("\\|")[0]);
        }
        return names;
    }

    private static boolean badgeShown(RecyclerView grid, String tile) {
        // A missing tile gives -1, so the view holder lookup yields nothing and the check fails
        // with an exception instead of returning false.
        int i = tiles(grid).indexOf(tile);
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.unread_count).getVisibility() == View.VISIBLE;
    }

    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        StartChainTest.waitUntil(condition);
    }

    @Test
    public void adminHomeTilesOpenTheirScreens() throws Exception {
        MainActivity main = main("admin", "admin123");
        RecyclerView grid = main.findViewById(R.id.tab_list);
        // The community name comes from the admin's login data on the stub server.
        assertEquals("翠湖花园", text(main, R.id.community_name));
        assertEquals(Arrays.asList("住户登记", "访客登记", "报修登记", "车主查询", "访客记录", "报修", "巡更", "排班管理", "物料管理"), tiles(grid));
        // Indexed like the expected tiles; a null entry marks a tile that starts no activity.
        Class<?>[] screens = {IdcarNumInputActivity.class, VisitorsRegistActivity.class, PublishRepairActivity.class,
                QueryPersonByCarActivity.class, VisitorsRegistRecordActivity.class, RepairListActivity.class, null,
                PbglActivity.class, WlglActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) { // 巡更 goes to the patrol module's service
                MaterialsTest.tapRow(grid, i);
                // nextStarted consumes each started intent in turn, so a tile that opens the wrong
                // screen fails right here.
                StartChainTest.nextStarted(main, screens[i]);
            }
        }
        // The notice card shows only after the notice list request returns. The stub's latest
        // notice has id 2, and the click below carries that id.
        until(() -> main.findViewById(R.id.notification_container).getVisibility() == View.VISIBLE);
        assertEquals("业委会换届", text(main, R.id.notification_title));
        main.findViewById(R.id.notification_container).performClick();
        assertEquals(2, StartChainTest.nextStarted(main, YeweihuiNotificationDetailActivity.class).getIntExtra("id", 0));
        main.findViewById(R.id.more_notifications).performClick();
        StartChainTest.nextStarted(main, YeweihuiNotificationListActivity.class);
    }

    @Test
    public void gridsOfGuardAndRepairman() throws Exception {
        MainActivity guard = main("guard", "guard123");
        assertEquals(Arrays.asList("住户登记", "访客登记", "报修登记", "车主查询", "访客记录", "巡更", "库存信息", "物料申请"),
                tiles(guard.findViewById(R.id.tab_list)));
        // Guards see the plate scan button; repairmen, checked below, see neither scan entry.
        assertEquals(View.VISIBLE, guard.findViewById(R.id.scan_car).getVisibility());
        MainActivity repairman = main("repair", "repair123");
        RecyclerView grid = repairman.findViewById(R.id.tab_list);
        assertEquals(Arrays.asList("报修", "库存信息", "物料申请"), tiles(grid));
        assertEquals(View.GONE, repairman.findViewById(R.id.scan_car).getVisibility());
        assertEquals(View.GONE, repairman.findViewById(R.id.scan_id_card_container).getVisibility());
        // Positions 1 and 2 of the repairman's three-tile grid.
        MaterialsTest.tapRow(grid, 1);
        StartChainTest.nextStarted(repairman, InventoryInfoActivity.class);
        MaterialsTest.tapRow(grid, 2);
        StartChainTest.nextStarted(repairman, WlslActivity.class);
    }

    @Test
    public void badgesAndNoticeCardFollowServerAndPush() throws Exception {
        MainActivity main = main("admin", "admin123");
        PushTest.runStartedService(RuntimeEnvironment.getApplication()); // the push service Main starts
        // The key "1" appearing in pushClients shows that the push service has registered with the
        // stub for this login.
        until(() -> server.state().getAsJsonObject("pushClients").has("1"));
        RecyclerView grid = main.findViewById(R.id.tab_list);
        // Both badges come from counts loaded at startup; the repair registration tile carries
        // none.
        until(() -> badgeShown(grid, "报修") && badgeShown(grid, "访客记录"));
        assertFalse(badgeShown(grid, "报修登记"));
        // the community's one pending repair is dispatched: the repair broadcast reloads the count
        for (JsonElement r : server.state().getAsJsonArray("repairs")) {
            if (r.getAsJsonObject().get("state").getAsInt() == 1) {
                r.getAsJsonObject().addProperty("state", 2);
            }
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        broadcasts.sendBroadcast(new Intent("android.intent.action.REPAIR_NOTIFICATION"));
        // Only the repair count is reloaded; the visitor record badge keeps its count.
        until(() -> !badgeShown(grid, "报修"));
        assertTrue(badgeShown(grid, "访客记录"));
        until(() -> main.findViewById(R.id.notification_container).getVisibility() == View.VISIBLE);
        // A type 7 payload with informationType 4 replaces the card's title and content. The push
        // service is then run by hand so that the delivery happens.
        com.igexin.sdk.PushManager.getInstance().sendTransmitMessage(main, "{\"type\":7,\"title\":\"电梯停运\",\"content\":\"3幢电梯检修\",\"id\":9,\"informationType\":4}".getBytes(StandardCharsets.UTF_8));
        PushTest.runStartedService(RuntimeEnvironment.getApplication());
        until(() -> "电梯停运".equals(text(main, R.id.notification_title)));
        assertEquals("电梯停运", text(main, R.id.notification_title));
        assertEquals("3幢电梯检修", text(main, R.id.notification_content));
        main.findViewById(R.id.notification_container).performClick();
        // The card now opens the pushed notice's id 9 instead of the earlier id 2.
        assertEquals(9, StartChainTest.nextStarted(main, YeweihuiNotificationDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void scanResultsOpenIdEntryAndPlateQuery() throws Exception {
        // A package under the scanner's name is installed before Main is built, so the scan
        // entries have an app to start.
        PackageInfo ocr = new PackageInfo();
        ocr.packageName = "com.syrorix.ocr";
        ocr.versionCode = 1;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ocr);
        MainActivity main = main("admin", "admin123");
        main.findViewById(R.id.scan_id_card_container).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Main tells the two scans apart by request code: 852 for the ID card and 853 for the
        // plate.
        assertEquals(852, asked.requestCode);
        // The card list is positional. Index 1 becomes the name extra and index 6 the idnum extra;
        // result code 3 is sent as is.
        ArrayList<String> card = new ArrayList<>(Arrays.asList("", "周小明", "男", "汉", "1990-01-01", "杭州", "330106199001011234"));
        shadowOf(main).receiveResult(asked.intent, 3, new Intent().putStringArrayListExtra("ZJSB_VALUE", card));
        Intent entry = StartChainTest.nextStarted(main, IdcarNumInputActivity.class);
        assertEquals("周小明", entry.getStringExtra("name"));
        assertEquals("330106199001011234", entry.getStringExtra("idnum"));

        main.findViewById(R.id.scan_car).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(853, asked.requestCode);
        // The first plate in HPHMS becomes the carNum extra; result code 2 is sent as is.
        shadowOf(main).receiveResult(asked.intent, 2, new Intent().putStringArrayListExtra("HPHMS", new ArrayList<>(Arrays.asList("浙A66666"))));
        Intent query = StartChainTest.nextStarted(main, QueryPersonByCarActivity.class);
        assertEquals("浙A66666", query.getStringExtra("carNum"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the scan screens' own starts
        }
        QueryPersonByCarActivity byCar = start(QueryPersonByCarActivity.class, query);
        // The query screen passes the plate on under "carnum", a key spelled differently from
        // Main's "carNum".
        assertEquals("浙A66666", StartChainTest.nextStarted(byCar, QueryPersonByCarResultActivity.class).getStringExtra("carnum"));
    }

    @Test
    public void messagesTabShowsUnreadCountsAndOpensAList() throws Exception {
        MainActivity main = main("admin", "admin123");
        main.findViewById(R.id.main_rb_tab2).performClick();
        // Idling the main looper lets the tab switch finish before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.xiaoxi_list);
        // Four rows, one for each message type that has unread messages.
        until(() -> MaterialsTest.count(list) == 4);
        // community 1 holds unread messages of types 7 (1), 9 (1), 13 (1) and 15 (2) for the admin
        TextView badge = main.findViewById(R.id.xiaoxi_tips_dot);
        // The total badge sums all types: 1 + 1 + 1 + 2 = 5.
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        int repairs = -1;
        // The repair notice row is found by its title, so the test does not depend on row order.
        for (int i = 0; i < 4; i++) {
            if (MaterialsTest.row(list, i).startsWith("报修通知|")) {
                repairs = i;
            }
        }
        // A row string holds its unread count between bars; the type 15 row starts at 2.
        assertTrue(MaterialsTest.row(list, repairs), MaterialsTest.row(list, repairs).contains("|2|"));
        // One more type 15 message for community 1 raises the total to 6 and that row to 3.
        push(main, "{\"type\":15,\"id\":3,\"communityId\":\"1\",\"title\":\"报修通知\",\"content\":\"新报修\"}");
        until(() -> "6".equals(badge.getText().toString()));
        assertTrue(MaterialsTest.row(list, repairs).contains("|3|"));
        list.findViewHolderForAdapterPosition(repairs).itemView.findViewById(R.id.content_container).performClick();
        // The row opens a list for its own message type, here 15.
        assertEquals(15, StartChainTest.nextStarted(main, CommitMessageListActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void requestsThatFailAfterMainIsClosedShowNothing() throws Exception {
        // Login still runs against the normal stub; only Main's own requests go to the failing
        // server.
        Intent intent = loggedIn("admin", "admin123");
        // from here every request waits until Main is closed, then fails
        CountDownLatch closed = new CountDownLatch(1);
        Set<String> failed = ConcurrentHashMap.newKeySet();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets every request block on the latch at the same time. On the default
        // single dispatcher thread, one blocked request would hold up the rest.
        failing.setExecutor(Executors.newCachedThreadPool());
        failing.createContext("/", exchange -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A 500 with no body; the path is recorded only after the response is closed, so a
            // recorded path means the client has its failure.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            failed.add(exchange.getRequestURI().getPath());
        });
        failing.start();
        try {
            System.setProperty("syrorix.server", "http://127.0.0.1:" + failing.getAddress().getPort());
            // Built outside main(), so it is not kept for teardown: it is destroyed below, before
            // its requests fail.
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
            c.get().findViewById(R.id.main_rb_tab2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            c.pause().stop().destroy();
            // Opened only after Main is destroyed, so every failure arrives once the screen is
            // gone.
            closed.countDown();
            // Waits for the notice list, the repair count and the message counts, the requests
            // that startup and the messages tab make.
            until(() -> failed.containsAll(Arrays.asList("/property/notice/list1", "/property/repair/count", "/property/message/count/list/")));
            // The sleep and the idle let any callbacks posted by the failures run. The test passes
            // only if none of them throws on the destroyed screen.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopped even when an assertion fails, so the server's port and blocked threads do
            // not outlive the test.
            failing.stop(0);
        }
    }

    /** Plays the push cloud's part: delivers a payload to the service that MainActivity registered, and runs it. */
    private static void push(Activity main, String payload) {
        // Drains services started earlier, so runStartedService below runs the one that this
        // delivery started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the push service's own starts
        }
        com.igexin.sdk.PushManager.getInstance().sendTransmitMessage(main, payload.getBytes(StandardCharsets.UTF_8));
        PushTest.runStartedService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSmokeAlarmPushedWhileMainIsOpenOpensTheAlarmList() throws Exception {
        MainActivity main = main("admin", "admin123");
        // A type 9 payload with informationType 100 makes the open Main start the smoke alarm list
        // by itself.
        push(main, "{\"type\":9,\"informationType\":100,\"title\":\"烟感报警\",\"simpleContent\":\"3幢报警\"}");
        Intent open = StartChainTest.nextStarted(main, SmokeSensorListActivity.class);
        SmokeSensorListActivity alarms = start(SmokeSensorListActivity.class, open);
        until(() -> SmokeAlarmsTest.tab(alarms, 0).getAdapter() != null && SmokeAlarmsTest.tab(alarms, 0).getAdapter().getItemCount() == 1);
        assertEquals("3幢1单元502", ((TextView) NoticesTest.row(SmokeAlarmsTest.tab(alarms, 0), 0).findViewById(R.id.sensor_position)).getText().toString());
        // The stored alarmCount is reset to 0. The read's default of 1 makes a missing key fail.
        assertEquals(0, SharedPreferencesUtil.getData(main, "alarmCount", 1));
        // Only one start: the alarm list is not opened a second time.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void meTabShowsDutyCalendarAboutAndLogsOut() throws Exception {
        MainActivity main = main("guard", "guard123");
        main.findViewById(R.id.main_rb_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李保安", text(main, R.id.user_name));
        assertEquals("翠湖花园", text(main, R.id.community_name));
        Calendar today = Calendar.getInstance();
        // The header shows the year, then the 1-based month (Calendar.MONTH + 1), each followed by
        // its sign.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", text(main, R.id.now_month));
        CalendarView calendar = main.findViewById(R.id.calendarView);
        // duty_detail is empty until the month's schedule has loaded.
        until(() -> !text(main, R.id.duty_detail).isEmpty());
        // Two shift kinds with their day counts, separated by '/'; the assertion message shows the
        // actual text.
        assertTrue(text(main, R.id.duty_detail), text(main, R.id.duty_detail).matches("(白班|夜班)\\d+天/(白班|夜班)\\d+天"));
        // Day 1's cell shows its number, then its shift on a second line.
        assertTrue(cellsText(calendar).contains("1\n白班") || cellsText(calendar).contains("1\n夜班"));
        // the guard's rota changes to 中班 only: the schedule broadcast reloads the month shown
        server.state().getAsJsonArray("schedules").get(0).getAsJsonObject().add("frequency", com.google.gson.JsonParser.parseString("[3]"));
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.SCHEDULE_LIST_CHANGE"));
        until(() -> text(main, R.id.duty_detail).matches("中班\\d+天"));
        assertTrue(cellsText(calendar).contains("1\n中班"));
        // Moving to the next month reloads the schedule, and the changed rota applies there too.
        main.findViewById(R.id.next_month).performClick();
        today.add(Calendar.MONTH, 1);
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", text(main, R.id.now_month));
        until(() -> cellsText(calendar).contains("1\n中班"));

        main.findViewById(R.id.setting).performClick();
        AboutXilinActivity about = start(AboutXilinActivity.class, StartChainTest.nextStarted(main, AboutXilinActivity.class));
        assertEquals("版本号：2.1.2.210511", text(about, R.id.app_version));
        about.findViewById(R.id.xilin_protocol_container).performClick();
        assertEquals("用户协议", StartChainTest.nextStarted(about, XilinWebviewActivity.class).getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        about.findViewById(R.id.private_protocol_container).performClick();
        assertEquals("隐私政策", StartChainTest.nextStarted(about, XilinWebviewActivity.class).getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idle(); // the debounce is static: re-enabled before the test ends

        main.findViewById(R.id.logout).performClick();
        StartChainTest.nextStarted(main, LoginActivity.class);
        // Logging out empties the stored token and finishes Main after starting Login.
        assertEquals("", StartChainTest.token());
        assertTrue(main.isFinishing());
    }

    private static String cellsText(CalendarView calendar) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            // Every child of the calendar is cast to TextView. The cells are joined with '|', so
            // contains can look for one cell's day and shift.
            text.append(((TextView) calendar.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndChecked() throws Exception {
        JsonObject newer = new JsonObject();
        // versionCode is sent as a string. This entry becomes the second in appVersions, and
        // remove(1) takes it out again later.
        newer.addProperty("versionCode", "41");
        newer.addProperty("name", "2.1.3");
        newer.addProperty("message", "修复问题");
        newer.addProperty("forceUpdate", false);
        newer.addProperty("package", "stand-in package of version 41");
        server.state().getAsJsonArray("appVersions").add(newer);
        MainActivity main = main("admin", "admin123");
        // The update offer is a MaterialDialog shown once the version check has answered.
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialsTest.confirmDialog();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded package is saved under the external cache dir, and its bytes must equal
        // the "package" field sent by the stub.
        File apk = new File(main.getExternalCacheDir(), "xilinUpdate.apk");
        assertEquals("stand-in package of version 41", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // the same version as the app's: nothing is offered
        server.state().getAsJsonArray("appVersions").remove(1);
        MainActivity again = main("admin", "admin123");
        // Forgets the first Main's dialogs, so any dialog seen below belongs to the second Main.
        ShadowDialog.reset();
        // The notice card shows that the second Main's startup requests have answered. The sleep
        // and the idle then give the version check time to post a dialog before the test asserts
        // that none appeared.
        until(() -> again.findViewById(R.id.notification_container).getVisibility() == View.VISIBLE);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
