/*
 * Asks the live plugin for the auxiliary video window frame as a JSON string. The answer is
 * returned to the page as an ordered map of x, y, width and height in pixels. Any failure gives
 * code -1 through JsResult.reply.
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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 直播间辅助视频窗口的位置和大小（直播插件回答，px）
 */
public class GetAuxiliaryVideoViewFrame {

    private static final String TAG = "GetAuxiliaryVideoViewFrame";

    @JsMethod(module = "ui", methodName = "getAuxiliaryVideoViewFrame")
    public String invoke(@Param(type = ParamType.CONTEXT) Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        // This value is used without a null check; a missing plugin makes the call on the next
        // line throw, and the catch reports -1.
        ILivePluginProxy livePlugin = JsResult.livePlugin();
        try {
            JSONObject frame = new JSONObject(livePlugin.object2string("cmdGetAuxiliaryVideoViewFrame"));
            Map<String, Integer> data = new LinkedHashMap<>();
            // A LinkedHashMap keeps the keys in this order, and optInt turns a missing key into 0,
            // e.g. {"x":10,"y":20} gives x=10, y=20, width=0, height=0.
            for (String key : new String[]{"x", "y", "width", "height"}) {
                data.put(key, frame.optInt(key));
            }
            resultData.data = data;
        } catch (Throwable e) {
            MLog.error(TAG, "getAuxiliaryVideoViewFrame: no frame from live plugin, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
