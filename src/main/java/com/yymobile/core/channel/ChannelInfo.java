/*
 * Carries a channel's three ids; toString prints all of them on one line for logs.
 */
package com.yymobile.core.channel;

/**
 * 频道信息：顶级频道（长号/短号）与子频道
 */
public class ChannelInfo {
    /** 顶级频道短号（对外显示的频道号） */
    public long topASid;
    /**
     * The top-level channel id kept beside the displayed short number topASid; subSid names the
     * sub-channel.
     */
    public long topSid;
    public long subSid;

    @Override
    public String toString() {
        return "ChannelInfo{topASid=" + topASid + ", topSid=" + topSid + ", subSid=" + subSid + "}";
    }
}
