/*
 * Cached login account: user id, display name and icon url.
 */
package com.yy.mobile.bizmodel.login;

/**
 * 缓存的登录账号
 */
public class Account {
    public long userId;
    public String name;
    public String iconUrl;
}
