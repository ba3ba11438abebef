/*
 * Shows or hides the page's title bar and can set its title, from the JSON keys visible and title.
 * A missing title bar, or param that is not valid JSON, is answered with -1. Success is answered
 * with 0 and no data.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.view.View;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置标题栏：是否显示、标题
 */
public class SetNavigationBar {

    private static final String TAG = "SetNavigationBar";

    @JsMethod(module = "ui", methodName = "setNavigationBar")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
            if (titleBar == null) {
                MLog.error(TAG, "setNavigationBar: no title bar");
                return JsResult.answer(callback, -1, "no title bar");
            }
            // visible defaults to true, so a call that only sends a title also makes the bar
            // visible.
            titleBar.setVisibility(json.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
            // The title changes only when the key is present; an explicit empty string clears it,
            // while leaving the key out keeps the old title.
            if (json.has("title")) {
                titleBar.setTitlte(json.optString("title"));
            }
            return JsResult.answer(callback, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "setNavigationBar error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
