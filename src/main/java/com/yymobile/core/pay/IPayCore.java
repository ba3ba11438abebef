package com.yymobile.core.pay;

/**
 * 支付、余额
 */
public interface IPayCore {

    /** 查询用户的红钻余额；结果为 IPayClient_onQueryRedDiamondAmount_EventArgs */
    void queryRedDiamondAmount(long uid);
}
