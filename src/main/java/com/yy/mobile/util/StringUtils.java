package com.yy.mobile.util;

/**
 * String helpers; the safeParse* methods never throw and answer 0 / false on bad input.
 */
public class StringUtils {

    /** null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null, "" or only whitespace. */
    public static boolean isEmptyString(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static long safeParseLong(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            // Trimmed first, so " 42 " parses as 42; a value out of long range throws and gives 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int safeParseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double safeParseDouble(String s) {
        if (s == null) {
            return 0d;
        }
        try {
            double d = Double.parseDouble(s.trim());
            // NaN maps to 0, but infinities such as "1e999" pass through unchanged.
            return Double.isNaN(d) ? 0d : d;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** "true" (any case, surrounding spaces allowed) -> true; anything else -> false. */
    public static boolean safeParseBoolean(String s) {
        // Boolean.parseBoolean ignores case, so " TRUE " gives true.
        return s != null && Boolean.parseBoolean(s.trim());
    }
}
