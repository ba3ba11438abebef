package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.billing.Billing;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 订单状态变了：向支付读订单 {orderId} 现在是否已付，回给网页
 */
public class OnOrderStatusChange {

    /**
     * Catches Throwable, so a failing payment lookup also becomes code -1 with no data, and the
     * bridge call does not fail.
     */
    private static final String TAG = "OnOrderStatusChange";

    @JsMethod(module = "ui", methodName = "onOrderStatusChange")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            // getString throws when "orderId" is missing, so such a call gets code -1 and no paid
            // lookup is made.
            String orderId = new JSONObject(param).getString("orderId");
            // LinkedHashMap keeps insertion order: orderId first, then paid.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", orderId);
            data.put("paid", Billing.get().isPaid(orderId));
            resultData.data = data;
        } catch (Throwable e) {
            MLog.error(TAG, "onOrderStatusChange: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
