package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.v2.YYJavaScriptInterface;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import static org.robolectric.Shadows.shadowOf;

/** A web page screen opened as NavigationUtils.toJSSupportedWebView opens it; calls go in as the page's script calls. */
public class WebPage {

    public final ActivityController<JSSupportedWebViewActivity> controller;
    public final JSSupportedWebViewActivity activity;
    public final WebView webView;
    public final YYJavaScriptInterface js;

    public WebPage(String url, String title) {
        // A plain activity starts the page, so the intent is exactly the one NavigationUtils
        // builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.toJSSupportedWebView(from, url, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(JSSupportedWebViewActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.getWebViewFragment().getWebView();
        // Looked up by the name under which the page registers it on the WebView.
        js = (YYJavaScriptInterface) shadow().getJavascriptInterface(YYJavaScriptInterface.JS_NAME);
    }

    public ShadowWebView shadow() {
        return shadowOf(webView);
    }

    /** window.AndroidJSInterfaceV2.invoke(module, method, params, "cb"), then runs posted work. */
    public String call(String module, String method, String params) {
        // "cb" is the callback name, so asynchronous answers arrive as scripts of the form
        // cb(...);.
        String ret = js.invoke(module, method, params, "cb");
        ShadowLooper.idleMainLooper();
        return ret;
    }

    /** The script the page last received ("cb(...);"), or null. */
    public String lastScript() {
        return shadow().getLastEvaluatedJavascript();
    }

    /** Runs main-thread work (answers from the io thread included) until the page's last script contains the text. */
    public String waitForScript(String text) {
        // Up to 1000 rounds of 10 ms, about 10 s. On no match the last script is still returned,
        // so the caller's assertion fails on its content.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            String last = lastScript();
            if (last != null && last.contains(text)) {
                return last;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return lastScript();
    }

    public void close() {
        controller.pause().stop().destroy();
    }
}
