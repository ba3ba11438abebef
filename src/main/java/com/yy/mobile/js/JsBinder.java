/*
 * Contract of one module's JS dispatcher. JsModuleFinder calls inject after creating it, calls
 * invoke for methods that contains accepts, and calls release at the end.
 */
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 一个JS模块的生成分发器（<module>$$Binder），由 {@link JsModuleFinder} 找到并调用
 */
public interface JsBinder {

    void inject();

    String invoke(String method, String param, IApiModule.IJSCallback callback, JsApiParam jsParam);

    void release();

    boolean contains(String method);

    String getModuleName();
}
