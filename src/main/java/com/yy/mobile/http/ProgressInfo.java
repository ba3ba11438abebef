/*
 * Immutable pair of bytes sent and total bytes, for example 1000/1122 partway through an upload.
 */
package com.yy.mobile.http;

/**
 * 已发送的字节数和总字节数
 */
public class ProgressInfo {

    private final long mProgress;
    private final long mTotal;

    public ProgressInfo(long progress, long total) {
        mProgress = progress;
        mTotal = total;
    }

    public long getProgress() {
        return mProgress;
    }

    public long getTotal() {
        return mTotal;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" + mProgress + "/" + mTotal + "}";
    }
}
