/*
 * Appends a suffix to the WebView's User-Agent string and answers with the resulting string. A
 * missing ua key, missing web view or bad JSON is answered with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 网页的 User-Agent 后面加上 ua
 */
public class SetWebviewUA {

    private static final String TAG = "SetWebviewUA";

    @JsMethod(module = "ui", methodName = "setWebviewUA")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // getString throws when ua is absent, so nothing is changed in that case.
            String ua = new JSONObject(param).getString("ua");
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            WebView webView = page == null ? null : page.getWebView();
            if (webView == null) {
                MLog.error(TAG, "setWebviewUA: no web view");
                return JsResult.answer(callback, -1, "no web view");
            }
            WebSettings settings = webView.getSettings();
            String current = settings.getUserAgentString();
            // The suffix is added only when the string does not already end with a space plus ua,
            // so calling again with the same ua does not add it twice; e.g. "Mozilla/5.0 ... X"
            // with ua "X" is left as it is.
            if (current == null || !current.endsWith(" " + ua)) {
                // When the current string is null, the result is just ua, with no leading space.
                settings.setUserAgentString((current == null ? "" : current + " ") + ua);
            }
            return JsResult.answer(callback, 0, settings.getUserAgentString());
        } catch (Exception e) {
            MLog.error(TAG, "setWebviewUA error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
