/*
 * Tells a web page whether an app with the given packageName is installed on the device. It parses
 * the package name from the JSON parameter, asks the PackageManager for that package's info, and
 * answers true or false as the data field.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.pm.PackageManager;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 是否装了某个应用：packageName；data 为 true/false
 */
public class CheckIsInstall {

    private static final String TAG = "CheckIsInstall";

    @JsMethod(module = "ui", methodName = "checkIsInstall")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // A missing packageName or malformed JSON throws JSONException, which the outer catch
            // turns into code -1 carrying the exception message.
            String packageName = new JSONObject(param).getString("packageName");
            boolean installed;
            try {
                // Flags of 0 request no extra detail; the call only needs to succeed or to throw
                // NameNotFoundException.
                JsResult.context(context).getPackageManager().getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            MLog.info(TAG, "checkIsInstall " + packageName + ": " + installed);
            // Code is 0 whether or not the app is present; only the data field carries the boolean
            // answer.
            return JsResult.answer(callback, 0, installed);
        } catch (Exception e) {
            MLog.error(TAG, "checkIsInstall error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
