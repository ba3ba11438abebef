/*
 * Makes the top web view visible again as the counterpart of ys_closeTopWebView, and answers -1
 * when no page or web view is found.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.view.View;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 显示最上层的网页
 */
public class OnYsShowTopWebView {

    private static final String TAG = "OnYsShowTopWebView";

    @JsMethod(module = "ui", methodName = "ys_showTopWebView")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        UiJsParam.IWebPage page = JsResult.page();
        WebView webView = page == null ? null : page.getWebView();
        if (webView == null) {
            MLog.error(TAG, "ys_showTopWebView: no web view");
            return JsResult.answer(callback, -1, "no web view");
        }
        // Setting VISIBLE on a view that is already visible changes nothing, so repeated calls
        // still answer 0.
        webView.setVisibility(View.VISIBLE);
        return JsResult.answer(callback, 0, null);
    }
}
