package com.yymobile.core.vip;

import io.reactivex.Observable;

/** Users' VIP level. */
public interface IVipCore {

    /** The user's VIP level, 0 when not a VIP. */
    Observable<Integer> queryVipLevel(long uid);
}
