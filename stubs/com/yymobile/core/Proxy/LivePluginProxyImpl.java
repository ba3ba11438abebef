// Stand-in for the live plug-in's command bridge: "cmdQueryUserNobleInfo" answers from AppServer's nobles with
// IEntIdentityClient_onNNobleInfoNotify_EventArgs; "cmdGetVulgarTag" gives the plug-in's first special noble type;
// mic queue and show/hide commands on the current channel kept in AppServer. Every command handed in is recorded
// (getRecord()); the other answers come from the live room's state kept here (portrait video, not minimised, no
// lamp, not parents mode, until a command or the test's own set() changes it).
package com.yymobile.core.Proxy;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.server.AppServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePluginProxyImpl implements ILivePluginProxy {

    private static final String TAG = "LivePluginProxyImpl";

    /** Noble types above this are the special ones (this + 1: 富, this + 2: 奇). */
    public static final String VULGAR_TAG = "1000";

    private final List<String> mRecord = new ArrayList<>();
    private final Map<String, String> mAnswers = new HashMap<>();

    public LivePluginProxyImpl() {
        mAnswers.put("cmdGetVideoMode", "portrait");
        mAnswers.put("cmdIsMinLive", "false");
        mAnswers.put("cmdGetAuxiliaryVideoViewFrame", "{\"x\":0,\"y\":0,\"width\":0,\"height\":0}");
        mAnswers.put("cmdCanOpenLive", "true");
        mAnswers.put("cmdGetLampMonthState", "0");
        mAnswers.put("cmdGetLiveRoomTip", "");
        mAnswers.put("cmdIsParentsMode", "false");
    }

    @Override
    public Object operatorByCmd(String cmd, Object... args) {
        long uid = LoginUtil.getUid();
        ChannelInfo channel = currentChannel();
        MLog.info(TAG, "operatorByCmd " + cmd + " in " + channel);
        record(cmd, args);
        if ("cmdQueryUserNobleInfo".equals(cmd) && args.length > 0 && args[0] instanceof Long) {
            final long nobleUid = (Long) args[0];
            AppServer.get().answer(() -> {
                int[] noble = AppServer.get().getNoble(nobleUid);
                RxBus.getDefault().post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(nobleUid, noble[0],
                        noble[1], ""));
            });
        } else if ("cmdShowYourself".equals(cmd)) {
            AppServer.get().setHidden(uid, false);
        } else if ("cmdHideYourself".equals(cmd)) {
            AppServer.get().setHidden(uid, true);
        } else if (channel != null) {
            List<Long> queue = AppServer.get().micQueue(channel.topSid);
            synchronized (AppServer.get()) {
                if ("cmdApplyForSpeaking".equals(cmd) && !queue.contains(uid)) {
                    queue.add(uid);
                } else if ("cmdCancelWaitting".equals(cmd) && queue.indexOf(uid) > 0) {
                    queue.remove(uid);
                } else if ("cmdEndSpeaking".equals(cmd) && queue.indexOf(uid) == 0) {
                    queue.remove(0);
                }
            }
        }
        return null;
    }

    @Override
    public String object2string(String cmd) {
        if ("cmdGetVulgarTag".equals(cmd)) {
            return VULGAR_TAG;
        }
        if ("cmdGetChannelToken".equals(cmd)) {
            ChannelInfo channel = currentChannel();
            return channel == null ? "" : Long.toHexString(LoginUtil.getUid()) + Long.toHexString(channel.topSid)
                    + Long.toHexString(channel.subSid) + Long.toHexString(System.currentTimeMillis());
        }
        synchronized (this) {
            String answer = mAnswers.get(cmd);
            return answer == null ? "" : answer;
        }
    }

    private static ChannelInfo currentChannel() {
        return CoreManager.getChannelLinkCore() == null ? null
                : CoreManager.getChannelLinkCore().getCurrentChannelInfo();
    }

    private synchronized void record(String cmd, Object... args) {
        String arg = args == null || args.length == 0 ? ""
                : (args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args));
        mRecord.add(arg.isEmpty() ? cmd : cmd + " " + arg);
        if ("cmdBuyAtmosphereLamp".equals(cmd)) {
            mAnswers.put("cmdGetLampMonthState", "1");
        } else if ("cmdSetLiveRoomTip".equals(cmd)) {
            mAnswers.put("cmdGetLiveRoomTip", arg);
        }
    }

    /** The test's own call: what the live room answers to the command from now on. */
    public synchronized void set(String cmd, String answer) {
        mAnswers.put(cmd, answer);
    }

    public synchronized List<String> getRecord() {
        return new ArrayList<>(mRecord);
    }
}
