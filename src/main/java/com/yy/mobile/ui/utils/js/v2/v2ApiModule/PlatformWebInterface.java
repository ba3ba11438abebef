package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.ILivePluginProxy;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 当前直播频道：模板类型、频道号（topSid / subSid）、频道令牌，由直播插件回答
 */
public class PlatformWebInterface {

    private static final String TAG = "PlatformWebInterface";

    @JsMethod(module = "ui", methodName = "channeltype")
    public String channeltype(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return answer("cmdGetChannelType", callback);
    }

    @JsMethod(module = "ui", methodName = "channelid")
    public String channelid(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return answer("cmdGetChannelId", callback);
    }

    @JsMethod(module = "ui", methodName = "channeltoken")
    public String channeltoken(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        return answer("cmdGetChannelToken", callback);
    }

    private String answer(String cmd, IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        ILivePluginProxy livePlugin = ICoreManagerBase.getCore(ILivePluginProxy.class);
        try {
            String answer = livePlugin.object2string(cmd);
            if ("cmdGetChannelId".equals(cmd)) {
                JSONObject ids = new JSONObject(answer);
                Map<String, Long> data = new LinkedHashMap<>();
                data.put("topSid", ids.optLong("topSid"));
                data.put("subSid", ids.optLong("subSid"));
                resultData.data = data;
            } else {
                resultData.data = answer;
            }
        } catch (Throwable e) {
            MLog.error(TAG, cmd + ": no answer from live plugin, error = " + e);
            resultData.code = -1;
        }
        String json = JsonParser.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback("'" + json + "'");
        }
        return json;
    }
}
