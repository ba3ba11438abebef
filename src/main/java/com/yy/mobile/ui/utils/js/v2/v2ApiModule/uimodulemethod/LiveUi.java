package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.view.View;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

/**
 * 直播间相关：网页弹窗的返回/关闭，家长模式，主播信用支付
 */
public class LiveUi {

    private static final String TAG = "LiveUi";

    /** enable 为 true：返回按钮显示，返回键先网页后退；false：返回按钮隐藏，返回键直接关闭 */
    @JsMethod(module = "ui", methodName = "enableGoBackAndCloseModal")
    public String enableGoBackAndCloseModal(@Param(type = ParamType.JSON_PARAM) String param,
                                            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            boolean enable = new JSONObject(param).getBoolean("enable");
            UiJsParam.IWebPage page = JsResult.page();
            if (page == null) {
                MLog.error(TAG, "enableGoBackAndCloseModal: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            page.setPageBackMode(enable ? 0 : 1);
            SimpleTitleBar titleBar = page.getTitleBar();
            if (titleBar != null) {
                titleBar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON).setVisibility(enable ? View.VISIBLE : View.GONE);
            }
            return JsResult.answer(callback, 0, enable);
        } catch (Exception e) {
            MLog.error(TAG, "enableGoBackAndCloseModal error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /** 家长模式提示框：message；回调 "ok" 或 "cancel" */
    @JsMethod(module = "ui", methodName = "showParentsModeDialog")
    public String showParentsModeDialog(@Param(type = ParamType.JSON_PARAM) String param,
                                        @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                                        @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        try {
            JSONObject json = new JSONObject(param);
            return OpenOkCancelDialog.show(TAG, JsResult.activity(context),
                    json.optString("message", "家长模式下不能进行此操作，是否去关闭家长模式？"),
                    json.optString("okLabel", "去关闭"), json.optString("cancelLabel", "取消"), callback);
        } catch (Exception e) {
            MLog.error(TAG, "showParentsModeDialog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /** 主播信用支付：订单 {orderId, amount} 交给支付 */
    @JsMethod(module = "ui", methodName = "YYAnchorCreditPay")
    public String yyAnchorCreditPay(@Param(type = ParamType.JSON_PARAM) String param,
                                    @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "YYAnchorCreditPay param = " + param);
        return JsResult.pay(TAG, "credit", param, callback);
    }

    /** 是否处于家长模式（直播插件回答） */
    @JsMethod(module = "ui", methodName = "isParentMode")
    public String isParentMode(@Param(type = ParamType.JSON_PARAM) String param,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        if (livePlugin == null) {
            MLog.error(TAG, "isParentMode: live plugin not loaded");
            resultData.code = -1;
        } else {
            resultData.data = Boolean.parseBoolean(livePlugin.object2string("cmdIsParentsMode"));
        }
        return JsResult.reply(resultData, callback);
    }
}
