package com.yymobile.core.webbus;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 网页之间的总线：网页按 webid 注册自己的方法，其它网页调用它（单个或广播），被调用的网页用 webBusContext 回调调用方；
 * 以及网页发YYP协议
 */
public interface IWebBusCore {

    /** 注册网页及其方法，返回 WebComponentProxy.YYWebNotification* */
    int registerWebComponent(String webId, List<String> methods, WebComponentProxy proxy);

    /**
     * Returns Succeed or NoWeb. It also drops that page's pending callbacks, so a later
     * callBackToWeb for them gets NoContext.
     */
    int unRegisterWebComponent(String webId);

    /**
     * 调用 webId 网页的 method；目标网页收到 param 并带上 "webBusContext"，凭它 callBackToWeb 回复 callback
     */
    int invokeToWeb(String webId, String method, JSONObject param, IJSCallback callback);

    /** 调用所有注册了 method 的网页 */
    int invokeBroadcastToWeb(String method, JSONObject param);

    /** 把 param 交给 webBusContext 对应调用方的回调 */
    int callBackToWeb(String webBusContext, String param);

    /** 发YYP请求 (reqMax, reqMin)，响应 (rspMax, rspMin) 回来时回调网页 */
    void sendYYP(int reqMax, int reqMin, String param, int rspMax, int rspMin, WeakReference<IJSCallback> callback);
}
