package com.yy.mobile.ui.utils;

import java.util.Calendar;

/** Users' details shown as text. */
public class UserUtils {

    /** The age for a birthday written yyyyMMdd ("" when unknown or in the future). */
    public static String formatIntAge(int birthday) {
        if (birthday <= 0) {
            return "";
        }
        int year = birthday / 10000;
        int monthDay = birthday % 10000;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH is zero-based, hence the +1. Dates compare as MMdd, so on March 15 (315)
        // a birthday ending 0420 makes the age one less.
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age < 0 ? "" : String.valueOf(age);
    }
}
