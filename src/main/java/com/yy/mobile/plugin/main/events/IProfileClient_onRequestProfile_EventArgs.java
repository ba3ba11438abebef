/*
 * Wraps a single EntUserInfo reference, set once and returned unchanged; nothing here checks it
 * for null.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.EntUserInfo;

/** IProfileCore.requestProfile answered: the anchor's entertainment profile. */
public class IProfileClient_onRequestProfile_EventArgs {

    private final EntUserInfo mInfo;

    public IProfileClient_onRequestProfile_EventArgs(EntUserInfo info) {
        mInfo = info;
    }

    public EntUserInfo getInfo() {
        return mInfo;
    }
}
