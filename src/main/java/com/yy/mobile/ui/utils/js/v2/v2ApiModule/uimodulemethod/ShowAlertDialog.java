/*
 * Shows a dialog with a title, a message and one OK button through the dialog manager that
 * JsResult.dialogs returns for the page's Activity. When OK is pressed, the callback is answered
 * with "ok". The immediate return is produced without the callback. A missing Activity or bad JSON
 * is answered with -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 提示框：title、message、okLabel；点确定时回调 "ok"
 */
public class ShowAlertDialog {

    private static final String TAG = "ShowAlertDialog";

    @JsMethod(module = "ui", methodName = "showAlertDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // The Activity is checked first because the dialog manager is created from it.
            Activity activity = JsResult.activity(uiJsParam);
            if (activity == null) {
                MLog.error(TAG, "showAlertDialog: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            // title and message default to empty strings, and okLabel defaults to 确定.
            JsResult.dialogs(activity).showTitleAndMessageOkDialog(json.optString("title"),
                    json.optString("message"), json.optString("okLabel", "确定"), true, false,
                    new DialogLinkManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            // This is the only place in this code that answers the callback after
                            // the dialog is shown.
                            JsResult.answer(callback, 0, "ok");
                        }
                    });
            // The callback is passed as null here so that the page's first callback reply is the
            // OK press.
            return JsResult.answer(null, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "showAlertDialog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
