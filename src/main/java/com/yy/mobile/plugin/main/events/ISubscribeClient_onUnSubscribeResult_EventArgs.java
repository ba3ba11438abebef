/*
 * Holds the anchor's uid and a success flag, set once in the constructor; unlike the subscribe
 * result it carries no error message.
 */
package com.yy.mobile.plugin.main.events;

/** ISubscribeCore.unSubscribe answered. */
public class ISubscribeClient_onUnSubscribeResult_EventArgs {

    private final long mAnchorUid;
    private final boolean mSuccess;

    public ISubscribeClient_onUnSubscribeResult_EventArgs(long anchorUid, boolean success) {
        mAnchorUid = anchorUid;
        mSuccess = success;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public boolean getSuccess() {
        return mSuccess;
    }
}
