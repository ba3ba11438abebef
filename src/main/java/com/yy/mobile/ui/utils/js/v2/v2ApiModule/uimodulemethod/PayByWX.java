/*
 * Hands an order to the "wx" payment channel through JsResult.pay, but only after checking that
 * the WX_PACKAGE app is installed.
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
 * 微信支付：微信已安装时把订单 {orderId, amount} 交给微信支付；已支付 code 0，未支付 -1
 */
public class PayByWX {

    private static final String TAG = "PayByWX";

    @JsMethod(module = "ui", methodName = "payByWX")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "payByWX param = " + param);
        // This is the same check as PayByAli; a missing app answers -1 with msg "未安装微信" and no
        // payment starts.
        if (!IsSupportWXPay.isInstalled(IsSupportWXPay.WX_PACKAGE)) {
            ResultData resultData = JsResult.result(-1, null);
            resultData.msg = "未安装微信";
            return JsResult.reply(resultData, callback);
        }
        // The page's param string goes to JsResult.pay unchanged.
        return JsResult.pay(TAG, "wx", param, callback);
    }
}
