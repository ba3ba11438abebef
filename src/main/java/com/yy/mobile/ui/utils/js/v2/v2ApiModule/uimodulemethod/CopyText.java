/*
 * Copies the text field of the JSON parameter to the system clipboard as plain text and echoes
 * that text back to the page.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 复制文字到剪贴板：text
 */
public class CopyText {

    private static final String TAG = "CopyText";

    @JsMethod(module = "ui", methodName = "copyText")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // A missing "text" throws JSONException, which becomes code -1 carrying the message.
            String text = new JSONObject(param).getString("text");
            // JsResult.context resolves the context that is used to reach the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) JsResult.context(context)
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is the clip's label; the copied content is the parsed string.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return JsResult.result(callback, 0, text);
        } catch (Exception e) {
            MLog.error(TAG, "copyText error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }
}
