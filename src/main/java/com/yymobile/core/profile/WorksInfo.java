package com.yymobile.core.profile;

/** One of an anchor's works. */
public class WorksInfo {

    /** "0" replay, "1" song, "2" small video. */
    public String worksType = "0";
    /** Height / width of the cover. */
    public double dpi = 1.0;
}
