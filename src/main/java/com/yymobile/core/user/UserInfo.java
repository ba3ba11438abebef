package com.yymobile.core.user;

/**
 * 用户资料
 */
public class UserInfo {
    public long userId;
    public long yyId;
    public String nickName;
}
