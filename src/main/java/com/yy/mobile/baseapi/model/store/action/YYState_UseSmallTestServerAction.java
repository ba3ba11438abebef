package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action;

/**
 * Sets {@code YYState.isUseSmallTestServer}: whether the plug-in framework (Small) loads plug-ins from the test server.
 */
public class YYState_UseSmallTestServerAction implements Action {

    /**
     * Fixed at construction. YYStore copies it into YYState when the action is dispatched.
     */
    private final boolean mUseSmallTestServer;

    public YYState_UseSmallTestServerAction(boolean useSmallTestServer) {
        mUseSmallTestServer = useSmallTestServer;
    }

    public boolean getUseSmallTestServer() {
        return mUseSmallTestServer;
    }
}
