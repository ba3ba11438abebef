package com.yymobile.core.gift;

/**
 * 礼物类型
 */
public enum GiftConfigType {
    /** 免费礼物 */
    FreeGift,
    /** 付费礼物 */
    PaidGift
}
