/*
 * One followed anchor: its uid and the nickname shown for it.
 */
package com.yymobile.core.subscribe;

/**
 * 关注列表中的一个主播
 */
public class SubscribeInfo {
    public long anchorUid;
    public String nickName;
}
