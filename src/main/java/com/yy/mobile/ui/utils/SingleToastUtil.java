/*
 * Funnels text toasts through one static Toast. showToast may be called on any thread; off the
 * main thread, it posts the work to the main looper through a Handler created on first need. show
 * either updates the existing toast's text and duration, or makes a new toast when there is none
 * or the app context has changed. Null or empty text is ignored, and a missing app context is
 * logged and skipped.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

/**
 * Shows toasts through one reused android.widget.Toast (a new text replaces the one on screen).
 * Callable from any thread; the toast is shown on the main thread.
 */
public class SingleToastUtil {

    private static final String TAG = "SingleToastUtil";

    /**
     * sToast and sToastContext are touched only in show, which always runs on the main thread, so
     * they need no lock.
     */
    private static Toast sToast;
    private static Context sToastContext;
    private static Handler sMainHandler;

    public static void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        Context context = BasicConfig.getInstance().getAppContext();
        // The string resource is resolved on the calling thread; only the display is moved to the
        // main thread.
        if (context == null) {
            MLog.warn(TAG, "showToast without app context, res = " + resId);
            return;
        }
        showToast(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(final CharSequence text, final int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        // On the main thread, the toast is shown at once rather than posted, so it is not delayed
        // behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    /**
     * Synchronized so that two background threads calling at the same time do not create two
     * handlers.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static void show(CharSequence text, int duration) {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            MLog.warn(TAG, "showToast without app context: " + text);
            return;
        }
        // A new toast is made when the app context differs from the one the cached toast was built
        // with, so the toast never keeps using an old context.
        if (sToast == null || sToastContext != context) {
            sToast = Toast.makeText(context, text, duration);
            sToastContext = context;
        } else {
            sToast.setText(text);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
