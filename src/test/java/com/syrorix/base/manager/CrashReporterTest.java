/*
 * Robolectric test of CrashReporter against a local StubServer. An uncaught exception must still
 * reach the handler that was installed before init. It must also arrive on the server as a report
 * holding the stack trace, the user id and the package name, and the .cr file it leaves in the
 * files directory must be gone afterwards.
 */
package com.syrorix.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.syrorix.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    private StubServer server;
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port. Its url is published in the syrorix.server
        // property, which stop clears again.
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        // The process-wide default handler is saved here so that stop can restore it after the
        // test replaces it.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void stop() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        server.stop();
        System.clearProperty("syrorix.server");
    }

    @Test
    public void crashIsSavedUploadedThroughCrashReportServiceAndItsFileDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Throwable[] chained = new Throwable[1];
        // This recording handler is installed before init, so the reporter's handler has to pass
        // the crash on to it, and chained[0] shows that it did.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> chained[0] = e);
        CrashReporter.getInstance().init(app);
        CrashReporter.getInstance().setUserId("7");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals("boom", chained[0].getMessage());
        JsonArray reports = server.state().getAsJsonArray("crashReports");
        // The upload and the deletion of the file happen asynchronously, so Await waits up to 10
        // seconds for exactly one report on the server and no .cr file left.
        Await.until(() -> reports.size() == 1 && app.getFilesDir().list((d, n) -> n.endsWith(".cr")).length == 0, 10);
        assertTrue(reports.get(0).getAsJsonObject().get("stackTrace").getAsString().contains("boom"));
        assertEquals("7", reports.get(0).getAsJsonObject().get("createBy").getAsString());
        assertEquals(app.getPackageName(), reports.get(0).getAsJsonObject().get("packageName").getAsString());
    }
}
