package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 关掉任务中心的网页弹窗
 */
public class OnCloseTaskWebDialog {

    private static final String TAG = "OnCloseTaskWebDialog";

    @JsMethod(module = "ui", methodName = "onCloseTaskWebDialog")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        boolean closed = WebViewPopupApiModule.close();
        MLog.info(TAG, "onCloseTaskWebDialog closed=" + closed);
        return JsResult.answer(callback, closed ? 0 : -1, closed);
    }
}
