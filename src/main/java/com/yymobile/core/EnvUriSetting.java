package com.yymobile.core;

/**
 * Which web/API address set the app uses: development, production or test.
 */
public enum EnvUriSetting {
    /**
     * The constant names are the texts carried in EnvSettingModel, so renaming one changes those
     * values.
     */
    Dev,
    Product,
    Test
}
