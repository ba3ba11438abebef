/*
 * Asks the channel link core to join another channel using the page's topSid, subSid and
 * templateId, then reports -1 or the default result to the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.IChannelLinkCore;

import org.json.JSONObject;

/**
 * 切换直播频道 {topSid, subSid, templateId}：由直播插件的频道连接进入新频道
 */
public class OnYsChannelChange {

    private static final String TAG = "OnYsChannelChange";

    @JsMethod(module = "ui", methodName = "ys_channelChange")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "ys_channelChange param = " + param);
        ResultData resultData = new ResultData();
        try {
            JSONObject json = new JSONObject(param);
            // topSid is required: getLong throws if it is missing or not numeric, which gives code
            // -1.
            long topSid = json.getLong("topSid");
            IChannelLinkCore channelCore = CoreManager.getChannelLinkCore();
            if (channelCore == null) {
                MLog.error(TAG, "ys_channelChange: no channel link");
                resultData.code = -1;
            } else {
                // subSid falls back to topSid and templateId to optString's default "", so
                // {"topSid":100} calls joinChannel(100, 100, "", null). The reply is sent as soon
                // as joinChannel returns.
                channelCore.joinChannel(topSid, json.optLong("subSid", topSid), json.optString("templateId"), null);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "ys_channelChange: invalid param, error = " + e);
            resultData.code = -1;
        }
        return JsResult.reply(resultData, callback);
    }
}
