/*
 * Seven values fixed at construction and read back unchanged by plain getters; nothing is checked
 * or derived. Grade is the only int; the other six, uid included, are longs.
 */
package com.yy.mobile.plugin.main.events;

/** ILivePluginCore.queryUserInfo answered: the anchor's tickets and anchor grade with its experience. */
public class IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs {

    private final long mUid;
    private final long mBallot;
    private final long mQuota;
    private final int mGrade;
    private final long mExperience;
    private final long mExpToUpgrade;
    private final long mTotalExp;

    /**
     * Because six of the parameters are longs, swapping two of them at a call site compiles
     * without complaint; their order here is the only thing telling them apart.
     */
    public IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(long uid, long ballot, long quota, int grade, long experience, long expToUpgrade, long totalExp) {
        mUid = uid;
        mBallot = ballot;
        mQuota = quota;
        mGrade = grade;
        mExperience = experience;
        mExpToUpgrade = expToUpgrade;
        mTotalExp = totalExp;
    }

    public long getUid() {
        return mUid;
    }

    public long getBallot() {
        return mBallot;
    }

    public long getQuota() {
        return mQuota;
    }

    public int getGrade() {
        return mGrade;
    }

    public long getExperience() {
        return mExperience;
    }

    public long getExpToUpgrade() {
        return mExpToUpgrade;
    }

    public long getTotalExp() {
        return mTotalExp;
    }
}
