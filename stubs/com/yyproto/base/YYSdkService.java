// Stand-in for the maker's protocol SDK service (com.yyproto.base.YYSdkService): the network type, read from Android's ConnectivityManager.
package com.yyproto.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class YYSdkService {

    public static final int NET_NONE = 0;
    public static final int NET_2G = 1;
    public static final int NET_3G = 2;
    public static final int NET_WIFI = 3;
    public static final int NET_4G = 4;
    public static final int NET_5G = 5;
    public static final int NET_OTHER = 6;

    @SuppressWarnings("deprecation")
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NET_5G;
            default:
                return NET_3G;
        }
    }
}
