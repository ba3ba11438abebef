/*
 * Bundles a result code, the anchor's uid and its list of works; the list reference is kept as
 * passed, not copied, so later changes by its owner show through getWorks.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.WorksInfo;
import java.util.List;

/** IProfileCore.queryAnchorWorks answered: result 0 = success, the anchor's works. */
public class IProfileClient_onQueryAnchorWorks_EventArgs {

    private final int mResult;
    private final long mAnchorUid;
    private final List<WorksInfo> mWorks;

    public IProfileClient_onQueryAnchorWorks_EventArgs(int result, long anchorUid, List<WorksInfo> works) {
        mResult = result;
        mAnchorUid = anchorUid;
        mWorks = works;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public List<WorksInfo> getWorks() {
        return mWorks;
    }
}
