/*
 * Reports events through the statistics SDK under the uid that LoginUtil gives at call time, after
 * logging each one at debug level.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * 海度统计（新）: 事件经统计 SDK 上报
 */
public class HiidoStatisticNewCoreImpl implements IHiidoStatisticNewCore {

    private static final String TAG = "HiidoStatisticNewCoreImpl";

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        MLog.debug(TAG, "sendEventStatistic " + eventId + "/" + label + " " + properties);
        // The uid is read on every call, so events follow login changes; properties are passed on
        // as given.
        HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), eventId, label, properties);
    }
}
