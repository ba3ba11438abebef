/*
 * Routes channel-owner query responses from the default RxBus to a DataModule.ChannelOwnerClient.
 * bindEvent keeps the first target and ignores later calls; unBindEvent disposes the subscription
 * and resets the binder so it can be bound again.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IOrderClient_onQueryChannelOwnerResponse_EventArgs;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class DataModule$ChannelOwnerClient$$EventBinder implements EventBinder {
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();
    private DataModule.ChannelOwnerClient target;

    @Override
    public void bindEvent(Object target) {
        if (this.target != null) {
            return;
        }
        // A target of any other type throws ClassCastException here, before any subscription is
        // made.
        this.target = (DataModule.ChannelOwnerClient) target;
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IOrderClient_onQueryChannelOwnerResponse_EventArgs.class)
                .subscribe(this.target::onQueryChannelOwnerResponse));
    }

    @Override
    public void unBindEvent() {
        // Disposing stops delivery to the target; events posted after unbind are not seen.
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }
}
