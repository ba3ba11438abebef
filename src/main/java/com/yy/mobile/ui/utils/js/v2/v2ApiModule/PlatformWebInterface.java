/*
 * Answers three ui-module queries about the current live channel. Each query builds its data, then
 * passes through reply, which wraps code and data in a ResultData, serializes it once, and uses
 * that JSON both as the return value and as the callback argument. Code -1 means the channel core
 * or the live plugin was unavailable; otherwise code is 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.IChannelLinkCore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 当前直播频道：模板类型、频道号（topSid / subSid，不在频道时为0）、频道令牌（直播插件给出）
 */
public class PlatformWebInterface {

    private static final String TAG = "PlatformWebInterface";

    @JsMethod(module = "ui", methodName = "channeltype")
    public String channeltype(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        IChannelLinkCore channelCore = CoreManager.getChannelLinkCore();
        // Without a current channel the template id is an empty string, and the code is still 0
        // because the core exists.
        String templateId = channelCore == null || channelCore.getCurrentChannelInfo() == null ? ""
                : channelCore.getTemplateId();
        return reply(channelCore == null ? -1 : 0, templateId, callback);
    }

    @JsMethod(module = "ui", methodName = "channelid")
    public String channelid(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        IChannelLinkCore channelCore = CoreManager.getChannelLinkCore();
        ChannelInfo channel = channelCore == null ? null : channelCore.getCurrentChannelInfo();
        // LinkedHashMap keeps topSid ahead of subSid in the JSON; both fall back to 0 when there
        // is no channel.
        Map<String, Long> data = new LinkedHashMap<>();
        data.put("topSid", channel == null ? 0L : channel.topSid);
        data.put("subSid", channel == null ? 0L : channel.subSid);
        return reply(channelCore == null ? -1 : 0, data, callback);
    }

    @JsMethod(module = "ui", methodName = "channeltoken")
    public String channeltoken(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        ILivePluginProxy livePlugin = ICoreManagerBase.getCore(ILivePluginProxy.class);
        if (livePlugin == null) {
            MLog.error(TAG, "channeltoken: live plugin not loaded");
            return reply(-1, null, callback);
        }
        // The token is whatever string the plugin returns for the "cmdGetChannelToken" command.
        return reply(0, livePlugin.object2string("cmdGetChannelToken"), callback);
    }

    private String reply(int code, Object data, IApiModule.IJSCallback callback) {
        ResultData resultData = new ResultData();
        resultData.code = code;
        resultData.data = data;
        String json = JsonParser.toJson(resultData);
        if (callback != null) {
            // The callback receives the same JSON as the return value, wrapped in single quotes so
            // the JavaScript function is called with a string literal.
            callback.invokeCallback("'" + json + "'");
        }
        return json;
    }
}
