package com.yymobile.core.statistic;

/**
 * 海度统计
 */
public interface IHiidoStatisticCore {

    /** 设备 id (海度统计 SDK 给出) */
    String getHdid();
}
