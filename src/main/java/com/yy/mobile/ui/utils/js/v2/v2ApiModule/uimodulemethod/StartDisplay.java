/*
 * Forwards ui.startDisplay to the live plugin as cmdStartDisplay with the raw JSON string, after
 * parsing it once only to reject malformed input. The injected cross-process context is not used.
 * Parse errors, anything thrown by the plugin call and an unloaded plugin all set code -1 before
 * the reply goes through the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

/**
 * 开始显示（直播画面）：命令交给直播插件
 */
public class StartDisplay {

    private static final String TAG = "StartDisplay";

    @JsMethod(module = "ui", methodName = "startDisplay")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "startDisplay param = " + param);
        ResultData resultData = new ResultData();
        try {
            // The parsed object is discarded, so the plugin gets the original text rather than a
            // re-serialized object.
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "startDisplay: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdStartDisplay", param);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "startDisplay: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
