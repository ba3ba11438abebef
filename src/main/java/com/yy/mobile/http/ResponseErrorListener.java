/*
 * Callback that receives the RequestError of a failed request.
 */
package com.yy.mobile.http;

/**
 * 请求失败的回调
 */
public interface ResponseErrorListener {

    void onErrorResponse(RequestError error);
}
