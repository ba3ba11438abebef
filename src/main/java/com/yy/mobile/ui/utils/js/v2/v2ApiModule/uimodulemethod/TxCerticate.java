/*
 * Handles ui.txCerticate by delegating entirely to JsResult.openAccountPage with its own TAG, the
 * injected context, the raw param and the callback, and returns that method's answer. The
 * UiJsParam is accepted but not passed on.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 实名认证：已登录时打开认证页面（url），未登录先请登录
 */
public class TxCerticate {

    private static final String TAG = "TxCerticate";

    @JsMethod(module = "ui", methodName = "txCerticate")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return JsResult.openAccountPage(TAG, context, param, callback);
    }
}
