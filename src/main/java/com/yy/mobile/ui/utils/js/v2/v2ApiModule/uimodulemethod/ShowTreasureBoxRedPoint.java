/*
 * Forwards ui.showTreasureBoxRedPoint to the live plugin as cmdShowTreasureBoxRedPoint, with a
 * boolean show flag parsed from JSON. The method takes no JS callback, so the ResultData is
 * replied with a null callback. Malformed JSON or an unloaded plugin sets code -1.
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
 * 显示或隐藏宝箱红点：命令交给直播插件（无回调）
 */
public class ShowTreasureBoxRedPoint {

    private static final String TAG = "ShowTreasureBoxRedPoint";

    @JsMethod(module = "ui", methodName = "showTreasureBoxRedPoint")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param) {
        MLog.info(TAG, "showTreasureBoxRedPoint param = " + param);
        ResultData resultData = new ResultData();
        try {
            // optBoolean gives false when show is missing or not a boolean, so {} sends false to
            // the plugin instead of failing.
            boolean show = new JSONObject(param).optBoolean("show");
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "showTreasureBoxRedPoint: live plugin not loaded");
                resultData.code = -1;
            } else {
                livePlugin.operatorByCmd("cmdShowTreasureBoxRedPoint", show);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "showTreasureBoxRedPoint: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, null);
    }
}
