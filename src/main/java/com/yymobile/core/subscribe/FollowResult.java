package com.yymobile.core.subscribe;

/**
 * 网页关注主播的结果：result 1 成功，0 失败
 */
public class FollowResult {
    public int result;
    /**
     * Reason given with a failed result.
     */
    public String error;
}
