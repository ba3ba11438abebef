package com.yymobile.core.mobilelive;

import android.content.Context;

/** What the live plug-in does for the other plug-ins. */
public interface ILivePluginCore {

    /** Anchor's channel data; answer: IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs. */
    void queryUserInfo(long uid);

    /** Enters the live channel sid / ssid. */
    void joinChannel(Context context, long sid, long ssid);

    /** Opens the replay player. */
    void toMobileLiveReplay(Context context, String liveId, long anchorUid, String videoUrl, String imageUrl,
                            String title, int from);
}
