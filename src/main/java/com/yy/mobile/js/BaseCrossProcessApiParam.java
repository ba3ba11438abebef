/*
 * JS call parameter that also holds an IJsMethodDelegate, returned by getJsMethodDelegate.
 */
package com.yy.mobile.js;

import android.content.Context;

/**
 * 跨进程的JS参数：有delegate时，方法交给delegate在宿主的Activity上执行
 */
public class BaseCrossProcessApiParam extends JsApiParam {

    private IJsMethodDelegate mJsMethodDelegate;

    public BaseCrossProcessApiParam(Context context) {
        super(context);
    }

    public IJsMethodDelegate getJsMethodDelegate() {
        return mJsMethodDelegate;
    }
}
