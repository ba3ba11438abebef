/*
 * Adds typed shortcuts that fetch the channel link, media and user cores through the inherited
 * getCore.
 */
package com.yymobile.core;

import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.user.IUserCore;

/**
 * App core locator (getCore / addClient / removeClient from {@link ICoreManagerBase}).
 */
public class CoreManager extends ICoreManagerBase {

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    /** 音视频 core，没有时为null */
    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }
}
