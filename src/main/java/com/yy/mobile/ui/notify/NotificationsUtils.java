/*
 * Tells whether the user allows this app's notifications, using NotificationManagerCompat on the
 * application context.
 */
package com.yy.mobile.ui.notify;

import android.support.v4.app.NotificationManagerCompat;

import com.yy.mobile.config.BasicConfig;

/**
 * 系统通知
 */
public class NotificationsUtils {

    /** 应用的系统通知是否打开 */
    public static boolean isNotificationEnable() {
        return NotificationManagerCompat.from(BasicConfig.getInstance().getAppContext()).areNotificationsEnabled();
    }
}
