package com.yymobile.core.utils;

/** The device's network state; a change is posted as IConnectivityClient_onConnectivityChange_EventArgs. */
public interface IConnectivityCore {

    enum ConnectivityState {
        /**
         * Also the state when there is no connectivity service.
         */
        NetworkUnavailable,
        ConnectedViaWifi,
        ConnectedViaMobile,
        ConnectedViaOther
    }

    ConnectivityState getConnectivityState();
}
