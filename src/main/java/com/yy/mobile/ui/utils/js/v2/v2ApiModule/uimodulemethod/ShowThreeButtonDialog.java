/*
 * Shows an AlertDialog with a title, a message and exactly three buttons taken from JSON, and
 * reports which button was pressed. The buttons fill the dialog's positive, neutral and negative
 * slots in array order, and a shared listener maps the pressed slot back to index 0, 1 or 2 before
 * answering {index, item}. Right after show, the call returns a code 0 answer without the
 * callback. The callback hears -1 at once on bad JSON or when there is no activity.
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
 * 三个按钮的对话框：title、message、buttons[3]；回调按下的按钮 {index, item}
 */
public class ShowThreeButtonDialog {

    private static final String TAG = "ShowThreeButtonDialog";

    @JsMethod(module = "ui", methodName = "showThreeButtonDialog")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            JSONArray array = json.getJSONArray("buttons");
            // Only the first three entries are used. Fewer than three makes getString throw into
            // the -1 answer, and any extra entries are ignored.
            final String[] buttons = {array.getString(0), array.getString(1), array.getString(2)};
            Activity activity = JsResult.activity(uiJsParam);
            if (activity == null) {
                MLog.error(TAG, "showThreeButtonDialog: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any slot other than positive or neutral counts as the third button; for
                    // example, BUTTON_NEGATIVE gives index 2 and item buttons[2].
                    int index = which == DialogInterface.BUTTON_POSITIVE ? 0
                            : which == DialogInterface.BUTTON_NEUTRAL ? 1 : 2;
                    JsResult.answer(callback, 0, JsResult.map("index", index, "item", buttons[index]));
                }
            };
            // An absent title gives null and no title. An absent message gives "" from optString,
            // so the dialog shows an empty message.
            new AlertDialog.Builder(activity).setTitle(json.optString("title", null))
                    .setMessage(json.optString("message"))
                    .setPositiveButton(buttons[0], listener)
                    .setNeutralButton(buttons[1], listener)
                    .setNegativeButton(buttons[2], listener)
                    .show();
            return JsResult.answer(null, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "showThreeButtonDialog error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
