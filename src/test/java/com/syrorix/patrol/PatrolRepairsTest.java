/*
 * Robolectric tests that drive the repair, repair-type, repair-item and work-order screens against
 * a stub HTTP server, then check both the UI and the JSON the server holds. Each test logs in,
 * starts a list screen, waits for a row, and taps through to the next screen. next() picks that
 * screen out of the intents the current one started and builds it. The test fills fields, submits,
 * waits for the screen to finish and reads the record back through stored(). Every wait pumps the
 * main looper, and every tap first idles 1100 ms of looper time, so the steps only work in this
 * order on the main thread.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.photo.Device;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.usermodel.UserModuleUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.patrol.view.activity.RepairDetailActivity;
import com.syrorix.patrol.view.activity.order.OrderActivity;
import com.syrorix.patrol.view.activity.paiban.DeptTreeActivity;
import com.syrorix.patrol.view.activity.order.OrderAssignActivity;
import com.syrorix.patrol.view.activity.order.OrderListActivity;
import com.syrorix.patrol.view.activity.order.OrderOperationActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairListActivity;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmActivity;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Repairs, repair types and items, and work orders, each from the screen its tile starts. */
@RunWith(RobolectricTestRunner.class)
public class PatrolRepairsTest {
    /**
     * A fresh stub server for each test; stored() reads its state and stop() shuts it down.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() then names that port in the
        // syrorix.server property, which stop() clears again.
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // Granted before any screen starts, so no screen in these tests stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device.installCamera();
        // Reports external storage as mounted, so screens that store photos see a usable volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DoubleClickUtils.isDoubleClick(); // this test's clock starts over
    }

    /**
     * Runs after every test, pass or fail, so cached roots and the server property never leak into
     * the next test.
     */
    @After
    public void stop() throws ReflectiveOperationException {
        // FileProvider keeps the roots of this test's folders; a later test has other folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is read by reflection with null as the instance
        // below.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /**
     * A guard lists reports, files one at a point reached by scanning, edits its targets, and
     * deletes it.
     */
    @Test
    public void reportARepairAtAScannedPointThenEditAndDeleteIt() throws Exception {
        login("patrol-guard");
        RepairListActivity reports = start(RepairListActivity.class, new Intent(app(), RepairListActivity.class));
        // Waiting for a row the server already holds proves the list loaded before the floating
        // button is pressed.
        row(page(reports, 0).getView(), "楼道灯不亮");
        tap(reports.findViewById(R.id.fab));
        RepairActivity report = next(reports, RepairActivity.class);
        ChipGroup targets = report.findViewById(R.id.chipGroup2);
        // Only waits for the target chips to load from the server; this chip is not tapped here.
        chip(targets, "灯具");
        // Tapping the point field opens the scanner; scan() answers it, and the field then shows
        // the point's name.
        tap(report.findViewById(R.id.textView1));
        scan(report, "P0000001");
        waitFor(() -> "1号楼大堂".equals(((TextView) report.findViewById(R.id.textView1)).getText().toString()), 5);
        tap(chip(report.findViewById(R.id.chipGroup), "紧急"));
        tap(chip(targets, "水龙头"));
        type(report, R.id.editText3, "水龙头漏水");
        addPhoto(report);
        tap(report.findViewById(R.id.subButton));
        waitFor(report::isFinishing, 10);
        // The record is found by its remark text, since the test never learns the new id.
        JsonObject saved = stored("patrolRepairs", "remark", "水龙头漏水");
        assertEquals("紧急", saved.get("level").getAsString());
        // JsonArray.toString gives compact JSON, so this checks both the single selected id and
        // its quoting.
        assertEquals("[\"tg1\"]", saved.get("targets").toString());
        assertEquals(1, saved.getAsJsonArray("photos").size());

        // The finished editor leaves the list showing the new report, so row() can find it by
        // remark.
        tap(row(page(reports, 0).getView(), "水龙头漏水"));
        RepairActivity edit = next(reports, RepairActivity.class);
        assertTrue(chip(edit.findViewById(R.id.chipGroup2), "水龙头").isChecked());
        // Adds the second chip to the first, which is why two target ids are expected next, in
        // this order.
        tap(chip(edit.findViewById(R.id.chipGroup2), "灯具"));
        type(edit, R.id.editText3, "水龙头和灯都坏了");
        tap(edit.findViewById(R.id.subButton));
        waitFor(edit::isFinishing, 10);
        assertEquals("[\"tg1\",\"tg2\"]", stored("patrolRepairs", "remark", "水龙头和灯都坏了").get("targets").toString());

        tap(row(page(reports, 0).getView(), "水龙头和灯都坏了"));
        RepairActivity delete = next(reports, RepairActivity.class);
        tap(delete.findViewById(R.id.delButton));
        waitFor(delete::isFinishing, 10);
        // stored() returns null when no record has that remark, so the delete reached the server.
        assertEquals(null, stored("patrolRepairs", "remark", "水龙头和灯都坏了"));
        waitFor(() -> rowOrNull(list(page(reports, 0).getView()), "水龙头和灯都坏了") == null, 5);
    }

    /**
     * A repair user takes a reported repair from the to-do list, confirms it at its point, and
     * sees it leave the first page.
     */
    @Test
    public void theTypesUserConfirmsARepairAndItMovesToCompleted() throws Exception {
        login("patrol-repair");
        RepairConfirmListActivity todo = start(RepairConfirmListActivity.class, new Intent(app(), RepairConfirmListActivity.class));
        tap(row(page(todo, 0).getView(), "楼道灯不亮"));
        RepairDetailActivity detail = next(todo, RepairDetailActivity.class);
        tap(detail.findViewById(R.id.subButton));
        // Scanning the point from the detail screen is what opens the confirm screen.
        scan(detail, "P0000001");
        RepairConfirmActivity confirm = next(detail, RepairConfirmActivity.class);
        type(confirm, R.id.editText, "换了灯泡");
        addPhoto(confirm);
        tap(confirm.findViewById(R.id.subButton));
        waitFor(confirm::isFinishing, 10);
        // The confirmation is stored as a nested "confirm" object on the repair record itself.
        JsonObject handled = stored("patrolRepairs", "id", "re1").getAsJsonObject("confirm");
        assertEquals("换了灯泡", handled.get("remark").getAsString());
        assertEquals(1, handled.getAsJsonArray("photos").size());
        // The detail screen reloads after the confirm screen finishes and shows the remark, the
        // handler and one photo.
        waitFor(() -> "换了灯泡".equals(((TextView) detail.findViewById(R.id.chulineirong)).getText().toString()), 5);
        assertEquals("张师傅", ((TextView) detail.findViewById(R.id.chuliren)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.subButton).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.repairConfirmPhotos)).getAdapter().getItemCount());
        // The repair now appears on the second page and, below, drops off the first.
        row(page(todo, 1).getView(), "楼道灯不亮");
        waitFor(() -> rowOrNull(list(page(todo, 0).getView()), "楼道灯不亮") == null, 5);
    }

    /**
     * An admin adds, edits and deletes a repair type with a user, then does the same for a repair
     * item tied to types.
     */
    @Test
    public void repairTypesWithUsersAndRepairItemsWithTypes() throws Exception {
        login("patrol-admin");
        RepairTypeListActivity types = start(RepairTypeListActivity.class, new Intent(app(), RepairTypeListActivity.class));
        // These list screens have no fragment pages, so rows are searched from the content root.
        row(types.findViewById(android.R.id.content), "门窗");
        tap(types.findViewById(R.id.fab));
        RepairTypeActivity add = next(types, RepairTypeActivity.class);
        type(add, R.id.editText1, "电梯");
        type(add, R.id.editText2, "轿厢与门");
        pickUser(add, "保安", "李保安");
        tap(add.findViewById(R.id.subButton));
        waitFor(add::isFinishing, 10);
        JsonObject lift = stored("patrolRepairTypes", "name", "电梯");
        // Users are stored by id; the picked user's id comes back as the only element.
        assertEquals("[\"2\"]", lift.get("users").toString());
        tap(row(types.findViewById(android.R.id.content), "电梯"));
        RepairTypeActivity edit = next(types, RepairTypeActivity.class);
        type(edit, R.id.editText1, "电梯维保");
        // The delete icon on the first personnel tile removes the user picked above, emptying the
        // list.
        tap(((RecyclerView) edit.findViewById(R.id.personnel)).getChildAt(0).findViewById(R.id.deleteImageView));
        tap(edit.findViewById(R.id.subButton));
        waitFor(edit::isFinishing, 10);
        assertEquals("[]", lift.get("users").toString());
        assertEquals("电梯维保", lift.get("name").getAsString());
        tap(row(types.findViewById(android.R.id.content), "电梯维保"));
        RepairTypeActivity delete = next(types, RepairTypeActivity.class);
        tap(delete.findViewById(R.id.delButton));
        // Deleting a type asks first, so the positive button has to be pressed before the screen
        // can finish.
        confirmDialog();
        waitFor(delete::isFinishing, 10);
        assertEquals(null, stored("patrolRepairTypes", "name", "电梯维保"));

        RepairTargetListActivity items = start(RepairTargetListActivity.class, new Intent(app(), RepairTargetListActivity.class));
        row(items.findViewById(android.R.id.content), "门锁");
        tap(items.findViewById(R.id.fab));
        RepairTargetActivity item = next(items, RepairTargetActivity.class);
        type(item, R.id.editText1, "窗框");
        tap(chip(item.findViewById(R.id.chipGroup), "门窗"));
        tap(item.findViewById(R.id.subButton));
        waitFor(item::isFinishing, 10);
        // The item keeps its types as a list of type ids, one here for the single checked chip.
        assertEquals("[\"rt2\"]", stored("patrolRepairTargets", "name", "窗框").get("types").toString());
        View frame = row(items.findViewById(android.R.id.content), "窗框");
        // The row's remark line shows the name of the item's type.
        assertEquals("门窗", ((TextView) frame.findViewById(R.id.remark)).getText().toString());
        tap(frame);
        RepairTargetActivity change = next(items, RepairTargetActivity.class);
        // Unchecks the old type and checks another, so exactly one different id is expected.
        tap(chip(change.findViewById(R.id.chipGroup), "门窗"));
        tap(chip(change.findViewById(R.id.chipGroup), "水电"));
        tap(change.findViewById(R.id.subButton));
        waitFor(change::isFinishing, 10);
        assertEquals("[\"rt1\"]", stored("patrolRepairTargets", "name", "窗框").get("types").toString());
        tap(row(items.findViewById(android.R.id.content), "窗框"));
        RepairTargetActivity remove = next(items, RepairTargetActivity.class);
        chip(remove.findViewById(R.id.chipGroup), "水电"); // its types loaded, as a user waits for them
        tap(remove.findViewById(R.id.delButton));
        confirmDialog();
        waitFor(remove::isFinishing, 10);
        assertEquals(null, stored("patrolRepairTargets", "name", "窗框"));
    }

    /**
     * An admin assigns an order, handles it with a photo, and acknowledges it, after which it has
     * three steps and leaves the first page.
     */
    @Test
    public void anOrderIsAssignedProcessedAndAcknowledged() throws Exception {
        login("patrol-admin");
        OrderListActivity orders = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class));
        // The row joins area and point with a hyphen.
        View fire = row(page(orders, 0).getView(), "消防栓");
        assertEquals("东区-1号楼大堂", ((TextView) fire.findViewById(R.id.area_point)).getText().toString());
        tap(fire);
        OrderActivity order = next(orders, OrderActivity.class);
        // The assign button is shown only once the order has loaded in its current step.
        waitFor(() -> order.findViewById(R.id.fenpei).getVisibility() == View.VISIBLE, 10);
        assertEquals("1号楼大堂", ((TextView) order.findViewById(R.id.pointName)).getText().toString());
        tap(order.findViewById(R.id.fenpei));
        OrderAssignActivity assign = next(order, OrderAssignActivity.class);
        waitFor(() -> !texts(assign, "王管理").isEmpty(), 10);
        // The parent of the matching text, the row it sits in, is what is tapped.
        tap((View) texts(assign, "王管理").get(0).getParent());
        type(assign, R.id.remark, "请尽快");
        tap(assign.findViewById(R.id.subButton));
        waitFor(assign::isFinishing, 10);
        // After the assign screen finishes, the order reloads and offers the handle button
        // instead.
        waitFor(() -> order.findViewById(R.id.chuli).getVisibility() == View.VISIBLE, 10);
        tap(order.findViewById(R.id.chuli));
        OrderOperationActivity process = next(order, OrderOperationActivity.class);
        type(process, R.id.remark, "已加压");
        addPhoto(process);
        tap(process.findViewById(R.id.subButton));
        waitFor(process::isFinishing, 10);
        waitFor(() -> order.findViewById(R.id.queren).getVisibility() == View.VISIBLE, 10);
        tap(order.findViewById(R.id.queren));
        OrderOperationActivity ack = next(order, OrderOperationActivity.class);
        tap(ack.findViewById(R.id.subButton));
        waitFor(ack::isFinishing, 10);
        // No buttons remain and the step timeline shows all three steps.
        waitFor(() -> order.findViewById(R.id.buttonLayout).getVisibility() == View.GONE
                && ((RecyclerView) order.findViewById(R.id.nodeRv)).getChildCount() == 3, 10);
        // Steps are read current first, so the newest step leads.
        assertEquals("[\"confirm\",\"handle\",\"assign\"]", steps(stored("patrolOrders", "id", "o1")));
        row(page(orders, 1).getView(), "消防栓");
        waitFor(() -> rowOrNull(list(page(orders, 0).getView()), "消防栓") == null, 5);
    }

    /**
     * Rejecting without a remark changes nothing, and rejecting with one adds a new assign step.
     */
    @Test
    public void aRejectedOrderGoesBackToItsAssignStepAndNeedsARemark() throws Exception {
        login("patrol-admin");
        OrderListActivity orders = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class));
        tap(row(page(orders, 0).getView(), "门禁"));
        OrderActivity order = next(orders, OrderActivity.class);
        waitFor(() -> order.findViewById(R.id.bohui).getVisibility() == View.VISIBLE, 10);
        tap(order.findViewById(R.id.bohui));
        OrderOperationActivity reject = next(order, OrderOperationActivity.class);
        // Submitting with an empty remark leaves the steps as they were, as the next assertion
        // shows.
        tap(reject.findViewById(R.id.subButton));
        assertEquals("[\"handle\",\"assign\"]", steps(stored("patrolOrders", "id", "o2")));
        type(reject, R.id.remark, "不归我管");
        addPhoto(reject);
        tap(reject.findViewById(R.id.subButton));
        waitFor(reject::isFinishing, 10);
        // Index 1 is the handle step that was rejected, now under the new assign step at index 0.
        JsonObject rejected = stored("patrolOrders", "id", "o2").getAsJsonArray("tasks").get(1).getAsJsonObject();
        assertEquals("N", rejected.get("result").getAsString());
        assertEquals("[\"assign\",\"handle\",\"assign\"]", steps(stored("patrolOrders", "id", "o2")));
        waitFor(() -> order.findViewById(R.id.fenpei).getVisibility() == View.VISIBLE, 10);
        // The order screen shows a line recording who rejected it.
        assertTrue(!texts(order, "王管理已驳回").isEmpty());
    }

    // ---- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every test user shares one password; the callback only sets a flag, and waitFor pumps the
     * looper until it has run with ok true.
     */
    private static void login(String user) throws InterruptedException {
        // A one-element array, because the lambda can only capture an effectively final local.
        boolean[] in = {false};
        UserModuleUtil.getInstance().login(user, "patrol123", (ok, msg) -> in[0] = ok);
        waitFor(() -> in[0], 10);
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, so
     * longer texts match too.
     */
    private static java.util.ArrayList<View> texts(Activity screen, String text) {
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        // Drops matches that are not on screen, such as views in hidden layouts.
        hits.removeIf(v -> !v.isShown());
        return hits;
    }

    /** Picks a user in the department tree that the type's "+" tile opens. */
    private static void pickUser(Activity screen, String department, String name) throws Exception {
        // The last tile of the personnel list is the add tile that opens the department tree.
        RecyclerView users = screen.findViewById(R.id.personnel);
        tap(users.getChildAt(users.getChildCount() - 1).findViewById(R.id.imageView));
        DeptTreeActivity tree = next(screen, DeptTreeActivity.class);
        waitFor(() -> !texts(tree, department).isEmpty(), 10);
        tap((View) texts(tree, department).get(0).getParent());
        waitFor(() -> !texts(tree, name).isEmpty(), 10);
        tap((View) texts(tree, name).get(0).getParent());
        // clickMenuItem returns false when no item handled the click, which fails the test here.
        assertTrue(shadowOf(tree).clickMenuItem(R.id.action_done));
        waitFor(() -> !texts(screen, name).isEmpty(), 5);
    }

    /** The order's steps, current first. */
    private static String steps(JsonObject order) {
        // Collects each task's activityId in stored order and prints them as a compact JSON array.
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        for (JsonElement task : order.getAsJsonArray("tasks")) {
            ids.add(task.getAsJsonObject().get("activityId"));
        }
        return ids.toString();
    }

    /** Runs the main looper (its clock too: dialogs close after a delay) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        // The time limit is wall-clock time: with 10 seconds, end is now plus 10000 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("waited " + seconds + " s in vain", System.currentTimeMillis() < end);
            // Each round moves the looper's virtual clock 100 ms, so posted and delayed work runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep lets background threads, such as network calls, make progress
            // between rounds.
            Thread.sleep(10);
        }
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() runs the activity through create, start and resume, then visible() attaches its
        // window so views are shown.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The screen of that class that the activity started next (others are passed over), started. */
    private static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        // Consumes started intents in order until one names the wanted class; those skipped are
        // lost to later calls.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                found[0] = next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()) ? next : null;
            }
            return found[0] != null;
        }, 5);
        // The intent is only recorded by the shadow, so the activity has to be built here.
        return start(type, found[0]);
    }

    /** Waits out the double-tap window, then taps. */
    private static void tap(View view) {
        // idleFor moves the looper's virtual clock, which is the clock the double-tap check sees
        // in this test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the double-tap window
        view.performClick();
    }

    /** The next intent the screen started for a result that passes the test (others are passed over). */
    private static Intent forResult(Activity screen, java.util.function.Predicate<Intent> wanted) throws InterruptedException {
        // Like next(), but reads activities started for a result, because the test must answer
        // them with receiveResult.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                found[0] = wanted.test(next.intent) ? next.intent : null;
            }
            return found[0] != null;
        }, 5);
        return found[0];
    }

    /** The scanner the screen opened returns the QR text of a point code. */
    private static void scan(Activity screen, String code) throws InterruptedException {
        // The scanner is recognised by the CaptureActivity class named in the intent.
        Intent scanner = forResult(screen, i -> i.getComponent() != null && i.getComponent().getClassName().equals(CaptureActivity.class.getName()));
        // The point code is prefixed with "patrol#" and Base64-encoded without line breaks, so the
        // result holds a single line.
        String text = Base64.encodeToString(("patrol#" + code).getBytes(), Base64.NO_WRAP);
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", text));
    }

    /** Shoots a photo through the screen's NetPhotoView and waits for its upload. */
    private static void addPhoto(Activity screen) throws Exception {
        NetPhotoView photos = screen.findViewById(R.id.netPhotoView);
        // The count before the shot, so the wait below knows when the upload added one photo.
        int before = photos.getPhotoSize();
        RecyclerView tiles = photos.findViewById(com.syrorix.photo.R.id.rv_photo);
        // The last tile of the photo grid is the add tile that starts the camera.
        tap(tiles.getChildAt(tiles.getChildCount() - 1).findViewById(com.syrorix.photo.R.id.iv_photo));
        Intent camera = forResult(screen, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 image made in memory with ImageIO and encoded as JPEG, so no file is needed.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Device.shoot receives the capture intent and the JPEG bytes.
        Device.shoot(camera, jpeg.toByteArray());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits for the photo count to reach the count before plus one.
        waitFor(() -> photos.getPhotoSize() == before + 1, 10);
    }

    private static RecyclerView list(View root) {
        // The list may sit inside LoadMoreOrRefreshRecyclerView; its inner RecyclerView is what
        // holds the rows.
        View v = root.findViewById(R.id.recyclerView);
        return v instanceof LoadMoreOrRefreshRecyclerView ? ((LoadMoreOrRefreshRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }

    /** Waits until a row of the list shows the text, and returns that row. */
    private static View row(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        // The found row is stored inside the lambda so it can be returned after the wait.
        waitFor(() -> (found[0] = rowOrNull(list(root), text)) != null, 10);
        return found[0];
    }

    /**
     * Scans only the rows the list has laid out as children, not every adapter item, and returns
     * the first whose text contains the given text.
     */
    private static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> hits = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Every child is cast to Chip, and when several match, the last one wins.
     */
    private static Chip chip(ChipGroup group, String text) throws InterruptedException {
        Chip[] found = new Chip[1];
        waitFor(() -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (((Chip) group.getChildAt(i)).getText().toString().equals(text)) {
                    found[0] = (Chip) group.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 10);
        return found[0];
    }

    /**
     * Reads the server's current state on each call and returns the first record whose field, as a
     * string, equals the value, or null.
     */
    private JsonObject stored(String key, String field, String value) {
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void confirmDialog() {
        // The most recent dialog is taken to be the delete confirmation raised just before.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Pages are indexed by their order in the fragment manager's list.
     */
    private static Fragment page(FragmentActivity host, int index) {
        return host.getSupportFragmentManager().getFragments().get(index);
    }
}
