/*
 * Result codes of the web bus: 0 means the call was handed to the page, and each negative value
 * names why not. Subclasses deliver calls into one page's JavaScript.
 */
package com.yymobile.core.webbus;

import org.json.JSONObject;

/**
 * web总线回到某个网页的通道：调用该网页的JS方法
 */
public abstract class WebComponentProxy {

    /** 调用成功（已交给目标网页） */
    public static final int YYWebNotificationSucceed = 0;
    /** 没有该网页 */
    public static final int YYWebNotificationNoWeb = -1;
    /** 网页没有注册该方法 */
    public static final int YYWebNotificationNoMethod = -2;
    /** 没有该回调上下文 */
    public static final int YYWebNotificationNoContext = -3;
    /** 参数错误 */
    public static final int YYWebNotificationBadParam = -4;

    /**
     * Called by invokeToWeb and invokeBroadcastToWeb with a JSONObject owned by this call alone.
     */
    public abstract void invokeJsMethod(String methodName, JSONObject param);
}
