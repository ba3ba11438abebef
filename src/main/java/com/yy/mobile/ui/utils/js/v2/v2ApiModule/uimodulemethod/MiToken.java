package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 当前登录用户的网页票据（登录 SDK 给出；未登录 code -1）
 */
public class MiToken {

    private static final String TAG = "MiToken";

    @JsMethod(module = "ui", methodName = "mitoken")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        boolean logined = LoginUtil.isLogined();
        MLog.info(TAG, "mitoken: logined = " + logined);
        Object data = logined ? LoginProtocol.Factory.get().getWebToken() : "";
        return JsResult.reply(JsResult.result(logined ? 0 : -1, data), callback);
    }
}
