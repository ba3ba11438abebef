/*
 * Stand-in for the maker's login SDK wrapper (com.yy.mobile.sdkwrapper.login.LoginProtocol), which talks to the
 * maker's sign-in service. Here the sign-in state is kept in memory: it starts logged out, and a test or run logs
 * in through login(uid, name). Tokens are made locally from the uid and the time.
 */
package com.yy.mobile.sdkwrapper.login;

import android.os.Build;

public class LoginProtocol {

    public static class Factory {

        private static final LoginProtocol INSTANCE = new LoginProtocol();

        public static LoginProtocol get() {
            return INSTANCE;
        }
    }

    private long mUid;
    private String mName;
    private boolean mLogined;
    private long mLoginTime;

    LoginProtocol() {
    }

    public synchronized void login(long uid, String name) {
        mUid = uid;
        mName = name;
        mLogined = true;
        mLoginTime = System.currentTimeMillis();
    }

    public synchronized void logout() {
        mUid = 0L;
        mName = null;
        mLogined = false;
        mLoginTime = 0L;
    }

    public synchronized boolean isLogined() {
        return mLogined;
    }

    /** Uid of the logged-in user, 0 when logged out. */
    public synchronized long getUid() {
        return mLogined ? mUid : 0L;
    }

    /** Name of the logged-in user, null when logged out. */
    public synchronized String getName() {
        return mLogined ? mName : null;
    }

    /** Clears the stored credit (logs out) when the given uid is the logged-in one; true if it was. */
    public synchronized boolean clearCredit(long uid) {
        if (mLogined && mUid == uid) {
            logout();
            return true;
        }
        return false;
    }

    /** Web ticket while logged in: "uid:loginTime:now" hex-encoded; null when logged out. */
    public synchronized String getWebToken() {
        if (!mLogined) {
            return null;
        }
        String raw = mUid + ":" + mLoginTime + ":" + System.currentTimeMillis();
        return hex(raw);
    }

    public static String hex(String raw) {
        StringBuilder hex = new StringBuilder();
        for (byte b : raw.getBytes()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public String getDeviceData() {
        return "brand=" + Build.BRAND
                + ";manufacturer=" + Build.MANUFACTURER
                + ";model=" + Build.MODEL
                + ";device=" + Build.DEVICE
                + ";sdk=" + Build.VERSION.SDK_INT
                + ";release=" + Build.VERSION.RELEASE;
    }
}
