// Stand-in for the app's servers: one in-memory server for the whole app: users, anchors' profiles and live state,
// follows and fan counts, stage names, works, channel ids, nobles, anchor grades, VIP levels and singer certifications
// (issue 5); gifts, money, messages, channels, turntable, BS2 files, YYP (issue 8); the task centre (issue 9). The
// cores' stand-ins ask it and answer on the main thread after the set latency (answer()); a test or run fills it
// through its own calls (put*, set*, add*, ...) and empties it with reset().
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

    /** Runs the answer on the main thread after the latency. */
    public void answer(Runnable answer) {
        long latency;
        synchronized (this) {
            latency = mLatencyMs;
        }
        mMainHandler.postDelayed(answer, latency);
    }

    /** Forgets everything (a new test). */
    public synchronized void reset() {
        mLatencyMs = 0;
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
        mGifts.clear();
        mFreeGifts.clear();
        mSentGifts.clear();
        mUnread.clear();
        mChannels.clear();
        mMicQueues.clear();
        mHiddenUsers.clear();
        mPrizes.clear();
        mBs2Files.clear();
        mTemplates.clear();
        mYypHandlers.clear();
        mDailyTasks.clear();
        mTaskProgress.clear();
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

    /** fan follows anchor; false when the fan is nobody or is the anchor. */
    public synchronized boolean follow(long fanUid, long anchorUid) {
        if (fanUid <= 0 || fanUid == anchorUid) {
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

    public synchronized long fanCount(long anchorUid) {
        return getFansCount(anchorUid);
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

    // ---- gifts and money (billing: nothing is ever paid, every balance is zero) ----
    private final Map<Integer, GiftConfigItem> mGifts = new HashMap<>();
    private final Map<Long, Map<Integer, Integer>> mFreeGifts = new HashMap<>();
    private final List<SentGift> mSentGifts = new ArrayList<>();

    public static class SentGift {
        public final long fromUid;
        public final long toUid;
        public final int giftId;
        public final int num;
        public final boolean paid;

        SentGift(long fromUid, long toUid, int giftId, int num, boolean paid) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.giftId = giftId;
            this.num = num;
            this.paid = paid;
        }
    }

    public synchronized void addGift(int giftId, String name, long price) {
        mGifts.put(giftId, new GiftConfigItem(giftId, name, price,
                price == 0 ? GiftConfigType.FreeGift : GiftConfigType.PaidGift));
    }

    public synchronized GiftConfigItem getGift(int giftId) {
        return mGifts.get(giftId);
    }

    /** Gives uid num free gifts of the kind. */
    public synchronized void giveFreeGift(long uid, int giftId, int num) {
        Map<Integer, Integer> bag = freeGiftBag(uid);
        Integer old = bag.get(giftId);
        bag.put(giftId, (old == null ? 0 : old) + num);
    }

    public synchronized Map<Integer, Integer> freeGiftBag(long uid) {
        Map<Integer, Integer> bag = mFreeGifts.get(uid);
        if (bag == null) {
            bag = new HashMap<>();
            mFreeGifts.put(uid, bag);
        }
        return bag;
    }

    /** Sends a free gift out of the bag; false when the bag has too few. */
    public synchronized boolean sendFreeGift(long fromUid, long toUid, int giftId, int num) {
        Map<Integer, Integer> bag = freeGiftBag(fromUid);
        Integer have = bag.get(giftId);
        if (have == null || have < num) {
            return false;
        }
        bag.put(giftId, have - num);
        mSentGifts.add(new SentGift(fromUid, toUid, giftId, num, false));
        return true;
    }

    /** A paid gift: the balance is always zero, so it fails unless the gift costs nothing. */
    public synchronized boolean sendPaidGift(long fromUid, long toUid, int giftId, int num) {
        GiftConfigItem gift = mGifts.get(giftId);
        if (gift == null || gift.price * num > redDiamondBalance(fromUid)) {
            return false;
        }
        mSentGifts.add(new SentGift(fromUid, toUid, giftId, num, true));
        return true;
    }

    public synchronized List<SentGift> sentGifts() {
        return new ArrayList<>(mSentGifts);
    }

    public synchronized long redDiamondBalance(long uid) {
        return 0;
    }

    // ---- message centre ----
    private final Map<Long, Map<Integer, Integer>> mUnread = new HashMap<>();

    /** A new unread message of the class for uid. */
    public synchronized void addMessage(long uid, int classifyId) {
        Map<Integer, Integer> map = mUnread.get(uid);
        if (map == null) {
            map = new HashMap<>();
            mUnread.put(uid, map);
        }
        Integer old = map.get(classifyId);
        map.put(classifyId, (old == null ? 0 : old) + 1);
    }

    public synchronized int unreadCount(long uid, int classifyId) {
        Map<Integer, Integer> map = mUnread.get(uid);
        Integer n = map == null ? null : map.get(classifyId);
        return n == null ? 0 : n;
    }

    // ---- channels (the live plug-in's rooms) ----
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
        ChannelInfo top = mChannels.get(topSid);
        if (top == null) {
            return null;
        }
        ChannelInfo info = new ChannelInfo();
        info.topSid = top.topSid;
        info.topASid = top.topASid;
        info.subSid = subSid;
        return info;
    }

    public synchronized String getTemplateId(long topSid) {
        return mTemplates.get(topSid);
    }

    /** The mic queue of the channel, first = on the mic. */
    public synchronized List<Long> micQueue(long topSid) {
        List<Long> queue = mMicQueues.get(topSid);
        return queue == null ? new ArrayList<Long>() : queue;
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

    // ---- turntable ----
    private final List<String> mPrizes = new ArrayList<>();

    /** Puts a prize on the turntable (drawn in order). */
    public synchronized void addTurntablePrize(String prize) {
        mPrizes.add(prize);
    }

    /** Draws the next prize, "" when none is left. */
    public synchronized String drawTurntablePrize() {
        return mPrizes.isEmpty() ? "" : mPrizes.remove(0);
    }

    // ---- BS2 storage ----
    private final Map<String, byte[]> mBs2Files = new HashMap<>();
    private String mBs2BaseUrl = "http://127.0.0.1:8080/bs2/";

    public synchronized void setBs2BaseUrl(String url) {
        mBs2BaseUrl = url;
    }

    /** Stores the file; its download url. */
    public synchronized String bs2Put(String bucket, String remoteName, byte[] data) {
        mBs2Files.put(bucket + "/" + remoteName, data);
        return mBs2BaseUrl + bucket + "/" + remoteName;
    }

    public synchronized byte[] bs2Get(String bucket, String remoteName) {
        return mBs2Files.get(bucket + "/" + remoteName);
    }

    // ---- YYP ----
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
            answer(new Runnable() {
                @Override
                public void run() {
                    ProtoSdk.instance().deliver((Integer) h[0], (Integer) h[1], rsp);
                }
            });
        }
    }

    /** A deep copy (through JSON, so that fields added to the models later are copied too). */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T from) {
        return GSON.fromJson(GSON.toJson(from), (Class<T>) from.getClass());
    }

    // ---- task centre ----
    /** uid -> taskId -> day (yyyyMMdd) the daily task was last committed. */
    private final Map<Long, Map<String, String>> mDailyTasks = new HashMap<>();
    /** uid -> taskId -> commission progress recorded. */
    private final Map<Long, Map<String, Integer>> mTaskProgress = new HashMap<>();


    /** Commits the daily task for the day; false when it was already committed that day. */
    public synchronized boolean commitDailyTask(long uid, String taskId, String day) {
        Map<String, String> tasks = mDailyTasks.get(uid);
        if (tasks == null) {
            tasks = new HashMap<>();
            mDailyTasks.put(uid, tasks);
        }
        return !day.equals(tasks.put(taskId, day));
    }

    /** The daily tasks committed on the day. */
    public synchronized List<String> getDailyTasksDone(long uid, String day) {
        List<String> done = new ArrayList<>();
        Map<String, String> tasks = mDailyTasks.get(uid);
        if (tasks != null) {
            for (Map.Entry<String, String> e : tasks.entrySet()) {
                if (day.equals(e.getValue())) {
                    done.add(e.getKey());
                }
            }
        }
        return done;
    }

    /** Adds to the task's commission progress; returns the new total. */
    public synchronized int addTaskProgress(long uid, String taskId, int progress) {
        Map<String, Integer> tasks = mTaskProgress.get(uid);
        if (tasks == null) {
            tasks = new HashMap<>();
            mTaskProgress.put(uid, tasks);
        }
        Integer old = tasks.get(taskId);
        int total = (old == null ? 0 : old) + progress;
        tasks.put(taskId, total);
        return total;
    }

    public synchronized Map<String, Integer> getTaskProgress(long uid) {
        Map<String, Integer> tasks = mTaskProgress.get(uid);
        return tasks == null ? new HashMap<String, Integer>() : new HashMap<>(tasks);
    }
}
