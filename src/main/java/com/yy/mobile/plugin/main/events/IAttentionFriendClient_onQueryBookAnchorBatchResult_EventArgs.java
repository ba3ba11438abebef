/*
 * Immutable pair of an anchor uid and a map from long ids to booleans; the map reference is stored
 * as passed, so later changes by its owner show through getFriendList.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {

    private final long mAnchorUid;
    private final Map<Long, Boolean> mFriendList;

    public IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(long anchorUid, Map<Long, Boolean> friendList) {
        mAnchorUid = anchorUid;
        mFriendList = friendList;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public Map<Long, Boolean> getFriendList() {
        return mFriendList;
    }
}
