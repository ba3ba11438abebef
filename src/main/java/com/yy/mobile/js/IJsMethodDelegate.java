/*
 * Takes an ExecuteJsMethod and runs it on the caller's behalf.
 */
package com.yy.mobile.js;

/**
 * 找到宿主当前的Activity，在主线程上执行JS方法
 */
public interface IJsMethodDelegate {

    void executeJsMethod(ExecuteJsMethod method);
}
