/*
 * Answers whether the current user may start a live broadcast. It needs a login and a loaded live
 * plugin; otherwise it answers code -1 with false, and asks the user to log in when that is what
 * is missing. The same ResultData is sent to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

/**
 * 当前用户能否开播：须已登录，再由直播插件回答
 */
public class CheckOpenLive {

    private static final String TAG = "CheckOpenLive";

    @JsMethod(module = "ui", methodName = "checkOpenLive")
    public ResultData invoke(@Param(type = ParamType.CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        // The plugin is fetched before the login check so that both conditions can be tested
        // together.
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        if (!LoginUtil.isLogined() || livePlugin == null) {
            MLog.info(TAG, "checkOpenLive: not logged in or live plugin not loaded");
            resultData.code = -1;
            resultData.data = false;
            // The login prompt appears only for a missing login, not when just the plugin is
            // absent.
            if (!LoginUtil.isLogined()) {
                Login.askLogin(context);
            }
        } else {
            // Boolean.parseBoolean gives true only for "true" in any case, so null or any other
            // plugin reply becomes false.
            resultData.data = Boolean.parseBoolean(livePlugin.object2string("cmdCanOpenLive"));
        }
        JsResult.reply(resultData, callback);
        return resultData;
    }
}
