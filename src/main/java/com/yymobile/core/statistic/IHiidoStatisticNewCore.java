package com.yymobile.core.statistic;

import java.util.Map;

/** Event statistics (Hiido). */
public interface IHiidoStatisticNewCore {

    /** Sends the event eventId / label with its properties. */
    void sendEventStatistic(String eventId, String label, Map<String, String> properties);
}
