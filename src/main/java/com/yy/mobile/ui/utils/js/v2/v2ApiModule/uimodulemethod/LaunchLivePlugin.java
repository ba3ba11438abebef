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

import org.json.JSONObject;

/**
 * 启动主播开播插件：未登录先请登录，已登录把开播命令交给直播插件
 */
public class LaunchLivePlugin {

    private static final String TAG = "LaunchLivePlugin";

    @JsMethod(module = "ui", methodName = "launchLivePlugin")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "launchLivePlugin param = " + param);
        ResultData resultData = new ResultData();
        try {
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (!LoginUtil.isLogined()) {
                Login.askLogin(context);
                resultData.code = -1;
            } else if (livePlugin == null) {
                MLog.error(TAG, "launchLivePlugin: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdLaunchLivePlugin", param);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "launchLivePlugin: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
