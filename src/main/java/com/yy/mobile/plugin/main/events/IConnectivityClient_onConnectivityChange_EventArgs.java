/*
 * Immutable pair of connectivity states built once and read back through getters; neither is
 * checked, so either may be null or both equal if passed so.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.utils.IConnectivityCore;

/** IConnectivityCore.onConnectivityChange: the network state went from previousState to currentState. */
public class IConnectivityClient_onConnectivityChange_EventArgs {

    private final IConnectivityCore.ConnectivityState mPreviousState;
    private final IConnectivityCore.ConnectivityState mCurrentState;

    /**
     * Previous state comes first and current second; both have the same type, so swapped arguments
     * still compile.
     */
    public IConnectivityClient_onConnectivityChange_EventArgs(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
        mPreviousState = previousState;
        mCurrentState = currentState;
    }

    public IConnectivityCore.ConnectivityState getPreviousState() {
        return mPreviousState;
    }

    public IConnectivityCore.ConnectivityState getCurrentState() {
        return mCurrentState;
    }
}
