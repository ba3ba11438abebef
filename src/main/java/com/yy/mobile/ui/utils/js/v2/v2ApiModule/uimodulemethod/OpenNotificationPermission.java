/*
 * Opens the system notification settings screen for this app's package, and answers 0 or -1
 * depending on whether the activity could be started.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 打开本应用的系统通知设置页
 */
public class OpenNotificationPermission {

    private static final String TAG = "OpenNotificationPermission";

    @JsMethod(module = "ui", methodName = "openNotificationPermission")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // The param is optional: null or empty skips parsing, while non-empty text that is not
            // a JSON object throws and answers -1.
            if (param != null && !param.isEmpty()) {
                new JSONObject(param);
            }
            Context ctx = JsResult.context(null);
            // EXTRA_APP_PACKAGE names the app whose notification settings open; this platform
            // action exists from API level 26.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
            return JsResult.answer(callback, JsResult.start(TAG, ctx, intent) ? 0 : -1, null);
        } catch (Exception e) {
            MLog.error(TAG, "openNotificationPermission error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
