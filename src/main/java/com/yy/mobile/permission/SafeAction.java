/*
 * Runs a permission-library callback only while the activity it was built with is still reachable,
 * not finishing and not destroyed; otherwise the result is dropped silently.
 */
package com.yy.mobile.permission;

import android.app.Activity;

import com.yanzhenjie.permission.Action;

import java.lang.ref.WeakReference;

/**
 * 权限回调：只有 activity 还在（未 finish、未销毁）时才执行 {@link #onSafeAction(Object)}。
 */
public abstract class SafeAction<T> implements Action<T> {

    /**
     * Weak, so a callback still waiting on a permission answer does not keep the activity in
     * memory.
     */
    private final WeakReference<Activity> mActivityRef;

    public SafeAction(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAction(T data) {
        Activity activity = mActivityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        onSafeAction(data);
    }

    public abstract void onSafeAction(T data);
}
