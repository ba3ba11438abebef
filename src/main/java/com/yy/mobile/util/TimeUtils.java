package com.yy.mobile.util;

/**
 * Time helpers.
 */
public class TimeUtils {

    /** Current time in seconds since the epoch. */
    public static long curSec() {
        // Integer division truncates: 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000L;
    }
}
