/*
 * Reads the channel id from the application's manifest meta-data under CHANNEL_KEY. It returns the
 * value as text, or "" when the key is absent or the package lookup fails.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yy.mobile.util.log.MLog;

/**
 * 读取 AndroidManifest 里 application 的 meta-data
 */
public class AppMetaDataUtil {

    private static final String TAG = "AppMetaDataUtil";

    /** 渠道号的 meta-data 名 */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /** 渠道号, 没有配置时为 "" */
    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be stored as numbers or booleans as well as strings, so
            // String.valueOf turns any type into text; an Integer 1001 becomes "1001".
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logged, and the method falls through to return "".
            MLog.error(TAG, "getChannelID failed", e);
        }
        return "";
    }
}
