// Stand-in for ImmersionBar (com.gyf.immersionbar, status-bar library): lays the activity out under a coloured status bar through plain Window/View calls.
// The registry's build (com.geyifeng.immersionbar 3.2.2) is androidx-based: with(Activity) does not compile next to
// the support library (its other with() overloads name androidx fragments) and its retriever checks androidx classes.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {

    private final Activity mActivity;
    private int mStatusBarColor = android.R.color.transparent;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = statusBarColorRes;
        return this;
    }

    /** Content is drawn from the top of the screen (under the status bar), the status bar gets the colour. */
    public void init() {
        // No version check before setStatusBarColor (API 21); ImmersionBar itself also handles
        // older Android versions.
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColor));
    }
}
