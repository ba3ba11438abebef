/*
 * Answers the page with the display width and height in raw pixels from the context's
 * DisplayMetrics, with no density scaling.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.util.DisplayMetrics;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 屏幕大小（px）：{width, height}
 */
public class GetScreenSizePX {

    private static final String TAG = "GetScreenSizePX";

    @JsMethod(module = "ui", methodName = "getScreenSizePX")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        DisplayMetrics dm = JsResult.context(context).getResources().getDisplayMetrics();
        MLog.info(TAG, "getScreenSizePX: " + dm.widthPixels + "x" + dm.heightPixels);
        // Unlike getScreenSize, there is no division by density here, so 1080 x 1920 px is
        // reported unchanged.
        return JsResult.answer(callback, 0, JsResult.map("width", dm.widthPixels, "height", dm.heightPixels));
    }
}
