// Stand-in for the app's turntable (lottery) server: a command draws the next prize kept in AppServer; the reply goes to every registered JS command callback.
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelTurntableCoreImpl implements IChannelTurntableCore {

    private static final String TAG = "ChannelTurntableCoreImpl";

    private final Map<String, IJSCallback> mCommands = new ConcurrentHashMap<>();

    @Override
    public void registerJSCommand(String respondId, IJSCallback callback) {
        if (callback != null) {
            mCommands.put(respondId, callback);
        }
    }

    @Override
    public void queryCommonTurnTable(final String serverCmdKey, final int businessId, final int requestSeq,
                                     final Map<String, String> extendDic) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> {
            String prize = AppServer.get().drawTurntablePrize();
            for (Map.Entry<String, IJSCallback> e : mCommands.entrySet()) {
                try {
                    JSONObject reply = new JSONObject();
                    reply.put("response_id", e.getKey());
                    reply.put("onlyKey", serverCmdKey);
                    reply.put("platform", businessId);
                    reply.put("request_id", requestSeq);
                    reply.put("uid", uid);
                    reply.put("prize", prize);
                    reply.put("extendDic", new JSONObject(extendDic));
                    e.getValue().invokeCallback("'" + reply + "'");
                } catch (JSONException ex) {
                    MLog.error(TAG, ex);
                }
            }
        });
    }

    @Override
    public void unRegisterJSBroadCastCommand(String respondId) {
        mCommands.remove(respondId);
    }
}
