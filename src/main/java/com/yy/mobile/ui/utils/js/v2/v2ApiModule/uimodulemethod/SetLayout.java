/*
 * Handles setLayout in dp by calling SetLayoutPX.layout with the web view's density as the scale.
 * For example, width 100 at density 2.0 becomes 200 px.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 设置网页的位置和大小（dp）：x、y、width、height
 */
public class SetLayout {

    private static final String TAG = "SetLayout";

    @JsMethod(module = "ui", methodName = "setLayout")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // density() returns 1 when there is no page or web view, so the values are then applied as
        // raw px.
        return SetLayoutPX.layout(TAG, param, SetLayoutPX.density(), callback);
    }
}
