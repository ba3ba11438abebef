package com.yy.mobile.hiido;

/**
 * Statistics (hiido) server settings.
 */
public class HiidoStatisticInfo {

    /** The statistics test server used when the test environment is on and no other host was typed. */
    public static String STATISTIC_HIIDO_TEST_SERVER = "http://hiido-test.example/c.gif";
}
