/*
 * Shows the prompt only after three checks pass in order: the fragment still has a live activity,
 * the app's notifications are off, and the anchor's uid is newly added to a static set shared
 * across the process. Only then is an ok/cancel dialog queued, through the activity's own
 * DialogLinkManager or a fresh one. The dialog's ok button opens the system notification settings
 * for this package. unSubscribeAnchor takes the uid back out of the same set.
 */
package com.yymobile.core.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.util.log.MLog;

import java.util.HashSet;
import java.util.Set;

/**
 * After a follow: when the app's notifications are off, asks once per followed anchor to turn them on
 * (so that the anchor's going live reaches the user). Unfollowing the anchor lets it ask again.
 */
public class SubscribedNotifyOpenPushPermissionManager {

    private static final String TAG = "SubscribedNotifyOpenPushPermissionManager";

    /**
     * Uids already asked about. The set lives in memory only, so it is empty again after the
     * process restarts. Every access synchronizes on the set itself.
     */
    private static final Set<Long> sAskedAnchors = new HashSet<>();

    public static void showSubscribedNotifyDialog(Fragment fragment, long anchorUid, String nickName, int from) {
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // The uid is recorded before the dialog shows, so a cancelled or dismissed dialog still
        // counts as asked. When add returns false, the anchor was asked before.
        synchronized (sAskedAnchors) {
            if (!sAskedAnchors.add(anchorUid)) {
                return;
            }
        }
        MLog.info(TAG, "showSubscribedNotifyDialog anchorUid = " + anchorUid + ", from = " + from);
        DialogLinkManager manager = activity instanceof BaseActivity
                ? ((BaseActivity<?, ?>) activity).getDialogLinkManager() : new DialogLinkManager(activity);
        manager.showDialog(new OkCancelDialog("打开推送通知，" + nickName + "开播时第一时间通知你", "去开启", 0, "取消", 0,
                true, true, new OkCancelDialogListener() {
            @Override
            public void onOk() {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    public static void unSubscribeAnchor(long anchorUid) {
        synchronized (sAskedAnchors) {
            sAskedAnchors.remove(anchorUid);
        }
    }
}
