/*
 * Handles the JS call ui.showBackBtn by making the left button of the page's title bar visible.
 * The title bar is looked up from the UiJsParam through JsResult.titleBar. When none is found the
 * call logs and answers code -1; otherwise it answers code 0 with no data.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.view.View;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 显示标题栏的返回按钮
 */
public class ShowBackBtn {

    private static final String TAG = "ShowBackBtn";

    @JsMethod(module = "ui", methodName = "showBackBtn")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
        if (titleBar == null) {
            MLog.error(TAG, "showBackBtn: no title bar");
            return JsResult.answer(callback, -1, "no title bar");
        }
        // The button is found inside the bar by SimpleTitleBar.ID_LEFT_BUTTON, and only its
        // visibility is changed. Nothing in this class hides it again.
        titleBar.findViewById(SimpleTitleBar.ID_LEFT_BUTTON).setVisibility(View.VISIBLE);
        return JsResult.answer(callback, 0, null);
    }
}
