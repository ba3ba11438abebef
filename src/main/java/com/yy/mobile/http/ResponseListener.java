/*
 * Callback that receives a successful request's result, of type T.
 */
package com.yy.mobile.http;

/**
 * 请求成功的回调
 */
public interface ResponseListener<T> {

    void onResponse(T response);
}
