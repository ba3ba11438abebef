package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.subscribe.ISubscribeClient;
import com.yymobile.core.subscribe.SubscribeClients;

import java.util.ArrayList;
import java.util.List;

/**
 * Core locator and event-client list: adding a client binds its events, removing it unbinds them.
 */
public class ICoreManagerBase {

    private static final String TAG = "ICoreManagerBase";

    /**
     * Guarded by its own monitor; every read and write below holds that lock.
     */
    private static final List<Object> CLIENTS = new ArrayList<>();

    /** The registered implementation of the type, or null. */
    public static <T> T getCore(Class<T> type) {
        return CoreFactory.getCore(type);
    }

    /** Keeps the client; an {@link EventCompat} client gets onEventBind() (once, while it is kept). */
    public static void addClient(Object client) {
        if (client == null) {
            return;
        }
        synchronized (CLIENTS) {
            // Compares by identity, not equals(), so two equal but distinct clients are both kept.
            for (Object c : CLIENTS) {
                if (c == client) {
                    return;
                }
            }
            CLIENTS.add(client);
        }
        // Runs outside the lock, so slow bind code doesn't hold up other callers of CLIENTS.
        if (client instanceof EventCompat) {
            try {
                ((EventCompat) client).onEventBind();
            } catch (RuntimeException e) {
                // A failing bind is only logged; the client stays in the list.
                MLog.error(TAG, "addClient onEventBind failed: " + client.getClass().getName(), e);
            }
        }
    }

    /**
     * Drops a kept client; an {@link EventCompat} client gets onEventUnBind(), an {@link ISubscribeClient} leaves
     * SubscribeClients. Unknown clients: no-op.
     */
    public static void removeClient(Object client) {
        if (client == null) {
            return;
        }
        // Done first, and even for a client that was never added here.
        if (client instanceof ISubscribeClient) {
            SubscribeClients.removeCallBack((ISubscribeClient) client);
        }
        boolean removed = false;
        synchronized (CLIENTS) {
            // Walks backwards so that removing by index doesn't skip the next element.
            for (int i = CLIENTS.size() - 1; i >= 0; i--) {
                if (CLIENTS.get(i) == client) {
                    CLIENTS.remove(i);
                    removed = true;
                }
            }
        }
        // Unbinds only a client that was actually removed, so an unknown client never gets
        // onEventUnBind().
        if (removed && client instanceof EventCompat) {
            try {
                ((EventCompat) client).onEventUnBind();
            } catch (RuntimeException e) {
                MLog.error(TAG, "removeClient onEventUnBind failed: " + client.getClass().getName(), e);
            }
        }
    }
}
