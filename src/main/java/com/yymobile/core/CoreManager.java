package com.yymobile.core;

import com.yymobile.core.user.IUserCore;

/**
 * App core locator (getCore / addClient / removeClient from {@link ICoreManagerBase}).
 */
public class CoreManager extends ICoreManagerBase {

    /** The user core. */
    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }
}
