/*
 * Carries the calling page's Context through a weak reference. The parameter does not keep that
 * Context alive, so get() may return null.
 */
package com.yy.mobile.js;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * JS方法调用时带给方法的参数：发起调用的页面的Context
 */
public class JsApiParam {

    private final WeakReference<Context> mContextHolder;

    public JsApiParam(Context context) {
        mContextHolder = new WeakReference<>(context);
    }

    public WeakReference<Context> getContextHolder() {
        return mContextHolder;
    }
}
