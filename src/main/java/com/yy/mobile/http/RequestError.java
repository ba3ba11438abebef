/*
 * Failure of a request, with a status code. The cause-taking constructor used for network errors
 * sets 0, and the other constructor takes the server's status.
 */
package com.yy.mobile.http;

/**
 * 请求失败: 网络错误 (statusCode 为 0) 或服务器返回的非 2xx 状态码
 */
public class RequestError extends Exception {

    private final int mStatusCode;

    public RequestError(String message, Throwable cause) {
        super(message, cause);
        mStatusCode = 0;
    }

    public RequestError(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    @Override
    public String toString() {
        // The cause is appended only when one is present.
        return "RequestError{statusCode=" + mStatusCode + ", message=" + getMessage()
                + (getCause() != null ? ", cause=" + getCause() : "") + "}";
    }
}
