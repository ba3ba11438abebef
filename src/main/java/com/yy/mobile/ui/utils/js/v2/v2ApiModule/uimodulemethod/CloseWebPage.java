/*
 * Finishes the current web page's activity. It takes no page parameter and resolves the activity
 * with JsResult.activity(). When no activity is found it answers -1 with "no web page"; otherwise
 * it answers code 0 before finishing.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 关闭当前网页页面
 */
public class CloseWebPage {

    private static final String TAG = "CloseWebPage";

    @JsMethod(module = "ui", methodName = "closeWebPage")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        Activity activity = JsResult.activity();
        if (activity == null) {
            MLog.error(TAG, "closeWebPage: no web page");
            return JsResult.result(callback, -1, "no web page");
        }
        // Answering before finish() keeps the reply from going out after the page has been torn
        // down.
        ResultData resultData = JsResult.result(callback, 0, null);
        activity.finish();
        return resultData;
    }
}
