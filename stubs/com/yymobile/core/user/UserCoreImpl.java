// Stand-in for the app's user-info server behind IUserCore: users are the ones kept in AppServer.
package com.yymobile.core.user;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.server.AppServer;

public class UserCoreImpl implements IUserCore {

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return AppServer.get().getUser(uid);
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return LoginUtil.isLogined() ? AppServer.get().getUser(LoginUtil.getUid()) : null;
    }
}
