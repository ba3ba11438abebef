// Stand-in for the live plug-in's command bridge: "cmdQueryUserNobleInfo" answers from AppServer's nobles with
// IEntIdentityClient_onNNobleInfoNotify_EventArgs; "cmdGetVulgarTag" gives the plug-in's first special noble type;
// parents mode (a setting of the plug-in), mic queue and show/hide commands on the current channel kept in AppServer.
package com.yymobile.core.Proxy;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.server.AppServer;

import java.util.List;

public class LivePluginProxyImpl implements ILivePluginProxy {

    private static final String TAG = "LivePluginProxyImpl";

    /** Noble types above this are the special ones (this + 1: 富, this + 2: 奇). */
    public static final String VULGAR_TAG = "1000";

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
        if ("cmdQueryUserNobleInfo".equals(cmd) && args.length > 0 && args[0] instanceof Long) {
            final long nobleUid = (Long) args[0];
            AppServer.get().answer(new Runnable() {
                @Override
                public void run() {
                    int[] noble = AppServer.get().getNoble(nobleUid);
                    RxBus.getDefault().post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(nobleUid, noble[0],
                            noble[1], ""));
                }
            });
        } else if ("cmdShowYourself".equals(cmd)) {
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
        if ("cmdGetVulgarTag".equals(cmd)) {
            return VULGAR_TAG;
        }
        return "";
    }
}
