/*
 * Shows a URL in a dialog that holds a new JavaScript-enabled WebView, for the JavaScript call
 * ui.showWebPopupWindow. The dialog is kept in the static sPopup, so one popup at a time is
 * tracked. show closes the tracked popup before opening a new one. close dismisses and forgets it,
 * and WebViewClosePopupApiModule uses it too. release, from JsLifecycleProvider, closes it when
 * the page goes away. The dismiss listener destroys the dialog's WebView.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 在网页上弹出一个网页窗口（url）；活动窗口、周星、任务弹窗等都是这个窗口
 */
public class WebViewPopupApiModule implements JsLifecycleProvider {

    private static final String TAG = "WebViewPopupApiModule";
    /**
     * The tracked popup or null; shared by show, close, popup and the dismiss listener.
     */
    private static Dialog sPopup;

    @JsMethod(module = "ui", methodName = "showWebPopupWindow")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // Bad JSON or a missing "url" key throws JSONException, which is caught below and
            // answered with -1 and its message.
            String url = new JSONObject(param).getString("url");
            return show(TAG, JsResult.activity(context), url, callback);
        } catch (Exception e) {
            MLog.error(TAG, "showWebPopupWindow error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /**
     * tag is used only for logging, so other callers can open the same popup under their own log
     * tag.
     */
    static String show(String tag, Activity activity, String url, IApiModule.IJSCallback callback) {
        if (activity == null || activity.isFinishing()) {
            MLog.error(tag, "show popup: no activity");
            return JsResult.answer(callback, -1, "no activity");
        }
        // Closing first makes a second show replace the earlier popup rather than stack a second
        // one.
        close();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.setOnDismissListener(d -> {
            // The identity check stops an older dialog from clearing a newer one. For example,
            // after popup A is replaced by B, sPopup is B, so A's listener skips the reset and
            // only destroys A's web view.
            if (sPopup == d) {
                sPopup = null;
            }
            webView.destroy();
        });
        dialog.show();
        sPopup = dialog;
        MLog.info(tag, "popup shown: " + url);
        return JsResult.answer(callback, 0, url);
    }

    /** 弹出的网页窗口，没有时为null */
    static Dialog popup() {
        return sPopup;
    }

    /** 关掉弹出的网页窗口，有窗口时返回true */
    static boolean close() {
        Dialog dialog = sPopup;
        // Cleared before dismissing, so the dismiss listener finds sPopup no longer equal to this
        // dialog and leaves it alone.
        sPopup = null;
        if (dialog == null) {
            return false;
        }
        dialog.dismiss();
        return true;
    }

    /** 网页关闭时关掉它弹出的窗口 */
    @Override
    public void release() {
        close();
    }
}
