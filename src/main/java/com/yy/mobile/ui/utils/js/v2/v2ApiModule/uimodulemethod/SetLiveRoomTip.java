/*
 * Forwards a tip string from the page to the live plugin as the cmdSetLiveRoomTip command. There
 * is no callback parameter. The result code goes back only through the value returned by
 * JsResult.reply with a null callback: -1 when the plugin is not loaded or param is bad, otherwise
 * the default code of ResultData.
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
 * 设置直播间提示文字：命令交给直播插件（无回调）
 */
public class SetLiveRoomTip {

    private static final String TAG = "SetLiveRoomTip";

    @JsMethod(module = "ui", methodName = "setLiveRoomTip")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param) {
        MLog.info(TAG, "setLiveRoomTip param = " + param);
        ResultData resultData = new ResultData();
        try {
            // optString gives an empty string when tip is absent, so a call without tip still
            // sends the command with empty text.
            String tip = new JSONObject(param).optString("tip");
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "setLiveRoomTip: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdSetLiveRoomTip", tip);
            }
        } catch (Throwable e) {
            // The catch takes any Throwable, including a null or malformed param, and turns it
            // into code -1.
            MLog.error(TAG, "setLiveRoomTip: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, null);
    }
}
