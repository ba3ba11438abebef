package com.yymobile.core;

/**
 * The mobile service (svc) server the app is connected to.
 */
public class MobileServers {

    /** One mobile service server entry. */
    public static class MobileServer {
        private final int mAppId;

        public MobileServer(int appId) {
            mAppId = appId;
        }

        /** The business appid this entry is registered under (0 = none configured). */
        public int getAppId() {
            return mAppId;
        }
    }

    /** The current mobile service server. */
    public static MobileServer sMobileSrv = new MobileServer(0);
}
