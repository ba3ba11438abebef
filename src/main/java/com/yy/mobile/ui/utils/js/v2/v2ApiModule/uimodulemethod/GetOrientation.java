/*
 * Reads the orientation from the context's current configuration and answers the page with
 * "landscape" or "portrait".
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.res.Configuration;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 屏幕方向："landscape" 或 "portrait"
 */
public class GetOrientation {

    private static final String TAG = "GetOrientation";

    @JsMethod(module = "ui", methodName = "getOrientation")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        int orientation = JsResult.context(context).getResources().getConfiguration().orientation;
        // Every value other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, is
        // reported as "portrait".
        String name = orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
        MLog.info(TAG, "getOrientation: " + name);
        return JsResult.answer(callback, 0, name);
    }
}
