package com.yymobile.core.profile;

/** An anchor's entertainment profile: its room, its signed channel and its live state. */
public class EntUserInfo {

    public long uid;
    /**
     * Strings default to "" and numbers to 0, so an unfilled profile reads as not living, with no
     * room.
     */
    public String nickName = "";
    /** 1 while the anchor is live. */
    public int isLiving;
    /** Room number shown to people. */
    public String roomId = "";
    /** Room channel, 0 when none. */
    public long roomIdLong;
    /** Signed channel, "" when none. */
    public String signChLong = "";
    /** Live channel (sid / ssid) while living. */
    public long topId;
    public long subId;

    @Override
    public String toString() {
        return "EntUserInfo{uid=" + uid + ", nickName=" + nickName + ", isLiving=" + isLiving + ", roomId=" + roomId
                + ", roomIdLong=" + roomIdLong + ", signChLong=" + signChLong + ", topId=" + topId
                + ", subId=" + subId + "}";
    }
}
