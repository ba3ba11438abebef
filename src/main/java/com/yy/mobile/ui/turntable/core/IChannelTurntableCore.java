/*
 * A contract for turntable commands: a page's callback is registered under a response id before
 * commands are sent, and unregistered when broadcasts for that id are no longer wanted.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;

import java.util.Map;

/**
 * 频道转盘（抽奖）：网页发命令给服务器，服务器的响应和广播按 response_id 回调注册的网页
 */
public interface IChannelTurntableCore {

    /** 注册 response_id 的JS回调（响应与广播都回调它） */
    void registerJSCommand(String respondId, IJSCallback callback);

    /** 发命令 serverCmdKey 给服务器 */
    void queryCommonTurnTable(String serverCmdKey, int businessId, int requestSeq, Map<String, String> extendDic);

    void unRegisterJSBroadCastCommand(String respondId);
}
