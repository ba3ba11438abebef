// Stand-in for the live plug-in's gift service: gifts, free-gift bags and sent gifts kept in AppServer (paid gifts fail: billing is unpaid); a paid gift's answer goes to its JS callback in SendGiftCallbackContainer.
package com.yymobile.core.mobilelive;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.gift.GiftConfigItem;
import com.yymobile.core.gift.SendGiftCallbackContainer;
import com.yymobile.core.server.AppServer;

import java.util.HashMap;
import java.util.Map;

public class LivePluginCoreImpl implements ILivePluginCore {

    private static final String TAG = "LivePluginCoreImpl";

    private volatile Map<Integer, Integer> mFreeGiftBag = new HashMap<>();

    /** The free gifts last answered by queryFreeGift. */
    public Map<Integer, Integer> getFreeGiftBag() {
        return mFreeGiftBag;
    }

    @Override
    public GiftConfigItem getGiftConfigItemByType(int giftId) {
        return AppServer.get().getGift(giftId);
    }

    @Override
    public void sendFreeGift(final int giftId, final long toUid, final int num) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "free gift " + giftId + " x" + num + " -> " + toUid + ": "
                        + AppServer.get().sendFreeGift(uid, toUid, giftId, num));
            }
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
        AppServer.get().answer(new Runnable() {
            @Override
            public void run() {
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
            }
        });
    }

    @Override
    public void queryFreeGift() {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(new Runnable() {
            @Override
            public void run() {
                mFreeGiftBag = new HashMap<>(AppServer.get().freeGiftBag(uid));
            }
        });
    }
}
