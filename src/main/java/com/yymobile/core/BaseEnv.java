package com.yymobile.core;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.webview.BaseEnvContants;

/**
 * Server environment settings shared by every flavour (address set, mobile service, sign-in service, turntable,
 * statistics), kept in the app's preferences ({@link CommonPref}). An unset or unknown value reads as production.
 */
public class BaseEnv {

    /** Mobile service (svc) servers. */
    public enum SvcSetting {
        Dev,
        Product,
        Test
    }

    /** Whose mobile service entry is used. */
    public enum SvcFlavorSetting {
        YY,
        VIVO
    }

    /** Turntable activity servers. */
    public enum TurnTableSetting {
        Dev,
        Product,
        Test
    }

    private static final String PREF_URI_SETTING = "ENV_URI_SETTING";
    private static final String PREF_SVC_SETTING = "ENV_SVC_SETTING";
    private static final String PREF_SVC_FLAVOR_SETTING = "ENV_SVC_FLAVOR_SETTING";
    private static final String PREF_UDB_SETTING = "ENV_UDB_SETTING";
    private static final String PREF_TURNTABLE_SETTING = "ENV_TURNTABLE_SETTING";
    /** 1: production statistics server, 2: test. */
    private static final String PREF_HIIDO_SETTING = "ENV_HIIDO_SETTING";

    public static final int HIIDO_PRODUCT = 1;
    public static final int HIIDO_TEST = 2;

    protected CommonPref pref() {
        return CommonPref.instance();
    }

    /**
     * Matched by exact constant name; renaming a constant makes stored values read as the default.
     */
    protected <E extends Enum<E>> E getEnum(String key, Class<E> type, E defValue) {
        String name = pref().getString(key, null);
        if (name != null) {
            for (E e : type.getEnumConstants()) {
                if (e.name().equals(name)) {
                    return e;
                }
            }
        }
        return defValue;
    }

    /** Stores the value's name; null removes the key (reads as the default again). */
    protected void putEnum(String key, Enum<?> value) {
        pref().putString(key, value == null ? null : value.name());
    }

    protected double getDouble(String key) {
        // Stored as text; missing or unparsable text reads as 0.
        return StringUtils.safeParseDouble(pref().getString(key, null));
    }

    protected void putDouble(String key, double value) {
        // Example: 1.5 is stored as "1.5" and reads back through safeParseDouble.
        pref().putString(key, String.valueOf(value));
    }

    public EnvUriSetting getUriSetting() {
        return getEnum(PREF_URI_SETTING, EnvUriSetting.class, EnvUriSetting.Product);
    }

    public void setUriSetting(EnvUriSetting setting) {
        putEnum(PREF_URI_SETTING, setting);
    }

    public SvcSetting getSvcSetting() {
        return getEnum(PREF_SVC_SETTING, SvcSetting.class, SvcSetting.Product);
    }

    public SvcFlavorSetting getSvcFlavor() {
        return getEnum(PREF_SVC_FLAVOR_SETTING, SvcFlavorSetting.class, SvcFlavorSetting.YY);
    }

    public void setSvcSetting(SvcSetting setting, SvcFlavorSetting flavor) {
        // Written as two separate keys; a null for either removes only that key.
        putEnum(PREF_SVC_SETTING, setting);
        putEnum(PREF_SVC_FLAVOR_SETTING, flavor);
    }

    /** {@link BaseEnvContants#UDB_SETTING_MEIPAI} (default) or {@link BaseEnvContants#UDB_SETTING_VIVO}. */
    public int getUdbSetting() {
        // Stored as an int; a missing key or one holding another type reads as the MEIPAI default.
        return pref().getInt(PREF_UDB_SETTING, BaseEnvContants.UDB_SETTING_MEIPAI);
    }

    public void setUDBSetting(int setting) {
        pref().putInt(PREF_UDB_SETTING, setting);
    }

    public TurnTableSetting getTurnTableSetting() {
        return getEnum(PREF_TURNTABLE_SETTING, TurnTableSetting.class, TurnTableSetting.Product);
    }

    public void setTurnTableSetting(TurnTableSetting setting) {
        putEnum(PREF_TURNTABLE_SETTING, setting);
    }

    public boolean isHiidoTest() {
        // Any stored value other than HIIDO_TEST counts as production.
        return pref().getInt(PREF_HIIDO_SETTING, HIIDO_PRODUCT) == HIIDO_TEST;
    }

    /** {@link #HIIDO_PRODUCT} or {@link #HIIDO_TEST}; any other value (0 = not chosen) is ignored. */
    public void setHiidoEnv(int env) {
        if (env == HIIDO_PRODUCT || env == HIIDO_TEST) {
            pref().putInt(PREF_HIIDO_SETTING, env);
        }
    }
}
