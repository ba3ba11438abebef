/*
 * Opens SharedPreferences files: the default one through BasicConfig's app context, named after
 * the package, in private mode, and any other file by name and mode on a given context.
 */
package com.yy.mobile.pref2;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/**
 * Access to the app's SharedPreferences files.
 */
public class SharedPreferencesUtils {

    /** The app's default preferences ("&lt;package&gt;_preferences"). */
    public static SharedPreferences getDefaultPrf() {
        Context context = BasicConfig.getInstance().getAppContext();
        // For a package "a.b" this opens the file "a.b_preferences".
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
