package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

/**
 * 直播间相关：主播信用支付，家长模式
 */
public class LiveUi {

    private static final String TAG = "LiveUi";

    /** 主播信用支付：订单 {orderId, amount} 交给支付 */
    @JsMethod(module = "ui", methodName = "YYAnchorCreditPay")
    public String yyAnchorCreditPay(@Param(type = ParamType.JSON_PARAM) String param,
                                    @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "YYAnchorCreditPay param = " + param);
        return JsReply.pay(TAG, "credit", param, callback);
    }

    /** 是否处于家长模式（直播插件回答） */
    @JsMethod(module = "ui", methodName = "isParentMode")
    public String isParentMode(@Param(type = ParamType.JSON_PARAM) String param,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = JsReply.livePlugin();
        if (livePlugin == null) {
            MLog.error(TAG, "isParentMode: live plugin not loaded");
            resultData.code = -1;
        } else {
            resultData.data = Boolean.parseBoolean(livePlugin.object2string("cmdIsParentsMode"));
        }
        return JsReply.reply(resultData, callback);
    }
}
