/*
 * Closes the web popup if there is one; otherwise it finishes the activity that belongs to this
 * call's page parameter. The data field reports "popup" or "page", so the caller learns which one
 * closed, and -1 is answered when neither exists.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 关掉网页弹窗；没有弹窗时关闭网页页面
 */
public class CloseWebDialog {

    private static final String TAG = "CloseWebDialog";

    @JsMethod(module = "ui", methodName = "closeWebDialog")
    public ResultData invoke(@Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // A closed popup ends the call, so the page stays open whenever a popup was shown.
        if (WebViewPopupApiModule.close()) {
            return JsResult.result(callback, 0, "popup");
        }
        Activity activity = JsResult.activity(uiJsParam);
        if (activity == null) {
            MLog.error(TAG, "closeWebDialog: no web page");
            return JsResult.result(callback, -1, "no web page");
        }
        // The answer is built before finish() so it is produced while the page is alive.
        ResultData resultData = JsResult.result(callback, 0, "page");
        activity.finish();
        return resultData;
    }
}
