/*
 * Drives the app through Robolectric from the welcome screen, through login and the main screen's
 * patrol tab, to the patrol home. It runs against a StubServer whose JSON state the tests edit
 * before screens load it and check afterwards. Each test starts a fresh server, gives its url to
 * the app through a system property and registers two services' binders by hand. Every activity
 * opened through open is kept in screens, so stop can tear them down newest first. Helpers lay out
 * RecyclerViews at a fixed size before reading cells, search the view tree for shown text, and
 * retry taps that the double-click guard drops.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.Await;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.PatrolService;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.informationcollection.LoginActivity;
import com.syrorix.informationcollection.MainActivity;
import com.syrorix.informationcollection.WelcomeActivity;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;
import com.syrorix.patrol.core.service.LoginCallBackInfo;
import com.syrorix.patrol.core.service.LoginCallBackService;
import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.patrol.view.activity.order.OrderActivity;
import com.syrorix.patrol.view.activity.order.OrderListActivity;
import com.syrorix.patrol.view.activity.paiban.PatrolManageActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairListActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;
import com.syrorix.usermodel.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The patrol home, opened from the app's home tab, and the patrol service's entry points. */
@RunWith(RobolectricTestRunner.class)
public class PatrolHomeTest {
    /**
     * Started anew for each test; tests seed rows in its state() and read them back by id or user
     * field.
     */
    private StubServer server;
    /**
     * Controllers of the activities opened through open, newest at index 0, so closeAll destroys
     * the latest screen before the ones that started it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // Set before any screen opens, so every request made by the app goes to this test's stub.
        System.setProperty("syrorix.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Later bindService calls from the screens get these binders instead of finding no
        // service.
        serve(app, LoginCallBackService.class);
        serve(app, LoginService.class);
    }

    /** Creates the service and hands its binder to whoever binds it, as the system does. */
    private static void serve(Application app, Class<? extends Service> type) {
        // An explicit component intent, the form the shadow matches a later bind against.
        Intent intent = new Intent().setClassName(app.getPackageName(), type.getName());
        // setupService creates the service; onBind gives the binder that bound screens will use.
        IBinder binder = Robolectric.setupService(type).onBind(intent);
        // From here on, a bind with an equal intent is handed this component and binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** Their subscriptions (RxBus, broadcasts) would reach the next test's screens. */
    @After
    public void stop() {
        // Screens are destroyed before the server stops and before the property is cleared.
        closeAll();
        server.stop();
        // Cleared so a later test doesn't see this stopped server's address.
        System.clearProperty("syrorix.server");
    }

    /**
     * Pauses, stops and destroys each kept screen, newest first, then forgets them; the first test
     * also calls it midway so the admin's screens are gone before the guard logs in.
     */
    private void closeAll() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * Seeds today's data, checks the admin's counters and full tile set, taps every tile, re-posts
     * a login result to check tiles aren't duplicated, then logs in as the guard and checks the
     * smaller tile set and the guard's own counters.
     */
    @Test
    public void tilesFollowThePermissionsAndTodaysCountsShow() throws Exception {
        // today: the guard's first task done, an exception recorded now, yesterday's task out of the day
        for (JsonElement point : row("tasks", "k1").getAsJsonArray("points")) {
            // Every point of task k1 is marked done, so that task counts as finished.
            point.getAsJsonObject().addProperty("completed", true);
        }
        // Three days back in milliseconds (3 × 86400000), so task k3 falls outside today's counts.
        long longAgo = System.currentTimeMillis() - 3 * 86400000L;
        row("tasks", "k3").addProperty("startTime", longAgo);
        row("tasks", "k3").addProperty("endTime", longAgo);
        // Stamped now, so check c2 counts as one of today's exception records.
        row("checks", "c2").addProperty("createTime", System.currentTimeMillis());

        HomeActivity admin = tapPatrol(loginToApp("admin", "admin123"));
        RecyclerView repairs = admin.findViewById(R.id.recyclerView1);
        RecyclerView patrols = admin.findViewById(R.id.recyclerView2);
        // The counters fill in after the home's requests answer; the others are read only once
        // this one shows.
        Await.until(() -> text(admin, R.id.textView3).equals("0/1\n今日任务"), 10);
        assertEquals("0/1\n异常记录", text(admin, R.id.textView1));
        assertEquals("2\n漏检点", text(admin, R.id.textView2));
        // Order matters: the loop below taps cells by position and expects the screen at the same
        // index.
        assertEquals(Arrays.asList("上报", "维修", "维修类型", "维修项"), labels(repairs, R.id.name));
        List<String> all = Arrays.asList("今日任务", "历史任务", "巡检记录", "工单", "排班管理", "区域管理", "线路管理", "巡检类型", "巡检项", "日报");
        assertEquals(all, labels(patrols, R.id.name));
        // Fourteen screens in tile order: the first four belong to the repair grid, the other ten
        // to the patrol grid.
        List<Class<? extends Activity>> opened = Arrays.asList(RepairListActivity.class, RepairConfirmListActivity.class, RepairTypeListActivity.class,
                RepairTargetListActivity.class, PatrolActivity.class, PatrolHistoryActivity.class, CheckListActivity.class, OrderListActivity.class,
                PatrolManageActivity.class, AreaListActivity.class, LineListActivity.class, PointTypeListActivity.class,
                PointTargetListActivity.class, PatrolDailyActivity.class);
        // i below 4 taps repair cell i; from 4 on, patrol cell i - 4, e.g. i = 5 taps patrol cell
        // 1 and expects PatrolHistoryActivity.
        for (int i = 0; i < opened.size(); i++) {
            tap(admin, cell(i < 4 ? repairs : patrols, i < 4 ? i : i - 4));
            // Building the started screen checks it opens with its intent; it is kept and closed
            // with the rest.
            open(opened.get(i), next(admin, opened.get(i)));
        }
        // a repeated login result (a logout posts the same type) shows each tile once
        LoginCallBackInfo again = new LoginCallBackInfo();
        again.success = true;
        RxBus.get().post(again);
        // Idling runs the posted handlers, so the grid has rebuilt before it is read; an unchanged
        // list shows no tile was added twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, labels(patrols, R.id.name));
        closeAll();
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", ""); // out of the app

        HomeActivity guard = tapPatrol(loginToApp("guard", "guard123"));
        // The guard's counters differ from the admin's, since they count only the guard's own
        // tasks and records.
        Await.until(() -> text(guard, R.id.textView3).equals("1/2\n今日任务"), 10);
        assertEquals("1/1\n异常记录", text(guard, R.id.textView1));
        assertEquals("2\n漏检点", text(guard, R.id.textView2));
        // Fewer permissions: a single repair tile and three patrol tiles.
        assertEquals(Arrays.asList("上报"), labels(guard.findViewById(R.id.recyclerView1), R.id.name));
        assertEquals(Arrays.asList("今日任务", "历史任务", "巡检记录"), labels(guard.findViewById(R.id.recyclerView2), R.id.name));
    }

    /**
     * Changes the guard's patrol password on the stub after the app login, so the home's patrol
     * login is refused and shows an error with no tiles; after the password is restored, tapping
     * the error retries and loads three tiles.
     */
    @Test
    public void aRefusedPatrolLoginOffersARetry() throws Exception {
        MainActivity main = loginToApp("guard", "guard123");
        JsonObject guard = user("username", "guard");
        // Changed only now, so the app login above is unaffected and only the home's patrol login
        // is refused.
        guard.addProperty("patrolPassword", "changed-on-the-gateway");
        HomeActivity home = tapPatrol(main);
        Await.until(() -> shown(home.getWindow().getDecorView(), "用户名或密码错误") != null, 10);
        RecyclerView patrols = home.findViewById(R.id.recyclerView2);
        // No tiles while the patrol login is refused.
        assertEquals(0, patrols.getAdapter().getItemCount());

        // Restored to the password that tapPatrol asserts the home is given, so the retry
        // succeeds.
        guard.addProperty("patrolPassword", "patrol123");
        ((View) shown(home.getWindow().getDecorView(), "用户名或密码错误").getParent()).performClick();
        Await.until(() -> patrols.getAdapter().getItemCount() == 3, 10);
        assertEquals(View.VISIBLE, patrols.getVisibility());
    }

    /**
     * The floating button starts the QR scanner for a result; returning point p2's code as
     * ENCODE_DATA must start CheckActivity with that code, which then shows the point's name.
     */
    @Test
    public void theFloatingScanOpensTheScannedPointsCheck() throws Exception {
        HomeActivity home = tapPatrol(loginToApp("guard", "guard123"));
        // Waiting for the tiles makes sure the patrol login has finished before the button is
        // tapped.
        Await.until(() -> ((RecyclerView) home.findViewById(R.id.recyclerView2)).getAdapter().getItemCount() == 3, 10);
        tap(home, home.findViewById(R.id.fab));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("QR_CODE_MODE", scan.intent.getStringExtra("SCAN_MODE"));
        String code = row("points", "p2").get("qrCode").getAsString();
        // Delivers the scanner's result to the home as if the user had scanned p2's code.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", code));
        Intent check = next(home, CheckActivity.class);
        assertEquals(code, check.getStringExtra("qrCode"));
        CheckActivity screen = open(CheckActivity.class, check);
        Await.until(() -> text(screen, R.id.name).equals("地下车库入口"), 10);
    }

    /**
     * Uses the PatrolService entry points: a point code opens CheckActivity, a task id opens
     * PatrolLineActivity and an order id opens OrderActivity, each filled from the stub's rows.
     */
    @Test
    public void theServiceOpensACheckATaskAndAnOrder() throws Exception {
        HomeActivity home = tapPatrol(loginToApp("admin", "admin123"));
        // All ten admin tiles showing means the patrol login finished before the service is
        // called.
        Await.until(() -> ((RecyclerView) home.findViewById(R.id.recyclerView2)).getAdapter().getItemCount() == 10, 10);
        PatrolService service = ServiceFactory.instance.patrolService;
        String code = row("points", "p4").get("qrCode").getAsString();
        service.launchPatrolTarget(home, new EduExtra("qrCode", code));
        CheckActivity check = open(CheckActivity.class, next(home, CheckActivity.class));
        service.launchTask(home, new EduExtra("id", "k2"));
        PatrolLineActivity task = open(PatrolLineActivity.class, next(home, PatrolLineActivity.class));
        service.launchPatrolIssue(home, new EduExtra("id", "o1"));
        OrderActivity order = open(OrderActivity.class, next(home, OrderActivity.class));
        // The three screens load side by side, so one wait covers all of them; the order's
        // expected name is read from its row.
        Await.until(() -> text(check, R.id.name).equals("水泵房") && text(task, R.id.target).equals("西区巡逻")
                && text(order, R.id.targetName).equals(row("patrolOrders", "o1").get("targetName").getAsString()), 10);
    }

    /**
     * Waits until a screen with a component has been started from the activity, takes it off the
     * queue and checks its class; open builds the screen from the returned intent.
     */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Await.until(() -> started(from), 10);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether a screen was started; permission requests (the system's dialog) are passed over. */
    private static boolean started(Activity from) {
        Intent intent;
        // Intents without a component, such as a permission request, are taken off so they can't
        // hide the screen queued behind them.
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        // peek leaves the found intent queued, so next can still take it.
        return intent != null;
    }

    /**
     * setup runs the screen through create, start, resume and visible; inserting at 0 keeps
     * screens newest first.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    private MainActivity loginToApp(String user, String password) throws InterruptedException {
        // A null intent lets Robolectric build its default intent for WelcomeActivity, which must
        // forward to LoginActivity.
        LoginActivity login = open(LoginActivity.class, next(open(WelcomeActivity.class, null), LoginActivity.class));
        ((EditText) login.findViewById(R.id.userid)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // A login that succeeds must start MainActivity, which is opened and returned.
        login.findViewById(R.id.login_now).performClick();
        return open(MainActivity.class, next(login, MainActivity.class));
    }

    /** Taps 巡更 on the home tab and returns the patrol home it opens. */
    private HomeActivity tapPatrol(MainActivity main) throws InterruptedException {
        RecyclerView tabs = main.findViewById(R.id.tab_list);
        // The tabs arrive after login, so wait until the patrol tab is among them before looking
        // up its position.
        Await.until(() -> labels(tabs, R.id.tab_name).contains("巡更"), 10);
        cell(tabs, labels(tabs, R.id.tab_name).indexOf("巡更")).performClick();
        Intent intent = next(main, HomeActivity.class);
        // user() fails the test unless a user row has this patrolUsername, so this checks that the
        // home got the user's patrol account.
        user("patrolUsername", intent.getStringExtra("username")); // the user's patrol account
        assertEquals("patrol123", intent.getStringExtra("password"));
        return open(HomeActivity.class, intent);
    }

    /** The texts of the grid's cells, laid out first. */
    private static List<String> labels(RecyclerView grid, int id) {
        layout(grid);
        List<String> labels = new ArrayList<>();
        // Only the children present after layout are read, so the 1080 by 4000 layout must hold
        // every cell for the list to be complete.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return labels;
    }

    /**
     * Taps once DoubleClickUtils' window has passed. Its last tap may come from an earlier test's
     * clock (ahead of this one's): a tap it drops then goes again.
     */
    private static void tap(Activity screen, View view) {
        // At most two tries, each made after 1.1 s of looper time; the loop stops once a screen
        // was started, and if none was, the following next times out.
        for (int i = 0; i < 2 && !started(screen); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            view.performClick();
        }
    }

    private static void layout(RecyclerView grid) {
        // Measured and laid out at an exact size, so the grid binds and places its cells without a
        // real window pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
    }

    private static View cell(RecyclerView grid, int position) {
        layout(grid);
        // A position outside the laid-out cells has no holder, and reading its itemView then
        // throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first shown TextView with this text, or null. */
    private static TextView shown(View view, String text) {
        // A hidden view hides its whole subtree; the search runs depth-first, and the first match
        // in child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonObject user(String key, String value) {
        for (JsonElement user : server.state().getAsJsonArray("users")) {
            // Returns the first user whose field equals the value; a user without the field throws
            // here, and no match fails the test with the value.
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    private JsonObject row(String kind, String id) {
        for (JsonElement row : server.state().getAsJsonArray(kind)) {
            // Rows are matched by their id field; tests change rows found here before the screens
            // load them.
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }
}
