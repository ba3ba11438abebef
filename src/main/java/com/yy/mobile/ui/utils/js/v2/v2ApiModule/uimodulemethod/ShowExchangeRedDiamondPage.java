/*
 * Handles ui.showExchangeRedDiamondPage by opening the red-diamond exchange URL from Billing in a
 * page through JsResult.openPage, with null as the first argument. Any Throwable while fetching or
 * opening the URL becomes code -1. Either way the ResultData is replied through the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.billing.Billing;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 打开红钻兑换页面（支付服务器的网页）
 */
public class ShowExchangeRedDiamondPage {

    private static final String TAG = "ShowExchangeRedDiamondPage";

    @JsMethod(module = "ui", methodName = "showExchangeRedDiamondPage")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JsResult.openPage(null, Billing.get().getExchangeRedDiamondUrl());
        } catch (Throwable e) {
            MLog.error(TAG, "showExchangeRedDiamondPage: cannot open, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
