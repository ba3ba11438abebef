// Stand-in for the maker's A/B test SDK: answers the config values that were set (by a test or run); no reports.
package com.yy.abtest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YYABTestSDK {

    private static final YYABTestSDK INSTANCE = new YYABTestSDK();

    private final Map<String, String> mConfigs = new ConcurrentHashMap<>();

    public static YYABTestSDK getInstance() {
        return INSTANCE;
    }

    public void setConfig(String key, String value) {
        mConfigs.put(key, value);
    }

    /** The value of the key, null when none; no exposure report is sent. */
    public String getConfigNotReportHido(String key) {
        return key == null ? null : mConfigs.get(key);
    }
}
