/*
 * Moves and resizes the current page's WebView from a JSON object of x, y, width and height. Each
 * value is multiplied by a scale and rounded to whole pixels. invoke uses scale 1, so its values
 * are pixels. layout and density are package-level helpers that SetLayout, SetWebViewHeight and
 * SetWebViewWidth call with the display density. Keys that are left out keep their current values,
 * and the reply carries the resulting width and height.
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
 * 设置网页的位置和大小（px）：x、y、width、height，没给的不变
 */
public class SetLayoutPX {

    private static final String TAG = "SetLayoutPX";

    @JsMethod(module = "ui", methodName = "setLayoutPX")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return layout(TAG, param, 1f, callback);
    }

    /** 按 scale（px/单位）改网页的 LayoutParams */
    static String layout(String tag, String param, float scale, IApiModule.IJSCallback callback) {
        // A parse failure, a non-numeric value or a view error all land in the catch and are
        // answered with code -1 and the exception message.
        try {
            JSONObject json = new JSONObject(param);
            UiJsParam.IWebPage page = JsResult.page();
            WebView webView = page == null ? null : page.getWebView();
            if (webView == null) {
                MLog.error(tag, "layout: no web view");
                return JsResult.answer(callback, -1, "no web view");
            }
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            // A view with no LayoutParams gets margin-capable MATCH_PARENT params, so width,
            // height, x and y can still be applied.
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (json.has("width")) {
                // Example: width 100.4 at scale 2.0 gives 200.8, which Math.round turns into 201.
                lp.width = Math.round((float) json.getDouble("width") * scale);
            }
            if (json.has("height")) {
                lp.height = Math.round((float) json.getDouble("height") * scale);
            }
            // x and y become the left and top margins, so they are only applied when the params
            // support margins; otherwise they are ignored without an error.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (json.has("x")) {
                    mlp.leftMargin = Math.round((float) json.getDouble("x") * scale);
                }
                if (json.has("y")) {
                    mlp.topMargin = Math.round((float) json.getDouble("y") * scale);
                }
            }
            // The edited params must be set back on the view before it lays itself out again with
            // them.
            webView.setLayoutParams(lp);
            // If width or height was not given, the reply can carry the negative MATCH_PARENT or
            // WRAP_CONTENT constants instead of a pixel size.
            return JsResult.answer(callback, 0, JsResult.map("width", lp.width, "height", lp.height));
        } catch (Exception e) {
            MLog.error(tag, "layout error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /**
     * Gives the web view's density for dp-to-px conversion; it returns 1 when there is no page or
     * web view.
     */
    static float density() {
        UiJsParam.IWebPage page = JsResult.page();
        return page == null || page.getWebView() == null ? 1f
                : page.getWebView().getResources().getDisplayMetrics().density;
    }
}
