/*
 * Handles ui.showLoginDialogWithText by calling Login.askLogin on the injected context with the
 * fixed LOGIN_TEXT prompt, then replying code 0 with the login state read after that call. No
 * param is read, so the page cannot change the text.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 未登录时在页面弹出带说明文字的登录提示
 */
public class ShowLoginDialogWithText {

    private static final String LOGIN_TEXT = "登录后才能继续哦，请先登录";

    @JsMethod(module = "ui", methodName = "showLoginDialogWithText")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        Login.askLogin(context, LOGIN_TEXT);
        return JsResult.reply(JsResult.result(0, LoginUtil.isLogined()), callback);
    }
}
