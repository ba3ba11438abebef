// Stand-in for the stage-name core's server side: the names come from AppServer and are kept in the map.
package com.yymobile.core.artistname;

import com.yymobile.core.server.AppServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ArtistNameCoreImpl implements IArtistNameCore {

    private final Map<Long, ArtistNameInfo> mArtistNames = new ConcurrentHashMap<>();

    @Override
    public ArtistNameInfo getArtistNameInfoMap(long uid) {
        return mArtistNames.get(uid);
    }

    @Override
    public void queryUserArtistNameInfo(final List<Long> uids) {
        AppServer.get().answer(() -> {
            for (Map.Entry<Long, String> e : AppServer.get().getArtistNames(uids).entrySet()) {
                mArtistNames.put(e.getKey(), new ArtistNameInfo(e.getKey(), e.getValue()));
            }
        });
    }
}
