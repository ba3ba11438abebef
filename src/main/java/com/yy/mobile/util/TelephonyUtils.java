/*
 * Reads two hardware identifiers, the IMEI from the telephony service and the WLAN MAC address
 * from the Wi-Fi service. Both methods turn a missing service or a null value into an empty
 * string.
 */
package com.yy.mobile.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备标识
 */
public class TelephonyUtils {

    private static final String TAG = "TelephonyUtils";

    /** 设备的IMEI；没有权限时系统抛出SecurityException */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service gives an empty string here, but a missing permission still throws out
        // of getImei.
        String imei = tm == null ? null : tm.getImei();
        return imei == null ? "" : imei;
    }

    /** WLAN的MAC地址，取不到时为 "" */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMac(Context context) {
        // The Wi-Fi service is taken from the application context rather than the context passed
        // in.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }
}
