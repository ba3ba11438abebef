/*
 * Installs or removes a text button on the right of the title bar. With hidden set to true, the
 * right view is cleared and the call is answered with 0 at once. Otherwise a TextView showing the
 * title is installed and the immediate return is produced without the callback. Each later click
 * answers the callback with code 0 and the title, so the listener holds the callback for as long
 * as the button exists.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置标题栏右边的按钮，点击时回调网页；hidden 为 true 时去掉
 */
public class SetNavigationRightButton {

    private static final String TAG = "SetNavigationRightButton";

    @JsMethod(module = "ui", methodName = "setNavigationRightButton")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
            if (titleBar == null) {
                MLog.error(TAG, "setNavigationRightButton: no title bar");
                return JsResult.answer(callback, -1, "no title bar");
            }
            // optBoolean defaults to false, so only a true value, or the string "true", removes
            // the button.
            if (json.optBoolean("hidden")) {
                titleBar.setRightView(null);
                return JsResult.answer(callback, 0, null);
            }
            // title is final so the click listener can capture it; an absent title gives an empty
            // button label.
            final String title = json.optString("title");
            TextView button = new TextView(titleBar.getContext());
            button.setText(title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.info(TAG, "right button clicked: " + title);
                    // The same callback is answered on every click, so the page can get many
                    // replies from one call.
                    JsResult.answer(callback, 0, title);
                }
            });
            titleBar.setRightView(button);
            // The callback is passed as null here because it is reserved for the click listener.
            return JsResult.answer(null, 0, null);
        } catch (Exception e) {
            MLog.error(TAG, "setNavigationRightButton error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
