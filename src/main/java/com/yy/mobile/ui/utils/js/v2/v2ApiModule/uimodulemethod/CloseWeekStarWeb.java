/*
 * Closes the week-star popup web window through WebViewPopupApiModule and reports whether anything
 * was closed.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 关掉周星网页窗口
 */
public class CloseWeekStarWeb {

    private static final String TAG = "CloseWeekStarWeb";

    @JsMethod(module = "ui", methodName = "closeWeekStarWeb")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        boolean closed = WebViewPopupApiModule.close();
        MLog.info(TAG, "closeWeekStarWeb closed=" + closed);
        // No open popup gives code -1 with data false; a closed one gives 0 with true.
        return JsResult.result(callback, closed ? 0 : -1, closed);
    }
}
