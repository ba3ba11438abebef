/*
 * Shows a yes/no payment prompt for a web page and starts payment only if the user confirms. The
 * call itself returns at once. The JS callback is answered later: on OK, JsResult.pay gets the
 * untouched param string; on Cancel, the callback gets code -1 with msg "cancel". A missing page
 * or a bad param answers -1 right away and shows no dialog.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 快捷支付确认框：确认后把订单 {orderId, amount} 交给支付并回调支付结果，取消回调 code -1
 */
public class OnShortCutPayDialog {

    private static final String TAG = "OnShortCutPayDialog";

    @JsMethod(module = "ui", methodName = "onShortCutPayDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject obj = new JSONObject(param);
            // The value is not kept. getString throws when orderId is absent, which sends the call
            // to the catch block with code -1 before any dialog appears.
            obj.getString("orderId");
            Activity activity = JsResult.activity(context);
            if (activity == null) {
                MLog.error(TAG, "onShortCutPayDialog: no page to show the dialog on");
                resultData.code = -1;
                return JsResult.reply(resultData, callback);
            }
            // optLong treats a missing amount as 0 and truncates fractions, so {"amount":30} shows
            // "确认支付 30 元？" and 9.9 shows 9.
            String message = "确认支付 " + obj.optLong("amount") + " 元？";
            JsResult.dialogs(activity).showDialog(new OkCancelDialog(message, true, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    JsResult.pay(TAG, "shortcut", param, callback);
                }

                @Override
                public void onCancel() {
                    ResultData cancel = JsResult.result(-1, null);
                    cancel.msg = "cancel";
                    JsResult.reply(cancel, callback);
                }
            }));
            // This return passes no callback; the final answer comes only from one of the two
            // dialog buttons.
            return JsonParser.toJson(resultData);
        } catch (Throwable e) {
            MLog.error(TAG, "onShortCutPayDialog: invalid param, error = " + e);
            resultData.code = -1;
            return JsResult.reply(resultData, callback);
        }
    }
}
