/*
 * Shows an OK/Cancel dialog with text supplied by the page and reports which button was pressed.
 * The static show method holds the dialog logic and takes its log tag from the caller, so other
 * classes in this package can call it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 确定/取消框：message、okLabel、cancelLabel；回调 "ok" 或 "cancel"
 */
public class OpenOkCancelDialog {

    private static final String TAG = "OpenOkCancelDialog";

    @JsMethod(module = "ui", methodName = "openOkCancelDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // message is required, while okLabel and cancelLabel fall back to "确定" and "取消";
            // {"message":"Hi"} therefore shows those two default labels.
            return show(TAG, JsResult.activity(), json.getString("message"),
                    json.optString("okLabel", "确定"), json.optString("cancelLabel", "取消"), callback);
        } catch (Exception e) {
            MLog.error(TAG, "openOkCancelDialog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /** 在页面上弹确定/取消框，按下的按钮回调网页 */
    static String show(final String tag, Activity activity, CharSequence message, CharSequence okLabel,
                       CharSequence cancelLabel, final IApiModule.IJSCallback callback) {
        // Without an activity no dialog is built and the callback gets -1 right away.
        if (activity == null) {
            MLog.error(tag, "show dialog: no web page");
            return JsResult.answer(callback, -1, "no web page");
        }
        JsResult.dialogs(activity).showDialog(new OkCancelDialog(message, okLabel, 0, cancelLabel, 0,
                true, false, new OkCancelDialogListener() {
            @Override
            public void onOk() {
                MLog.info(tag, "dialog ok");
                // Both buttons answer with code 0; only the data, "ok" or "cancel", tells them
                // apart.
                JsResult.answer(callback, 0, "ok");
            }

            @Override
            public void onCancel() {
                MLog.info(tag, "dialog cancel");
                JsResult.answer(callback, 0, "cancel");
            }
        }));
        // The immediate answer leaves out the callback, which is kept for the button press.
        return JsResult.answer(null, 0, null);
    }
}
