/*
 * Tracks whether any activity of the app is started by counting the start and stop callbacks of
 * the Application it is registered with. init registers the single instance once, and get returns
 * it afterwards. When the count rises from 0, each listener's onBecameForeground runs with the
 * activity just started; when it falls back to 0, each onBecameBackground runs.
 */
package com.syrorix.component.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the started activities of the app: the app is in the background when none is started.
 * Listeners hear each change between the two.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static ForegroundCallbacks instance;
    /**
     * Copy-on-write, so a listener added during a notification does not break the loop; it is not
     * called in that pass.
     */
    private final List<AppStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities currently started; it is 0 before the first start, so isBackground is true until
     * then.
     */
    private int started;

    public interface AppStatusListener {
        void onBecameBackground();

        void onBecameForeground(Activity activity);
    }

    public static synchronized ForegroundCallbacks init(Application application) {
        // Later calls return the existing instance and do not register the new application.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks is not initialised: call init(Application) first");
        }
        return instance;
    }

    public void addListener(AppStatusListener listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return started == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that lifts the count from 0 notifies. Starting A and then
        // B notifies once, for A.
        if (started++ == 0) {
            for (AppStatusListener listener : listeners) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below 0 on a stop that had no counted start.
        // Stopping A and then B notifies once, when B brings the count to 0.
        if (started > 0 && --started == 0) {
            for (AppStatusListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
