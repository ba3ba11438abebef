package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置标题栏的标题
 */
public class OnSetNavigationBarTitle {

    private static final String TAG = "OnSetNavigationBarTitle";

    @JsMethod(module = "ui", methodName = "setNavigationBarTitle")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // optString gives "" when "title" is missing, so the title becomes empty and the call
            // does not fail.
            String title = new JSONObject(param).optString("title");
            SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
            // With no title bar, nothing is changed and the call is answered -1.
            if (titleBar == null) {
                MLog.error(TAG, "setNavigationBarTitle: no title bar");
                return JsResult.answer(callback, -1, "no title bar");
            }
            titleBar.setTitlte(title);
            // The title that was set is echoed back to the page.
            return JsResult.answer(callback, 0, title);
        } catch (Exception e) {
            MLog.error(TAG, "setNavigationBarTitle error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
