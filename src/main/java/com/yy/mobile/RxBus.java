package com.yy.mobile;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-app event bus: {@link #post(Object)} hands the event to every subscriber of
 * {@link #register(Class)} whose class the event is an instance of.
 */
public class RxBus {

    private static final String TAG = "RxBus";

    private static final RxBus DEFAULT = new RxBus();

    /**
     * A PublishSubject hands out only events posted after a subscription. toSerialized lets post
     * be called from several threads at once.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    /** Plug-in buses by name (@BusEvent(busType = 1, busName = ...)). */
    private static final Map<String, RxBus> PLUGIN_BUSES = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** The plug-in bus of the given name (e.g. "plugin_pluginunionmain"), made on first use; apart from the default bus. */
    public static RxBus getPluginBus(String busName) {
        // The unlocked get serves the common case. The second get inside the lock keeps two
        // threads from each creating a bus for the same name.
        RxBus bus = PLUGIN_BUSES.get(busName);
        if (bus == null) {
            synchronized (PLUGIN_BUSES) {
                bus = PLUGIN_BUSES.get(busName);
                if (bus == null) {
                    bus = new RxBus();
                    PLUGIN_BUSES.put(busName, bus);
                }
            }
        }
        return bus;
    }

    public void post(Object event) {
        // A null event is dropped here because an RxJava subject rejects null items.
        if (event == null) {
            MLog.warn(TAG, "post null event ignored");
            return;
        }
        // The log string is built only when the log level is not above verbose.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "post " + event.getClass().getName());
        }
        mBus.onNext(event);
    }

    /** Events posted from now on that are instances of the given class. */
    public <T> Observable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
