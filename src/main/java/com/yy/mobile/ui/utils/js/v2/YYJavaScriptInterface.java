/*
 * Exposes one JavaScript entry point, invoke, which a web page calls with a module name, a method
 * name, JSON parameters and a callback name. Modules added through addApiModule are looked up
 * first. Any other module name goes to a JsModuleFinder, created on first use and cached per name,
 * which receives the page parameter fixed at construction. Callback results become script text
 * that evaluateJs runs on the main thread, posting itself there when called from another thread.
 * release tears down every module and finder and drops pending posts.
 */
package com.yy.mobile.ui.utils.js.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网页的JS接口对象（window.AndroidJSInterfaceV2）：网页按 (模块, 方法, 参数JSON, 回调名) 调用app。
 * 已加入的模块（如 data -> DataModule）直接分发，其它模块交给 {@link JsModuleFinder}（如 ui -> ui$$Binder），
 * 参数为该页面的 {@link UiJsParam}；回调结果以 "回调名(结果)" 在WebView中执行。
 */
public class YYJavaScriptInterface {

    private static final String TAG = "YYJavaScriptInterface";

    public static final String JS_NAME = "AndroidJSInterfaceV2";

    /**
     * Held weakly so this bridge does not keep the WebView alive; scripts that arrive after the
     * view is collected are logged and dropped in evaluateJs.
     */
    private final WeakReference<WebView> mWebView;
    private final JsApiParam mJsParam;
    /**
     * Both maps are concurrent because invoke runs on the WebView's JavaScript bridge thread
     * rather than the main thread.
     */
    private final Map<String, IApiModule> mModules = new ConcurrentHashMap<>();
    private final Map<String, JsModuleFinder> mFinders = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper; evaluateJs posts to it, and release clears whatever is still
     * queued.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public YYJavaScriptInterface(WebView webView, Context pageContext) {
        this(webView, new UiJsParam(pageContext));
    }

    /** jsParam: 交给其它模块（JsModuleFinder）的页面参数 */
    public YYJavaScriptInterface(WebView webView, JsApiParam jsParam) {
        mWebView = new WeakReference<>(webView);
        mJsParam = jsParam;
    }

    /** 加入一个模块，按其 moduleName() 分发 */
    public void addApiModule(IApiModule module) {
        mModules.put(module.moduleName(), module);
    }

    /**
     * 网页调用app的唯一入口
     *
     * @param module     模块名，如 data、ui
     * @param name       方法名
     * @param parameters 参数JSON
     * @param callback   JS回调函数名，可为空
     * @return 方法的同步返回值
     */
    @JavascriptInterface
    public String invoke(String module, String name, String parameters, String callback) {
        MLog.info(TAG, "invoke module = %s, name = %s, callback = %s", module, name, callback);
        // An empty or null callback name means the module receives a null callback and can only
        // answer through the return value.
        IApiModule.IJSCallback jsCallback = TextUtils.isEmpty(callback) ? null : new JsCallback(callback);
        try {
            // Registered modules take precedence over finders with the same name; the null check
            // is needed because ConcurrentHashMap.get rejects a null key.
            IApiModule apiModule = module == null ? null : mModules.get(module);
            if (apiModule != null) {
                return apiModule.invoke(name, parameters, jsCallback);
            }
            // A null module name cannot key the finder cache, so the page gets an empty answer.
            if (module == null) {
                return "";
            }
            // A finder is built once per module name and reused by later calls to that module.
            JsModuleFinder finder = mFinders.get(module);
            if (finder == null) {
                finder = new JsModuleFinder(module);
                mFinders.put(module, finder);
            }
            return finder.invoke(name, parameters, jsCallback, mJsParam);
        } catch (Throwable t) {
            MLog.error(TAG, t);
            return "";
        }
    }

    /** 在WebView中执行脚本（主线程；不在主线程时post过去） */
    public void evaluateJs(final String script) {
        // The WebView may only be touched on the main thread; an off-thread call re-enters through
        // the posted Runnable and takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            WebView webView = mWebView.get();
            if (webView == null) {
                MLog.warn(TAG, "webView released, drop script: " + script);
                return;
            }
            webView.evaluateJavascript(script, null);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJs(script);
                }
            });
        }
    }

    /** 页面关闭时释放所有模块 */
    public void release() {
        for (IApiModule module : mModules.values()) {
            module.release();
        }
        mModules.clear();
        for (JsModuleFinder finder : mFinders.values()) {
            finder.release();
        }
        mFinders.clear();
        // Removes posted scripts that have not run yet, so none execute after release.
        mHandler.removeCallbacksAndMessages(null);
    }

    /** 一个JS回调函数：结果已是JS字面量，执行 "name(result)" */
    private class JsCallback implements IApiModule.IJSCallback {

        private final String mName;

        JsCallback(String name) {
            mName = name;
        }

        @Override
        public void invokeCallback(String result) {
            // Example: name "onResult" with result "'{...}'" runs "onResult('{...}');", and a null
            // result runs "onResult();".
            evaluateJs(mName + "(" + (result == null ? "" : result) + ");");
        }
    }
}
