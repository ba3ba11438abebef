// Stand-in for the app's turntable (lottery) server: a command draws the next prize kept in AppServer; the reply goes to the JS callback registered under the command's response_id.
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
    /** sendCommand registers the command's response_id just before it sends the command */
    private volatile String mSendingRespondId;

    @Override
    public void registerJSCommand(String respondId, IJSCallback callback) {
        if (callback != null) {
            mCommands.put(respondId, callback);
        }
        mSendingRespondId = respondId;
    }

    @Override
    public void queryCommonTurnTable(final String serverCmdKey, final int businessId, final int requestSeq,
                                     final Map<String, String> extendDic) {
        final long uid = LoginUtil.getUid();
        final String respondId = mSendingRespondId;
        AppServer.get().answer(() -> {
            String prize = AppServer.get().drawTurntablePrize();
            IJSCallback callback = mCommands.get(respondId);
            if (callback == null) {
                return;
            }
            try {
                JSONObject reply = new JSONObject();
                reply.put("response_id", respondId);
                reply.put("onlyKey", serverCmdKey);
                reply.put("platform", businessId);
                reply.put("request_id", requestSeq);
                reply.put("uid", uid);
                reply.put("prize", prize);
                reply.put("extendDic", new JSONObject(extendDic));
                callback.invokeCallback("'" + reply + "'");
            } catch (JSONException ex) {
                MLog.error(TAG, ex);
            }
        });
    }

    @Override
    public void unRegisterJSBroadCastCommand(String respondId) {
        mCommands.remove(respondId);
    }
}
