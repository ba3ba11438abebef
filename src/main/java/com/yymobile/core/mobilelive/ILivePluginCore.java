package com.yymobile.core.mobilelive;

import android.content.Context;

import com.yymobile.core.gift.GiftConfigItem;

import java.util.Map;

/** What the live plug-in does for the other plug-ins. */
public interface ILivePluginCore {

    /** Anchor's channel data; answer: IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs. */
    void queryUserInfo(long uid);

    /** Enters the live channel sid / ssid. */
    void joinChannel(Context context, long sid, long ssid);

    /** Opens the replay player. */
    void toMobileLiveReplay(Context context, String liveId, long anchorUid, String videoUrl, String imageUrl,
                            String title, int from);

    /** The gift's config (its type: free or paid), null when the gift is unknown. */
    GiftConfigItem getGiftConfigItemByType(int giftId);

    /** Sends a free gift from the logged-in user's free gifts. */
    void sendFreeGift(int giftId, long toUid, int num);

    /** Sends a paid gift. */
    void sendGift(int giftId, long toUid, int num, int type);

    /** Sends a paid gift; extend.callbackKey names the JS callback in SendGiftCallbackContainer. */
    void sendGift(int giftId, long toUid, int num, int type, Map<String, String> extend, boolean flag);

    /** Asks the server for the logged-in user's free gifts. */
    void queryFreeGift();
}
