/*
 * Gets the web token from the login protocol and returns it with code 0, or returns an empty
 * string with code -1 when the token is null.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 当前登录用户的票据（sug token，登录 SDK 给出；未登录 code -1）
 */
public class GetSugToken {

    private static final String TAG = "GetSugToken";

    @JsMethod(module = "ui", methodName = "getSugToken")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        String token = LoginProtocol.Factory.get().getWebToken();
        // Only whether a token exists is logged, never the token itself.
        MLog.info(TAG, "getSugToken: has token = " + (token != null));
        return JsResult.result(callback, token != null ? 0 : -1, token != null ? token : "");
    }
}
