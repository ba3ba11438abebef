/*
 * Logs the JSON order parameter and hands it to JsResult.pay with "order" as the second argument
 * and no callback, returning whatever string that produces.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.log.MLog;

/**
 * 支付一个订单 {orderId, amount}：交给支付（无回调）
 */
public class GotoPayOneOrder {

    private static final String TAG = "GotoPayOneOrder";

    @JsMethod(module = "ui", methodName = "gotoPayOneOrder")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        MLog.info(TAG, "gotoPayOneOrder param = " + param);
        return JsResult.pay(TAG, "order", param, null);
    }
}
