/*
 * Applies selected WebSettings to the page's WebView from the optional keys textZoom, supportZoom,
 * domStorageEnabled and cacheMode. Keys that are left out keep their current settings. A missing
 * web view, bad JSON or a value of the wrong type is answered with -1.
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
 * 设置网页的WebSettings：textZoom、supportZoom、domStorageEnabled、cacheMode
 */
public class SetWebViewSettings {

    private static final String TAG = "SetWebViewSettings";

    @JsMethod(module = "ui", methodName = "setWebViewSettings")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // Settings are applied in order, so a bad value for a later key leaves the earlier ones
        // applied and still produces a -1 reply.
        try {
            JSONObject json = new JSONObject(param);
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            WebView webView = page == null ? null : page.getWebView();
            if (webView == null) {
                MLog.error(TAG, "setWebViewSettings: no web view");
                return JsResult.answer(callback, -1, "no web view");
            }
            WebSettings settings = webView.getSettings();
            if (json.has("textZoom")) {
                // textZoom is a percentage: 100 is normal size and 150 draws text at one and a
                // half times that size.
                settings.setTextZoom(json.getInt("textZoom"));
            }
            if (json.has("supportZoom")) {
                // getBoolean accepts only booleans or the strings true/false; any other type
                // throws and ends the call with -1.
                settings.setSupportZoom(json.getBoolean("supportZoom"));
            }
            if (json.has("domStorageEnabled")) {
                settings.setDomStorageEnabled(json.getBoolean("domStorageEnabled"));
            }
            if (json.has("cacheMode")) {
                // cacheMode is the raw int of a WebSettings LOAD_* constant, e.g. LOAD_DEFAULT is
                // -1 and LOAD_NO_CACHE is 2.
                settings.setCacheMode(json.getInt("cacheMode"));
            }
            return JsResult.answer(callback, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "setWebViewSettings error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
