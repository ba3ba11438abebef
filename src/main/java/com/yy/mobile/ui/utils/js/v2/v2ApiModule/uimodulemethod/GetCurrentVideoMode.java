/*
 * Returns the live plugin's answer to "cmdGetVideoMode" as the result data, or code -1 when no
 * plugin is loaded; the result goes to the page through JsResult.reply.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

/**
 * 直播间当前的视频模式（直播插件回答）
 */
public class GetCurrentVideoMode {

    private static final String TAG = "GetCurrentVideoMode";

    @JsMethod(module = "ui", methodName = "getCurrentVideoMode")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        if (livePlugin == null) {
            MLog.error(TAG, "getCurrentVideoMode: live plugin not loaded");
            resultData.code = -1;
        } else {
            // The plugin's string is passed on as is, without parsing or checking.
            resultData.data = livePlugin.object2string("cmdGetVideoMode");
        }
        return JsResult.reply(resultData, callback);
    }
}
