package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 新版登录提示：没有页面可用，未登录时以 toast 提示登录
 */
public class ShowNewLoginDialog {

    @JsMethod(module = "ui", methodName = "showNewLoginDialog")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        Login.askLogin(BasicConfig.getInstance().getAppContext());
        return JsReply.reply(JsReply.result(0, LoginUtil.isLogined()), callback);
    }
}
