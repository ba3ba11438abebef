/*
 * Hands an order to the "ali" payment channel through JsResult.pay, but only after checking that
 * the ALIPAY_PACKAGE app is installed.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 支付宝支付：支付宝已安装时把订单 {orderId, amount} 交给支付宝；已支付 code 0，未支付 -1
 */
public class PayByAli {

    private static final String TAG = "PayByAli";

    @JsMethod(module = "ui", methodName = "payByAli")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "payByAli param = " + param);
        // This install check uses the same IsSupportWXPay.isInstalled helper as the WX path; only
        // the package constant differs.
        if (!IsSupportWXPay.isInstalled(IsSupportAliPay.ALIPAY_PACKAGE)) {
            // When the app is missing, the callback gets -1 with msg "未安装支付宝" and no payment
            // starts.
            ResultData resultData = JsResult.result(-1, null);
            resultData.msg = "未安装支付宝";
            return JsResult.reply(resultData, callback);
        }
        return JsResult.pay(TAG, "ali", param, callback);
    }
}
