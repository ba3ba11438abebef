/*
 * Navigates from a web page. http and https urls open in the app's JS-enabled web view with an
 * optional title. Anything else becomes an ACTION_VIEW intent limited to this app's own package.
 * The code is 0 when the page opens or the intent starts, and -1 when the launch fails or the JSON
 * lacks url.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 跳转：url 为 http(s) 时打开app的网页页面（title），否则按app内的uri/路由打开本应用的页面
 */
public class GotoApi {

    private static final String TAG = "GotoApi";

    @JsMethod(module = "ui", methodName = "goto")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String url = json.getString("url");
            Context ctx = JsResult.context(context);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // optString with a null fallback passes null when title is absent.
                NavigationUtils.toJSSupportedWebView(ctx, url, json.optString("title", null));
                return JsResult.result(callback, 0, url);
            }
            // setPackage limits resolution to this app's own components, so a url that only
            // another app handles is not resolved here.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(ctx.getPackageName());
            return JsResult.result(callback, JsResult.start(TAG, ctx, intent) ? 0 : -1, url);
        } catch (Exception e) {
            MLog.error(TAG, "goto error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
