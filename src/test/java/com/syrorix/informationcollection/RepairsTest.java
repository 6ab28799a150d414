/*
 * Exercises the repair screens against a StubServer whose JSON state the tests both seed and
 * inspect. Each test starts a fresh server, logs in through Welcome with a stored token, and
 * drives activities built by open, which records each controller so teardown can destroy them
 * newest first. Results between screens are handed back by hand with receiveResult, because
 * Robolectric records starts without running them. Helpers read repairs straight from the server
 * state, lay out RecyclerViews so row views exist, and wait for the asynchronous replies that fill
 * lists and open dialogs.
 */
package com.syrorix.informationcollection;

import static com.syrorix.informationcollection.StartChainTest.nextStarted;
import static com.syrorix.informationcollection.StartChainTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.codyy.photoview.ImagePagerActivity;
import com.example.codyy.photoview.a;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.component.image.picker.GLPicturePickerActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Repairs: report, lists and search, detail, and the steps of an order against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RepairsTest {
    /**
     * Static so the static repair helper can reach it, yet replaced before every test by
     * startAndLogin.
     */
    private static StubServer server;
    /**
     * Controllers of every activity opened through open, newest at index 0.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** A fresh server each test, and the office user of community 1 logged in through Welcome with a stored token. */
    @Before
    public void startAndLogin() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // Android creates the manifest's providers at start; Robolectric only on request
        Robolectric.setupContentProvider(PicassoProvider.class);
        login(1, 1);
    }

    private void login(int userId, int communityId) throws InterruptedException {
        StartChainTest.storeToken(server, userId, communityId);
        // With a token already stored, Welcome is expected to go straight on to MainActivity;
        // nextStarted checks that start.
        nextStarted(open(WelcomeActivity.class, null), MainActivity.class);
    }

    /** Their receivers sit in the process-wide LocalBroadcastManager: the next test must not reach them. */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : started) {
            // Walks the list newest first, because open inserts each controller at index 0.
            controller.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void reportARepairWithCategoryHouseAndPicture() throws Exception {
        PublishRepairActivity publish = open(PublishRepairActivity.class, null);
        // Nothing has been filled yet, so the first check to fail is the category.
        publish.findViewById(R.id.commit).performClick();
        assertEquals("请选择报修类型！", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.baoxiu_type_container).performClick();
        Intent pick = nextStarted(publish, RepairCategoryListActivity.class);
        RepairCategoryListActivity categories = open(RepairCategoryListActivity.class, pick);
        RecyclerView tree = categories.findViewById(R.id.recgnized_user_list);
        // The category tree first shows two rows, and tapping row 1 expands it to four. Row 3 then
        // picks the category that the server saves as categoryId 22.
        waitUntil(() -> tree.getAdapter().getItemCount() == 2);
        tapRow(tree, 1);
        assertEquals(4, tree.getAdapter().getItemCount());
        tapRow(tree, 3);
        // Hands the picker's result intent back to the report screen, which Robolectric does not
        // do on its own; pick is the intent the report screen started.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("门窗", text(publish, R.id.repair_type));

        // Building item 1 and house item 0 come from the server's replies; the address checked
        // below, 2幢201室, is built from them.
        pickInDialog(publish.findViewById(R.id.building_no), 1);
        pickInDialog(publish.findViewById(R.id.house_no), 0);
        assertTrue(text(publish, R.id.building_no).startsWith("2幢"));
        ((TextView) publish.findViewById(R.id.user_name)).setText("陈女士");
        ((TextView) publish.findViewById(R.id.phone_num)).setText("13800000009");
        // The contact fields are filled but the description is still empty, so this submit stops
        // at the description check.
        publish.findViewById(R.id.commit).performClick();
        assertEquals("维修描述不能为空！", ShadowToast.getTextOfLatestToast());

        ((TextView) publish.findViewById(R.id.message_content)).setText("阳台门关不严");
        addPicture(publish);
        assertEquals("1/6 图片", text(publish, R.id.selected_pic_count));
        publish.findViewById(R.id.commit).performClick();
        waitUntil(publish::isFinishing);
        // The new order is found in the server state under id 5.
        JsonObject added = repair(5);
        assertEquals(22, added.get("categoryId").getAsInt());
        assertEquals("2幢201室", added.get("address").getAsString());
        assertEquals(1, added.getAsJsonArray("imgs").size());

        RecyclerView list = tabList(open(RepairListActivity.class, null), 0);
        // Two rows are expected: the order just reported, shown first, and one pending order
        // already seeded for community 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阳台门关不严", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void listTabsPageByLastIdAndSearchFindsAnOrder() throws Exception {
        // A live array of the server state, so orders added here are served to the list: 63 extra
        // pending orders with ids 100 to 162.
        JsonArray repairs = server.state().getAsJsonArray("repairs");
        for (int id = 100; id < 163; id++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("communityId", 1);
            r.addProperty("state", 1);
            r.addProperty("handler", 0);
            r.addProperty("orderNumber", "BX20261205" + id);
            repairs.add(r);
        }
        RepairListActivity activity = open(RepairListActivity.class, null);
        RecyclerView pending = tabList(activity, 0);
        // Together with the seeded pending order there are 64, and the first page holds 30.
        waitUntil(() -> pending.getAdapter().getItemCount() == 30);
        // Binding the last row and then reporting an idle scroll is what makes the list ask for
        // its next page.
        row(pending, 29);
        pending.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> pending.getAdapter().getItemCount() == 60);
        // a full page leaves load-more on: the next end of the list loads again
        row(pending, 59);
        pending.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 64 = 30 + 30 + 4: the third request returns the short last page.
        waitUntil(() -> pending.getAdapter().getItemCount() == 64);

        activity.findViewById(R.id.tab2).performClick();
        // The dispatched tab has its own fragment and list, loaded when its tab is tapped.
        RecyclerView dispatched = tabList(activity, 1);
        waitUntil(() -> dispatched.getAdapter().getItemCount() == 1);
        assertEquals("小区东门路灯不亮", ((TextView) row(dispatched, 0).findViewById(R.id.content)).getText().toString());

        activity.findViewById(R.id.title_right_image).performClick();
        RepairSearchActivity search = open(RepairSearchActivity.class, nextStarted(activity, RepairSearchActivity.class));
        RecyclerView found = search.findViewById(R.id.message_list);
        // Search lists several orders before any text is entered; setting repair 3's order number
        // narrows the list to that one order.
        waitUntil(() -> found.getAdapter().getItemCount() > 1);
        ((TextView) search.findViewById(R.id.title_center_text)).setText(repair(3).get("orderNumber").getAsString());
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("厨房水管漏水", ((TextView) row(found, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aRepairManSeesOnlyHisOrdersFromTheDispatchedTabOn() throws Exception {
        // A copy of order 4 under id 50, assigned to handler 9, which must not show for the repair
        // man logged in next.
        JsonObject others = repair(4).deepCopy();
        others.addProperty("id", 50);
        others.addProperty("handler", 9);
        server.state().getAsJsonArray("repairs").add(others);
        // User 3 of community 3 replaces the office user logged in before the test.
        login(3, 3);
        RepairListActivity activity = open(RepairListActivity.class, null);
        // For this user the first tab and the add button are hidden, so page 0 is the dispatched
        // list.
        assertEquals(View.GONE, activity.findViewById(R.id.tab1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_repair).getVisibility());
        RecyclerView dispatched = tabList(activity, 0);
        waitUntil(() -> dispatched.getAdapter().getItemCount() == 1);
        assertEquals("阳台窗户关不上", ((TextView) row(dispatched, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void detailShowsPicturesResultAndLogAndATapOpensThatPicture() throws Exception {
        RepairDetailActivity detail = start(RepairDetailActivity.class, 3);
        // The header turns visible only once the detail reply has arrived.
        waitUntil(() -> detail.header.getVisibility() == View.VISIBLE);
        View header = detail.header;
        assertEquals("厨房水管漏水", text(header, R.id.content_text));
        assertEquals("已处理", text(header, R.id.state));
        assertEquals("已更换水管", text(header, R.id.process_result));
        assertEquals("周师傅", text(header, R.id.operator));

        ViewGroup results = header.findViewById(R.id.process_result_imgs);
        ((ViewGroup) results.getChildAt(0)).getChildAt(1).performClick();
        Intent pager = nextStarted(detail, ImagePagerActivity.class);
        assertEquals(1, pager.getIntExtra("image_index", -1));
        List<a> images = (List<a>) pager.getSerializableExtra("images");
        assertTrue(images.get(1).a().endsWith("/property/repair/files/seed-c"));

        detail.findViewById(R.id.title_right).performClick();
        // The operation log entries travel as a serializable extra; order 3 has three of them.
        List<?> logs = (List<?>) nextStarted(detail, OpLogListActivity.class).getSerializableExtra("oplogs");
        assertEquals(3, logs.size());
    }

    @Test
    public void dispatchHandleReturnVisitChargeAndCloseChangeTheOrder() throws Exception {
        // Order 1 goes through dispatch, handling and the return visit; order 2 goes through
        // charging and closing.
        DispatchOrderActivity dispatch = start(DispatchOrderActivity.class, 1);
        dispatch.findViewById(R.id.repairman_container).performClick();
        Intent search = nextStarted(dispatch, RepairManSearchActivity.class);
        RepairManSearchActivity men = open(RepairManSearchActivity.class, search);
        RecyclerView list = men.findViewById(R.id.repair_man_list);
        // The repair man search returns two people, and row 0 is the one saved as handler 7.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        shadowOf(dispatch).receiveResult(search, Activity.RESULT_OK, shadowOf(men).getResultIntent());
        ((TextView) dispatch.findViewById(R.id.tip)).setText("今天上门");
        dispatch.findViewById(R.id.commit).performClick();
        waitUntil(dispatch::isFinishing);
        assertEquals(7, repair(1).get("handler").getAsInt());

        HandleRepairActivity handle = start(HandleRepairActivity.class, 1);
        ((TextView) handle.findViewById(R.id.message_content)).setText("已修好电梯");
        addPicture(handle);
        handle.findViewById(R.id.commit).performClick();
        waitUntil(handle::isFinishing);
        // Handling moves order 1 to state 3 and stores one handler picture.
        assertEquals(3, repair(1).get("state").getAsInt());
        assertEquals(1, repair(1).getAsJsonArray("handlerImgs").size());

        FeedBackActivity feedback = start(FeedBackActivity.class, 1);
        ((TextView) feedback.findViewById(R.id.customer_suggest)).setText("修得很快");
        feedback.findViewById(R.id.title_right).performClick();
        waitUntil(feedback::isFinishing);
        // Each detail call opens a fresh detail screen and waits for its header, so the screen
        // shows the server's current order.
        View visited = detail(1);
        assertEquals("已回访", text(visited, R.id.state));
        assertEquals("非常满意", text(visited, R.id.custom_degree));
        assertEquals("修得很快", text(visited, R.id.customer_suggestion));

        RepairPayActivity pay = start(RepairPayActivity.class, 2);
        pay.findViewById(R.id.confirm).performClick();
        // The empty amount is rejected with a toast; the toast is polled for here rather than
        // checked at once.
        waitUntil(() -> "请输入正确的收费金额".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) pay.findViewById(R.id.pay_acount)).setText("80");
        pay.findViewById(R.id.confirm).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("80", text(detail(2), R.id.fee_count));

        TipsInputActivity close = start(TipsInputActivity.class, 2);
        ((TextView) close.findViewById(R.id.tips_input)).setText("住户已自行修好");
        close.findViewById(R.id.title_right).performClick();
        waitUntil(close::isFinishing);
        // Closing moves order 2 to state 4, and the closing note becomes the process result shown
        // on the detail screen.
        assertEquals(4, repair(2).get("state").getAsInt());
        assertEquals("住户已自行修好", text(detail(2), R.id.process_result));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the front so teardown destroys the newest activity first.
        started.add(0, controller);
        return controller.get();
    }

    private <T extends Activity> T start(Class<T> type, int id) {
        // Each screen opened this way gets the order id as the int extra "id".
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
    }

    private View detail(int id) throws InterruptedException {
        RepairDetailActivity detail = start(RepairDetailActivity.class, id);
        waitUntil(() -> detail.header.getVisibility() == View.VISIBLE);
        return detail.header;
    }

    private static JsonObject repair(int id) {
        // Returns the live object from the server state, so later reads see later changes; an
        // unknown id fails the test.
        for (JsonElement e : server.state().getAsJsonArray("repairs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no repair " + id);
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks one picture through the picker that PickUtils opens from the grid's add cell. */
    private static void addPicture(Activity activity) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.png");
        // A real image file in the cache directory is needed because the picker result passes only
        // its path; REPLACE_EXISTING lets repeated calls overwrite it.
        Files.copy(new File("src/main/res/drawable/default_pic.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ViewGroup grid = activity.findViewById(R.id.img_grid);
        ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Intent picker = nextStarted(activity, GLPicturePickerActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        // The picker returns the chosen paths as the string list extra_selects.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_selects", paths));
    }

    /** Taps the view and picks the item of the list dialog that its reply opens. */
    private static void pickInDialog(View trigger, int position) throws InterruptedException {
        // Remembered so that the wait below accepts only a dialog opened by this tap, not the one
        // left from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        trigger.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && StartChainTest.find((ViewGroup) ((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class) != null);
        ListView items = StartChainTest.find((ViewGroup) ((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class);
        // performItemClick needs the item's view, so one is built from the adapter at the same
        // position.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** The list of the RepairListFrg on the given page. */
    private static RecyclerView tabList(RepairListActivity activity, int page) throws InterruptedException {
        // A fragment's view may not exist yet right after the activity's setup.
        waitUntil(() -> activity.mFragments.get(page).getView() != null);
        return activity.mFragments.get(page).getView().findViewById(R.id.message_list);
    }

    private static View row(RecyclerView list, int position) {
        // An 800 by 100000 pixel layout is tall enough for the RecyclerView to bind far rows such
        // as position 59. Without it, positions off screen have no view holder and the lookup
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
