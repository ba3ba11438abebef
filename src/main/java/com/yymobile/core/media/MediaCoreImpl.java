package com.yymobile.core.media;

import com.yy.mobile.util.log.MLog;

/**
 * Media core: keeps whether live audio plays and which media servers mobile live connects to (read by the
 * media side when it plays or starts a live).
 */
public class MediaCoreImpl implements IMediaCore {

    private static final String TAG = "MediaCoreImpl";

    /**
     * volatile so that a value set on one thread is seen by readers on another without a lock.
     */
    private volatile boolean mMobileLiveTestEnv;
    /**
     * Sound starts on, and the test environment starts off.
     */
    private volatile boolean mVoiceOn = true;

    @Override
    public void switchVoice(boolean isSwitch) {
        MLog.info(TAG, "switchVoice: " + isSwitch);
        mVoiceOn = isSwitch;
    }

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
