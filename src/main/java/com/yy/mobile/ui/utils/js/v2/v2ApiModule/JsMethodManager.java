/*
 * Keeps a process-wide registry of data methods supplied by web pages, keyed by each method's
 * methodName.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网页页面自己提供的 data 模块方法（DataModule 经 IDataCallback.invokeFromWebPage 交给页面执行）
 */
public class JsMethodManager {

    /**
     * Static and shared by every page; an entry lives until it is unregistered, and registering
     * the same name again replaces the earlier method.
     */
    private static final Map<String, IApiMethod> DATA_METHODS = new ConcurrentHashMap<>();

    public static void registerDataMethod(IApiMethod method) {
        DATA_METHODS.put(method.methodName(), method);
    }

    public static void unRegisterDataMethod(String methodName) {
        DATA_METHODS.remove(methodName);
    }

    public static boolean isHasDataMethod(String method) {
        // A null name is answered without touching the map, because ConcurrentHashMap rejects null
        // keys.
        return method != null && DATA_METHODS.containsKey(method);
    }

    public static IApiMethod getDataMethod(String method) {
        return method == null ? null : DATA_METHODS.get(method);
    }
}
