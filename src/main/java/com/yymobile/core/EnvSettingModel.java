package com.yymobile.core;

/**
 * Posted on RxBus after the developer settings are applied; values are the setting names
 * ("Dev" / "Product" / "Test", web "Debug" / "Normal"), null when not set.
 */
public class EnvSettingModel {
    /**
     * These are plain strings, not enums, so readers compare them against the setting names.
     */
    public String uriSetting;
    public String svcSetting;
    public String trunTableSetting;
    public String webSetting;
}
