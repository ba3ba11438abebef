// Stand-in for the statistics SDK (Hiido): events are logged and kept in memory ("eventId/label {properties}").
package com.yymobile.core.statistic;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HiidoStatisticNewCoreImpl implements IHiidoStatisticNewCore {

    private static final String TAG = "HiidoStatisticNewCoreImpl";

    private final List<String> mSent = new ArrayList<>();

    @Override
    public synchronized void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        String event = eventId + "/" + label + " " + (properties == null ? "{}" : new TreeMap<>(properties));
        MLog.info(TAG, "sendEventStatistic " + event);
        mSent.add(event);
    }

    /** The events sent, in order. */
    public synchronized List<String> getSentEvents() {
        return new ArrayList<>(mSent);
    }
}
