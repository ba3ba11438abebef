/*
 * Null-safe emptiness checks for character sequences, collections and maps; in each overload null
 * counts as empty.
 */
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null/empty checks.
 */
public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
