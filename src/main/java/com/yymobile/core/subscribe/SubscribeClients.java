/*
 * Keeps a static copy-on-write list of follow listeners and passes each follow or unfollow result
 * to every listener in the order they were added. Each loop runs over a snapshot, so a listener
 * can remove itself while it is being notified.
 */
package com.yymobile.core.subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 关注结果的监听者列表
 */
public class SubscribeClients {

    private static final List<ISubscribeClient> CLIENTS = new CopyOnWriteArrayList<>();

    public static void addCallBack(ISubscribeClient client) {
        // Skips null and any listener already in the list (checked with equals), so each listener
        // hears a result once.
        if (client != null && !CLIENTS.contains(client)) {
            CLIENTS.add(client);
        }
    }

    public static void removeCallBack(ISubscribeClient client) {
        // Removing a listener that is not in the list does nothing.
        CLIENTS.remove(client);
    }

    public static void notifySubscribeResult(long anchorUid, boolean isSuccess, String error) {
        for (ISubscribeClient client : CLIENTS) {
            client.onSubscribeResult(anchorUid, isSuccess, error);
        }
    }

    public static void notifyUnSubscribeResult(long userId, boolean isSuccess) {
        for (ISubscribeClient client : CLIENTS) {
            client.onUnSubscribeResult(userId, isSuccess);
        }
    }
}
