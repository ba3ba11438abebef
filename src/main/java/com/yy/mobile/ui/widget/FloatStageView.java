package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.util.log.MLog;

/**
 * A small label floating over every screen of the app (an overlay window): {@link #addToStage} shows it,
 * {@link #removeFormStage()} takes it away.
 */
public abstract class FloatStageView extends TextView {

    private static final String TAG = "FloatStageView";

    private final WindowManager mWindowManager;
    private final String mPackageName;
    /**
     * Shows whether the view is currently added to the window manager. Adding and removing each
     * happen once per stage.
     */
    private boolean mOnStage;

    protected FloatStageView(Context appContext, String packageName) {
        super(appContext);
        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mPackageName = packageName;
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
    }

    /** Shows the view at (x, y) px from the top left of the screen, width x height px. */
    public void addToStage(int x, int y, int width, int height) {
        if (mOnStage) {
            return;
        }
        // From API 26 (O), overlay windows must use TYPE_APPLICATION_OVERLAY. Older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // With TOP | START gravity, x and y are offsets from the top left corner.
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        lp.packageName = mPackageName;
        try {
            mWindowManager.addView(this, lp);
        } catch (RuntimeException e) {
            // no overlay permission
            MLog.error(TAG, "addToStage failed", e);
            return;
        }
        // This is set only after addView succeeds. A failed add leaves the view off stage, and a
        // later call can try again.
        mOnStage = true;
        onStageChanged(true);
    }

    public void removeFormStage() {
        if (!mOnStage) {
            return;
        }
        // The flag is cleared and listeners told before removeView, keeping the
        // onStageChanged(false) order promised below.
        mOnStage = false;
        onStageChanged(false);
        mWindowManager.removeView(this);
    }

    /** Called after the view is shown (true) and before it is taken away (false). */
    protected void onStageChanged(boolean onStage) {
    }
}
