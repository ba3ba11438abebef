/*
 * Keeps pages by webId and pending reply callbacks by context strings of the form webId#n, both in
 * concurrent maps. invokeToWeb stores the caller's callback under a fresh context and passes that
 * context to the target page inside its argument. The page answers through callBackToWeb, which
 * removes and fires the callback. unRegisterWebComponent drops the page's pending contexts too.
 * sendYYP instead waits for one response through the protocol SDK.
 */
package com.yymobile.core.webbus;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;
import com.yy.mobile.util.log.MLog;
import com.yyproto.base.ProtoSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 网页总线：已注册的网页（webid -> 方法与回到网页的通道）、等待回复的调用（webBusContext -> 调用方回调），
 * 以及经协议SDK发YYP
 */
public class WebBusCoreImpl implements IWebBusCore {

    private static final String TAG = "WebBusCoreImpl";

    public static final String KEY_WEB_BUS_CONTEXT = "webBusContext";

    private static class WebComponent {
        final List<String> methods;
        final WebComponentProxy proxy;

        WebComponent(List<String> methods, WebComponentProxy proxy) {
            this.methods = methods;
            this.proxy = proxy;
        }
    }

    private final Map<String, WebComponent> mComponents = new ConcurrentHashMap<>();
    private final Map<String, IJSCallback> mContexts = new ConcurrentHashMap<>();
    /**
     * Numbers the contexts: the first call with a callback to page "room" gets "room#1", the next
     * "room#2".
     */
    private final AtomicLong mContextSeq = new AtomicLong();

    @Override
    public int registerWebComponent(String webId, List<String> methods, WebComponentProxy proxy) {
        if (webId == null || webId.length() == 0 || methods == null || proxy == null) {
            return WebComponentProxy.YYWebNotificationBadParam;
        }
        // The methods are copied, so later edits to the caller's list change nothing here.
        // Registering an existing webId replaces its entry.
        mComponents.put(webId, new WebComponent(new ArrayList<>(methods), proxy));
        MLog.info(TAG, "register web %s methods %s", webId, methods);
        return WebComponentProxy.YYWebNotificationSucceed;
    }

    @Override
    public int unRegisterWebComponent(String webId) {
        if (webId == null || mComponents.remove(webId) == null) {
            return WebComponentProxy.YYWebNotificationNoWeb;
        }
        // Contexts made for calls to this page begin with its webId and "#". Removing them means
        // those callers get no reply.
        mContexts.keySet().removeIf(context -> context.startsWith(webId + "#"));
        return WebComponentProxy.YYWebNotificationSucceed;
    }

    @Override
    public int invokeToWeb(String webId, String method, JSONObject param, IJSCallback callback) {
        WebComponent component = webId == null ? null : mComponents.get(webId);
        if (component == null) {
            return WebComponentProxy.YYWebNotificationNoWeb;
        }
        if (!component.methods.contains(method)) {
            return WebComponentProxy.YYWebNotificationNoMethod;
        }
        // Each call works on its own copy, so the caller's object never gains webBusContext.
        JSONObject target = copy(param);
        if (callback != null) {
            String context = webId + "#" + mContextSeq.incrementAndGet();
            mContexts.put(context, callback);
            try {
                target.put(KEY_WEB_BUS_CONTEXT, context);
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }
        }
        component.proxy.invokeJsMethod(method, target);
        return WebComponentProxy.YYWebNotificationSucceed;
    }

    @Override
    public int invokeBroadcastToWeb(String method, JSONObject param) {
        int code = WebComponentProxy.YYWebNotificationNoMethod;
        for (WebComponent component : mComponents.values()) {
            if (component.methods.contains(method)) {
                // Broadcast copies carry no webBusContext, so receivers cannot reply. The result
                // is Succeed when at least one page has the method, otherwise NoMethod, including
                // when nothing is registered.
                component.proxy.invokeJsMethod(method, copy(param));
                code = WebComponentProxy.YYWebNotificationSucceed;
            }
        }
        return code;
    }

    @Override
    public int callBackToWeb(String webBusContext, String param) {
        // remove makes a context single-use: replying twice with it returns NoContext the second
        // time.
        IJSCallback callback = webBusContext == null ? null : mContexts.remove(webBusContext);
        if (callback == null) {
            return WebComponentProxy.YYWebNotificationNoContext;
        }
        // quote makes param a JSON string literal; for example, {"a":1} reaches the caller as
        // "{\"a\":1}".
        callback.invokeCallback(JSONObject.quote(param));
        return WebComponentProxy.YYWebNotificationSucceed;
    }

    @Override
    public void sendYYP(int reqMax, int reqMin, String param, int rspMax, int rspMin,
                        final WeakReference<IJSCallback> callback) {
        // Listening starts before the send so a quick response is not missed. The listener removes
        // itself on the first matching response, and that response is dropped if the callback has
        // been collected.
        ProtoSdk.instance().addResponseListener(rspMax, rspMin, new ProtoSdk.ResponseListener() {
            @Override
            public void onResponse(int max, int min, String body) {
                ProtoSdk.instance().removeResponseListener(max, min, this);
                IJSCallback cb = callback == null ? null : callback.get();
                if (cb != null) {
                    cb.invokeCallback(JSONObject.quote(body));
                }
            }
        });
        ProtoSdk.instance().send(reqMax, reqMin, param);
    }

    private static JSONObject copy(JSONObject param) {
        // Round-tripping through toString gives an independent copy. Null or unparsable input
        // becomes an empty object.
        if (param == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(param.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
