package com.syrorix.informationcollection;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the program: the stand-in server (port from -Dstubserver.port, else any free one) and the
 * launcher WelcomeActivity under Robolectric, then prints the screen that Welcome opens.
 * Run: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stubserver.port", 0));
        System.setProperty("syrorix.server", server.url());
        System.out.println("stand-in server at " + server.url());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        StartChainTest.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("WelcomeActivity opened " + next.getComponent().getShortClassName());
        server.stop();
    }
}
