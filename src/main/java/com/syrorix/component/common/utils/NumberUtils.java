package com.syrorix.component.common.utils;

public class NumberUtils {
    private NumberUtils() {
    }

    /** The number that the text holds, or the default when it holds none. */
    public static int convertToint(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long convertTolong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
