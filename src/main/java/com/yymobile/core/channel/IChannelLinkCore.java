/*
 * Contract for entering and leaving the live channel and reading the current channel, its template
 * and its first-mic user.
 */
package com.yymobile.core.channel;

/**
 * 频道（直播间）连接：进出频道、当前频道与麦序
 */
public interface IChannelLinkCore {

    ChannelState getChannelState();

    /** 当前频道，不在频道时为null */
    ChannelInfo getCurrentChannelInfo();

    /** 首麦用户uid，没有时为0 */
    long getCurrentTopMicId();

    /** 当前频道的模板id */
    String getTemplateId();

    /**
     * Ends the channel link that joinChannel opened.
     */
    void leaveChannel();

    /** 进频道；extra 为附加参数，可为null */
    void joinChannel(long topSid, long subSid, String templateId, Object extra);
}
