// Stand-in for the maker's protocol SDK (YYP messages to the app's servers): a request (max, min, body) goes to the app server stand-in, whose answer (max, min, body) goes to the listeners of that response.
package com.yyproto.base;

import com.yymobile.core.server.AppServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProtoSdk {

    public interface ResponseListener {
        void onResponse(int max, int min, String body);
    }

    private static final ProtoSdk INSTANCE = new ProtoSdk();

    private final Map<Long, List<ResponseListener>> mListeners = new ConcurrentHashMap<>();

    public static ProtoSdk instance() {
        return INSTANCE;
    }

    private static long key(int max, int min) {
        return ((long) max << 32) | (min & 0xffffffffL);
    }

    public void addResponseListener(int max, int min, ResponseListener listener) {
        mListeners.computeIfAbsent(key(max, min), k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeResponseListener(int max, int min, ResponseListener listener) {
        List<ResponseListener> list = mListeners.get(key(max, min));
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Sends the request to the server; its answer comes back through {@link #deliver}. */
    public void send(int max, int min, String body) {
        AppServer.get().onYYPRequest(max, min, body);
    }

    public void deliver(int max, int min, String body) {
        for (ResponseListener listener : mListeners.getOrDefault(key(max, min), Collections.emptyList())) {
            listener.onResponse(max, min, body);
        }
    }
}
