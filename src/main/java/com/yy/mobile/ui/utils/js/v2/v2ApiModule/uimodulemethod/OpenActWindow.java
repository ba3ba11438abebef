/*
 * Opens the given url in a popup web window over the current page via WebViewPopupApiModule.show,
 * and returns that method's string result as is.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 打开活动网页窗口（url），弹在当前网页上
 */
public class OpenActWindow {

    private static final String TAG = "OpenActWindow";

    @JsMethod(module = "ui", methodName = "openActWindow")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // url is required. A missing key, malformed JSON or any exception thrown by show all
            // end in the catch with code -1 and the exception message.
            String url = new JSONObject(param).getString("url");
            return WebViewPopupApiModule.show(TAG, JsResult.activity(), url, callback);
        } catch (Exception e) {
            MLog.error(TAG, "openActWindow error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
