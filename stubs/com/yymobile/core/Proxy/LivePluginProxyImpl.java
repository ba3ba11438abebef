// Stand-in for the live plug-in's command bridge: "cmdQueryUserNobleInfo" answers from AppServer's nobles with
// IEntIdentityClient_onNNobleInfoNotify_EventArgs; "cmdGetVulgarTag" gives the plug-in's first special noble type.
package com.yymobile.core.Proxy;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yymobile.core.server.AppServer;

public class LivePluginProxyImpl implements ILivePluginProxy {

    /** Noble types above this are the special ones (this + 1: 富, this + 2: 奇). */
    public static final String VULGAR_TAG = "1000";

    @Override
    public Object operatorByCmd(String cmd, Object... args) {
        if ("cmdQueryUserNobleInfo".equals(cmd) && args.length > 0 && args[0] instanceof Long) {
            long uid = (Long) args[0];
            int[] noble = AppServer.get().getNoble(uid);
            RxBus.getDefault().post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(uid, noble[0], noble[1], ""));
        }
        return null;
    }

    @Override
    public String object2string(String cmd) {
        return "cmdGetVulgarTag".equals(cmd) ? VULGAR_TAG : "";
    }
}
