package com.yymobile.core.user;

/**
 * 用户信息
 */
public interface IUserCore {

    /** 缓存的当前登录用户的信息, 没有时为 null */
    UserInfo getCacheLoginUserInfo();
}
