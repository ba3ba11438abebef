/*
 * Holds a user id, the details, a local-data flag and a CoreError, all fixed at construction and
 * returned unchanged; the getters do not check the fields against each other.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.user.UserInfo;

/** IUserCore.requestDetailUserInfo answered: the user's details (null on error). */
public class IUserClient_onRequestDetailUserInfo_EventArgs {

    private final long mUserId;
    private final UserInfo mInfo;
    private final boolean mIsLocalData;
    private final CoreError mError;

    public IUserClient_onRequestDetailUserInfo_EventArgs(long userId, UserInfo info, boolean isLocalData, CoreError error) {
        mUserId = userId;
        mInfo = info;
        // Taken from the caller as given; it is not worked out from info or error here.
        mIsLocalData = isLocalData;
        mError = error;
    }

    public long getUserId() {
        return mUserId;
    }

    public UserInfo getInfo() {
        return mInfo;
    }

    public boolean getIsLocalData() {
        return mIsLocalData;
    }

    public CoreError getError() {
        return mError;
    }
}
