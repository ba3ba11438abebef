/*
 * Immutable key and result strings, set once by the constructor and read back by getters, with no
 * checks on either value.
 */
package com.yy.mobile.plugin.main.events;


public final class IJscallMethodClient_onPersistWebData_EventArgs {

    private final String mKey;
    private final String mResult;

    public IJscallMethodClient_onPersistWebData_EventArgs(String key, String result) {
        mKey = key;
        mResult = result;
    }

    public String getKey() {
        return mKey;
    }

    public String getResult() {
        return mResult;
    }
}
