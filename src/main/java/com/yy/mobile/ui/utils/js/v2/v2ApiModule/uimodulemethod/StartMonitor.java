/*
 * Starts logging a page's JS console output under a name given in JSON, by replacing the WebView's
 * WebChromeClient with a wrapper. The wrapper logs each console message as "[name] text" and
 * consumes it. The other callbacks it overrides are forwarded to the previously installed client
 * or, if there was none, to a plain WebChromeClient. It answers code 0 with the name, or -1 when
 * there is no page or web view or the param is invalid.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 开始监控网页：之后网页控制台的每行日志（console.*）都以 name 记进app的日志
 */
public class StartMonitor {

    private static final String TAG = "StartMonitor";

    @JsMethod(module = "ui", methodName = "startMonitor")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // name defaults to "page" when the key is absent.
            final String name = new JSONObject(param).optString("name", "page");
            // The page comes from the no-argument JsResult.page(), not from a UiJsParam. It is
            // called twice, once for the null check and once to get the WebView.
            final WebView webView = JsResult.page() == null ? null : JsResult.page().getWebView();
            if (webView == null) {
                MLog.error(TAG, "startMonitor: no web view");
                return JsResult.answer(callback, -1, "no web view");
            }
            // WebView.getWebChromeClient is only available from API 26.
            final WebChromeClient old = webView.getWebChromeClient();
            // 控制台以外的回调仍交给网页原来的 chrome client（没有时按默认处理）
            final WebChromeClient base = old != null ? old : new WebChromeClient();
            // Calling startMonitor again wraps the current wrapper. Console lines are then logged
            // only by the newest layer, because it returns true without forwarding, while the
            // other forwarded callbacks pass down through every layer.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage message) {
                    // Only the message text is logged; the source, line number and level are
                    // dropped.
                    MLog.info(TAG, "[" + name + "] " + message.message());
                    // Returning true marks the message as handled, so the wrapped client never
                    // sees console messages.
                    return true;
                }

                // WebChromeClient callbacks not overridden in this wrapper, such as
                // onCreateWindow, get the default WebChromeClient behavior instead of the old
                // client's.
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    base.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    base.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                    return base.onJsAlert(view, url, message, result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
                    return base.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                          JsPromptResult result) {
                    return base.onJsPrompt(view, url, message, defaultValue, result);
                }

                // Forwarding keeps file inputs working when the old client handled them. With the
                // default base, false is returned and no chooser is shown.
                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    return base.onShowFileChooser(view, filePathCallback, fileChooserParams);
                }

                // With the default base, the platform's default handling denies the permission
                // request.
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    base.onPermissionRequest(request);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    base.onShowCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    base.onHideCustomView();
                }
            });
            MLog.info(TAG, "monitor started: " + name);
            return JsResult.answer(callback, 0, name);
        } catch (Exception e) {
            MLog.error(TAG, "startMonitor error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
