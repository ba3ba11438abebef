// Stand-in for the app's follow server behind ISubscribeCore: the logged-in user's follows are kept in AppServer (a
// follow makes the query true and the anchor's fan count grow); results are posted as the real core posts them
// (ISubscribeClient_* events on RxBus) and go to SubscribeClients.
package com.yymobile.core.subscribe;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.server.AppServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class SubscribeCoreImpl implements ISubscribeCore {

    private static final String TAG = "SubscribeCoreImpl";

    @Override
    public void subscribe(final long anchorUid) {
        subscribeObservable(anchorUid).subscribe(() -> {
        }, e -> MLog.info(TAG, "subscribe " + anchorUid + " failed: " + e.getMessage()));
    }

    @Override
    public Completable subscribeObservable(final long anchorUid) {
        return Completable.create(emitter -> {
            final long uid = LoginUtil.getUid();
            AppServer.get().answer(() -> {
                boolean success = uid != 0 && AppServer.get().follow(uid, anchorUid);
                String error = uid == 0 ? "请先登录" : (success ? "" : "关注失败");
                SubscribeClients.notifySubscribeResult(anchorUid, success, error);
                RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success,
                        error));
                if (success) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException(error));
                }
            });
        });
    }

    @Override
    public void unSubscribe(final long anchorUid) {
        final long uid = LoginUtil.getUid();
        AppServer.get().answer(() -> {
            boolean success = uid != 0 && AppServer.get().unfollow(uid, anchorUid);
            SubscribeClients.notifyUnSubscribeResult(anchorUid, success);
            RxBus.getDefault().post(new ISubscribeClient_onUnSubscribeResult_EventArgs(anchorUid, success));
        });
    }

    @Override
    public Observable<Boolean> querySubscribeObservable(final long anchorUid) {
        return Observable.fromCallable(() -> {
            return LoginUtil.isLogined() && AppServer.get().isFollowing(LoginUtil.getUid(), anchorUid);
        });
    }

    @Override
    public void queryBookAnchorBatchReqNoCache(final long uid, final List<Long> anchorUids) {
        AppServer.get().answer(() -> {
            Map<Long, Boolean> result = new HashMap<>();
            for (Long anchor : anchorUids) {
                result.put(anchor, AppServer.get().isFollowing(uid, anchor));
            }
            RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(uid, result));
        });
    }
}
