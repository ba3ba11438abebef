package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

/**
 * 当前登录用户的 uid（未登录 code -1）
 */
public class MiUid {

    private static final String TAG = "MiUid";

    @JsMethod(module = "ui", methodName = "miuid")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        boolean logined = LoginUtil.isLogined();
        MLog.info(TAG, "miuid: logined = " + logined);
        Object data = logined ? String.valueOf(LoginUtil.getUid()) : "";
        return JsResult.reply(JsResult.result(logined ? 0 : -1, data), callback);
    }
}
