/*
 * Asks the live plugin "cmdIsMinLive" and returns its string answer converted to a boolean, or
 * code -1 when no plugin is loaded, through JsResult.reply.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

/**
 * 直播间是否处于小窗（最小化）模式（直播插件回答）
 */
public class IsMinLive {

    private static final String TAG = "IsMinLive";

    @JsMethod(module = "ui", methodName = "isMinLive")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        if (livePlugin == null) {
            MLog.error(TAG, "isMinLive: live plugin not loaded");
            resultData.code = -1;
        } else {
            // Boolean.parseBoolean ignores case and gives false for anything but "true", including
            // null, so any unexpected answer reads as not minimised.
            resultData.data = Boolean.parseBoolean(livePlugin.object2string("cmdIsMinLive"));
        }
        return JsResult.reply(resultData, callback);
    }
}
