/*
 * Sets the title bar's title and, when one is given, its background color in a single call,
 * answering 0 on success. A missing title bar, bad JSON or a bad color is answered with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.graphics.Color;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置标题和标题栏背景色
 */
public class SetTitleWithBackground {

    private static final String TAG = "SetTitleWithBackground";

    @JsMethod(module = "ui", methodName = "setTitleWithBackground")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // Invalid JSON fails here, before anything on screen has changed.
            JSONObject json = new JSONObject(param);
            SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
            if (titleBar == null) {
                MLog.error(TAG, "setTitleWithBackground: no title bar");
                return JsResult.answer(callback, -1, "no title bar");
            }
            // The title is always written, so an absent key sets an empty title, unlike
            // SetNavigationBar, which keeps the old one.
            titleBar.setTitlte(json.optString("title"));
            if (json.has("backgroundColor")) {
                // An invalid color throws after the title has already been set, so a -1 reply can
                // still leave the new title on screen.
                titleBar.setBackgroundColor(Color.parseColor(json.getString("backgroundColor")));
            }
            return JsResult.answer(callback, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "setTitleWithBackground error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
