package com.yymobile.core.subscribe;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Following anchors. Answers: ISubscribeClient_onSubscribeResult_EventArgs /
 * ISubscribeClient_onUnSubscribeResult_EventArgs (and SubscribeClients).
 */
public interface ISubscribeCore {

    /** The logged-in user follows the anchor. */
    void subscribe(long anchorUid);

    /** The logged-in user stops following the anchor. */
    void unSubscribe(long anchorUid);

    /** Whether the logged-in user follows the anchor. */
    Observable<Boolean> querySubscribeObservable(long anchorUid);

    /** Follows the anchor; completes when the server answered (ISubscribeClient.onSubscribeResult is called too). */
    Completable subscribeObservable(long anchorUid);

    /** Whether uid follows each anchor, from the server: IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs. */
    void queryBookAnchorBatchReqNoCache(long uid, List<Long> anchorUids);
}
