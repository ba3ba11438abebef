package com.yymobile.core.subscribe;

import java.util.List;

import io.reactivex.Completable;

/**
 * Following anchors. Answers: ISubscribeClient_onSubscribeResult_EventArgs /
 * ISubscribeClient_onUnSubscribeResult_EventArgs.
 */
public interface ISubscribeCore {

    /** The logged-in user follows the anchor (the result goes to SubscribeClients). */
    void subscribe(long anchorUid);

    /** Follows the anchor; completes when the server answered (ISubscribeClient.onSubscribeResult is called too). */
    Completable subscribeObservable(long anchorUid);

    /** Whether uid follows each anchor, from the server: IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs. */
    void queryBookAnchorBatchReqNoCache(long uid, List<Long> anchorUids);
}
