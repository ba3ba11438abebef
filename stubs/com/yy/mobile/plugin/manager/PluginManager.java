// Stand-in for the host app's plug-in manager: loads a plug-in by id (here it is "loaded" on the next turn of the
// main thread, as the host's loading finishes later) and then runs what waited for it.
package com.yy.mobile.plugin.manager;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginManager {

    private static final String TAG = "PluginManager";

    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    private final Set<String> mLoaded = new HashSet<>();
    private final Map<String, List<Runnable>> mWaiting = new HashMap<>();

    public synchronized boolean isPluginLoaded(String pluginId) {
        return mLoaded.contains(pluginId);
    }

    /** Runs onLoaded on the main thread once the plug-in is loaded (now when it already is). */
    public void loadPlugin(final String pluginId, Runnable onLoaded) {
        synchronized (this) {
            if (!mLoaded.contains(pluginId)) {
                if (!mWaiting.containsKey(pluginId)) {
                    new Handler(Looper.getMainLooper()).post(() -> onPluginLoaded(pluginId));
                }
                mWaiting.computeIfAbsent(pluginId, k -> new ArrayList<>()).add(onLoaded);
                return;
            }
        }
        onLoaded.run();
    }

    /** Unloads every plug-in (a run starting afresh). */
    public synchronized void reset() {
        mLoaded.clear();
        mWaiting.clear();
    }

    private void onPluginLoaded(String pluginId) {
        List<Runnable> waiting;
        synchronized (this) {
            mLoaded.add(pluginId);
            waiting = mWaiting.remove(pluginId);
        }
        MLog.info(TAG, "plug-in loaded: " + pluginId);
        if (waiting != null) {
            for (Runnable r : waiting) {
                r.run();
            }
        }
    }
}
