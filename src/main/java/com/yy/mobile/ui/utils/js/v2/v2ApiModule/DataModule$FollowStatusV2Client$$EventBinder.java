/*
 * Delivers batch results of anchor follow queries from the default RxBus to a
 * DataModule.FollowStatusV2Client. The first bindEvent wins and later ones are ignored;
 * unBindEvent disposes the subscription and clears the target.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class DataModule$FollowStatusV2Client$$EventBinder implements EventBinder {
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();
    private DataModule.FollowStatusV2Client target;

    @Override
    public void bindEvent(Object target) {
        if (this.target != null) {
            return;
        }
        this.target = (DataModule.FollowStatusV2Client) target;
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class)
                .subscribe(this.target::onQueryBookAnchorBatchResult));
    }

    @Override
    public void unBindEvent() {
        // Disposal ends delivery; the list is cleared so a later bind starts fresh.
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }
}
