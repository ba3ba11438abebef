/*
 * Reads the active network once at construction and again on every connectivity broadcast. It
 * posts an event with the old and new state only when the state differs. getConnectivityState
 * returns the last value read without querying the system.
 */
package com.yymobile.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.util.log.MLog;

/** Follows the device's connectivity broadcasts and posts each change of state. */
public class ConnectivityCoreImpl implements IConnectivityCore {

    private static final String TAG = "ConnectivityCoreImpl";

    private final Context mContext;
    private ConnectivityState mState;

    public ConnectivityCoreImpl(Context context) {
        // The application context is held and used for the receiver, so the registration is not
        // tied to whichever context was passed in.
        mContext = context.getApplicationContext();
        mState = readState();
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public ConnectivityState getConnectivityState() {
        return mState;
    }

    private void onNetworkChanged() {
        ConnectivityState previous = mState;
        mState = readState();
        // Enum states compare by identity. For example, wifi to mobile posts (ConnectedViaWifi,
        // ConnectedViaMobile), while a broadcast that leaves the device on wifi posts nothing.
        if (previous != mState) {
            MLog.info(TAG, "connectivity " + previous + " -> " + mState);
            RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(previous, mState));
        }
    }

    @SuppressWarnings("deprecation")
    private ConnectivityState readState() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or a network still connecting all count as
        // NetworkUnavailable. Any type besides wifi and mobile, such as ethernet, becomes
        // ConnectedViaOther.
        if (info == null || !info.isConnected()) {
            return ConnectivityState.NetworkUnavailable;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectivityState.ConnectedViaWifi;
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectivityState.ConnectedViaMobile;
            default:
                return ConnectivityState.ConnectedViaOther;
        }
    }
}
