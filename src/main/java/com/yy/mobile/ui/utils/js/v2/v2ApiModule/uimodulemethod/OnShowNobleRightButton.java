/*
 * Puts a "贵族" text button on the right of the page's title bar and reports taps on it to the
 * page's JS callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 显示标题栏右边的贵族按钮
 */
public class OnShowNobleRightButton {

    private static final String TAG = "OnShowNobleRightButton";
    static final String NOBLE_TEXT = "贵族";

    @JsMethod(module = "ui", methodName = "showNobleRightButton")
    public String invoke(@Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        // Without a title bar nothing is added and the callback gets -1.
        SimpleTitleBar titleBar = JsResult.titleBar(uiJsParam);
        if (titleBar == null) {
            MLog.error(TAG, "showNobleRightButton: no title bar");
            return JsResult.answer(callback, -1, "no title bar");
        }
        TextView noble = new TextView(titleBar.getContext());
        noble.setText(NOBLE_TEXT);
        // The same callback is reused on every tap, so after the setup answer the page can receive
        // code 0 with "贵族" any number of times.
        noble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsResult.answer(callback, 0, NOBLE_TEXT);
            }
        });
        // Each call builds a fresh TextView and hands it to setRightView.
        titleBar.setRightView(noble);
        // This setup answer carries null data, which tells it apart from the tap answers.
        return JsResult.answer(callback, 0, null);
    }
}
