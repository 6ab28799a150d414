/*
 * Polls the condition every 20 ms and runs pending main-looper tasks before each check, so posted
 * callbacks get the chance to make it true. After the deadline it checks once more, so a late
 * success still passes.
 */
package com.syrorix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for at most the given seconds. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited " + seconds + " s in vain", condition.getAsBoolean());
    }
}
