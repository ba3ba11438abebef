package com.yymobile.core.media;

import com.yy.mobile.util.log.MLog;

/**
 * Media core: keeps which media servers mobile live connects to (read when a live starts).
 */
public class MediaCoreImpl implements IMediaCore {

    private static final String TAG = "MediaCoreImpl";

    private volatile boolean mMobileLiveTestEnv;

    @Override
    public void setMobileLiveTestEnv(boolean testEnv) {
        MLog.info(TAG, "setMobileLiveTestEnv: " + testEnv);
        mMobileLiveTestEnv = testEnv;
    }

    @Override
    public boolean isMobileLiveTestEnv() {
        return mMobileLiveTestEnv;
    }
}
