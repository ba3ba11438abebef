// Stand-in for the app's follow server behind ISubscribeCore: follows are kept in AppServer; results go to SubscribeClients and the RxBus events.
package com.yymobile.core.subscribe;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yymobile.core.server.AppServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class SubscribeCoreImpl implements ISubscribeCore {

    private static final String TAG = "SubscribeCoreImpl";

    @Override
    public void subscribe(long anchorUid) {
        subscribeObservable(anchorUid).subscribe();
    }

    @Override
    public Completable subscribeObservable(final long anchorUid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) {
                final long uid = LoginUtil.getUid();
                AppServer.get().answer(new Runnable() {
                    @Override
                    public void run() {
                        if (uid == 0) {
                            SubscribeClients.notifySubscribeResult(anchorUid, false, "not login");
                            emitter.onError(new IllegalStateException("not login"));
                            return;
                        }
                        AppServer.get().follow(uid, anchorUid);
                        SubscribeClients.notifySubscribeResult(anchorUid, true, "");
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    @Override
    public void queryBookAnchorBatchReqNoCache(final long uid, final List<Long> anchorUids) {
        AppServer.get().answer(new Runnable() {
            @Override
            public void run() {
                Map<Long, Boolean> result = new HashMap<>();
                for (Long anchor : anchorUids) {
                    result.put(anchor, AppServer.get().isFollowing(uid, anchor));
                }
                RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(uid, result));
            }
        });
    }
}
