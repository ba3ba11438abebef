/*
 * Turns the page's pull-to-refresh on or off from the required boolean enable and echoes the value
 * with code 0. A missing page or a bad param is answered with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 网页的下拉刷新开关：enable
 */
public class SetPullRefreshEnable {

    private static final String TAG = "SetPullRefreshEnable";

    @JsMethod(module = "ui", methodName = "setPullRefreshEnable")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // getBoolean throws when the key is missing and accepts only booleans or the strings
            // true/false, so "enable": 1 is answered with -1.
            boolean enable = new JSONObject(param).getBoolean("enable");
            // The page is found through uiJsParam here, whereas SetLayoutPX and SetPageBackMode
            // use the no-argument lookup.
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            if (page == null) {
                MLog.error(TAG, "setPullRefreshEnable: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            page.setPullRefreshEnable(enable);
            return JsResult.answer(callback, 0, enable);
        } catch (Exception e) {
            MLog.error(TAG, "setPullRefreshEnable error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
