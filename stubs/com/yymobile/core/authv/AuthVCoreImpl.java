// Stand-in for the certification core's server side: the singer's certification comes from AppServer and is posted
// as IAuthVClient_onQuerySingerAuthVInfo_EventArgs.
package com.yymobile.core.authv;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthVClient_onQuerySingerAuthVInfo_EventArgs;
import com.yymobile.core.server.AppServer;

public class AuthVCoreImpl implements IAuthVCore {

    @Override
    public void querySingerAuthVInfo(final long uid, String from) {
        AppServer.get().answer(() -> {
            RxBus.getDefault().post(new IAuthVClient_onQuerySingerAuthVInfo_EventArgs(uid,
                    AppServer.get().getSingerAuthV(uid)));
        });
    }
}
