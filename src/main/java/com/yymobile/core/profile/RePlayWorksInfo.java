package com.yymobile.core.profile;

/** A replay of one live show. */
public class RePlayWorksInfo extends WorksInfo {

    public String snapshot = "";
    /** Bit flags of why it was kept: 0x100 "陪我", 0x400 "吃货脸萌"; "" when none. */
    public String storeReason = "";
    /** "1" for a VR replay. */
    public String vr = "0";
    /** Views. */
    public long count;
    public String title = "";
    /** The anchor's uid. */
    public String uid = "";
    public String liveId = "";
    public String videoUrl = "";
    public String imageUrl = "";

    public RePlayWorksInfo() {
        worksType = "0";
    }

    /** true when the text is a non-empty run of digits. */
    public static boolean strIsNum(String str) {
        // A leading sign or space fails: "-1" and " 5" both return false.
        if (str == null || str.isEmpty()) {
            return false;
        }
        // isDigit also accepts digits of other scripts, and a true result doesn't mean the text
        // fits in a long: twenty digits still pass.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
