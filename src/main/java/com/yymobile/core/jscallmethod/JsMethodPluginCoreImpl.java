/*
 * Keeps the registered data-module JS methods in a concurrent map keyed by each method's
 * methodName(), so plug-ins can register and remove methods from different threads.
 */
package com.yymobile.core.jscallmethod;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件注册的 data 模块方法表
 */
public class JsMethodPluginCoreImpl implements IJsMethodPluginCore {

    private static final String TAG = "JsMethodPluginCoreImpl";

    private final Map<String, IApiMethod> mDataMethods = new ConcurrentHashMap<>();

    @Override
    public void registerDataMethod(IApiMethod method) {
        // A method with a name already present replaces the earlier one; a null method, or a null
        // name, throws here.
        mDataMethods.put(method.methodName(), method);
    }

    @Override
    public void unRegisterDataMethod(String methodName) {
        mDataMethods.remove(methodName);
    }

    @Override
    public Map<String, IApiMethod> getDataMethods() {
        // Returns the live map itself, so callers see later registrations and removals.
        return mDataMethods;
    }
}
