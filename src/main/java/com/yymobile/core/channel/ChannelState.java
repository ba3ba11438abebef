/*
 * The user's state toward a channel: not in one, joining one, or inside one.
 */
package com.yymobile.core.channel;

/**
 * 当前用户与频道的状态
 */
public enum ChannelState {
    No_Channel,
    Joining_Channel,
    In_Channel
}
