/*
 * Answers two questions about the device from Android system services: whether the active network
 * is connected, and which carrier the SIM belongs to. Each method looks up its service from the
 * given context and treats a missing service as no network or an unknown SIM.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络相关的辅助方法
 */
public class NetworkUtils {

    public static final String CHINA_MOBILE = "CMCC";
    public static final String CHINA_UNICOM = "UNICOM";
    public static final String CHINA_TELECOM = "CTL";
    public static final String OPERATOR_UNKNOWN = "Unknown";

    /** 当前有已连接的网络 */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkStrictlyAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null service and no active network both give false; a network that is still connecting
        // also gives false.
        return info != null && info.isConnected();
    }

    /** SIM 卡的运营商 (按 MCC+MNC), 没有 SIM 卡或不认识时为 Unknown */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // A null operator string means the telephony service is missing or the SIM gives no
        // operator, and it reads as Unknown.
        if (op == null) {
            return OPERATOR_UNKNOWN;
        }
        // Codes must match exactly, so any code not listed here, including one with extra
        // characters, falls to Unknown.
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return CHINA_TELECOM;
            default:
                return OPERATOR_UNKNOWN;
        }
    }
}
