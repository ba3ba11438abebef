// Stand-in for the app's servers: one in-memory server for the whole app (users, follows, gifts, money, messages, channels, turntable, BS2 files, YYP); cores' stand-ins ask it and answer on the main thread after the set latency.
package com.yymobile.core.server;

import android.os.Handler;
import android.os.Looper;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.GiftConfigItem;
import com.yymobile.core.gift.GiftConfigType;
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
        mFollows.clear();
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
    }

    // ---- users ----
    private final Map<Long, UserInfo> mUsers = new HashMap<>();

    public synchronized void putUser(UserInfo info) {
        mUsers.put(info.userId, info);
    }

    public synchronized UserInfo getUser(long uid) {
        return mUsers.get(uid);
    }

    // ---- follows ----
    private final Map<Long, Set<Long>> mFollows = new HashMap<>();

    public synchronized void follow(long uid, long anchorUid) {
        Set<Long> set = mFollows.get(uid);
        if (set == null) {
            set = new HashSet<>();
            mFollows.put(uid, set);
        }
        set.add(anchorUid);
    }

    public synchronized boolean isFollowing(long uid, long anchorUid) {
        Set<Long> set = mFollows.get(uid);
        return set != null && set.contains(anchorUid);
    }

    public synchronized long fanCount(long anchorUid) {
        long n = 0;
        for (Set<Long> set : mFollows.values()) {
            if (set.contains(anchorUid)) {
                n++;
            }
        }
        return n;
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
}
