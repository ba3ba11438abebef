/*
 * Keeps a result code and two channel ids exactly as received; the ids are stored whatever the
 * code, so they only carry meaning when the result is 0.
 */
package com.yy.mobile.plugin.main.events;

/** IMobileLiveCore.getChannelIdByUidReq answered: result 0 = success: the asked anchor's channel (cid, short cid). */
public class IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs {

    private final int mResult;
    private final long mCid;
    private final long mShortCid;

    public IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(int result, long cid, long shortCid) {
        mResult = result;
        mCid = cid;
        mShortCid = shortCid;
    }

    public int getResult() {
        return mResult;
    }

    public long getCid() {
        return mCid;
    }

    public long getShortCid() {
        return mShortCid;
    }
}
