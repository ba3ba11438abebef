/*
 * Parses the installed app's versionName into numeric major, minor and build parts plus a snapshot
 * flag, and builds text forms from them. getLocalVer and feedbackVersionName both read the package
 * info through packageInfo, which logs the error and gives null when the package is not found. A
 * null name leaves a Ver of 0.0.0 with no snapshot flag.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.mobile.util.log.MLog;

/**
 * 应用版本: 由包信息的 versionName ("主.次.修订[-SNAPSHOT]") 解析
 */
public class VersionUtil {

    private static final String TAG = "VersionUtil";

    private static final String SNAPSHOT = "-SNAPSHOT";

    public static Ver getLocalVer(Context context) {
        PackageInfo info = packageInfo(context);
        return new Ver(info == null ? null : info.versionName);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            MLog.error(TAG, "getPackageInfo failed", e);
            return null;
        }
    }

    /**
     * 版本号
     */
    public static class Ver {
        public int mMajor;
        public int mMinor;
        public int mBuild;
        public boolean mSnapshot;

        public Ver(String versionName) {
            if (versionName == null) {
                return;
            }
            mSnapshot = versionName.endsWith(SNAPSHOT);
            // Example: "7.3.1-SNAPSHOT" sets the flag, then becomes "7.3.1" and splits into 7, 3
            // and 1; a part that is not a number reads as 0, and missing parts stay 0.
            String[] parts = versionName.replace(SNAPSHOT, "").split("\\.");
            mMajor = parts.length > 0 ? StringUtils.safeParseInt(parts[0]) : 0;
            mMinor = parts.length > 1 ? StringUtils.safeParseInt(parts[1]) : 0;
            mBuild = parts.length > 2 ? StringUtils.safeParseInt(parts[2]) : 0;
        }

        /** 反馈上报的版本: "主.次.修订.versionCode" */
        public String feedbackVersionName(Context context) {
            PackageInfo info = packageInfo(context);
            // versionCode is read again at call time, so version 7.3.1 with code 1234 gives
            // "7.3.1.1234", and missing package info gives a code of 0.
            int code = info == null ? 0 : info.versionCode;
            return mMajor + "." + mMinor + "." + mBuild + "." + code;
        }

        /** "主.次.修订"，不带 -SNAPSHOT */
        public String getVersionNameWithoutSnapshot() {
            return mMajor + "." + mMinor + "." + mBuild;
        }

        @Override
        public String toString() {
            return mMajor + "." + mMinor + "." + mBuild + (mSnapshot ? SNAPSHOT : "");
        }
    }
}
