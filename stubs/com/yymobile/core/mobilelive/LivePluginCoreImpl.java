// Stand-in for the live plug-in (another plug-in of the host app): anchors' grades come from AppServer and are posted
// as IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs; entering a channel and opening the replay player,
// which need the plug-in loaded by the host (PluginManager), are recorded (getRecords()) instead of shown.
package com.yymobile.core.mobilelive;

import android.content.Context;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs;
import com.yy.mobile.plugin.manager.PluginManager;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import java.util.ArrayList;
import java.util.List;

public class LivePluginCoreImpl implements ILivePluginCore {

    private static final String TAG = "LivePluginCoreImpl";

    private final List<String> mRecords = new ArrayList<>();

    @Override
    public void queryUserInfo(long uid) {
        if (AppServer.get().getUser(uid) == null) {
            return;
        }
        RxBus.getDefault().post(new IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(uid, 0, 0,
                AppServer.get().getAnchorGrade(uid), 0, 0, 0));
    }

    @Override
    public void joinChannel(Context context, long sid, long ssid) {
        record("joinChannel " + sid + "/" + ssid);
    }

    @Override
    public void toMobileLiveReplay(Context context, String liveId, long anchorUid, String videoUrl, String imageUrl,
                                   String title, int from) {
        record("replay " + liveId + " anchor=" + anchorUid + " url=" + videoUrl + " title=" + title + " from=" + from);
    }

    /** What the plug-in was asked to show, in order ("joinChannel sid/ssid", "replay liveId anchor=.. ..."). */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(mRecords);
    }

    private synchronized void record(String what) {
        if (!PluginManager.getInstance().isPluginLoaded(PluginHelper.LIVE_PLUGIN_ID)) {
            MLog.error(TAG, "live plug-in not loaded, dropped: " + what);
            return;
        }
        MLog.info(TAG, what);
        mRecords.add(what);
    }
}
