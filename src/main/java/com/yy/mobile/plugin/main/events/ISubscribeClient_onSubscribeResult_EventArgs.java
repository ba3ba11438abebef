/*
 * Holds the anchor's uid, a success flag and an error message, each stored once as passed; the
 * message is kept whatever the flag says.
 */
package com.yy.mobile.plugin.main.events;

/** ISubscribeCore.subscribe answered. */
public class ISubscribeClient_onSubscribeResult_EventArgs {

    private final long mAnchorUid;
    private final boolean mSuccess;
    private final String mErrorMsg;

    public ISubscribeClient_onSubscribeResult_EventArgs(long anchorUid, boolean success, String errorMsg) {
        mAnchorUid = anchorUid;
        mSuccess = success;
        mErrorMsg = errorMsg;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
