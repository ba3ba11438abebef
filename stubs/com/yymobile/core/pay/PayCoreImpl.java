// Stand-in for the app's billing server behind IPayCore: the red-diamond balance comes from AppServer (0 until a test sets it).
package com.yymobile.core.pay;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryRedDiamondAmount_EventArgs;
import com.yymobile.core.server.AppServer;

public class PayCoreImpl implements IPayCore {

    @Override
    public void queryRedDiamondAmount(final long uid) {
        AppServer.get().answer(() -> {
            RxBus.getDefault().post(new IPayClient_onQueryRedDiamondAmount_EventArgs(true,
                    AppServer.get().redDiamondBalance(uid)));
        });
    }
}
