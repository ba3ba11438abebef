package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide key/value preferences, kept in the app's SharedPreferences file "CommonPref".
 * Values are read tolerantly: a value stored with another type is converted when it can be.
 * Before an app context is set, values live in memory only.
 */
public class CommonPref {

    private static final String TAG = "CommonPref";

    public static final String PREF_NAME = "CommonPref";

    private static volatile CommonPref sInstance;

    private final Map<String, Object> mMemory = new HashMap<>();
    private SharedPreferences mPref;
    private Context mPrefContext;

    private CommonPref() {
    }

    public static CommonPref instance() {
        if (sInstance == null) {
            synchronized (CommonPref.class) {
                if (sInstance == null) {
                    sInstance = new CommonPref();
                }
            }
        }
        return sInstance;
    }

    private synchronized SharedPreferences pref() {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context != null && (mPref == null || mPrefContext != context)) {
            // (re)open the file whenever the app context changes (e.g. a new Application in tests)
            mPrefContext = context;
            mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            if (!mMemory.isEmpty()) {
                SharedPreferences.Editor editor = mPref.edit();
                for (Map.Entry<String, Object> e : mMemory.entrySet()) {
                    putValue(editor, e.getKey(), e.getValue());
                }
                editor.apply();
                mMemory.clear();
            }
        }
        return mPref;
    }

    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value != null) {
            editor.putString(key, String.valueOf(value));
        }
    }

    private synchronized Object read(String key) {
        SharedPreferences pref = pref();
        if (pref == null) {
            return mMemory.get(key);
        }
        return pref.getAll().get(key);
    }

    private synchronized void write(String key, Object value) {
        SharedPreferences pref = pref();
        if (pref == null) {
            MLog.warn(TAG, "no app context yet, keep in memory: " + key);
            mMemory.put(key, value);
            return;
        }
        SharedPreferences.Editor editor = pref.edit();
        putValue(editor, key, value);
        editor.apply();
    }

    public synchronized boolean contains(String key) {
        SharedPreferences pref = pref();
        return pref == null ? mMemory.containsKey(key) : pref.contains(key);
    }

    public synchronized void remove(String key) {
        SharedPreferences pref = pref();
        if (pref == null) {
            mMemory.remove(key);
        } else {
            pref.edit().remove(key).apply();
        }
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
        return value == null ? defValue : String.valueOf(value);
    }

    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            write(key, value);
        }
    }

    /** The stored int, or 0 when the key is missing or not a number. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        Object value = read(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public void putInt(String key, int value) {
        write(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = read(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return defValue;
    }

    public void putBoolean(String key, boolean value) {
        write(key, value);
    }
}
