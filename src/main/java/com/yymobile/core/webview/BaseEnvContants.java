package com.yymobile.core.webview;

/**
 * Values of the UDB (sign-in service) setting of {@link com.yymobile.core.Env}.
 */
public class BaseEnvContants {
    /** Sign-in service of the Meipai flavour. */
    public static int UDB_SETTING_MEIPAI = 1;
    /** Sign-in service of the vivo flavour. */
    public static int UDB_SETTING_VIVO = 2;
}
