/*
 * Drives the push path end to end under Robolectric. A token is stored for user 2 of community 1,
 * and the SDK is registered and initialized. The intent service the SDK starts then uploads the
 * client id to the StubServer, and the test polls the server's state for it under pushClients.
 * Four transmit messages go through the same service, and after each one the test waits for
 * exactly one more local broadcast and one more notification, so the broadcasts list lines up
 * index by index with payloads. The final checks read the broadcast actions, the saved alarm
 * count, the unread total, and each notification's channel and target.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.igexin.sdk.PushManager;
import com.syrorix.Await;
import com.syrorix.informationcollection.beans.PushMessageManager;
import com.syrorix.informationcollection.services.DemoIntentService;
import com.syrorix.informationcollection.utils.Global;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Push: the client id reaches the server, and each transmit message is broadcast by type and notified. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by every test of the class: started once before them all and stopped once after them
     * all.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Published as a system property for the app under test, and cleared again afterwards so
        // later test classes in the same JVM do not see this server.
        System.setProperty("syrorix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /** Plays the system's part: runs the service that the push SDK started. */
    static void runStartedService(Application app) {
        // Robolectric records a service start without running it. This takes the oldest recorded
        // start, checks that it targets DemoIntentService, and runs its create and start command
        // by hand, so each SDK action that should reach the service must be followed by one call
        // here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DemoIntentService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void clientIdIsUploadedAndMessagesAreBroadcastAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartChainTest.storeToken(server, 2, 1);
        PushManager.getInstance().registerPushIntentService(app, DemoIntentService.class);
        PushManager.getInstance().initialize(app);
        runStartedService(app);
        // The uploaded client id is keyed by the user id passed to storeToken, here "2".
        Await.until(() -> server.state().getAsJsonObject("pushClients").has("2"), 10);

        // Filled on the main thread by the receiver below; the wait inside the loop reads its
        // size.
        List<Intent> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        // Every payload's broadcast action must be in this filter, or the count never reaches its
        // target and the wait in the loop times out.
        for (String action : new String[]{Global.RECEIVED_NOTIFICATION, "android.intent.action.PUSH_MESSAGE_DATA_CHANGED",
                Global.TEMP_VISITOR_NOTIFICATION, Global.ALARM_COUNT_CHANGE}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        // The app is in the background: no screen open, so offline messages are notified.
        Global.openedActivityCount = 0;
        String[] payloads = {
                "{\"type\":7,\"informationType\":4,\"id\":1,\"communityId\":\"1\",\"offline\":true,\"title\":\"停水通知\",\"simpleContent\":\"周六停水\"}",
                "{\"type\":15,\"id\":3,\"communityId\":\"1\",\"offline\":true,\"title\":\"报修通知\",\"content\":\"新报修\"}",
                "{\"type\":13,\"id\":5,\"communityId\":\"1\",\"offline\":true,\"title\":\"临时访客\"}",
                "{\"type\":9,\"informationType\":100,\"offline\":true,\"title\":\"烟感报警\",\"simpleContent\":\"3幢报警\"}"};
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending one message at a time and waiting for count = i + 1 keeps broadcast i the reply
        // to payload i; for the third payload that means 3 broadcasts and 3 notifications.
        for (int i = 0; i < payloads.length; i++) {
            PushManager.getInstance().sendTransmitMessage(app, payloads[i].getBytes(StandardCharsets.UTF_8));
            runStartedService(app);
            // Copied to an effectively final local so the lambda may capture it.
            int count = i + 1;
            Await.until(() -> broadcasts.size() == count && shadowOf(notifications).getAllNotifications().size() == count, 10);
        }
        assertEquals(Global.RECEIVED_NOTIFICATION, broadcasts.get(0).getAction());
        assertEquals(payloads[0], broadcasts.get(0).getStringExtra("data"));
        assertEquals("android.intent.action.PUSH_MESSAGE_DATA_CHANGED", broadcasts.get(1).getAction());
        assertEquals(Global.TEMP_VISITOR_NOTIFICATION, broadcasts.get(2).getAction());
        assertEquals(Global.ALARM_COUNT_CHANGE, broadcasts.get(3).getAction());
        // Only the fourth payload has type 9, so exactly one alarm is counted.
        assertEquals(1, SharedPreferencesUtil.getData(app, "alarmCount", 0));
        assertEquals(1, PushMessageManager.getInstance().getTotalUnreadCount());
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            assertEquals("xilinpropertyappid", n.getChannelId());
            // Robolectric keeps the intent a PendingIntent was built from. Any notification that
            // opens YeweihuiNotificationDetailActivity must carry id 1, the id of the first
            // payload.
            Intent target = shadowOf(n.contentIntent).getSavedIntent();
            if (YeweihuiNotificationDetailActivity.class.getName().equals(target.getComponent().getClassName())) {
                assertEquals(1, target.getIntExtra("id", 0));
            }
        }
    }
}
