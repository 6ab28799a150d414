package com.syrorix.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name that base_fragment_progress, ProgressFragment and the retry callbacks use; the view
 * itself is view.progress.ProgressLayout.
 */
public class ProgressLayout extends com.syrorix.base.view.progress.ProgressLayout {
    public interface OnRetryListen {
        void onRetry();
    }

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
