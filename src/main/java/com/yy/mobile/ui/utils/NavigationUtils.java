package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.ILivePluginCore;

/** Opens the app's pages. */
public class NavigationUtils {

    private static final String TAG = "NavigationUtils";

    /** The host app's page of an anchor's works kept for one reason. */
    public static final String ANCHOR_WORKS_DETAIL_ACTIVITY = "com.yy.mobile.ui.profile.anchor.AnchorWorksDetailActivity";

    public static void toAnchorWorksDetailActivity(Context context, long anchorUid, String storeReason) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), ANCHOR_WORKS_DETAIL_ACTIVITY);
        intent.putExtra("extra_anchor_uid", anchorUid);
        intent.putExtra("extra_store_reason", storeReason);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the live plug-in's replay player (after the host loaded the plug-in). */
    public static void toMobileLiveReplayWithTitle(final Context context, final String liveId, final long anchorUid,
                                                   final String videoUrl, final String imageUrl, final String title,
                                                   final int from) {
        final ILivePluginCore core = ICoreManagerBase.getCore(ILivePluginCore.class);
        if (core == null) {
            MLog.error(TAG, "toMobileLiveReplayWithTitle: no live plug-in");
            return;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                core.toMobileLiveReplay(context, liveId, anchorUid, videoUrl, imageUrl, title, from);
            }
        };
        if (context instanceof Activity) {
            PluginHelper.gotoLivePlugin((Activity) context, open);
        } else {
            open.run();
        }
    }
}
