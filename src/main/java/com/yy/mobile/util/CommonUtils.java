/*
 * Returns a device id: the telephony device id when the platform allows it and the permission is
 * held, otherwise ANDROID_ID, and "" when neither gives one.
 */
package com.yy.mobile.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.yy.mobile.util.log.MLog;

/**
 * 设备相关的辅助方法
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * 设备的 IMEI; Android 10 起应用读不到 IMEI, 没有读电话状态权限时也读不到, 这时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = null;
        // getDeviceId is called only below Android 10 (Q) and only while READ_PHONE_STATE is
        // granted; other cases go straight to ANDROID_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = tm == null ? null : tm.getDeviceId();
            } catch (SecurityException e) {
                MLog.error(TAG, "getImei failed", e);
            }
        }
        // An empty device id is treated like a missing one, so ANDROID_ID is tried.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null; "" means no id was found.
        return imei == null ? "" : imei;
    }
}
