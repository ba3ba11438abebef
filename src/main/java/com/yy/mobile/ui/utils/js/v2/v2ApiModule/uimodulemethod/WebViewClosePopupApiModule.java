/*
 * Handles the JavaScript call ui.closeWebPopupWindow by dismissing the popup that
 * WebViewPopupApiModule currently holds, then passing the result to JsResult.answer. The JSON
 * argument is parsed but its content is not used. Malformed JSON fails the call before anything is
 * closed, while a null or empty argument skips parsing.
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
 * 关掉弹出的网页窗口
 */
public class WebViewClosePopupApiModule {

    private static final String TAG = "WebViewClosePopupApiModule";

    @JsMethod(module = "ui", methodName = "closeWebPopupWindow")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            if (param != null && !param.isEmpty()) {
                // The parsed object is thrown away; a JSONException here goes to the catch and
                // answers -1 with its message, leaving any popup open.
                new JSONObject(param);
            }
            boolean closed = WebViewPopupApiModule.close();
            MLog.info(TAG, "closeWebPopupWindow closed=" + closed);
            // Code 0 with true when a popup was dismissed, -1 with false when no popup was held.
            return JsResult.answer(callback, closed ? 0 : -1, closed);
        } catch (Exception e) {
            MLog.error(TAG, "closeWebPopupWindow error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
