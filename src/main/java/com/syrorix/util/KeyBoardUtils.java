/*
 * Hides or shows the soft keyboard for the given view, or for the activity's focused view when
 * none is given. Both methods go through the activity's InputMethodManager.
 */
package com.syrorix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard. A null view means the activity's focused view.
 */
public class KeyBoardUtils {
    public static void closeKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getCurrentFocus();
        // With no view given and nothing focused there is no window to act on, so the method
        // returns and the input method is never touched.
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void openKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        // Focus comes first because the input method only shows for a view that has focus.
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }
}
