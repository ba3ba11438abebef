package com.yymobile.core.profile;

/**
 * Anchors' profiles, fans and works. Answers come as the IProfileClient_* events
 * (com.yy.mobile.plugin.main.events).
 */
public interface IProfileCore {

    /** Answer: IProfileClient_onQueryFansNum_EventArgs. */
    void queryFansNum(long anchorUid);

    /** Answer: IProfileClient_onRequestProfile_EventArgs. */
    void requestProfile(long anchorUid);

    /** Answer: IProfileClient_onQueryAnchorWorks_EventArgs. */
    void queryAnchorWorks(long anchorUid);
}
