/*
 * Handles ui.showNewLoginDialog by calling the single-argument Login.askLogin with null, so no
 * context or text is supplied from here. It then replies code 0 with the login state read
 * afterwards.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 新版登录提示：未登录时在最上层的网页弹出登录提示（没有网页时用 toast）
 */
public class ShowNewLoginDialog {

    @JsMethod(module = "ui", methodName = "showNewLoginDialog")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        Login.askLogin(null);
        return JsResult.reply(JsResult.result(0, LoginUtil.isLogined()), callback);
    }
}
