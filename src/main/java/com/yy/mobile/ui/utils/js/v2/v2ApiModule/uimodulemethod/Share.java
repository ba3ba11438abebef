/*
 * Opens the system share chooser with a plain-text intent whose subject is title and whose text is
 * text followed by url. url defaults to the current WebView's address. The reply is code 0 with
 * the url when JsResult.start reports success, and -1 otherwise or on a parse error.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 分享：title、text、url（默认当前网页的地址），打开系统的分享面板
 */
public class Share {

    private static final String TAG = "Share";

    @JsMethod(module = "ui", methodName = "share")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            UiJsParam.IWebPage page = JsResult.page(uiJsParam);
            // The fallback applies only when the url key is absent: it is the web view's current
            // url, or an empty string when there is no page or web view.
            String url = json.optString("url", page == null || page.getWebView() == null ? ""
                    : page.getWebView().getUrl());
            String title = json.optString("title");
            // The text joins text and url with a space and then trims, so with no text it is just
            // the url, e.g. "" and "u" give "u".
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, (json.optString("text") + " " + url).trim());
            // The page's Activity is preferred; otherwise the context that JsResult.context
            // derives from the injected Context is used.
            Context ctx = uiJsParam != null && uiJsParam.getActivity() != null ? uiJsParam.getActivity()
                    : JsResult.context(context);
            // The chooser's title is the share title, and the boolean from start decides the reply
            // code.
            boolean started = JsResult.start(TAG, ctx, Intent.createChooser(send, title));
            return JsResult.answer(callback, started ? 0 : -1, url);
        } catch (Exception e) {
            MLog.error(TAG, "share error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
