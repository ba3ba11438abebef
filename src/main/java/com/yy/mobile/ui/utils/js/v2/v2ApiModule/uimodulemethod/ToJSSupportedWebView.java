/*
 * Opens the given url in a new JS-capable web page through NavigationUtils.toJSSupportedWebView,
 * using the context resolved from the cross-process context and an optional title. url is
 * required. The answer echoes the url with code 0, or gives -1 with the exception message.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 在新的支持JS的网页页面打开 url（title）
 */
public class ToJSSupportedWebView {

    private static final String TAG = "ToJSSupportedWebView";

    @JsMethod(module = "ui", methodName = "toJSSupportedWebView")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String url = json.getString("url");
            // title defaults to null when absent. The url is passed on as given, with no checks
            // here.
            NavigationUtils.toJSSupportedWebView(JsResult.context(context), url, json.optString("title", null));
            return JsResult.answer(callback, 0, url);
        } catch (Exception e) {
            MLog.error(TAG, "toJSSupportedWebView error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
