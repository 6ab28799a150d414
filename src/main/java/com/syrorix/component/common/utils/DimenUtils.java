package com.syrorix.component.common.utils;

import android.content.Context;

public class DimenUtils {
    private DimenUtils() {
    }

    /** dp to whole pixels, rounded: 6dp at density 3 is 18px. */
    public static int dpToPxInt(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
