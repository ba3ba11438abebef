/*
 * Answers whether the page found through JsResult.page(uiJsParam) is using the asynchronous
 * WebView, or -1 with "no web page" when there is no page.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 客户端是否支持异步WebView：回答网页页面是否在用
 */
public class IsClientSupportAsynWebView {

    private static final String TAG = "IsClientSupportAsynWebView";

    @JsMethod(module = "ui", methodName = "isClientSupportAsynWebView")
    public String invoke(@Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        UiJsParam.IWebPage page = JsResult.page(uiJsParam);
        if (page == null) {
            MLog.error(TAG, "isClientSupportAsynWebView: no web page");
            return JsResult.answer(callback, -1, "no web page");
        }
        // The boolean comes straight from the page, so true means this page is using it, not
        // merely that the client could.
        return JsResult.answer(callback, 0, page.isUsingAsynWebView());
    }
}
