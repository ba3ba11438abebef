package com.yymobile.core.artist;

/** A tab of the anchor's page: id 1 works, 2 document. */
public class AnchorTabInfo {

    /**
     * Plain int, so any value is accepted; only 1 and 2 are named.
     */
    public int id;
    public String tabName;

    public AnchorTabInfo(int id, String tabName) {
        this.id = id;
        this.tabName = tabName;
    }
}
