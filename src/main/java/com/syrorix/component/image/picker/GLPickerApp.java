/*
 * Lazily created singleton that performs the picker's one-time setup. It initializes
 * BigImageViewer with a Glide loader and registers a listener with ForegroundCallbacks. On each
 * switch between foreground and background, that listener broadcasts the action packageName +
 * .picker.statuschange. isBackground reports the tracked state and treats the app as in the
 * background until init has completed.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syrorix.component.common.lifecycle.ForegroundCallbacks;

import timber.log.Timber;

class GLPickerApp {
  private static final String TAG = "GLPickerApp";
  private static GLPickerApp app;
  private        boolean     mInit;

  private GLPickerApp() {
  }

  public static GLPickerApp get() {
    if (app == null) {
      synchronized (GLPickerApp.class) {
        if (app == null) {
          app = new GLPickerApp();
        }
      }
    }
    return app;
  }

  public void init(final Application application) {
    Timber.tag(TAG).d("init: " + mInit);
    if (mInit) {
      return;
    }
    com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(application));
    ForegroundCallbacks.init(application);
    ForegroundCallbacks.get()
                       .addListener(new ForegroundCallbacks.AppStatusListener() {
      @Override
      public void onBecameBackground() {
        // Both transitions send the same action with no extras, so a receiver learns only that the
        // state changed and must call isBackground for the new value.
        Intent intent = new Intent(application.getPackageName() + ".picker.statuschange");
        application.sendBroadcast(intent);
      }

      @Override
      public void onBecameForeground(Activity activity) {
        Intent intent = new Intent(application.getPackageName() + ".picker.statuschange");
        application.sendBroadcast(intent);
      }
    });
    mInit = true;
    Timber.tag(TAG).d("init end");
  }

  public boolean isBackground() {
    // ForegroundCallbacks is initialized only inside init, so before init this reports true
    // without consulting it.
    if (!mInit) {
      return true;
    }
    return ForegroundCallbacks.get().isBackground();
  }
}
