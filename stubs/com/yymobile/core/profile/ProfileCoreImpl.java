// Stand-in for the profile core's server side: fans, anchors' profiles and works come from AppServer; answers are
// posted as the real core posts them (IProfileClient_* events).
package com.yymobile.core.profile;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryAnchorWorks_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yymobile.core.server.AppServer;

public class ProfileCoreImpl implements IProfileCore {

    @Override
    public void queryFansNum(final long anchorUid) {
        AppServer.get().answer(() -> {
            RxBus.getDefault().post(new IProfileClient_onQueryFansNum_EventArgs(0, anchorUid,
                    AppServer.get().getFansCount(anchorUid)));
        });
    }

    @Override
    public void requestProfile(final long anchorUid) {
        AppServer.get().answer(() -> {
            RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(
                    AppServer.get().getAnchorProfile(anchorUid)));
        });
    }

    @Override
    public void queryAnchorWorks(final long anchorUid) {
        AppServer.get().answer(() -> {
            RxBus.getDefault().post(new IProfileClient_onQueryAnchorWorks_EventArgs(0, anchorUid,
                    AppServer.get().getWorks(anchorUid)));
        });
    }
}
