package com.yy.mobile.config;

import android.content.Context;

import java.io.File;

/**
 * App-wide configuration: the application context, the debug flag and the app's folders.
 */
public class BasicConfig {

    private static final String LOG_DIR_NAME = "logs";

    private static final BasicConfig INSTANCE = new BasicConfig();

    /**
     * Volatile so values set on the main thread are seen by worker threads without locking.
     */
    private volatile Context mContext;
    private volatile boolean mIsDebuggable;
    private volatile String mRootDir = "";

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        // The application context is kept, not an Activity, so this singleton holds no screen
        // alive. The given context is kept only if getApplicationContext returns null.
        mContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Context getAppContext() {
        return mContext;
    }

    public void setDebuggable(boolean debuggable) {
        mIsDebuggable = debuggable;
    }

    public boolean isDebuggable() {
        return mIsDebuggable;
    }

    /**
     * Root folder name for the app's own files (kept as given; "" = the app's private folders).
     */
    public void setRootDir(String dir) {
        mRootDir = dir == null ? "" : dir;
    }

    /**
     * The app's log folder, &lt;app filesDir&gt;/logs, created on demand; null while no app context is set.
     */
    public File getLogDir() {
        // Read once into a local, so a concurrent setAppContext(null) cannot clear it between the
        // check and the use.
        Context context = mContext;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
