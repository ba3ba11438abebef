/*
 * Closes the activity popup web window through WebViewPopupApiModule. It answers code 0 with true
 * when a window was closed, and -1 with false when none was.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 关掉活动网页窗口
 */
public class CloseActWindow {

    private static final String TAG = "CloseActWindow";

    @JsMethod(module = "ui", methodName = "closeActWindow")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // The parameter is optional; when present it must parse as JSON or the call answers -1
            // with the parse error, although none of its fields are read.
            if (param != null && !param.isEmpty()) {
                new JSONObject(param);
            }
            boolean closed = WebViewPopupApiModule.close();
            MLog.info(TAG, "closeActWindow closed=" + closed);
            return JsResult.result(callback, closed ? 0 : -1, closed);
        } catch (Exception e) {
            MLog.error(TAG, "closeActWindow error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
