// Stand-in for the live plug-in (another plug-in of the host app): anchors' grades come from AppServer and are posted
// as IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs; entering a channel and opening the replay player, which
// need the plug-in loaded by the host (PluginManager), are recorded (getRecords()) instead of shown. Its gift service:
// gifts, free-gift bags and sent gifts kept in AppServer (paid gifts fail: billing is unpaid); a paid gift's answer
// goes to its JS callback in SendGiftCallbackContainer.
package com.yymobile.core.mobilelive;

import android.content.Context;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.PluginHelper;
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs;
import com.yy.mobile.plugin.manager.PluginManager;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.gift.GiftConfigItem;
import com.yymobile.core.gift.SendGiftCallbackContainer;
import com.yymobile.core.server.AppServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePluginCoreImpl implements ILivePluginCore {

    private static final String TAG = "LivePluginCoreImpl";

    private volatile Map<Integer, Integer> mFreeGiftBag = new HashMap<>();
    private final List<String> mRecords = new ArrayList<>();

    @Override
    public void queryUserInfo(final long uid) {
        AppServer.get().answer(() -> {
            if (AppServer.get().getUser(uid) == null) {
                return;
            }
            RxBus.getDefault().post(new IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs(uid, 0, 0,
                    AppServer.get().getAnchorGrade(uid), 0, 0, 0));
        });
    }

    @Override
    public void joinChannel(Context context, long sid, long ssid) {
        record("joinChannel " + sid + "/" + ssid);
    }

    @Override
    public void toMobileLiveReplay(Context context, String liveId, long anchorUid, String videoUrl, String imageUrl,
                                   String title, int from) {
        record("replay " + liveId + " anchor=" + anchorUid + " url=" + videoUrl + " title=" + title + " from=" + from);
    }

    /** What the plug-in was asked to show, in order ("joinChannel sid/ssid", "replay liveId anchor=.. ..."). */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(mRecords);
    }

    private synchronized void record(String what) {
        if (!PluginManager.getInstance().isPluginLoaded(PluginHelper.LIVE_PLUGIN_ID)) {
            MLog.error(TAG, "live plug-in not loaded, dropped: " + what);
            return;
        }
        MLog.info(TAG, what);
        mRecords.add(what);
    }

    @Override
    public GiftConfigItem getGiftConfigItemByType(int giftId) {
        return AppServer.get().getGift(giftId);
    }

    @Override
    public void sendFreeGift(final int giftId, final long toUid, final int num) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> {
            MLog.info(TAG, "free gift " + giftId + " x" + num + " -> " + toUid + ": "
                    + AppServer.get().sendFreeGift(uid, toUid, giftId, num));
        });
    }

    @Override
    public void sendGift(int giftId, long toUid, int num, int type) {
        sendGift(giftId, toUid, num, type, null, false);
    }

    @Override
    public void sendGift(final int giftId, final long toUid, final int num, int type, final Map<String, String> extend,
                         boolean flag) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> {
            boolean ok = AppServer.get().sendPaidGift(uid, toUid, giftId, num);
            String key = extend == null ? null : extend.get(SendGiftCallbackContainer.CALLBACK_KEY);
            IApiModule.IJSCallback callback = key == null ? null
                    : SendGiftCallbackContainer.mSendGiftCallbackContainer.remove(key);
            if (callback != null) {
                ResultData resultData = new ResultData();
                resultData.code = ok ? 0 : -1;
                resultData.msg = ok ? "" : "not enough balance";
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
        });
    }

    @Override
    public void queryFreeGift() {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> mFreeGiftBag = new HashMap<>(AppServer.get().freeGiftBag(uid)));
    }
}
