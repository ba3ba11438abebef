// Stand-in for the app's user-info server behind IUserCore: details come from AppServer; an answer is posted as the
// real core posts it (IUserClient_onRequestDetailUserInfo_EventArgs) and kept in the cache. The logged-in user's
// details are kept current (as the real core does after login), so they are read from AppServer.
package com.yymobile.core.user;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.CoreError;
import com.yymobile.core.server.AppServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserCoreImpl implements IUserCore {

    private final Map<Long, UserInfo> mCache = new ConcurrentHashMap<>();

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        if (LoginUtil.isLogined() && uid == LoginUtil.getUid()) {
            return getCacheLoginUserInfo();
        }
        return mCache.get(uid);
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return LoginUtil.isLogined() ? AppServer.get().getUser(LoginUtil.getUid()) : null;
    }

    @Override
    public void requestDetailUserInfo(final long uid, boolean forceRefresh) {
        AppServer.get().answer(() -> {
            UserInfo info = AppServer.get().getUser(uid);
            if (info != null) {
                mCache.put(uid, info);
            }
            RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false,
                    info == null ? new CoreError(-1, "no such user " + uid) : null));
        });
    }
}
