/*
 * Defines a named module that web pages call by method name. invoke gets the method name, its
 * parameter text and a callback, and release frees the module.
 */
package com.yy.mobile.util.javascript.apiModule;

import android.content.Context;

/**
 * 一个JS模块：网页按模块名和方法名调用
 */
public interface IApiModule {

    String moduleName();

    String invoke(String method, String params, IJSCallback callback);

    void release();

    interface IJSCallback {
        /**
         * @param result 作为JS回调的参数（已是JS字面量，如 'json'）
         */
        void invokeCallback(String result);
    }

    interface IApiMethod {

        String methodName();

        String invoke(String arg, IJSCallback callback, Context context);
    }
}
