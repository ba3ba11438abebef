/*
 * Contract for a registry of JS methods that plug-ins add to the data module, looked up by method
 * name.
 */
package com.yymobile.core.jscallmethod;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;

import java.util.Map;

/**
 * 各插件注册给 data 模块的JS方法
 */
public interface IJsMethodPluginCore {

    void registerDataMethod(IApiMethod method);

    void unRegisterDataMethod(String methodName);

    /** 方法名 -> 方法 */
    Map<String, IApiMethod> getDataMethods();
}
