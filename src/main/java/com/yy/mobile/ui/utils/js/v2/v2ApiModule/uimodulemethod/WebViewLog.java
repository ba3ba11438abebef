/*
 * Handles the JavaScript call ui.webViewLog: it takes the current page from JsResult.page(),
 * writes the page's URL and title to the app log, and answers the callback with that same line.
 * Without a page or web view it answers -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 把当前网页（地址、标题）记进app的日志
 */
public class WebViewLog {

    private static final String TAG = "WebViewLog";

    @JsMethod(module = "ui", methodName = "webViewLog")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        UiJsParam.IWebPage page = JsResult.page();
        // A null page and a page with no web view both lead to the same -1 "no web view" answer.
        WebView webView = page == null ? null : page.getWebView();
        if (webView == null) {
            MLog.error(TAG, "webViewLog: no web view");
            return JsResult.answer(callback, -1, "no web view");
        }
        // WebView.getUrl and getTitle can return null, which the concatenation prints as "null".
        String line = "web page: " + webView.getUrl() + " title: " + webView.getTitle();
        MLog.info(TAG, line);
        return JsResult.answer(callback, 0, line);
    }
}
