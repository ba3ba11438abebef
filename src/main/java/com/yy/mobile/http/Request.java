package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.MLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个网络请求: 在 RequestManager 的工作线程里执行, 结果交给回调;
 * setRunOnUIThread(true) 时回调在主线程, 否则在工作线程.
 */
public abstract class Request<T> {

    private static final String TAG = "Request";

    /**
     * Created lazily on first use and shared by all requests.
     */
    private static Handler sMainHandler;

    private final String mUrl;
    /**
     * Synchronized because headers can be set on the caller thread while the worker copies them.
     * Iterate only inside synchronized(getHeaders()).
     */
    private final Map<String, String> mHeaders = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final ResponseListener<T> mSuccessListener;
    private final ResponseErrorListener mErrorListener;
    private final ProgressListener mProgressListener;
    /**
     * Volatile: it is set on the caller thread and read on the worker thread in dispatch.
     */
    private volatile boolean mRunOnUIThread;

    protected Request(String url, ResponseListener<T> successListener, ResponseErrorListener errorListener,
                      ProgressListener progressListener) {
        mUrl = url;
        mSuccessListener = successListener;
        mErrorListener = errorListener;
        mProgressListener = progressListener;
    }

    public String getUrl() {
        return mUrl;
    }

    /** 请求头, 可直接修改 */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setRunOnUIThread(boolean runOnUIThread) {
        mRunOnUIThread = runOnUIThread;
    }

    /** 发送请求并读回结果, 在工作线程调用 */
    protected abstract T performRequest() throws RequestError;

    /** 由 RequestManager 在工作线程调用: 执行请求并分发结果 */
    void execute() {
        try {
            // Only a RequestError reaches the error listener. Any other exception propagates out
            // of execute.
            final T response = performRequest();
            dispatch(new Runnable() {
                @Override
                public void run() {
                    // A null listener means the result is dropped.
                    if (mSuccessListener != null) {
                        mSuccessListener.onResponse(response);
                    }
                }
            });
        } catch (final RequestError error) {
            MLog.error(TAG, "request failed: " + mUrl + ", " + error);
            dispatch(new Runnable() {
                @Override
                public void run() {
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                }
            });
        }
    }

    /** 上传进度, 由子类在发送时调用 */
    protected void postProgress(long progress, long total) {
        if (mProgressListener == null) {
            return;
        }
        // Each step gets its own ProgressInfo, so a callback that runs late still sees its own
        // values.
        final ProgressInfo info = new ProgressInfo(progress, total);
        dispatch(new Runnable() {
            @Override
            public void run() {
                mProgressListener.onProgress(info);
            }
        });
    }

    private void dispatch(Runnable r) {
        if (mRunOnUIThread) {
            // Posted callbacks run after execute returns, in posting order, so all progress
            // arrives before success or error.
            mainHandler().post(r);
        } else {
            // Otherwise the callback runs inline on the worker thread.
            r.run();
        }
    }

    /**
     * Synchronized so concurrent first calls create only one Handler.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
