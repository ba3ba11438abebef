package com.yymobile.core.artistname;

import java.util.List;

/** Anchors' stage names, kept in a map after a query. */
public interface IArtistNameCore {

    /** The stage name received for the uid, null when none. */
    ArtistNameInfo getArtistNameInfoMap(long uid);

    /** Asks the server for the stage names of the uids (null: of every anchor that has one) and keeps them. */
    void queryUserArtistNameInfo(List<Long> uids);
}
