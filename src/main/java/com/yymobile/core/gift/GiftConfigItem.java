/*
 * Describes one gift: its id, its name, its price and whether it is free or paid.
 */
package com.yymobile.core.gift;

/**
 * 一个礼物的配置
 */
public class GiftConfigItem {

    public int giftId;
    public String name;
    /** 单价（红钻），免费礼物为0 */
    public long price;
    /**
     * Unlike the public fields, type is set only by the constructor and read only through getType.
     */
    private GiftConfigType type;

    public GiftConfigItem(int giftId, String name, long price, GiftConfigType type) {
        this.giftId = giftId;
        this.name = name;
        this.price = price;
        this.type = type;
    }

    public GiftConfigType getType() {
        return type;
    }
}
