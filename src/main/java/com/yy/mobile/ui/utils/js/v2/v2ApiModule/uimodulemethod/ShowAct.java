/*
 * Shows or hides the popup Dialog held by WebViewPopupApiModule according to the required boolean
 * show, and echoes the value with code 0. A missing popup or a bad param is answered with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Dialog;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 显示或隐藏活动网页窗口：show
 */
public class ShowAct {

    private static final String TAG = "ShowAct";

    @JsMethod(module = "ui", methodName = "showAct")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // getBoolean throws when show is missing or not a boolean or true/false string, and
            // nothing changes.
            boolean show = new JSONObject(param).getBoolean("show");
            Dialog popup = WebViewPopupApiModule.popup();
            if (popup == null) {
                MLog.error(TAG, "showAct: no act window");
                return JsResult.answer(callback, -1, "no act window");
            }
            if (show) {
                popup.show();
            } else {
                // hide keeps the dialog rather than dismissing it, so a later call with show set
                // to true can bring the same window back.
                popup.hide();
            }
            return JsResult.answer(callback, 0, show);
        } catch (Exception e) {
            MLog.error(TAG, "showAct error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
