/*
 * Pairs an anchor uid with its stage name; the constructor's value replaces the empty default,
 * even when it is null.
 */
package com.yymobile.core.artistname;

/** An anchor's stage name. */
public class ArtistNameInfo {

    public long uid;
    public String artistName = "";

    public ArtistNameInfo(long uid, String artistName) {
        this.uid = uid;
        this.artistName = artistName;
    }
}
