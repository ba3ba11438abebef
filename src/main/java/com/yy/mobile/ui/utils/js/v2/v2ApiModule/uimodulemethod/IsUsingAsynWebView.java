package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 网页是否用的是预加载（异步）的WebView
 */
public class IsUsingAsynWebView {

    private static final String TAG = "IsUsingAsynWebView";

    @JsMethod(module = "ui", methodName = "isUsingAsynWebView")
    public String invoke(@Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        UiJsParam.IWebPage page = JsResult.page(uiJsParam);
        if (page == null) {
            MLog.error(TAG, "isUsingAsynWebView: no web page");
            return JsResult.answer(callback, -1, "no web page");
        }
        return JsResult.answer(callback, 0, page.isUsingAsynWebView());
    }
}
