/*
 * Treats a null collection as empty, so callers need only one check.
 */
package cn.ab.xz.util;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
