/*
 * Single release hook that takes no arguments and returns nothing.
 */
package com.yy.mobile.js;

/**
 * 页面关闭时释放JS方法持有的监听
 */
public interface JsLifecycleProvider {

    void release();
}
