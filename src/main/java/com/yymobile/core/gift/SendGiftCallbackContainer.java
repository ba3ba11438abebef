/*
 * Shares one static concurrent map from callback key to JS callback, so the code that sends a gift
 * and the code that handles its result find the same callback.
 */
package com.yymobile.core.gift;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网页付费送礼的JS回调：按 extend 中的 callbackKey 保存，送礼结果回来时取出回调网页
 */
public class SendGiftCallbackContainer {

    /**
     * The entry name under which the extend map carries the callback's lookup key.
     */
    public static final String CALLBACK_KEY = "callbackKey";

    public static Map<String, IApiModule.IJSCallback> mSendGiftCallbackContainer = new ConcurrentHashMap<>();
}
