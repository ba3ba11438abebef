/*
 * Puts one SharedPreferences file behind a process-wide singleton. Every call looks the file up
 * again through BasicConfig's app context, so that context must be set before first use. Reads
 * take the raw stored object and check its type, so a value stored as a string reads as the
 * default from getInt. Writes use apply.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/**
 * App-wide key/value preferences, kept in the app's SharedPreferences file "CommonPref".
 * A value stored with another type reads as the default.
 */
public class CommonPref {

    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() {
        return INSTANCE;
    }

    private SharedPreferences pref() {
        // getSharedPreferences gives the same cached instance for a name within a process, so
        // repeated lookups share one store.
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
    }

    private Object read(String key) {
        // Reading the raw object lets the getters below check its type themselves instead of
        // calling typed getters, which throw on a type mismatch.
        return pref().getAll().get(key);
    }

    public boolean contains(String key) {
        return pref().contains(key);
    }

    public void remove(String key) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it already sees the change.
        pref().edit().remove(key).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /** The stored text, or null when the key is missing. */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        Object value = read(key);
        // Any stored type becomes text, so an int 5 reads as "5"; only a missing key gives
        // defValue.
        return value == null ? defValue : String.valueOf(value);
    }

    public void putString(String key, String value) {
        // A null value removes the key, which is how SharedPreferences.Editor treats null strings.
        pref().edit().putString(key, value).apply();
    }

    /** The stored int, or 0 when the key is missing. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        Object value = read(key);
        // A number stored as the string "5" is not converted and reads as defValue.
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public void putInt(String key, int value) {
        pref().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public void putBoolean(String key, boolean value) {
        pref().edit().putBoolean(key, value).apply();
    }
}
