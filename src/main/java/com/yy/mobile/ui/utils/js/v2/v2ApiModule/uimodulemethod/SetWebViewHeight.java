/*
 * Handles setWebViewHeight in dp by calling the shared layout routine with the density as its
 * scale; that routine applies whichever of width, height, x and y the param carries.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 设置网页的高（dp）：height
 */
public class SetWebViewHeight {

    private static final String TAG = "SetWebViewHeight";

    @JsMethod(module = "ui", methodName = "setWebViewHeight")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        // For example, height 50 at density 3.0 becomes 150 px; with no web view available the
        // call is answered with -1.
        return SetLayoutPX.layout(TAG, param, SetLayoutPX.density(), callback);
    }
}
