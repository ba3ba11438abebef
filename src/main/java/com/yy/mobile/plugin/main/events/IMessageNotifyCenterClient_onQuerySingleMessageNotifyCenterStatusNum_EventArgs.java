/*
 * Carries a count next to a CoreError, both kept as given; nothing here ties them together, so a
 * non-null error may arrive with any count.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;

public final class IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs {

    private final int mCount;
    private final CoreError mError;

    public IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs(int count, CoreError error) {
        mCount = count;
        mError = error;
    }

    public int getCount() {
        return mCount;
    }

    public CoreError getError() {
        return mError;
    }
}
