package com.yymobile.core.mobilelive;

/** Mobile live: the channel of an anchor. Answer: IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs. */
public interface IMobileLiveCore {

    /**
     * Returns nothing; the channel comes back later in the event named above.
     */
    void getChannelIdByUidReq(long uid);
}
