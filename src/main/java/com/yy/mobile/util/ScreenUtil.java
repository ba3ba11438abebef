/*
 * Reads the status bar height from the platform's dimension resource, using the app context's
 * resources when one is set and the system resources otherwise.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;

import com.yy.mobile.config.BasicConfig;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    private static final String TAG = "ScreenUtil";

    /**
     * 状态栏高度（像素），取系统的 status_bar_height，取不到时为 0
     */
    public static int getStatusBarHeight() {
        Context context = BasicConfig.getInstance().getAppContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and that case gives a height of 0
        // px.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
