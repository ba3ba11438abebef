/*
 * Answers the page with the display width and height in dp, each being the pixel size divided by
 * the display density and rounded to the nearest integer.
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
 * 屏幕大小（dp）：{width, height}
 */
public class GetScreenSize {

    private static final String TAG = "GetScreenSize";

    @JsMethod(module = "ui", methodName = "getScreenSize")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        DisplayMetrics dm = JsResult.context(context).getResources().getDisplayMetrics();
        MLog.info(TAG, "getScreenSize: " + dm.widthPixels + "x" + dm.heightPixels);
        // Example: 1080 x 1920 px at density 3.0 gives 360 x 640; at density 2.625 it gives 411.43
        // → 411 and 731.43 → 731.
        return JsResult.answer(callback, 0, JsResult.map("width", Math.round(dm.widthPixels / dm.density), "height", Math.round(dm.heightPixels / dm.density)));
    }
}
