/*
 * Gives RxJava callers one dispose helper that accepts a null or already disposed subscription, so
 * a Disposable field can be cleared without checks of its own.
 */
package com.yy.mobile.util;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 辅助方法
 */
public class RxUtils {

    /** 取消订阅 (null 或已取消时什么都不做) */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
