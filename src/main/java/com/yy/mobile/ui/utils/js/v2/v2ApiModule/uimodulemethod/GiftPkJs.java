/*
 * Sends the close gift PK command to the live plugin as "cmdCloseGiftPk" with the raw JSON string,
 * after checking that the string parses. The result carries code -1 on bad JSON, a missing plugin
 * or any throw, and goes back through JsResult.reply.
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
 * 关闭礼物PK面板：命令交给直播插件
 */
public class GiftPkJs {

    private static final String TAG = "GiftPkJs";

    @JsMethod(module = "ui", methodName = "closeGiftPk")
    public String closeGiftPk(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback,
                              @Param(type = ParamType.JSON_PARAM) String param) {
        MLog.info(TAG, "closeGiftPk param = " + param);
        ResultData resultData = new ResultData();
        try {
            // Parsed only to reject malformed JSON; the string itself is what gets forwarded.
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "closeGiftPk: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdCloseGiftPk", param);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "closeGiftPk: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
