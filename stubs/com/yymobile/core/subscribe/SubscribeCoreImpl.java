// Stand-in for the follow core's server side: the logged-in user's follows are kept by AppServer (a follow makes the
// query true and the anchor's fan count grow); results are posted as the real core posts them.
package com.yymobile.core.subscribe;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yymobile.core.server.AppServer;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class SubscribeCoreImpl implements ISubscribeCore {

    @Override
    public void subscribe(long anchorUid) {
        if (!LoginUtil.isLogined()) {
            RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, false, "请先登录"));
            return;
        }
        boolean success = AppServer.get().follow(LoginUtil.getUid(), anchorUid);
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success,
                success ? "" : "关注失败"));
    }

    @Override
    public void unSubscribe(long anchorUid) {
        boolean success = LoginUtil.isLogined() && AppServer.get().unfollow(LoginUtil.getUid(), anchorUid);
        RxBus.getDefault().post(new ISubscribeClient_onUnSubscribeResult_EventArgs(anchorUid, success));
    }

    @Override
    public Observable<Boolean> querySubscribeObservable(final long anchorUid) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginUtil.isLogined() && AppServer.get().isFollowing(LoginUtil.getUid(), anchorUid);
            }
        });
    }
}
