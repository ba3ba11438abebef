package com.yy.mobile.plugin;

import android.app.Activity;

import com.yy.mobile.plugin.manager.PluginManager;
import com.yy.mobile.util.log.MLog;

/** Runs work that needs another plug-in once the host has loaded it. */
public class PluginHelper {

    private static final String TAG = "PluginHelper";

    /** The live plug-in's id in the host. */
    public static final String LIVE_PLUGIN_ID = "pluginlive";

    /** Has the host load the live plug-in, then runs the action (dropped when the activity is gone by then). */
    public static void gotoLivePlugin(final Activity activity, final Runnable action) {
        // The activity is held strongly until loadPlugin calls back.
        PluginManager.getInstance().loadPlugin(LIVE_PLUGIN_ID, new Runnable() {
            @Override
            public void run() {
                // Only null and isFinishing are checked; a null action throws NullPointerException
                // here.
                if (activity == null || activity.isFinishing()) {
                    MLog.warn(TAG, "gotoLivePlugin: activity gone, action dropped");
                    return;
                }
                action.run();
            }
        });
    }
}
