package com.yymobile.core.statistic;

/**
 * 海度统计
 */
public interface IHiidoStatisticCore {

    /** 设备 id (海度统计 SDK 给出) */
    String getHdid();

    /** 上报一次事件 (uid, 事件id, 标签) */
    void sendEventStatistic(long uid, String eventId, String label);
}
