package com.yymobile.core.mobilelive;

/** Mobile live constants. */
public class MobileLiveConstant {

    /** The replay player was opened from an anchor's person page. */
    public static final int TO_MOBILE_LIVE_REPLAY_PATH_BY_ANCHOR_USER_INFO = 3;
}
