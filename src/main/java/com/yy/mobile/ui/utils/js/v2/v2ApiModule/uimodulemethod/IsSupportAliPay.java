/*
 * Answers code 0 with true or false depending on whether the package in ALIPAY_PACKAGE is
 * installed, as checked by IsSupportWXPay.isInstalled.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 能否用支付宝支付：支付宝是否已安装
 */
public class IsSupportAliPay {

    private static final String TAG = "IsSupportAliPay";
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    @JsMethod(module = "ui", methodName = "isSupportAliPay")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // The code is always 0; only the data tells the page whether the app is present.
        boolean installed = IsSupportWXPay.isInstalled(ALIPAY_PACKAGE);
        MLog.info(TAG, "isSupportAliPay: " + installed);
        return JsResult.reply(JsResult.result(0, installed), callback);
    }
}
