package com.syrorix.util;

import android.os.SystemClock;

/**
 * A process-wide gate against double taps: a call within the window of the previous one is a
 * double click. Every call records its time.
 */
public class DoubleClickUtils {
    private static final long DEFAULT_WINDOW = 1000;
    private static long lastClickTime = -1;

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_WINDOW);
    }

    public static synchronized boolean isDoubleClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = lastClickTime >= 0 && now - lastClickTime < ms;
        lastClickTime = now;
        return doubleClick;
    }
}
