/*
 * Sets the pixel height of the page's WebView from the JSON height, reading the page from the
 * UiJsParam. It answers the height with code 0, or -1 when height is missing or not a number, or
 * when there is no page or web view.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置网页的高（px）：height
 */
public class WebHeightPx {

    private static final String TAG = "WebHeightPx";

    @JsMethod(module = "ui", methodName = "webHeightPx")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // The value is used as raw px with no range check, so the special LayoutParams values
            // -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) pass through unchanged.
            int height = new JSONObject(param).getInt("height");
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            WebView webView = page == null ? null : page.getWebView();
            if (webView == null) {
                MLog.error(TAG, "webHeightPx: no web view");
                return JsResult.answer(callback, -1, "no web view");
            }
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            // A view that has not been attached yet may have no layout params. New params get
            // MATCH_PARENT width, and the height is set on the next line either way.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            lp.height = height;
            // setLayoutParams must be called after changing lp so that the view requests a new
            // layout with the new height.
            webView.setLayoutParams(lp);
            return JsResult.answer(callback, 0, height);
        } catch (Exception e) {
            MLog.error(TAG, "webHeightPx error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
