package com.yymobile.core.user;

/**
 * Users' details. Answers of requestDetailUserInfo come as
 * {@link com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs}.
 */
public interface IUserCore {

    /** The details last received for the uid, null when none. */
    UserInfo getCacheUserInfoByUid(long uid);

    /** The logged-in user's details last received, null when none (or logged out). */
    UserInfo getCacheLoginUserInfo();

    /** Asks the server for the user's details; forceRefresh = false may answer from the cache first. */
    void requestDetailUserInfo(long uid, boolean forceRefresh);
}
