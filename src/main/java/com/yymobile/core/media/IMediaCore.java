package com.yymobile.core.media;

/**
 * Media core: the live media side of the app.
 */
public interface IMediaCore {

    /** true: mobile live connects to the test / development media servers; false: production. */
    void setMobileLiveTestEnv(boolean testEnv);

    boolean isMobileLiveTestEnv();
}
