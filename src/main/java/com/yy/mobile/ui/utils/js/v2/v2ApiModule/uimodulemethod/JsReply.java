package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.billing.Billing;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 账号、支付、直播间方法共用：把结果回给网页，找直播插件，打开网页，下单，处理网页的结果
 */
final class JsReply {

    private JsReply() {
    }

    /** ResultData 的 json；有回调时以 'json' 回给网页 */
    static String reply(ResultData resultData, IApiModule.IJSCallback callback) {
        String json = JsonParser.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback("'" + json + "'");
        }
        return json;
    }

    static ResultData result(int code, Object data) {
        ResultData resultData = new ResultData();
        resultData.code = code;
        resultData.data = data;
        return resultData;
    }

    /** 直播插件，未加载时为 null */
    static ILivePluginProxy livePlugin() {
        return ICoreManagerBase.getCore(ILivePluginProxy.class);
    }

    /** 在支持JS的网页页面打开（绑定手机、认证、兑换等服务器的页面）；没有页面时从最上层的网页或应用打开 */
    static void openPage(Context context, String url) {
        NavigationUtils.toJSSupportedWebView(JsResult.context(context), url);
    }

    /** 订单 {orderId, amount} 交给支付渠道；已支付 code 0，未支付 -1（data 为订单号和是否已付） */
    static String pay(String tag, String channel, String param, IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject obj = new JSONObject(param);
            Billing.Order order = Billing.get().pay(channel, LoginUtil.getUid(), obj.getString("orderId"),
                    obj.optLong("amount"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.orderId);
            data.put("paid", order.paid);
            resultData.data = data;
            resultData.code = order.paid ? 0 : -1;
            resultData.msg = order.paid ? "paid" : "unpaid";
        } catch (Throwable e) {
            MLog.error(tag, channel + " pay: invalid param, error = " + e);
            resultData.code = -1;
        }
        return reply(resultData, callback);
    }

    /** 账号网页报来的结果 {result: 0 成功, msg}：成功时提示 okText 并关闭该网页，失败时提示 msg */
    static String pageResult(String tag, String param, Context page, String okText, IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject obj = new JSONObject(param);
            boolean ok = obj.optInt("result", -1) == 0;
            SingleToastUtil.showToast(ok ? okText : obj.optString("msg", "操作失败"));
            if (ok && page instanceof Activity) {
                ((Activity) page).finish();
            }
            resultData.data = ok;
        } catch (Throwable e) {
            MLog.error(tag, "page result: invalid param, error = " + e);
            resultData.code = -1;
        }
        return reply(resultData, callback);
    }
}
