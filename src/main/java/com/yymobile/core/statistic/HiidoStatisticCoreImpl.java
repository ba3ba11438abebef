/*
 * Forwards calls to the statistics SDK singleton: the device id is read with the app context, and
 * each event is reported without extra properties.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;

/**
 * 海度统计: 读统计 SDK
 */
public class HiidoStatisticCoreImpl implements IHiidoStatisticCore {

    private static final String TAG = "HiidoStatisticCoreImpl";

    @Override
    public String getHdid() {
        return HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext());
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        // Passing null properties means only the uid, event id and label are sent.
        HiidoSDK.instance().reportTimesEvent(uid, eventId, label, null);
    }
}
