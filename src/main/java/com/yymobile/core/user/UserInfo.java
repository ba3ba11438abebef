package com.yymobile.core.user;

/** A user's details as the server gives them. */
public class UserInfo {

    public long userId;
    /** YY number shown to people. */
    public long yyId;
    /**
     * String fields start as "" rather than null.
     */
    public String nickName = "";
    /** Nickname the user chose for the app (shown before nickName when set). */
    public String reserve1 = "";
    /** Signature. */
    public String description = "";
    public String iconUrl = "";
    public String iconUrl_100_100 = "";
    public String iconUrl_144_144 = "";
    public String iconUrl_640_640 = "";
    /** Experience points (the level comes from them). */
    public long credits;
    /** Index of a system avatar, used when there is no avatar url. */
    public int iconIndex;
    public Gender gender = Gender.Unknown;
    /** Birthday as yyyyMMdd, 0 when unknown. */
    public int birthday;

    @Override
    public String toString() {
        // Leaves out description, icon urls, credits and iconIndex, so those never appear in this
        // text.
        return "UserInfo{userId=" + userId + ", yyId=" + yyId + ", nickName=" + nickName + ", reserve1=" + reserve1
                + ", gender=" + gender + ", birthday=" + birthday + "}";
    }
}
