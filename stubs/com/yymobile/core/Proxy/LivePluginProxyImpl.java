// Stand-in for the live plug-in host: records every command handed to the live plug-in and answers as the live room
// would, from the room's state kept here (no channel, portrait video, not minimised, until a command or the test's own
// set() changes it).
package com.yymobile.core.Proxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePluginProxyImpl implements ILivePluginProxy {

    private final List<String> mRecord = new ArrayList<>();
    private final Map<String, String> mAnswers = new HashMap<>();

    public LivePluginProxyImpl() {
        reset();
    }

    /** The room as it is before any channel: every answer at its start value, nothing recorded. */
    public synchronized void reset() {
        mRecord.clear();
        mAnswers.clear();
        mAnswers.put("cmdGetChannelId", "{\"topSid\":0,\"subSid\":0}");
        mAnswers.put("cmdGetChannelType", "0");
        mAnswers.put("cmdGetChannelToken", "");
        mAnswers.put("cmdGetVideoMode", "portrait");
        mAnswers.put("cmdIsMinLive", "false");
        mAnswers.put("cmdGetAuxiliaryVideoViewFrame", "{\"x\":0,\"y\":0,\"width\":0,\"height\":0}");
        mAnswers.put("cmdIsParentsMode", "false");
        mAnswers.put("cmdCanOpenLive", "true");
        mAnswers.put("cmdGetLampMonthState", "0");
        mAnswers.put("cmdGetLiveRoomTip", "");
    }

    @Override
    public synchronized Object operatorByCmd(String cmd, Object... args) {
        String arg = args == null || args.length == 0 ? ""
                : (args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args));
        mRecord.add(arg.isEmpty() ? cmd : cmd + " " + arg);
        try {
            if ("cmdChannelChange".equals(cmd)) {
                JSONObject o = new JSONObject(arg);
                long top = o.optLong("topSid");
                long sub = o.optLong("subSid", top);
                mAnswers.put("cmdGetChannelId", "{\"topSid\":" + top + ",\"subSid\":" + sub + "}");
                mAnswers.put("cmdGetChannelType", o.optString("type", "0"));
                String token = Long.toHexString(top * 31 + sub) + Long.toHexString(System.currentTimeMillis());
                mAnswers.put("cmdGetChannelToken", token);
            } else if ("cmdBuyAtmosphereLamp".equals(cmd)) {
                mAnswers.put("cmdGetLampMonthState", "1");
            } else if ("cmdSetLiveRoomTip".equals(cmd)) {
                mAnswers.put("cmdGetLiveRoomTip", arg);
            }
        } catch (Exception e) {
            mRecord.add("bad args of " + cmd);
        }
        return null;
    }

    @Override
    public synchronized String object2string(String cmd) {
        String answer = mAnswers.get(cmd);
        return answer == null ? "" : answer;
    }

    /** The test's own call: what the live room answers to the command from now on. */
    public synchronized void set(String cmd, String answer) {
        mAnswers.put(cmd, answer);
    }

    /** The commands handed in, in order ("cmd" or "cmd arg"). */
    public synchronized List<String> getRecord() {
        return new ArrayList<>(mRecord);
    }
}
