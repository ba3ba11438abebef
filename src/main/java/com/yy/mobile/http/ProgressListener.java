/*
 * Callback that receives upload progress as bytes sent over total bytes.
 */
package com.yy.mobile.http;

/**
 * 上传进度的回调
 */
public interface ProgressListener {

    void onProgress(ProgressInfo info);
}
