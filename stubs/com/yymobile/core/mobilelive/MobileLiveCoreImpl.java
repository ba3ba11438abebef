// Stand-in for the mobile-live core's server side: an anchor's channel id comes from AppServer and is posted as
// IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs (result 1 when it has none).
package com.yymobile.core.mobilelive;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yymobile.core.server.AppServer;

public class MobileLiveCoreImpl implements IMobileLiveCore {

    @Override
    public void getChannelIdByUidReq(final long uid) {
        AppServer.get().answer(() -> {
            long[] ids = AppServer.get().getChannelId(uid);
            RxBus.getDefault().post(ids == null
                    ? new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(1, 0, 0)
                    : new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(0, ids[0], ids[1]));
        });
    }
}
