/*
 * Opens this app's details page in system settings, and answers 0 or -1 depending on whether
 * JsResult.start could launch it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 打开本应用的系统设置页
 */
public class OpenSettings {

    private static final String TAG = "OpenSettings";

    @JsMethod(module = "ui", methodName = "openSettings")
    public String invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        Context ctx = JsResult.context(context);
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming the app, built here from
        // the package name of the resolved context.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null));
        return JsResult.answer(callback, JsResult.start(TAG, ctx, intent) ? 0 : -1, null);
    }
}
