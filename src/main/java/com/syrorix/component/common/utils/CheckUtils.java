/*
 * Collection emptiness test in which a null collection counts as empty.
 */
package com.syrorix.component.common.utils;

import java.util.Collection;

public class CheckUtils {
    private CheckUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
