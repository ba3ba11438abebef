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
}
