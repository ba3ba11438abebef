/*
 * Answers the page's queryYbHistory call with the logged-in user's balance and order list, read
 * from the Billing singleton for the current uid. A uid of 0 ends the call at once with code -1
 * and no data. Otherwise each order becomes a small map, with its paid flag looked up separately.
 * Code 0 and a map holding balance and list are then passed to JsResult.reply together with the
 * callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.billing.Billing;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前用户的Y币记录：余额和订单（渠道、订单号、金额、是否已付）；未登录 code -1
 */
public class QueryYbHistory {

    private static final String TAG = "QueryYbHistory";

    @JsMethod(module = "ui", methodName = "queryYbHistory")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        long uid = LoginUtil.getUid();
        MLog.info(TAG, "queryYbHistory uid = " + uid);
        // A uid of 0 counts as not logged in, so the reply is code -1 with null data, and Billing
        // is never touched.
        if (uid == 0) {
            return JsResult.reply(JsResult.result(-1, null), callback);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Billing.Order order : Billing.get().getOrders(uid)) {
            // LinkedHashMap keeps insertion order, so each item's keys come out as channel,
            // orderId, amount, paid.
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("channel", order.channel);
            item.put("orderId", order.orderId);
            item.put("amount", order.amount);
            // paid is not read from the order; it is looked up by orderId, so n orders cost n
            // extra isPaid calls on top of getOrders.
            item.put("paid", Billing.get().isPaid(order.orderId));
            list.add(item);
        }
        // balance is inserted before list, so it comes first when the map is iterated.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", Billing.get().getBalance(uid));
        data.put("list", list);
        return JsResult.reply(JsResult.result(0, data), callback);
    }
}
