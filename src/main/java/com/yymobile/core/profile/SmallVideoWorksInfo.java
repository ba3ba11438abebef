package com.yymobile.core.profile;

/** A song ("1") or small video ("2"). */
public class SmallVideoWorksInfo extends WorksInfo {

    public String snapshoturl = "";
    public String songname = "";
    /** The small video's kind, picks its label: "1" guess, "2" co-play, "3" joy script, "4" basketball, "7" song. */
    public String resourcetype = "";
    public String resdesc = "";
    public String watchcount = "";

    public SmallVideoWorksInfo() {
        // Replaces WorksInfo's default "0" with "2" (small video); the public field can still be
        // set afterwards.
        worksType = "2";
    }
}
