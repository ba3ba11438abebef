/*
 * Four values set once and never changed: a uid, two int codes and a string; the getters hand back
 * exactly what the constructor received.
 */
package com.yy.mobile.plugin.main.events;

/** The live plug-in answered cmdQueryUserNobleInfo: the user's noble type and level. */
public class IEntIdentityClient_onNNobleInfoNotify_EventArgs {

    private final long mUid;
    private final int mType;
    private final int mLevel;
    /**
     * Stored as passed, whether null or empty; nothing here parses it.
     */
    private final String mExtendsInfo;

    public IEntIdentityClient_onNNobleInfoNotify_EventArgs(long uid, int type, int level, String extendsInfo) {
        mUid = uid;
        mType = type;
        mLevel = level;
        mExtendsInfo = extendsInfo;
    }

    public long getUid() {
        return mUid;
    }

    public int getType() {
        return mType;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getExtendsInfo() {
        return mExtendsInfo;
    }
}
