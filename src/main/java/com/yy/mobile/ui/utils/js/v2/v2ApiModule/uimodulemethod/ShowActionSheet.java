/*
 * Shows a list dialog of string items and reports the chosen index and item back to the page.
 * invoke parses title and items, converts the JSON array with strings, and hands off to show,
 * which builds an AlertDialog. The call returns at once without the callback. Later the callback
 * gets code 0 with {index, item} when an item is picked, or code -1 with "cancel" when the dialog
 * is cancelled. strings and show are package-level statics.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 底部选项列表：title、items；回调选中项 {index, item}，取消时 code -1
 */
public class ShowActionSheet {

    private static final String TAG = "ShowActionSheet";

    @JsMethod(module = "ui", methodName = "showActionSheet")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            // title stays null when absent, so no title text is set; getJSONArray throws when
            // items is missing, and the call is answered with -1.
            return show(TAG, JsResult.activity(uiJsParam), json.optString("title", null),
                    strings(json.getJSONArray("items")), callback);
        } catch (Exception e) {
            MLog.error(TAG, "showActionSheet error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }

    /**
     * Copies each array entry as a string; getString also converts numbers, e.g. [1, "a"] gives
     * "1", "a". An empty array gives an empty list.
     */
    static String[] strings(JSONArray array) throws org.json.JSONException {
        String[] items = new String[array.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = array.getString(i);
        }
        return items;
    }

    /** 弹出选项列表，选中的项回调网页 */
    static String show(final String tag, Activity activity, String title, final String[] items,
                       final IApiModule.IJSCallback callback) {
        // Without an Activity there is nowhere to show the dialog, so the call is answered with -1
        // before any UI is built.
        if (activity == null) {
            MLog.error(tag, "show items: no web page");
            return JsResult.answer(callback, -1, "no web page");
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MLog.info(tag, "item chosen: " + which);
                        // which is the position of the tapped row, so items[which] is always in
                        // range.
                        JsResult.answer(callback, 0, JsResult.map("index", which, "item", items[which]));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Picking an item closes the dialog without cancelling it, so each showing
                        // produces at most one of the two replies.
                        JsResult.answer(callback, -1, "cancel");
                    }
                })
                .show();
        // The callback is passed as null here because the listeners above give the real answer.
        return JsResult.answer(null, 0, null);
    }
}
