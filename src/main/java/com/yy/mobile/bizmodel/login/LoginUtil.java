package com.yy.mobile.bizmodel.login;

import com.yy.mobile.sdkwrapper.login.LoginProtocol;

/**
 * Login state of the current user, read from the login SDK wrapper.
 */
public class LoginUtil {

    public static boolean isLogined() {
        // Asked of the login SDK on every call, never cached here.
        return LoginProtocol.Factory.get().isLogined();
    }

    /** Uid of the logged-in user, 0 when logged out. */
    public static long getUid() {
        // One protocol instance answers both the login check and the uid. 0 stands for "no user".
        LoginProtocol protocol = LoginProtocol.Factory.get();
        return protocol.isLogined() ? protocol.getUid() : 0L;
    }

    /** The logged-in account (uid and name from the login SDK), null when logged out. */
    public static Account getCurrentAccount() {
        LoginProtocol protocol = LoginProtocol.Factory.get();
        // Logged out gives null, so callers must check before reading fields.
        if (!protocol.isLogined()) {
            return null;
        }
        Account account = new Account();
        account.userId = protocol.getUid();
        account.name = protocol.getName();
        return account;
    }
}
