/*
 * Shows or hides one app-wide loading dialog on request from JS, and closes it when the page's JS
 * lifecycle ends. The dialog is kept in the static sProgress, so every call first dismisses any
 * open dialog, whether this page or another opened it. With show false the call stops there and
 * answers false; with show true it opens a new dialog and answers true.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.ProgressDialog;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 加载中的进度框：show 为 true 时显示（text），false 时关掉
 */
public class ShowProgressWindow implements JsLifecycleProvider {

    private static final String TAG = "ShowProgressWindow";
    /**
     * This field is static, so at most one dialog is tracked across all instances. invoke and
     * release both reset it to null after dismissing.
     */
    private static ProgressDialog sProgress;

    @JsMethod(module = "ui", methodName = "showProgressWindow")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // Dismissing before the show check keeps at most one dialog tracked and makes show
            // false the way to close it.
            if (sProgress != null) {
                sProgress.dismiss();
                sProgress = null;
            }
            // getBoolean throws when show is missing or not a boolean. That gives code -1, after
            // the old dialog has already been dismissed.
            if (!json.getBoolean("show")) {
                return JsResult.answer(callback, 0, false);
            }
            Activity activity = JsResult.activity(uiJsParam);
            if (activity == null) {
                MLog.error(TAG, "showProgressWindow: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            // indeterminate and cancelable are both true. If the user cancels with back, sProgress
            // stays set until the next call or release dismisses it.
            sProgress = ProgressDialog.show(activity, null, json.optString("text", "加载中..."), true, true);
            return JsResult.answer(callback, 0, true);
        } catch (Exception e) {
            MLog.error(TAG, "showProgressWindow error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /** 网页关闭时关掉进度框 */
    @Override
    public void release() {
        if (sProgress != null) {
            sProgress.dismiss();
            sProgress = null;
        }
    }
}
