// Stand-in for the live plug-in's command bridge: parents mode (a setting of the plug-in), mic queue and show/hide commands on the current channel kept in AppServer.
package com.yymobile.core.Proxy;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.server.AppServer;

import java.util.List;

public class LivePluginProxyImpl implements ILivePluginProxy {

    private static final String TAG = "LivePluginProxyImpl";

    private volatile boolean mParentsMode;

    public void setParentsMode(boolean parentsMode) {
        mParentsMode = parentsMode;
    }

    @Override
    public Object operatorByCmd(String cmd, Object... args) {
        long uid = LoginUtil.getUid();
        ChannelInfo channel = CoreManager.getChannelLinkCore() == null ? null
                : CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        MLog.info(TAG, "operatorByCmd " + cmd + " in " + channel);
        if ("cmdShowYourself".equals(cmd)) {
            AppServer.get().setHidden(uid, false);
        } else if ("cmdHideYourself".equals(cmd)) {
            AppServer.get().setHidden(uid, true);
        } else if (channel != null) {
            List<Long> queue = AppServer.get().micQueue(channel.topSid);
            synchronized (AppServer.get()) {
                if ("cmdApplyForSpeaking".equals(cmd) && !queue.contains(uid)) {
                    queue.add(uid);
                } else if ("cmdCancelWaitting".equals(cmd) && queue.indexOf(uid) > 0) {
                    queue.remove(uid);
                } else if ("cmdEndSpeaking".equals(cmd) && queue.indexOf(uid) == 0) {
                    queue.remove(0);
                }
            }
        }
        return null;
    }

    @Override
    public String object2string(String cmd) {
        if ("cmdIsParentsMode".equals(cmd)) {
            return String.valueOf(mParentsMode);
        }
        return "";
    }
}
