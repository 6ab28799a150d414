/*
 * Drives the app's startup screens under Robolectric against one StubServer that runs for the
 * whole class. The server's URL reaches the app through the syrorix.server system property. Each
 * test builds WelcomeActivity or LoginActivity, acts on its views and polls with waitUntil for
 * replies that arrive on other threads. It then checks the next started activity, toasts, dialogs,
 * the stored token and the session the server keeps for that token. The static helpers login,
 * submit, nextStarted, waitUntil and find are also called from VisitorsTest and StartProgram, so
 * changing them changes those tests too.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.syrorix.informationcollection.utils.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The start: Welcome, Login and Main against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 leaves the choice of a free port to the server; url() and port() then report the
        // one it took.
        server = StubServer.start(0);
        // Set before any activity is built so the app's network code finds this address when it
        // first reads the property.
        System.setProperty("syrorix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops later classes in the same JVM from reaching the stopped
        // server through it.
        System.clearProperty("syrorix.server");
    }

    /** Runs the main looper until the condition holds (the replies come on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds; past it the loop fails with "timed out" instead of hanging
        // the build.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each round, so a condition that is already true
            // returns at once without idling.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Queued main-looper tasks, such as callbacks posted from network threads, only run
            // when the test idles the looper, so without this the condition may never change.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the background threads time to finish a reply between polls.
            Thread.sleep(10);
        }
    }

    /**
     * Waits until the activity has started another one, then takes that intent off the queue and
     * asserts which class it targets; the returned intent is used to build the next screen.
     */
    static Intent nextStarted(Activity from, Class<?> expected) throws InterruptedException {
        // peek only looks and does not remove, so the following getNextStartedActivity takes the
        // same intent that ended the wait.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Stores a token of the user's session in the community, as Login leaves it. */
    static void storeToken(StubServer server, int userId, int communityId) {
        JsonObject session = new JsonObject();
        session.addProperty("userId", userId);
        session.addProperty("communityId", communityId);
        // openSession returns the token the server issued for this session JSON, and it is stored
        // under the same "xilinwuyetocken" key that token() reads and WelcomeActivity checks at
        // start.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", server.openSession(session));
    }

    static String token() {
        // A missing key yields the default "", so tests can assert "" or isEmpty() for "no token".
        return SharedPreferencesUtil.getData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", "").toString();
    }

    /** Starts the program with no token and returns the login screen that Welcome opens. */
    static LoginActivity login() throws InterruptedException {
        // setup() takes the activity through create, start and resume. With no stored token,
        // Welcome is expected to start LoginActivity, which nextStarted waits for.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent intent = nextStarted(welcome, LoginActivity.class);
        // Welcome must finish itself after handing over, so Back cannot return to it.
        assertTrue(welcome.isFinishing());
        // Login is built from Welcome's own intent so any extras it set are present.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Only fills and clicks, never waits. Local validation toasts are there at once, but server
     * replies come later, so callers wait on them.
     */
    static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userid)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_now).performClick();
    }

    @Test
    public void firstStartOpensLogin() throws Exception {
        LoginActivity login = login();
        assertEquals("喜邻物业端", ((TextView) login.findViewById(R.id.title_center_text)).getText().toString());
    }

    @Test
    public void rightPasswordStoresTokenAndShowsTabs() throws Exception {
        LoginActivity login = login();
        // The pair admin/admin123 is one the server accepts, so a MainActivity start is expected.
        submit(login, "admin", "admin123");
        Intent intent = nextStarted(login, MainActivity.class);
        // A non-null session proves the stored token is one the server issued, not just any saved
        // value.
        assertNotNull(server.session(token()));
        // Has to come before MainActivity is built, because Picasso gets its context from this
        // provider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the me tab's avatar
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // Tab 1 is selected on open; after the click, idling runs the posted work so the selection
        // has moved to tab 3.
        assertTrue(main.findViewById(R.id.main_rb_tab1).isSelected());
        main.findViewById(R.id.main_rb_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.main_rb_tab3).isSelected());
        assertFalse(main.findViewById(R.id.main_rb_tab1).isSelected());
        controller.pause().stop().destroy(); // its tabs' receivers go with it (LocalBroadcastManager outlives the test)
    }

    @Test
    public void refusedAndMalformedLoginsStay() throws Exception {
        LoginActivity login = login();
        // An empty user name is refused locally, so the toast can be read at once without waiting.
        submit(login, "", "admin123");
        assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
        // "12345" is five characters, below the 6-15 range the toast names, so it is also refused
        // before any request.
        submit(login, "admin", "12345");
        assertEquals("请输入6-15位密码！", ShadowToast.getTextOfLatestToast());
        submit(login, "admin", "wrong-password");
        // Only this password reaches the server, so its refusal toast arrives later and has to be
        // waited for.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No started activity and an empty token together show that a refused login leaves no
        // session behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", token());
    }

    @Test
    public void severalCommunitiesArePickedInTheDialog() throws Exception {
        LoginActivity login = login();
        // This user belongs to several communities, so Login is expected to show a MaterialDialog
        // to choose one before MainActivity.
        submit(login, "multi", "multi123");
        // The wait needs both the dialog and its ListView, because the dialog's content may not be
        // in place at the moment it appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && find((ViewGroup) ((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class) != null);
        ListView list = find((ViewGroup) ((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("翠湖花园二期", list.getAdapter().getItem(1).toString());
        // Clicks position 1, the second community. The session then records communityId 2, so in
        // the server's data that entry has id 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        nextStarted(login, MainActivity.class);
        assertEquals(2, server.session(token()).get("communityId").getAsInt());
    }

    @Test
    public void typingACommunityListsMatchesAndATapFillsTheField() throws Exception {
        LoginActivity login = login();
        EditText community = login.findViewById(R.id.community);
        RecyclerView list = login.findViewById(R.id.community_list);
        community.setText("翠湖");
        // Typing "翠湖" makes the screen query for matches; the server's data gives two of them.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out views on its own. A RecyclerView only creates row holders
        // during layout, so without measure and layout findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("翠湖花园二期", community.getText().toString());
        // After a tap the chosen name fills the field and the suggestion list is hidden.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void storedTokenIsCheckedAndAnUnknownOneGoesBackToLogin() throws Exception {
        // Stores a token for user 2 in community 1 that the server knows, so Welcome should go
        // straight to MainActivity.
        storeToken(server, 2, 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        nextStarted(welcome, MainActivity.class);

        // A token the server never issued, which Welcome should reject.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "xilinwuyetocken", "no-longer-known");
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        nextStarted(again, LoginActivity.class);
        // Welcome clears the stored token after the server rejects it, which happens after the
        // reply, hence the wait.
        waitUntil(() -> token().isEmpty());
        assertTrue(again.isFinishing());
    }

    @Test
    public void protocolLinksOpenTheWebPage() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.xilin_protocol).performClick();
        // Each click queues an intent and nextStarted takes them in order, so the first is the
        // user agreement and the second the privacy policy.
        Intent user = nextStarted(login, XilinWebviewActivity.class);
        login.findViewById(R.id.xilin_private_protocol).performClick();
        Intent privacy = nextStarted(login, XilinWebviewActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        XilinWebviewActivity page = Robolectric.buildActivity(XilinWebviewActivity.class, user).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_center_text)).getText().toString());
        // The page loads exactly the URL carried in the "url" extra of the intent it was built
        // from.
        assertEquals(user.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Depth-first search over the group's descendants in child order that returns the first view
     * of the given type, or null; the group itself is not tested.
     */
    static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child that matches is returned before any of its own children are searched.
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) {
                return find((ViewGroup) child, type);
            }
        }
        return null;
    }
}
