// Stand-in for the VIP core's server side: a user's VIP level comes from AppServer.
package com.yymobile.core.vip;

import com.yymobile.core.server.AppServer;

import io.reactivex.Observable;

public class VipCoreImpl implements IVipCore {

    @Override
    public Observable<Integer> queryVipLevel(final long uid) {
        return Observable.fromCallable(() -> AppServer.get().getVipLevel(uid));
    }
}
