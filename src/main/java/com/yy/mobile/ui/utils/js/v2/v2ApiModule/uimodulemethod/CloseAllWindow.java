/*
 * Closes every web window. The popup goes first, then the activity resolved from the cross-process
 * context is finished. If no activity is found the call answers -1, but any popup has already been
 * closed by then.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 关掉所有网页窗口：弹出的网页窗口和网页页面
 */
public class CloseAllWindow {

    private static final String TAG = "CloseAllWindow";

    @JsMethod(module = "ui", methodName = "closeAllWindow")
    public ResultData invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // The popup's close result is ignored, so this step runs whether or not a popup was open.
        WebViewPopupApiModule.close();
        Activity activity = JsResult.activity(context);
        if (activity == null) {
            MLog.error(TAG, "closeAllWindow: no web page");
            return JsResult.result(callback, -1, "no web page");
        }
        // The answer is built before finish() so it is produced while the page still exists.
        ResultData resultData = JsResult.result(callback, 0, null);
        activity.finish();
        return resultData;
    }
}
