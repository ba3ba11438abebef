package com.yymobile.core.media;

/**
 * 直播流的音视频
 */
public interface IMediaCore {

    /** true 打开声音，false 静音 */
    void switchVoice(boolean isSwitch);

    /** true: mobile live connects to the test / development media servers; false: production. */
    void setMobileLiveTestEnv(boolean testEnv);

    /**
     * Reports the last value passed to setMobileLiveTestEnv, and false before any call.
     */
    boolean isMobileLiveTestEnv();
}
