package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 打开app内的uri（本应用能处理的链接）：uri
 */
public class MiWebUri {

    private static final String TAG = "MiWebUri";

    @JsMethod(module = "ui", methodName = "MiWebUri")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            String uri = new JSONObject(param).getString("uri");
            Context ctx = JsResult.context(context);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(ctx.getPackageName());
            return JsResult.answer(callback, JsResult.start(TAG, ctx, intent) ? 0 : -1, uri);
        } catch (Exception e) {
            MLog.error(TAG, "MiWebUri error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
