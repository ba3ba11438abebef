/*
 * Keeps one implementation for each interface class in a concurrent map, so cores can be
 * registered and looked up from any thread. Registering the same class again replaces the earlier
 * implementation.
 */
package com.yymobile.core;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of core implementations by their interface.
 */
public class CoreFactory {

    private static final String TAG = "CoreFactory";

    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    public static <T> void registerCore(Class<T> type, T impl) {
        if (type == null || impl == null) {
            MLog.error(TAG, "registerCore invalid args: " + type + ", " + impl);
            return;
        }
        CORES.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> type) {
        if (type == null) {
            return null;
        }
        // Lookup uses the exact class as key, so a core registered under a subinterface is not
        // found under its parent, and an unregistered class gives null.
        return (T) CORES.get(type);
    }
}
