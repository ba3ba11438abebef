/*
 * Registered under the JS name onUnionPayByH5OrderId rather than the class name. It logs the raw
 * param, delegates the payment to JsResult.pay with the channel string "unionpay", and returns
 * that method's answer. The context parameter is not used.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 银联支付（H5 下的订单号）：订单 {orderId, amount} 交给银联；已支付 code 0，未支付 -1
 */
public class UnionPayByH5 {

    private static final String TAG = "UnionPayByH5";

    @JsMethod(module = "ui", methodName = "onUnionPayByH5OrderId")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "onUnionPayByH5OrderId param = " + param);
        return JsResult.pay(TAG, "unionpay", param, callback);
    }
}
