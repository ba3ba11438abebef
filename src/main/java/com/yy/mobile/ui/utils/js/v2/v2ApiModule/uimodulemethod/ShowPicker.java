/*
 * Shows a single-choice AlertDialog built from the JSON param (title, items, optional selected
 * index) and reports the user's pick to JS. After the dialog is shown, the call returns a code 0
 * answer built without the callback. The callback is answered later from the click listener with
 * {index, item}, or at once with -1 if there is no activity or the param is invalid.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 单选框：title、items、selected；选中后关闭并回调 {index, item}
 */
public class ShowPicker {

    private static final String TAG = "ShowPicker";

    @JsMethod(module = "ui", methodName = "showPicker")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // A missing items array makes getJSONArray throw, which ends in the -1 answer below.
            // ShowActionSheet.strings turns the array into the String[] the dialog needs.
            final String[] items = ShowActionSheet.strings(json.getJSONArray("items"));
            Activity activity = JsResult.activity();
            if (activity == null) {
                MLog.error(TAG, "showPicker: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            new AlertDialog.Builder(activity).setTitle(json.optString("title", null))
                    .setSingleChoiceItems(items, json.optInt("selected", -1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing first means one tap closes the dialog and answers once.
                            // which is the row position, so tapping the second row answers index 1
                            // with items[1].
                            dialog.dismiss();
                            JsResult.answer(callback, 0, JsResult.map("index", which, "item", items[which]));
                        }
                    })
                    .show();
            // The null callback means this immediate answer only returns a string, while the real
            // choice goes to the callback captured by the listener.
            return JsResult.answer(null, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "showPicker error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
