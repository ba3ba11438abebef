/*
 * Three values set once and read back unchanged: the result code, the anchor uid and an int count;
 * the count is stored even on failure, so it only carries meaning when the result is 0.
 */
package com.yy.mobile.plugin.main.events;

/** IProfileCore.queryFansNum answered: result 0 = success, count = the anchor's fans. */
public class IProfileClient_onQueryFansNum_EventArgs {

    private final int mResult;
    private final long mAnchorUid;
    private final int mCount;

    public IProfileClient_onQueryFansNum_EventArgs(int result, long anchorUid, int count) {
        mResult = result;
        mAnchorUid = anchorUid;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public int getCount() {
        return mCount;
    }
}
