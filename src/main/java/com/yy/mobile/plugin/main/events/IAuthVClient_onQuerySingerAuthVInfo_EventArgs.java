/*
 * Holds one uid and its text in final fields set once by the constructor; the getters return them
 * unchanged, including a null text if one was passed.
 */
package com.yy.mobile.plugin.main.events;

/** IAuthVCore.querySingerAuthVInfo answered: the singer's certification text (empty when none). */
public class IAuthVClient_onQuerySingerAuthVInfo_EventArgs {

    private final long mUid;
    private final String mAuthVInfo;

    public IAuthVClient_onQuerySingerAuthVInfo_EventArgs(long uid, String authVInfo) {
        mUid = uid;
        mAuthVInfo = authVInfo;
    }

    public long getUid() {
        return mUid;
    }

    public String getAuthVInfo() {
        return mAuthVInfo;
    }
}
