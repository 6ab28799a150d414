/*
 * Robolectric test of the patrol login as a client sees it. Before each test, a StubServer's URL
 * is put in the "syrorix.server" system property and an RxBus subscription collects
 * LoginCallBackInfo posts into posted. Then LoginCallBackService and LoginService are created and
 * registered for binding, and LoginService is bound through AidlServiceConnection to get the
 * LoginServer proxy. The tests call login/logout on that proxy, read each result in order through
 * next(), and check ServiceFactory's user profile. After each test the subscription is disposed,
 * the server stopped and the property cleared.
 */
package com.syrorix.usermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.syrorix.Await;
import com.syrorix.aidl.LoginServer;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.edumodel.UserProfileService;
import com.syrorix.patrol.core.service.AidlServiceConnection;
import com.syrorix.patrol.core.service.LoginCallBackInfo;
import com.syrorix.patrol.core.service.LoginCallBackService;
import com.syrorix.usermodel.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

/** The patrol login as the patrol home screen runs it: LoginService bound, results on RxBus. */
@RunWith(RobolectricTestRunner.class)
public class PatrolLoginTest {
    private StubServer server;
    private final List<LoginCallBackInfo> posted = new ArrayList<>();
    private Disposable subscription;
    private LoginServer loginServer;

    @Before
    public void bindLoginService() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // The subscription starts before any service exists, so no posted result can be missed.
        subscription = RxBus.get().toObservable(LoginCallBackInfo.class).subscribe(posted::add);
        Application app = RuntimeEnvironment.getApplication();
        serve(app, LoginCallBackService.class);
        Intent intent = serve(app, LoginService.class);
        AidlServiceConnection connection = new AidlServiceConnection();
        app.bindService(LoginService.getExplicitIntent(app, intent), connection, Context.BIND_AUTO_CREATE);
        // Binding completes through the connection callback, so this polls (limit 5) until the
        // proxy arrives.
        Await.until(() -> connection.loginServer != null, 5);
        loginServer = connection.loginServer;
    }

    /** Creates the service and hands its binder to whoever binds it, as the system does. */
    private static Intent serve(Application app, Class<? extends Service> type) {
        // The explicit component makes the shadow match this intent to the binder. The binder
        // comes from the one instance created by setupService, so every bind reaches that same
        // service.
        Intent intent = new Intent().setClassName(app.getPackageName(), type.getName());
        IBinder binder = Robolectric.setupService(type).onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        return intent;
    }

    @After
    public void stop() {
        subscription.dispose();
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /**
     * Index of the first result in posted that next() has not yet handed out.
     */
    private int taken;

    /** The next result posted on RxBus. */
    private LoginCallBackInfo next() throws InterruptedException {
        Await.until(() -> posted.size() > taken, 10);
        // Each result is consumed once, so in the first test the login result and then the logout
        // result are read in order.
        return posted.get(taken++);
    }

    @Test
    public void loginFillsTheUserProfileAndLogoutEmptiesIt() throws Exception {
        loginServer.login("patrol-admin", "patrol123");
        assertTrue(next().success);
        UserProfileService profile = ServiceFactory.instance.userProfileService;
        // These values come from StubServer's account "patrol-admin": user 1, school 1, dept 100.
        assertEquals("1", profile.getUserId());
        assertEquals("王管理", profile.getUserName());
        assertEquals("1", profile.getSelectedTeacher().schoolId);
        assertEquals("100", profile.getSelectedTeacher().deptId);
        assertTrue(profile.getPermissions().contains("patrol:daily:mobile"));

        loginServer.logout();
        assertTrue(next().success);
        // Logout resets the user id to "" and clears the permissions in the same profile object.
        assertEquals("", profile.getUserId());
        assertTrue(profile.getPermissions().isEmpty());
    }

    @Test
    public void wrongPasswordPostsTheServersMessage() throws Exception {
        loginServer.login("patrol-guard", "guard123");
        LoginCallBackInfo info = next();
        assertFalse(info.success);
        assertEquals("用户名或密码错误", info.msg);
        // A failed login leaves the profile empty.
        assertEquals("", ServiceFactory.instance.userProfileService.getUserId());
    }
}
