package com.yymobile.core;

import com.yymobile.core.media.IMediaCore;

/**
 * App core locator (getCore / addClient / removeClient from {@link ICoreManagerBase}).
 */
public class CoreManager extends ICoreManagerBase {

    /** The registered media core, or null. */
    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }
}
