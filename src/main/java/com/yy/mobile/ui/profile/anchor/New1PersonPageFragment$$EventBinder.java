/*
 * Connects a New1PersonPageFragment to the RxBus. bindEvent subscribes nine event types, each to
 * the fragment handler of the same name, and keeps every Disposable. unBindEvent disposes them all
 * and drops the fragment. Calls must alternate bind, unbind, bind, because a second bindEvent
 * while one binding is active is ignored.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class New1PersonPageFragment$$EventBinder implements EventBinder {
    /**
     * Holds one Disposable per registered event so unBindEvent can stop every subscription; it is
     * empty whenever no fragment is bound.
     */
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();
    /**
     * Non-null only between bindEvent and unBindEvent, so it doubles as the "already bound" flag.
     */
    private New1PersonPageFragment target;

    @Override
    public void bindEvent(Object target) {
        // Returning early keeps a repeated bind from adding a second subscription per event, which
        // would run each handler twice per post.
        if (this.target != null) {
            return;
        }
        // The cast throws ClassCastException for any other object type, before anything is
        // registered.
        this.target = (New1PersonPageFragment) target;
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs.class)
                .subscribe(this.target::onConnectivityChange));
        // @BusEvent: delivered on the main thread
        mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.target::onRequestDetailUserInfo));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNNobleInfoNotify_EventArgs.class)
                .subscribe(this.target::onNNobleInfoNotify));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs.class)
                .subscribe(this.target::onQueryUserInfoSucceed));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs.class)
                .subscribe(this.target::onQueryFansNum));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class)
                .subscribe(this.target::onRequestProfile));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs.class)
                .subscribe(this.target::onGetChannelIdByUidRsp));
        // @BusEvent: delivered on the main thread
        mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.target::onSubscribeResult));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class)
                .subscribe(this.target::onUnSubscribeResult));
    }

    /**
     * Safe to call when nothing is bound, because it then only loops over an empty list.
     */
    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        // Clearing the list and nulling target lets a later bindEvent register again and stops
        // this binder from holding the fragment.
        mSniperDisposableList.clear();
        target = null;
    }
}
