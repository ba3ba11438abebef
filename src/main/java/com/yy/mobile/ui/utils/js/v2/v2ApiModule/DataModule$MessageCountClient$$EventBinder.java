/*
 * Feeds single-item message notification status counts to a DataModule.MessageCountClient. The
 * events come from the named plug-in bus rather than the default RxBus. The first bindEvent wins;
 * unBindEvent disposes the subscription and clears the target.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class DataModule$MessageCountClient$$EventBinder implements EventBinder {
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();
    private DataModule.MessageCountClient target;

    @Override
    public void bindEvent(Object target) {
        if (this.target != null) {
            return;
        }
        this.target = (DataModule.MessageCountClient) target;
        // @BusEvent(busType = 1, busName = "plugin_pluginunionmain", sync = true): the plug-in bus, delivered on the posting thread
        mSniperDisposableList.add(RxBus.getPluginBus("plugin_pluginunionmain").register(IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs.class)
                .subscribe(this.target::onQuerySingleMessageNotifyCenterStatusNum));
    }

    @Override
    public void unBindEvent() {
        // Disposing the subscription detaches the client from the plug-in bus.
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }
}
