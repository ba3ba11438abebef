/*
 * Measures the frame rate with Choreographer frame callbacks while the floating view is on stage.
 * onStageChanged starts a fresh count when the view is shown and removes the callback when it is
 * taken away. doFrame counts frames, updates the text once at least a second has passed, and
 * reposts itself. One shared instance exists per application context.
 */
package com.yy.mobile.ui.widget.fps;

import android.content.Context;
import android.view.Choreographer;

import com.yy.mobile.ui.widget.FloatStageView;

/**
 * Floating frame-rate meter: while on stage it counts the frames drawn each second and shows "FPS n".
 */
public class FpsView extends FloatStageView implements Choreographer.FrameCallback {

    private static final long SECOND_NANOS = 1000000000L;

    private static FpsView sInstance;

    private long mWindowStartNanos;
    private int mFrames;

    public static synchronized FpsView instance(Context context, String packageName) {
        Context app = context.getApplicationContext();
        // A new view is made only when there is none or the application context differs;
        // packageName is used only at creation.
        if (sInstance == null || sInstance.getContext() != app) {
            sInstance = new FpsView(app, packageName);
        }
        return sInstance;
    }

    private FpsView(Context appContext, String packageName) {
        super(appContext, packageName);
        setText("FPS --");
    }

    @Override
    protected void onStageChanged(boolean onStage) {
        Choreographer choreographer = Choreographer.getInstance();
        // Removing first means only one callback from this view is pending after showing.
        choreographer.removeFrameCallback(this);
        if (onStage) {
            // Zero marks "no window started"; the first frame then starts the window.
            mWindowStartNanos = 0;
            mFrames = 0;
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (mWindowStartNanos == 0) {
            mWindowStartNanos = frameTimeNanos;
        }
        mFrames++;
        long elapsed = frameTimeNanos - mWindowStartNanos;
        if (elapsed >= SECOND_NANOS) {
            // Rate = frames * 1e9 / elapsed ns. For example, 61 frames over 1.02e9 ns gives 59.8,
            // shown as 60.
            setText("FPS " + Math.round(mFrames * (double) SECOND_NANOS / elapsed));
            mWindowStartNanos = frameTimeNanos;
            mFrames = 0;
        }
        // Reposts every frame; only the removal in onStageChanged(false) ends the loop.
        Choreographer.getInstance().postFrameCallback(this);
    }
}
