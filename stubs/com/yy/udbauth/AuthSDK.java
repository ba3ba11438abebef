// Stand-in for the maker's sign-in SDK (UDB auth): tokens for an app id, only while logged in through LoginProtocol.
package com.yy.udbauth;

import com.yy.mobile.sdkwrapper.login.LoginProtocol;

public class AuthSDK {

    /** "appId:uid:now" hex-encoded while logged in; "" when logged out. */
    public static String getToken(String appId) {
        LoginProtocol protocol = LoginProtocol.Factory.get();
        if (!protocol.isLogined()) {
            return "";
        }
        String raw = appId + ":" + protocol.getUid() + ":" + System.currentTimeMillis();
        return LoginProtocol.hex(raw);
    }
}
