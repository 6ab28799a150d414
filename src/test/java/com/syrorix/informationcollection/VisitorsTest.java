/*
 * Runs the visitor registration, visitor records, temporary-visitor and operation-log lists, and
 * car-owner queries under Robolectric against a fresh StubServer for each test. Before every test
 * a "guard" user logs in through StartChainTest's helpers, so each screen runs with a stored
 * token. Tests build each screen directly, drive it by clicks, and poll with Await.until for
 * server replies to change views or dialogs. Results are checked both on screen and in
 * server.state(), the live JSON the server keeps, which some tests also edit beforehand to seed
 * records. The private helpers reach the latest MaterialDialog, lay out lists so their rows exist,
 * and collect or click views by their text.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.PicassoProvider;
import com.syrorix.Await;
import com.syrorix.facecapture.camera2.CameraActivity;
import com.syrorix.informationcollection.beans.RepairListResultBean;
import com.syrorix.informationcollection.fragments.VisitorsRegistListFrg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import stubserver.StubServer;

/** Visitors and car owners against the stand-in server, from each screen's own start. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
    private StubServer server;

    @Before
    public void startAndLogin() throws Exception {
        // The provider is set up before any screen that loads images with Picasso is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // Logs in as guard and waits for MainActivity, so the token is stored before the screens
        // under test send their requests.
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, "guard", "guard123");
        StartChainTest.nextStarted(login, MainActivity.class);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void visitorByCarIsRegisteredWithItsFaceAndShowsInTheRecords() throws Exception {
        VisitorsRegistActivity entry = Robolectric.buildActivity(VisitorsRegistActivity.class).setup().get();
        entry.findViewById(R.id.visitors_regist_by_car).performClick();
        Intent intent = StartChainTest.nextStarted(entry, VisitorsRegistByCarActivity.class);
        VisitorsRegistByCarActivity car = Robolectric.buildActivity(VisitorsRegistByCarActivity.class, intent).setup().get();
        // With no plate typed yet, the first submit is refused locally with the plate toast.
        car.findViewById(R.id.regist_now).performClick();
        assertEquals("请输入正确的车牌号！", ShadowToast.getTextOfLatestToast());
        // These seven keys of the plate keyboard give the plate that is later asserted as stored,
        // 浙B12358.
        typePlate(car, R.id.textView11, R.id.textView85, R.id.textView51, R.id.textView52, R.id.textView53, R.id.textView55, R.id.textView58);
        ((EditText) car.findViewById(R.id.id_num)).setText("110105194912310021");
        car.findViewById(R.id.regist_now).performClick();
        // This ID number fails IdcardValidator, and the next line replaces it with the one ending
        // in X that IdcardValidatorTest accepts.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) car.findViewById(R.id.id_num)).setText("11010519491231002X");

        // The building and house lists come from the server, so pick waits for each dialog before
        // choosing its first entry.
        car.findViewById(R.id.building_no).performClick();
        pick(0);
        car.findViewById(R.id.house_no).performClick();
        pick(0);
        car.findViewById(R.id.members_list).performClick();
        // The member dialog shows a RecyclerView. layout gives its rows real views, so the loop
        // below can read their names.
        Await.until(() -> dialogList() instanceof RecyclerView, 10);
        ViewGroup members = layout(dialogList());
        // Clicks each row named 周业主; that opens a dialog whose "拨打手机" entry starts a dial intent
        // with the member's number.
        for (int i = 0; i < members.getChildCount(); i++) {
            if ("周业主".equals(((TextView) members.getChildAt(i).findViewById(R.id.user_name)).getText().toString())) {
                members.getChildAt(i).performClick();
            }
        }
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打手机");
        assertEquals("tel:13800000101", shadowOf(car).getNextStartedActivity().getData().toString());

        // The header starts CameraActivity for a result. The test then hands back a photo path
        // under "PHOTO", as the camera screen would.
        car.findViewById(R.id.header).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = File.createTempFile("visitor", ".jpg");
        // Writes a few bytes as the photo's content, so the upload sends a non-empty file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        shadowOf(car).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("PHOTO", photo.getPath()));
        car.findViewById(R.id.regist_now).performClick();
        // Submitting uploads the face and registers the visitor. The success dialog's "确定" closes
        // the screen.
        Await.until(() -> texts(dialogView()).contains("登记成功！"), 10);
        click(dialogView(), "确定");
        assertTrue(car.isFinishing());

        // The newest entry in the server's visitors array is this registration. Its face URL
        // points at this server, so the photo was uploaded before the record was sent.
        JsonObject visit = last(server.state().getAsJsonArray("visitors"));
        assertEquals("浙B12358", visit.get("vehicleNumber").getAsString());
        assertEquals("11010519491231002X", visit.get("idnumber").getAsString());
        assertTrue(visit.get("face").getAsString().startsWith(server.url()));
        // Car registrations are expected in the record tab with catid 1.
        RecyclerView records = tab(Robolectric.buildActivity(VisitorsRegistRecordActivity.class).setup().get(), 1);
        Await.until(() -> texts(records).contains("浙B12358"), 10);
    }

    @Test
    public void visitorByPersonIsRegisteredForAUnit() throws Exception {
        VisitorsRegistActivity entry = Robolectric.buildActivity(VisitorsRegistActivity.class).setup().get();
        entry.findViewById(R.id.visitors_regist_by_person).performClick();
        Intent intent = StartChainTest.nextStarted(entry, VisitorsRegistByPersonActivity.class);
        VisitorsRegistByPersonActivity person = Robolectric.buildActivity(VisitorsRegistByPersonActivity.class, intent).setup().get();
        person.findViewById(R.id.regist_now).performClick();
        // With neither name nor phone filled in, submitting is refused.
        assertEquals("姓名和手机号必填一项！", ShadowToast.getTextOfLatestToast());
        ((EditText) person.findViewById(R.id.user_name)).setText("冯来访");
        person.findViewById(R.id.card_type).performClick();
        // Choosing the second card type shows the unit section, and from then on a unit is
        // required.
        pick(1);
        assertEquals(View.VISIBLE, person.findViewById(R.id.unit_container).getVisibility());
        person.findViewById(R.id.regist_now).performClick();
        assertEquals("请选择单位！", ShadowToast.getTextOfLatestToast());
        person.findViewById(R.id.unit).performClick();
        pick(0);
        person.findViewById(R.id.unit_members_list).performClick();
        // The unit's member list loads from the server and is closed without a choice;
        // registration still goes through.
        Await.until(() -> dialogList() instanceof RecyclerView && texts(dialogList()).contains("郑职员"), 10);
        ShadowDialog.getLatestDialog().dismiss();
        person.findViewById(R.id.regist_now).performClick();
        Await.until(() -> texts(dialogView()).contains("登记成功！"), 10);

        JsonObject visit = last(server.state().getAsJsonArray("visitors"));
        assertEquals("冯来访", visit.get("name").getAsString());
        // The person registration is stored with type 2 and appears in the record tab with catid
        // 2.
        assertEquals(2, visit.get("type").getAsInt());
        RecyclerView records = tab(Robolectric.buildActivity(VisitorsRegistRecordActivity.class).setup().get(), 2);
        Await.until(() -> texts(records).contains("冯来访"), 10);
    }

    @Test
    public void recordTabsPageByLastIdAndAPendingVisitorIsVerified() throws Exception {
        // state() is edited in place. The loop adds 31 copies of visitors[1] with ids 100 to 130
        // and distinct names, so the list needs more than one page.
        JsonArray visitors = server.state().getAsJsonArray("visitors");
        for (int i = 0; i < 31; i++) {
            JsonObject v = visitors.get(1).getAsJsonObject().deepCopy();
            v.addProperty("id", 100 + i);
            v.addProperty("name", "访客" + i);
            visitors.add(v);
        }
        VisitorsRegistRecordActivity record = Robolectric.buildActivity(VisitorsRegistRecordActivity.class).setup().get();
        XRecyclerView people = (XRecyclerView) tab(record, 2);
        // The first page holds 30 rows. A scroll-idle event after layout loads the next page,
        // bringing the count to 32.
        Await.until(() -> people.getAdapter().getItemCount() == 30, 10);
        layout(people).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Await.until(() -> people.getAdapter().getItemCount() == 32, 10);
        // refresh() reloads from the first page, so the count drops back to 30.
        people.refresh();
        Await.until(() -> people.getAdapter().getItemCount() == 30, 10);

        // Tab 3 lists temporary visitors; the pending one shows "待确认" and has a "确认" button.
        record.findViewById(R.id.tab3).performClick();
        RecyclerView temp = tab(record, 3);
        Await.until(() -> texts(temp).contains("待确认"), 10);
        click(temp, "确认");
        Await.until(() -> "确认成功！".equals(ShadowToast.getTextOfLatestToast()), 10);
        // Confirming makes the server set visitors[2]'s state to 2, and the row no longer shows
        // the pending label.
        assertEquals(2, visitors.get(2).getAsJsonObject().get("state").getAsInt());
        assertTrue(!texts(temp).contains("待确认"));
    }

    @Test
    public void tempVisitorRecordsAndTheOperationLogListTheServersRecords() throws Exception {
        // Counts the server's messages with type 13 in community 1; the screen opened with type 13
        // should show exactly that many rows.
        int visits = 0;
        for (JsonElement m : server.state().getAsJsonArray("messages")) {
            visits += m.getAsJsonObject().get("type").getAsInt() == 13 && m.getAsJsonObject().get("communityId").getAsInt() == 1 ? 1 : 0;
        }
        TempVisitorRecordListActivity temp = Robolectric.buildActivity(TempVisitorRecordListActivity.class,
                new Intent().putExtra("type", 13)).setup().get();
        RecyclerView messages = temp.findViewById(R.id.recommand_list);
        // Copied into an effectively final local for the lambda. The check expected > 0 keeps an
        // empty list from passing against a count of zero.
        int expected = visits;
        Await.until(() -> messages.getAdapter().getItemCount() == expected && expected > 0, 10);
        assertTrue(texts(messages).contains("临时访客") && texts(messages).contains("访客 陈先生 到访 2幢201"));

        // Builds a repair bean from JSON with one operation log, then passes its log list as the
        // Serializable "oplogs" extra that OpLogListActivity reads.
        RepairListResultBean.RepairListBean repair = new RepairListResultBean.RepairListBean(new JSONObject(
                "{\"id\":7,\"operationLogs\":[{\"id\":1,\"repairId\":7,\"operatorName\":\"王管理\",\"operation\":\"派单\","
                        + "\"createTime\":\"2026-12-01 09:00\",\"remarks\":\"尽快\"}]}"));
        Intent intent = new Intent().putExtra("oplogs", (Serializable) repair.getOperationLogs());
        OpLogListActivity log = Robolectric.buildActivity(OpLogListActivity.class, intent).setup().get();
        RecyclerView list = log.findViewById(R.id.recgnized_user_list);
        assertTrue(texts(list).contains("派单") && texts(list).contains("王管理"));
    }

    @Test
    public void carOwnerQueryShowsTheHouseholdAndPassesOrTheServersMessage() throws Exception {
        // The "carNum" extra makes the screen query on start; a plate that is found opens the
        // result screen.
        QueryPersonByCarActivity query = Robolectric.buildActivity(QueryPersonByCarActivity.class,
                new Intent().putExtra("carNum", "浙A66666")).setup().get();
        Intent found = StartChainTest.nextStarted(query, QueryPersonByCarResultActivity.class);
        QueryPersonByCarResultActivity result = Robolectric.buildActivity(QueryPersonByCarResultActivity.class, found).setup().get();
        assertEquals("住户车辆", ((TextView) result.findViewById(R.id.car_owner_type)).getText().toString());
        assertTrue(texts(result.findViewById(R.id.car_owner_list)).contains("周业主"));
        // The server's data has two in/out records for this plate.
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.in_out_record_list)).getAdapter().getItemCount());

        ((EditText) query.findViewById(R.id.car_num)).setText("浙Z99999");
        // An unknown plate gets the server's message as a toast and no new screen.
        query.findViewById(R.id.query_now).performClick();
        Await.until(() -> "未查询到该车辆信息".equals(ShadowToast.getTextOfLatestToast()), 10);

        // The older query screen shows the result in place: a temporary vehicle with one visit
        // row, whose phone button opens a member dialog.
        QueryPersonByCarActivityOld old = Robolectric.buildActivity(QueryPersonByCarActivityOld.class,
                new Intent().putExtra("carNum", "浙C12345")).setup().get();
        Await.until(() -> "临时车辆".equals(((TextView) old.findViewById(R.id.car_owner_type)).getText().toString()), 10);
        RecyclerView visits = old.findViewById(R.id.owner_list);
        assertEquals(1, visits.getAdapter().getItemCount());
        // The list is laid out first so row 0 exists before its phone button is clicked.
        layout(visits).getChildAt(0).findViewById(R.id.phone_call).performClick();
        Await.until(() -> dialogList() instanceof RecyclerView && texts(dialogList()).contains("吴家人"), 10);
    }

    /** Taps the plate field, types the keys of the plate keyboard and closes it. */
    private static void typePlate(Activity activity, int... keys) {
        View field = activity.findViewById(R.id.car_num);
        long now = SystemClock.uptimeMillis();
        // A down and an up event at (5,5), both stamped with the same time, are fed to the field's
        // onTouchEvent to tap it and open the plate keyboard.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        // "done" closes the keyboard after the keys are typed.
        activity.findViewById(R.id.done).performClick();
    }

    /** The list page of one record tab (catid). */
    private static RecyclerView tab(VisitorsRegistRecordActivity record, int catid) {
        // Casts every fragment to VisitorsRegistListFrg and returns the message_list of the first
        // one whose catid matches; any other fragment type would fail the cast.
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (((VisitorsRegistListFrg) f).getCatid() == catid) {
                return f.getView().findViewById(R.id.message_list);
            }
        }
        // A catid with no fragment fails the test instead of returning null.
        throw new AssertionError("no tab " + catid);
    }

    /** Picks an item of the list dialog the screen shows once the server has replied. */
    private static void pick(int index) throws InterruptedException {
        // The dialog's items come from a server reply, so this waits until a showing
        // MaterialDialog contains a ListView.
        Await.until(() -> dialogView() != null && StartChainTest.find(dialogView(), ListView.class) != null, 10);
        ListView list = StartChainTest.find(dialogView(), ListView.class);
        // Passes the adapter's view for the item, with the index as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    private static ViewGroup dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a MaterialDialog that is still showing, so a dismissed
        // dialog never satisfies a wait.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (ViewGroup) ((MaterialDialog) dialog).getView() : null;
    }

    private static View dialogList() {
        return dialogView() == null ? null : StartChainTest.find(dialogView(), RecyclerView.class);
    }

    /**
     * This overload keeps the XRecyclerView type, so the result can be chained into
     * onScrollStateChanged.
     */
    private static XRecyclerView layout(XRecyclerView view) {
        layout((View) view);
        return view;
    }

    private static ViewGroup layout(View view) {
        // Exactly 800 wide and up to 50000 tall, so the list can measure tall enough to lay out
        // all its rows at once; layout then uses the measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 800, view.getMeasuredHeight());
        return (ViewGroup) view;
    }

    /** The texts a view shows (laid out first), joined. */
    private static String texts(View view) {
        // A null view gives "", so waits on a view that is not there yet keep polling instead of
        // throwing.
        if (view == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // RecyclerViews are laid out first, because without layout they have no row views to read.
        collect(view instanceof RecyclerView ? layout(view) : view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Each visible TextView adds its text followed by '|'. Views inside a TextView subclass
        // are not searched, and contains() checks can match across that separator.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void click(View view, String text) {
        // Clicks every visible TextView whose text equals the given one exactly, not only the
        // first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static JsonObject last(JsonArray array) {
        // Takes the last element, the most recently added record; an empty array throws.
        JsonElement e = array.get(array.size() - 1);
        return e.getAsJsonObject();
    }
}
