/*
 * Stores a string per key as the raw bytes of a file under the app cache dir; the system may clear
 * that dir, and reads then return "". The getter and setter both use the platform default charset,
 * so what is written reads back the same. Clearing removes only the statistics-server key's file.
 */
package com.yymobile.core.utils;

import android.content.Context;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * Small values cached on disk, one file per key under &lt;cacheDir&gt;/disk_cache.
 */
public class DiskCacheHelper {

    private static final String TAG = "DiskCacheHelper";

    private static final String DIR_NAME = "disk_cache";
    /** Key of the statistics (hiido) test server the developer typed. */
    public static final String KEY_HIIDO_STATISTIC_INPUT_TEST_SERVER = "input_hiido_statistic_server";

    private static String dir(Context context) {
        return new File(context.getCacheDir(), DIR_NAME).getPath();
    }

    /** The cached statistics test server, "" when none. */
    public static String getHiidoStatisticInputTestServer(Context context, String key) {
        File file = new File(dir(context), key);
        // A missing file, a directory at that path, or bytes that cannot be read all give ""
        // instead of null.
        if (!file.isFile()) {
            return "";
        }
        byte[] data = FileUtil.readBytes(file);
        return data == null ? "" : new String(data);
    }

    public static boolean setHiidoStatisticInputTestServer(Context context, String key, String value) {
        MLog.info(TAG, "setHiidoStatisticInputTestServer: " + value);
        // value must not be null, since getBytes is called on it.
        return FileUtil.writeBytes(dir(context), key, value.getBytes());
    }

    public static boolean clearHiidoStatisticInputTestServerCache(Context context) {
        MLog.info(TAG, "clearHiidoStatisticInputTestServerCache");
        return FileUtil.deleteFile(dir(context), KEY_HIIDO_STATISTIC_INPUT_TEST_SERVER);
    }
}
