package com.syrorix.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message does not keep the
 * callback's owner alive. A message that arrives after the owner is gone is dropped.
 */
public class WeakReferenceHandler extends Handler {
    public interface Callback {
        void handleMessage(Activity activity, Message msg);
    }

    private final WeakReference<Callback> callback;

    public WeakReferenceHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback c = callback.get();
        if (c != null) {
            c.handleMessage(null, msg);
        }
    }
}
