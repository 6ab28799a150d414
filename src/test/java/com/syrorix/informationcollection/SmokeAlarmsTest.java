/*
 * Checks the smoke alarm list and its treat flow against one StubServer shared by the whole class,
 * with a token stored before each test. The test opens the list as from a push, confirms the alarm
 * in the first tab, then opens the process form from the second tab and submits a result. It then
 * builds the detail screen, checking tab row counts, toasts and the alarm as the server stored it
 * at each step.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorix.Await;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Smoke alarms: the state tabs, confirming an alarm, treating it and its detail. */
@RunWith(RobolectricTestRunner.class)
public class SmokeAlarmsTest {
    static StubServer server;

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
    public void loggedIn() {
        StartChainTest.storeToken(server, 1, 1);
    }

    static JsonObject alarm(int id) {
        // Alarms are looked up by position, so id n must sit at index n-1 in the server's array.
        return server.state().getAsJsonArray("smokeAlarms").get(id - 1).getAsJsonObject();
    }

    static RecyclerView tab(SmokeSensorListActivity list, int index) {
        // This reads the list inside the tab's fragment, whose view exists only once the activity
        // has been set up.
        return list.mFragments.get(index).getView().findViewById(R.id.message_list);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void confirmMovesAnAlarmOnAndTreatingItShowsTheResult() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SmokeSensorListActivity.class).putExtra("isPushMessage", true);
        SmokeSensorListActivity list = Robolectric.buildActivity(SmokeSensorListActivity.class, push).setup().get();
        // The seed data has one alarm in each of the three state tabs.
        Await.until(() -> tab(list, 0).getAdapter().getItemCount() == 1 && tab(list, 1).getAdapter().getItemCount() == 1
                && tab(list, 2).getAdapter().getItemCount() == 1, 10);
        TextView button = NoticesTest.row(tab(list, 0), 0).findViewById(R.id.i_know);
        assertEquals("我知道了", text(button));
        button.performClick();
        // Confirming sets the stored state to "2" and moves the alarm from the first tab to the
        // second, which then becomes selected.
        Await.until(() -> "2".equals(alarm(3).get("state").getAsString()) && tab(list, 1).getAdapter().getItemCount() == 2
                && tab(list, 0).getAdapter().getItemCount() == 0, 10);
        assertTrue(list.tab2.isSelected());

        TextView process = NoticesTest.row(tab(list, 1), 0).findViewById(R.id.i_know);
        assertEquals("立即处理", text(process));
        process.performClick();
        Intent open = StartChainTest.nextStarted(list, SmokeSensorReportProcessActivity.class);
        SmokeSensorReportProcessActivity form = Robolectric.buildActivity(SmokeSensorReportProcessActivity.class, open).setup().get();
        assertEquals("烟感编号：10003", text(form.findViewById(R.id.smoke_sensor_identity)));
        form.findViewById(R.id.fire_degree2).performClick();
        form.findViewById(R.id.process_now).performClick();
        // Submitting with only a fire degree and no result is refused with a toast.
        assertEquals("请选择处理结果", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.process_tab1).performClick();
        ((EditText) form.findViewById(R.id.accident_des)).setText("电线短路冒烟");
        form.findViewById(R.id.process_now).performClick();
        Intent detailIntent = StartChainTest.nextStarted(form, SmokeSensorReportDetailActivity.class);
        // The stored result carries fireStrength 2 from fire_degree2 and treatResult 1 from
        // process_tab1, and the alarm's state becomes "3".
        JsonObject treated = alarm(3).getAsJsonObject("treatResult");
        assertEquals("3", alarm(3).get("state").getAsString());
        assertEquals(2, treated.get("fireStrength").getAsInt());
        assertEquals(1, treated.get("treatResult").getAsInt());

        SmokeSensorReportDetailActivity detail = Robolectric.buildActivity(SmokeSensorReportDetailActivity.class, detailIntent).setup().get();
        // The detail fields fill in after loading, so the test waits. treat_time shows the stored
        // endTime exactly as the server holds it.
        Await.until(() -> "有明火，火势中等".equals(text(detail.findViewById(R.id.fire_degree))), 10);
        assertEquals("已通知消防", text(detail.findViewById(R.id.treat_result)));
        assertEquals("电线短路冒烟", text(detail.findViewById(R.id.accident_des)));
        assertEquals(treated.get("endTime").getAsString(), text(detail.findViewById(R.id.treat_time)));
        // The treated alarm joins the third tab, which brings it to two rows.
        Await.until(() -> tab(list, 2).getAdapter().getItemCount() == 2, 10);
    }
}
