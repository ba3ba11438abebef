package com.yymobile.core.subscribe;

import io.reactivex.Observable;

/**
 * Following anchors. Answers: ISubscribeClient_onSubscribeResult_EventArgs /
 * ISubscribeClient_onUnSubscribeResult_EventArgs.
 */
public interface ISubscribeCore {

    /** The logged-in user follows the anchor. */
    void subscribe(long anchorUid);

    /** The logged-in user stops following the anchor. */
    void unSubscribe(long anchorUid);

    /** Whether the logged-in user follows the anchor. */
    Observable<Boolean> querySubscribeObservable(long anchorUid);
}
