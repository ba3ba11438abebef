/*
 * Hides the current page's WebView, taken from JsResult.page(), and returns code 0. It returns -1
 * with "no web view" when there is no page or no view.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.view.View;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 隐藏当前网页
 */
public class HideWebPage {

    private static final String TAG = "HideWebPage";

    @JsMethod(module = "ui", methodName = "hideWebPage")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        UiJsParam.IWebPage page = JsResult.page();
        // A missing page and a page without a WebView both end in the single null check below.
        WebView webView = page == null ? null : page.getWebView();
        if (webView == null) {
            MLog.error(TAG, "hideWebPage: no web view");
            return JsResult.result(callback, -1, "no web view");
        }
        // Only visibility changes; the WebView stays in place and keeps its content.
        webView.setVisibility(View.GONE);
        return JsResult.result(callback, 0, null);
    }
}
