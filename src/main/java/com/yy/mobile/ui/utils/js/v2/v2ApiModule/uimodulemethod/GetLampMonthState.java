/*
 * Handles a successful atmosphere lamp purchase. After checking that the parameter is valid JSON,
 * it hands the raw string to the live plugin as "cmdBuyAtmosphereLamp" and then queries
 * "cmdGetLampMonthState" for the returned data. The result is both sent through JsResult.reply and
 * returned directly. It carries code -1 on bad JSON, a missing plugin or any throw.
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
 * 氛围灯购买成功：告诉直播插件，回给网页灯的包月状态
 */
public class GetLampMonthState {

    private static final String TAG = "GetLampMonthState";

    @JsMethod(module = "ui", methodName = "buyAtmosphereLampSuccess")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "buyAtmosphereLampSuccess param = " + param);
        ResultData resultData = new ResultData();
        try {
            new JSONObject(param);
            ILivePluginProxy livePlugin = JsResult.livePlugin();
            if (livePlugin == null) {
                MLog.error(TAG, "buyAtmosphereLampSuccess: live plugin not loaded");
                resultData.code = -1;
            } else {
                // The state is queried only after the purchase command has been handed to the
                // plugin; swapping these two lines changes which state is read.
                livePlugin.operatorByCmd("cmdBuyAtmosphereLamp", param);
                resultData.data = livePlugin.object2string("cmdGetLampMonthState");
            }
        } catch (Throwable e) {
            MLog.error(TAG, "buyAtmosphereLampSuccess: invalid param, error = " + e);
            resultData.code = -1;
        }
        // The value JsResult.reply returns is ignored here; this method returns the ResultData
        // object itself.
        JsResult.reply(resultData, callback);
        return resultData;
    }
}
