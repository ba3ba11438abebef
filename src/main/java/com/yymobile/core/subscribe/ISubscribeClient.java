/*
 * Callbacks for follow and unfollow results, follow lists and follow counts; SubscribeClients
 * calls onSubscribeResult and onUnSubscribeResult.
 */
package com.yymobile.core.subscribe;

import java.util.List;

/**
 * 关注结果的监听者（由 {@link SubscribeClients} 通知）
 */
public interface ISubscribeClient {

    void onSubscribeResult(long anchorUid, boolean isSuccess, String error);

    void onUnSubscribeResult(long userId, boolean isSuccess);

    void onGetSubscribeList(long totalCount, List<SubscribeInfo> subscribeInfos, boolean result);

    void onQuerySubscribeNumResult(long uid, long num);
}
