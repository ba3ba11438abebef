// Stand-in for the app's servers: one in-memory store of users, anchors' profiles and live state, follows and fan
// counts, stage names, works, channel ids, nobles, anchor grades, VIP levels and singer certifications. The core
// stand-ins answer from it; a test or run fills it through its own calls (put*, set*) and empties it with reset().
package com.yymobile.core.server;

import com.google.gson.Gson;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.WorksInfo;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServer {

    private static final AppServer INSTANCE = new AppServer();
    private static final Gson GSON = new Gson();

    public static AppServer get() {
        return INSTANCE;
    }

    private final Map<Long, UserInfo> mUsers = new HashMap<>();
    private final Map<Long, EntUserInfo> mProfiles = new HashMap<>();
    /** anchor -> uids of its followers known here. */
    private final Map<Long, Set<Long>> mFollowers = new HashMap<>();
    /** anchor -> fans beyond the followers known here. */
    private final Map<Long, Integer> mOtherFans = new HashMap<>();
    private final Map<Long, String> mArtistNames = new HashMap<>();
    private final Map<Long, List<WorksInfo>> mWorks = new HashMap<>();
    /** uid -> {cid, shortCid}. */
    private final Map<Long, long[]> mChannelIds = new HashMap<>();
    /** uid -> {type, level}. */
    private final Map<Long, int[]> mNobles = new HashMap<>();
    private final Map<Long, Integer> mAnchorGrades = new HashMap<>();
    private final Map<Long, Integer> mVipLevels = new HashMap<>();
    private final Map<Long, String> mSingerAuthV = new HashMap<>();

    private AppServer() {
    }

    public synchronized void reset() {
        mUsers.clear();
        mProfiles.clear();
        mFollowers.clear();
        mOtherFans.clear();
        mArtistNames.clear();
        mWorks.clear();
        mChannelIds.clear();
        mNobles.clear();
        mAnchorGrades.clear();
        mVipLevels.clear();
        mSingerAuthV.clear();
    }

    // ---- users ----

    public synchronized void putUser(UserInfo info) {
        mUsers.put(info.userId, copy(info));
    }

    /** A copy of the user's details, null when unknown. */
    public synchronized UserInfo getUser(long uid) {
        UserInfo info = mUsers.get(uid);
        return info == null ? null : copy(info);
    }

    // ---- anchors' profiles and live state ----

    public synchronized void putAnchorProfile(EntUserInfo info) {
        mProfiles.put(info.uid, copy(info));
    }

    /** A copy of the anchor's profile, null when unknown. */
    public synchronized EntUserInfo getAnchorProfile(long uid) {
        EntUserInfo info = mProfiles.get(uid);
        return info == null ? null : copy(info);
    }

    /** The anchor starts living in sid / ssid, or stops (living false). */
    public synchronized void setLiving(long uid, boolean living, long sid, long ssid) {
        EntUserInfo info = mProfiles.get(uid);
        if (info == null) {
            info = new EntUserInfo();
            info.uid = uid;
            mProfiles.put(uid, info);
        }
        info.isLiving = living ? 1 : 0;
        info.topId = living ? sid : 0;
        info.subId = living ? ssid : 0;
    }

    // ---- follows and fans ----

    /** fan follows anchor; false when the fan is nobody, the anchor is unknown or is the fan. */
    public synchronized boolean follow(long fanUid, long anchorUid) {
        if (fanUid <= 0 || fanUid == anchorUid || !mUsers.containsKey(anchorUid)) {
            return false;
        }
        Set<Long> fans = mFollowers.get(anchorUid);
        if (fans == null) {
            fans = new HashSet<>();
            mFollowers.put(anchorUid, fans);
        }
        fans.add(fanUid);
        return true;
    }

    /** fan stops following anchor; false when it did not follow it. */
    public synchronized boolean unfollow(long fanUid, long anchorUid) {
        Set<Long> fans = mFollowers.get(anchorUid);
        return fans != null && fans.remove(fanUid);
    }

    public synchronized boolean isFollowing(long fanUid, long anchorUid) {
        Set<Long> fans = mFollowers.get(anchorUid);
        return fans != null && fans.contains(fanUid);
    }

    /** Fans of the anchor other than the followers known here. */
    public synchronized void setOtherFansCount(long anchorUid, int count) {
        mOtherFans.put(anchorUid, count);
    }

    public synchronized int getFansCount(long anchorUid) {
        Integer other = mOtherFans.get(anchorUid);
        Set<Long> fans = mFollowers.get(anchorUid);
        return (other == null ? 0 : other) + (fans == null ? 0 : fans.size());
    }

    // ---- stage names ----

    public synchronized void putArtistName(long uid, String artistName) {
        mArtistNames.put(uid, artistName);
    }

    /** The stage names of the uids that have one (uids null: all of them). */
    public synchronized Map<Long, String> getArtistNames(List<Long> uids) {
        if (uids == null) {
            return new HashMap<>(mArtistNames);
        }
        Map<Long, String> names = new HashMap<>();
        for (Long uid : uids) {
            if (mArtistNames.containsKey(uid)) {
                names.put(uid, mArtistNames.get(uid));
            }
        }
        return names;
    }

    // ---- works ----

    public synchronized void putWorks(long anchorUid, List<WorksInfo> works) {
        mWorks.put(anchorUid, new ArrayList<>(works));
    }

    public synchronized List<WorksInfo> getWorks(long anchorUid) {
        List<WorksInfo> works = mWorks.get(anchorUid);
        return works == null ? new ArrayList<WorksInfo>() : new ArrayList<>(works);
    }

    // ---- channels ----

    /** The anchor's own (signed) channel. */
    public synchronized void putChannelId(long uid, long cid, long shortCid) {
        mChannelIds.put(uid, new long[]{cid, shortCid});
    }

    /** {cid, shortCid}, null when the user has no channel. */
    public synchronized long[] getChannelId(long uid) {
        long[] ids = mChannelIds.get(uid);
        return ids == null ? null : ids.clone();
    }

    // ---- nobles, anchor grades, VIP, certification ----

    public synchronized void putNoble(long uid, int type, int level) {
        mNobles.put(uid, new int[]{type, level});
    }

    /** {type, level}; {0, 0} when not a noble. */
    public synchronized int[] getNoble(long uid) {
        int[] noble = mNobles.get(uid);
        return noble == null ? new int[]{0, 0} : noble.clone();
    }

    public synchronized void putAnchorGrade(long uid, int grade) {
        mAnchorGrades.put(uid, grade);
    }

    public synchronized int getAnchorGrade(long uid) {
        Integer grade = mAnchorGrades.get(uid);
        return grade == null ? 0 : grade;
    }

    public synchronized void putVipLevel(long uid, int level) {
        mVipLevels.put(uid, level);
    }

    public synchronized int getVipLevel(long uid) {
        Integer level = mVipLevels.get(uid);
        return level == null ? 0 : level;
    }

    public synchronized void putSingerAuthV(long uid, String authV) {
        mSingerAuthV.put(uid, authV);
    }

    public synchronized String getSingerAuthV(long uid) {
        String authV = mSingerAuthV.get(uid);
        return authV == null ? "" : authV;
    }

    /** A deep copy (through JSON, so that fields added to the models later are copied too). */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T from) {
        return GSON.fromJson(GSON.toJson(from), (Class<T>) from.getClass());
    }
}
