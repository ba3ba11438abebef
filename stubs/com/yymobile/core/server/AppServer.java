// Stand-in for the app's servers: one in-memory server for the whole app: users, anchors' profiles and live state,
// follows and fan counts, stage names, works, nobles, anchor grades and VIP levels; gifts, money, messages,
// channels, turntable, BS2 files, YYP; the task centre. The cores' stand-ins ask it and answer on
// the main thread after the set latency (answer()); a test or run fills it through its own calls (put*, set*, add*,
// ...) and empties it with reset().
package com.yymobile.core.server;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.GiftConfigItem;
import com.yymobile.core.gift.GiftConfigType;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.WorksInfo;
import com.yymobile.core.user.UserInfo;
import com.yyproto.base.ProtoSdk;

import java.util.ArrayList;
import java.util.Arrays;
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

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mLatencyMs;

    /** Time the server takes to answer (0: answers at the next main-loop turn). */
    public synchronized void setLatencyMs(long latencyMs) {
        mLatencyMs = latencyMs;
    }

    public void answer(Runnable answer) {
        long latency;
        synchronized (this) {
            latency = mLatencyMs;
        }
        mMainHandler.postDelayed(answer, latency);
    }

    public synchronized void reset() {
        mLatencyMs = 0;
        for (Map<?, ?> map : Arrays.asList(mUsers, mProfiles, mFollowers, mOtherFans, mArtistNames, mWorks, mNobles,
                mAnchorGrades, mVipLevels, mGifts, mFreeGifts, mUnread, mChannels, mMicQueues, mBs2Files, mTemplates,
                mYypHandlers, mDailyTasks, mTaskProgress, mChannelIds, mSingerAuthVs, mRedDiamonds)) {
            map.clear();
        }
        mHiddenUsers.clear();
        mPrizes.clear();
    }

    private final Map<Long, UserInfo> mUsers = new HashMap<>();
    private final Map<Long, EntUserInfo> mProfiles = new HashMap<>();
    /** anchor -> uids of its followers known here. */
    private final Map<Long, Set<Long>> mFollowers = new HashMap<>();
    /** anchor -> fans beyond the followers known here. */
    private final Map<Long, Integer> mOtherFans = new HashMap<>();
    private final Map<Long, String> mArtistNames = new HashMap<>();
    private final Map<Long, List<WorksInfo>> mWorks = new HashMap<>();
    /** uid -> {type, level}. */
    private final Map<Long, int[]> mNobles = new HashMap<>();
    private final Map<Long, Integer> mAnchorGrades = new HashMap<>();
    private final Map<Long, Integer> mVipLevels = new HashMap<>();
    private final Map<Long, long[]> mChannelIds = new HashMap<>();
    private final Map<Long, String> mSingerAuthVs = new HashMap<>();

    public synchronized void putUser(UserInfo info) {
        mUsers.put(info.userId, copy(info));
    }

    public synchronized UserInfo getUser(long uid) {
        return copy(mUsers.get(uid));
    }

    public synchronized void putAnchorProfile(EntUserInfo info) {
        mProfiles.put(info.uid, copy(info));
    }

    public synchronized EntUserInfo getAnchorProfile(long uid) {
        return copy(mProfiles.get(uid));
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

    /** fan follows anchor; false when the fan is nobody, is the anchor, or the anchor is not known here. */
    public synchronized boolean follow(long fanUid, long anchorUid) {
        if (fanUid <= 0 || fanUid == anchorUid || !mUsers.containsKey(anchorUid)) {
            return false;
        }
        mFollowers.computeIfAbsent(anchorUid, k -> new HashSet<>()).add(fanUid);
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
        return mOtherFans.getOrDefault(anchorUid, 0) + mFollowers.getOrDefault(anchorUid, new HashSet<>()).size();
    }

    public synchronized void putArtistName(long uid, String artistName) {
        mArtistNames.put(uid, artistName);
    }

    /** The stage names of the uids that have one (uids null: all of them). */
    public synchronized Map<Long, String> getArtistNames(List<Long> uids) {
        Map<Long, String> names = new HashMap<>(mArtistNames);
        if (uids != null) {
            names.keySet().retainAll(uids);
        }
        return names;
    }

    public synchronized void putWorks(long anchorUid, List<WorksInfo> works) {
        mWorks.put(anchorUid, new ArrayList<>(works));
    }

    public synchronized List<WorksInfo> getWorks(long anchorUid) {
        return new ArrayList<>(mWorks.getOrDefault(anchorUid, new ArrayList<>()));
    }

    public synchronized void putChannelId(long uid, long cid, long shortCid) {
        mChannelIds.put(uid, new long[]{cid, shortCid});
    }

    /** {cid, shortCid} of the user's own channel; null when he has none. */
    public synchronized long[] getChannelId(long uid) {
        return mChannelIds.get(uid);
    }

    public synchronized void putNoble(long uid, int type, int level) {
        mNobles.put(uid, new int[]{type, level});
    }

    /** {type, level}; {0, 0} when not a noble. */
    public synchronized int[] getNoble(long uid) {
        return mNobles.getOrDefault(uid, new int[]{0, 0}).clone();
    }

    public synchronized void putAnchorGrade(long uid, int grade) {
        mAnchorGrades.put(uid, grade);
    }

    public synchronized int getAnchorGrade(long uid) {
        return mAnchorGrades.getOrDefault(uid, 0);
    }

    public synchronized void putVipLevel(long uid, int level) {
        mVipLevels.put(uid, level);
    }

    public synchronized int getVipLevel(long uid) {
        return mVipLevels.getOrDefault(uid, 0);
    }

    public synchronized void putSingerAuthV(long uid, String authV) {
        mSingerAuthVs.put(uid, authV);
    }

    /** The singer's certification; "" when not certified. */
    public synchronized String getSingerAuthV(long uid) {
        return mSingerAuthVs.getOrDefault(uid, "");
    }

    private final Map<Integer, GiftConfigItem> mGifts = new HashMap<>();
    private final Map<Long, Map<Integer, Integer>> mFreeGifts = new HashMap<>();

    public synchronized void addGift(int giftId, String name, long price) {
        mGifts.put(giftId, new GiftConfigItem(giftId, name, price,
                price == 0 ? GiftConfigType.FreeGift : GiftConfigType.PaidGift));
    }

    public synchronized GiftConfigItem getGift(int giftId) {
        return mGifts.get(giftId);
    }

    public synchronized void giveFreeGift(long uid, int giftId, int num) {
        freeGiftBag(uid).merge(giftId, num, Integer::sum);
    }

    public synchronized Map<Integer, Integer> freeGiftBag(long uid) {
        return mFreeGifts.computeIfAbsent(uid, k -> new HashMap<>());
    }

    /** Sends a free gift out of the bag; false when the bag has too few. */
    public synchronized boolean sendFreeGift(long fromUid, long toUid, int giftId, int num) {
        Map<Integer, Integer> bag = freeGiftBag(fromUid);
        Integer have = bag.get(giftId);
        if (have == null || have < num) {
            return false;
        }
        bag.put(giftId, have - num);
        return true;
    }

    /** A paid gift: fails when the red diamonds don't cover it. */
    public synchronized boolean sendPaidGift(long fromUid, long toUid, int giftId, int num) {
        GiftConfigItem gift = mGifts.get(giftId);
        if (gift == null || gift.price * num > redDiamondBalance(fromUid)) {
            return false;
        }
        return true;
    }

    private final Map<Long, Long> mRedDiamonds = new HashMap<>();

    /** The test's own call: the user's red diamonds (0 until set). */
    public synchronized void putRedDiamondBalance(long uid, long balance) {
        mRedDiamonds.put(uid, balance);
    }

    public synchronized long redDiamondBalance(long uid) {
        return mRedDiamonds.getOrDefault(uid, 0L);
    }

    private final Map<Long, Map<Integer, Integer>> mUnread = new HashMap<>();

    public synchronized void addMessage(long uid, int classifyId) {
        mUnread.computeIfAbsent(uid, k -> new HashMap<>()).merge(classifyId, 1, Integer::sum);
    }

    public synchronized int unreadCount(long uid, int classifyId) {
        return mUnread.getOrDefault(uid, new HashMap<>()).getOrDefault(classifyId, 0);
    }

    private final Map<Long, ChannelInfo> mChannels = new HashMap<>();
    private final Map<Long, List<Long>> mMicQueues = new HashMap<>();
    private final Set<Long> mHiddenUsers = new HashSet<>();
    private final Map<Long, String> mTemplates = new HashMap<>();

    /** Opens a channel (topSid, its short number topASid, a sub channel) with its template. */
    public synchronized void addChannel(long topSid, long topASid, long subSid, String templateId) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = topSid;
        info.topASid = topASid;
        info.subSid = subSid;
        mChannels.put(topSid, info);
        mTemplates.put(topSid, templateId);
        mMicQueues.put(topSid, new ArrayList<Long>());
    }

    /** The channel as seen inside sub channel subSid, null when there is no such channel. */
    public synchronized ChannelInfo getChannel(long topSid, long subSid) {
        ChannelInfo info = copy(mChannels.get(topSid));
        if (info != null) {
            info.subSid = subSid;
        }
        return info;
    }

    public synchronized String getTemplateId(long topSid) {
        return mTemplates.get(topSid);
    }

    /** The mic queue of the channel, first = on the mic. */
    public synchronized List<Long> micQueue(long topSid) {
        return mMicQueues.getOrDefault(topSid, new ArrayList<>());
    }

    public synchronized void setHidden(long uid, boolean hidden) {
        if (hidden) {
            mHiddenUsers.add(uid);
        } else {
            mHiddenUsers.remove(uid);
        }
    }

    public synchronized boolean isHidden(long uid) {
        return mHiddenUsers.contains(uid);
    }

    private final List<String> mPrizes = new ArrayList<>();

    /** Puts a prize on the turntable (drawn in order). */
    public synchronized void addTurntablePrize(String prize) {
        mPrizes.add(prize);
    }

    /** Draws the next prize, "" when none is left. */
    public synchronized String drawTurntablePrize() {
        return mPrizes.isEmpty() ? "" : mPrizes.remove(0);
    }

    private final Map<String, byte[]> mBs2Files = new HashMap<>();
    private static final String BS2_BASE_URL = "http://127.0.0.1:8080/bs2/";

    public synchronized String bs2Put(String bucket, String remoteName, byte[] data) {
        mBs2Files.put(bucket + "/" + remoteName, data);
        return BS2_BASE_URL + bucket + "/" + remoteName;
    }

    public synchronized byte[] bs2Get(String bucket, String remoteName) {
        return mBs2Files.get(bucket + "/" + remoteName);
    }

    /** The server's part for one YYP request: the answer body, or null for no answer. */
    public interface YypHandler {
        String onRequest(String body);
    }

    private final Map<String, Object[]> mYypHandlers = new HashMap<>();

    /** The server answers requests (reqMax, reqMin) with (rspMax, rspMin, handler's body). */
    public synchronized void setYypHandler(int reqMax, int reqMin, int rspMax, int rspMin, YypHandler handler) {
        mYypHandlers.put(reqMax + ":" + reqMin, new Object[]{rspMax, rspMin, handler});
    }

    public void onYYPRequest(int max, int min, String body) {
        final Object[] h;
        synchronized (this) {
            h = mYypHandlers.get(max + ":" + min);
        }
        if (h == null) {
            return;
        }
        final String rsp = ((YypHandler) h[2]).onRequest(body);
        if (rsp != null) {
            answer(() -> ProtoSdk.instance().deliver((Integer) h[0], (Integer) h[1], rsp));
        }
    }

    /** A deep copy (through JSON, so that fields added to the models later are copied too); null stays null. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T from) {
        return from == null ? null : GSON.fromJson(GSON.toJson(from), (Class<T>) from.getClass());
    }

    /** uid -> taskId -> day (yyyyMMdd) the daily task was last committed. */
    private final Map<Long, Map<String, String>> mDailyTasks = new HashMap<>();
    /** uid -> taskId -> commission progress recorded. */
    private final Map<Long, Map<String, Integer>> mTaskProgress = new HashMap<>();

    /** Commits the daily task for the day; false when it was already committed that day. */
    public synchronized boolean commitDailyTask(long uid, String taskId, String day) {
        return !day.equals(mDailyTasks.computeIfAbsent(uid, k -> new HashMap<>()).put(taskId, day));
    }

    public synchronized List<String> getDailyTasksDone(long uid, String day) {
        List<String> done = new ArrayList<>();
        for (Map.Entry<String, String> e : mDailyTasks.getOrDefault(uid, new HashMap<>()).entrySet()) {
            if (day.equals(e.getValue())) {
                done.add(e.getKey());
            }
        }
        return done;
    }

    public synchronized int addTaskProgress(long uid, String taskId, int progress) {
        return mTaskProgress.computeIfAbsent(uid, k -> new HashMap<>()).merge(taskId, progress, Integer::sum);
    }

    public synchronized Map<String, Integer> getTaskProgress(long uid) {
        return new HashMap<>(mTaskProgress.getOrDefault(uid, new HashMap<>()));
    }
}
