/*
 * Opens the url from the JSON parameter with an ACTION_VIEW intent in the BROWSABLE category. It
 * reports 0 or -1 from JsResult.start, or -1 with the exception message on bad JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 用系统浏览器打开 url
 */
public class GotoBrowser {

    private static final String TAG = "GotoBrowser";

    @JsMethod(module = "ui", methodName = "gotoBrowser")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            String url = new JSONObject(param).getString("url");
            // CATEGORY_BROWSABLE limits matches to activities that declare they can be opened from
            // a link; no package is set, so any such app may handle the url.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
            return JsResult.result(callback, JsResult.start(TAG, JsResult.context(context), intent) ? 0 : -1, url);
        } catch (Exception e) {
            MLog.error(TAG, "gotoBrowser error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
