/*
 * An immutable event that wraps one string of data passed from a web page to the app.
 */
package com.yymobile.core.im.event;

/**
 * 网页透传给app的数据（data.transmitData）
 */
public final class TransmitDataEventArgs {

    private final String mData;

    public TransmitDataEventArgs(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
