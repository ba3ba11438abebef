/*
 * makeText only stores the context, text and duration. show then picks how to display them:
 * through SingleToastUtil once BasicConfig has an app context, otherwise as a platform toast on
 * the given context.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.SingleToastUtil;

/**
 * App toast with the android.widget.Toast call form; shows through {@link SingleToastUtil}
 * so a new toast replaces the one on screen.
 */
public class Toast {

    /**
     * The same values as the platform constants, so either set can be passed as duration.
     */
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;

    private Toast(Context context, CharSequence text, int duration) {
        mContext = context;
        mText = text;
        mDuration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public void show() {
        // Before BasicConfig's app context is set, a platform toast on mContext is used. If
        // mContext is also null, the call still goes to SingleToastUtil.
        if (BasicConfig.getInstance().getAppContext() == null && mContext != null) {
            android.widget.Toast.makeText(mContext, mText, mDuration).show();
            return;
        }
        SingleToastUtil.showToast(mText, mDuration);
    }
}
