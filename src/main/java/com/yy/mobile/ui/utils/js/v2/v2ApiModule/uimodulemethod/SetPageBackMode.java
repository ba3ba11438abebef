/*
 * Passes an integer back-key mode from the page to the current web page without checking it, and
 * echoes the mode with code 0. A missing page or a bad param is answered with -1.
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
 * 返回键的行为：mode 0 网页后退，1 直接关闭页面
 */
public class SetPageBackMode {

    private static final String TAG = "SetPageBackMode";

    @JsMethod(module = "ui", methodName = "setPageBackMode")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // getInt throws when mode is missing or not numeric; it also accepts numeric strings
            // and truncates fractions, e.g. 1.9 becomes 1.
            int mode = new JSONObject(param).getInt("mode");
            UiJsParam.IWebPage page = JsResult.page();
            if (page == null) {
                MLog.error(TAG, "setPageBackMode: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            page.setPageBackMode(mode);
            return JsResult.answer(callback, 0, mode);
        } catch (Exception e) {
            MLog.error(TAG, "setPageBackMode error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
