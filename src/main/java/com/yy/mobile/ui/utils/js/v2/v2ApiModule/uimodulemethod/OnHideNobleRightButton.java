package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 去掉标题栏右边的贵族按钮
 */
public class OnHideNobleRightButton {

    private static final String TAG = "OnHideNobleRightButton";

    @JsMethod(module = "ui", methodName = "hideNobleRightButton")
    public String invoke(@Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
        if (titleBar == null) {
            MLog.error(TAG, "hideNobleRightButton: no title bar");
            return JsResult.answer(callback, -1, "no title bar");
        }
        titleBar.setRightView(null);
        return JsResult.answer(callback, 0, null);
    }
}
