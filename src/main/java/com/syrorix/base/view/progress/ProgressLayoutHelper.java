/*
 * Lays a full-size ProgressLayout over a given FrameLayout or an activity's content area to show
 * loading, empty or error states, and removes it to reveal the content. Each show method first
 * sets the state on the overlay, and most also set the retry listener, then adds the overlay to
 * the container. showContent hides every state and removes the overlay. The container is fixed at
 * construction, and the same overlay is reused across calls.
 */
package com.syrorix.base.view.progress;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorix.base.view.ProgressLayout.OnRetryListen;
import com.syrorix.net.http.ExceptionHandler;

import java.util.Objects;

public class ProgressLayoutHelper {
    /**
     * Created once per helper and reused; the show methods add it to viewGroup and showContent
     * removes it.
     */
    private ProgressLayout progressLayout;
    private ViewGroup viewGroup;

    /**
     * Fails fast on a null container. The six-digit colour has no alpha part, so the background is
     * opaque and hides whatever lies under the overlay.
     */
    public ProgressLayoutHelper(FrameLayout viewGroup) {
        Objects.requireNonNull(viewGroup, "FrameLayout Not allowed to be empty");
        progressLayout = new ProgressLayout(viewGroup.getContext());
        progressLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        progressLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        this.viewGroup = viewGroup;
    }

    /**
     * The overlay goes into the activity's android.R.id.content frame, which holds the views set
     * as the activity's content, so it covers them.
     */
    public ProgressLayoutHelper(Activity activity) {
        progressLayout = new ProgressLayout(activity);
        progressLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        progressLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void showContent() {
        // All three state views are hidden first, then the overlay is taken out. Removing a view
        // that is not a child does nothing, so calling this again is harmless.
        progressLayout.showProgress(false);
        try {
            viewGroup.removeView(progressLayout);
        } catch (Exception e) {

        }
    }

    public void showEmpty() {
        // A null listener turns off tap-to-retry on the empty view.
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty((String) null);
        try {
            // addView throws IllegalStateException when the overlay already has a parent, as on a
            // second show call with no showContent in between. The catch keeps a single overlay,
            // and the state change above still applies.
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showEmpty(final OnRetryListen onRetryListen) {
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showEmpty((String) null);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showEmpty(final String message) {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(message);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showEmpty(final String message, final OnRetryListen onRetryListen) {
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showEmpty(message);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showError(String message, final OnRetryListen onRetryListen) {
        // A null or empty message returns here without showing anything, and the current state is
        // left as it was.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showError(message);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showError(Throwable throwable, final OnRetryListen onRetryListen) {
        if (throwable == null) {
            return;
        }
        progressLayout.setOnRetryListen(onRetryListen);
        // The throwable is turned into display text by ExceptionHandler.handle.
        progressLayout.showError(ExceptionHandler.handle(throwable));
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }

    public void showProgress() {
        // The retry listener from the last show call is kept.
        progressLayout.showProgress(true);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {
        }
    }
}
