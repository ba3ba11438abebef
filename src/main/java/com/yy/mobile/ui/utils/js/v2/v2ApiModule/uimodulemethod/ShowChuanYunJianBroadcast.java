/*
 * Forwards the JS call ui.showChuanYunJianBroadcast to the live plugin as the command
 * cmdShowChuanYunJianBroadcast, passing the raw JSON string unchanged. The param is parsed only to
 * check that it is valid JSON. A parse failure or an unloaded plugin sets code -1, and the
 * ResultData is then handed to JsResult.reply together with the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

/**
 * 显示穿云箭广播横幅：命令交给直播插件
 */
public class ShowChuanYunJianBroadcast {

    private static final String TAG = "ShowChuanYunJianBroadcast";

    @JsMethod(module = "ui", methodName = "showChuanYunJianBroadcast")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "showChuanYunJianBroadcast param = " + param);
        ResultData resultData = new ResultData();
        try {
            // The parsed object is discarded. This line only rejects malformed JSON by throwing
            // into the catch below, so the plugin receives the original string.
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "showChuanYunJianBroadcast: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdShowChuanYunJianBroadcast", param);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "showChuanYunJianBroadcast: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
