/*
 * Forwards a start-year-PK command with the page's JSON string to the live plugin and only returns
 * a result code, since the method takes no JS callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

/**
 * 开启年度PK：命令交给直播插件（无回调）
 */
public class OnStartUpYearPk {

    private static final String TAG = "OnStartUpYearPk";

    @JsMethod(module = "ui", methodName = "onStartUpYearPk")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param) {
        MLog.info(TAG, "onStartUpYearPk param = " + param);
        ResultData resultData = new ResultData();
        try {
            // The object is built only to reject malformed JSON; the raw string is what goes to
            // the plugin.
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "onStartUpYearPk: live plugin not loaded");
                // Code -1 covers both a missing plugin and bad JSON; otherwise code keeps its
                // ResultData default.
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdStartUpYearPk", param);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onStartUpYearPk: invalid param, error = " + e);
            resultData.code = -1;
        }
        // The callback is null because this method receives none, so the caller sees only the
        // returned string.
        return JsResult.reply(resultData, null);
    }
}
