/*
 * Steps the page's WebView back one entry when it can, and otherwise finishes the hosting
 * activity, answering "back" or "close" with code 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 网页后退一页，没有可退的（或 close 为 true）时关闭页面
 */
public class PopViewController {

    private static final String TAG = "PopViewController";

    @JsMethod(module = "ui", methodName = "popViewController")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // close is read only from a non-empty param, and null or "" means false.
            // {"close":true} skips the history check and closes.
            boolean close = param != null && !param.isEmpty() && new JSONObject(param).optBoolean("close");
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            WebView webView = page == null ? null : page.getWebView();
            // A missing page or WebView is not an error here; it falls through to closing the
            // activity.
            if (!close && webView != null && webView.canGoBack()) {
                webView.goBack();
                // Code 0 with "back" means the page stayed open and only its history moved.
                return JsResult.answer(callback, 0, "back");
            }
            Activity activity = JsResult.activity(uiJsParam);
            if (activity == null) {
                MLog.error(TAG, "popViewController: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            // The answer is produced before finish(), so the activity is still running when its
            // callback is invoked.
            String json = JsResult.answer(callback, 0, "close");
            activity.finish();
            return json;
        } catch (Exception e) {
            MLog.error(TAG, "popViewController error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
