/*
 * Immutable pair of longs, an owner id and a sid result, set once by the constructor and returned
 * unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;


public final class IOrderClient_onQueryChannelOwnerResponse_EventArgs {

    private final long mOwnerId;
    private final long mSidResult;

    public IOrderClient_onQueryChannelOwnerResponse_EventArgs(long ownerId, long sidResult) {
        mOwnerId = ownerId;
        mSidResult = sidResult;
    }

    public long getOwnerId() {
        return mOwnerId;
    }

    public long getSidResult() {
        return mSidResult;
    }
}
