/*
 * Shows the shared OK/Cancel dialog for the true-love group prompt, taking message, okLabel and
 * cancelLabel from JSON, each with a fixed default. The activity is resolved from the
 * cross-process context, and the ok/cancel answer is left to OpenOkCancelDialog.show. Only invalid
 * JSON is answered here, with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 真爱团提示框：message（默认“加入主播的真爱团？”）；回调 "ok" 或 "cancel"
 */
public class ShowTrueLoveAlertDialog {

    private static final String TAG = "ShowTrueLoveAlertDialog";

    @JsMethod(module = "ui", methodName = "showTrueLoveAlertDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // Each key falls back on its own, so {"okLabel":"好"} keeps the default message and the
            // default cancel label.
            return OpenOkCancelDialog.show(TAG, JsResult.activity(context),
                    json.optString("message", "加入主播的真爱团？"), json.optString("okLabel", "加入"),
                    json.optString("cancelLabel", "取消"), callback);
        } catch (Exception e) {
            MLog.error(TAG, "showTrueLoveAlertDialog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
