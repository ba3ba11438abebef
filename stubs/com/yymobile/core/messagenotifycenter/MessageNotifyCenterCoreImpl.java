// Stand-in for the app's message-centre server: unread counts kept in AppServer, answered on the plug-in bus "plugin_pluginunionmain".
package com.yymobile.core.messagenotifycenter;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs;
import com.yymobile.core.CoreError;
import com.yymobile.core.server.AppServer;

public class MessageNotifyCenterCoreImpl implements IMessageNotifyCenterCore {

    public static final String PLUGIN_BUS = "plugin_pluginunionmain";

    @Override
    public void querySingleMessageNotifyCenterStatusNum(final int classifyId) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> {
            RxBus.getPluginBus(PLUGIN_BUS).post(
                    new IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs(
                            uid == 0 ? 0 : AppServer.get().unreadCount(uid, classifyId),
                            uid == 0 ? new CoreError(-1, "not login") : null));
        });
    }
}
