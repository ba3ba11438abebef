/*
 * Sends the close-PK-right command to the live plugin, and answers -1 if the plugin is not
 * available.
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
 * 关闭直播间PK右侧入口：命令交给直播插件
 */
public class PkCloseRight {

    private static final String TAG = "PkCloseRight";

    @JsMethod(module = "ui", methodName = "pkCloseRight")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        if (livePlugin == null) {
            MLog.error(TAG, "pkCloseRight: live plugin not loaded");
            resultData.code = -1;
        } else {
            // Unlike the year-PK command, this one carries no argument, because the method takes
            // no JSON param.
            livePlugin.operatorByCmd("cmdPkCloseRight");
        }
        // The answer only tells whether the command was sent, not what the plugin did with it.
        return JsResult.reply(resultData, callback);
    }
}
