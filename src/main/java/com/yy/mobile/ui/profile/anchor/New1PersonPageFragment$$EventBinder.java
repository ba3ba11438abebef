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
import io.reactivex.functions.Consumer;

public class New1PersonPageFragment$$EventBinder implements EventBinder {
    private final ArrayList<Disposable> mSniperDisposableList = new ArrayList<>();
    private New1PersonPageFragment target;

    @Override
    public void bindEvent(Object target) {
        if (this.target != null) {
            return;
        }
        this.target = (New1PersonPageFragment) target;
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs.class)
                .subscribe(new Consumer<IConnectivityClient_onConnectivityChange_EventArgs>() {
                    @Override
                    public void accept(IConnectivityClient_onConnectivityChange_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onConnectivityChange(event);
                    }
                }));
        // @BusEvent: delivered on the main thread
        mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IUserClient_onRequestDetailUserInfo_EventArgs>() {
                    @Override
                    public void accept(IUserClient_onRequestDetailUserInfo_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onRequestDetailUserInfo(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNNobleInfoNotify_EventArgs.class)
                .subscribe(new Consumer<IEntIdentityClient_onNNobleInfoNotify_EventArgs>() {
                    @Override
                    public void accept(IEntIdentityClient_onNNobleInfoNotify_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onNNobleInfoNotify(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs.class)
                .subscribe(new Consumer<IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs>() {
                    @Override
                    public void accept(IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onQueryUserInfoSucceed(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs.class)
                .subscribe(new Consumer<IProfileClient_onQueryFansNum_EventArgs>() {
                    @Override
                    public void accept(IProfileClient_onQueryFansNum_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onQueryFansNum(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class)
                .subscribe(new Consumer<IProfileClient_onRequestProfile_EventArgs>() {
                    @Override
                    public void accept(IProfileClient_onRequestProfile_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onRequestProfile(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs.class)
                .subscribe(new Consumer<IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs>() {
                    @Override
                    public void accept(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onGetChannelIdByUidRsp(event);
                    }
                }));
        // @BusEvent: delivered on the main thread
        mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ISubscribeClient_onSubscribeResult_EventArgs>() {
                    @Override
                    public void accept(ISubscribeClient_onSubscribeResult_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onSubscribeResult(event);
                    }
                }));
        // @BusEvent(sync = true): delivered on the posting thread
        mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class)
                .subscribe(new Consumer<ISubscribeClient_onUnSubscribeResult_EventArgs>() {
                    @Override
                    public void accept(ISubscribeClient_onUnSubscribeResult_EventArgs event) {
                        New1PersonPageFragment$$EventBinder.this.target.onUnSubscribeResult(event);
                    }
                }));
    }

    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
    }
}
