// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): an observable value holder; lifecycle-bound observers get the latest value while their owner is at least STARTED and are dropped when it is DESTROYED, observeForever observers always get it, and postValue hands the value to the main Looper.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {

    private static final Object NO_VALUE = new Object();

    private final LinkedHashMap<Observer<? super T>, Subscription> subscriptions = new LinkedHashMap<>();
    private final Object postLock = new Object();
    private Object value = NO_VALUE;
    private Object posted = NO_VALUE;
    private int version = -1;
    private int activeCount;
    private boolean dispatching;
    private boolean redispatch;

    @SuppressWarnings("unchecked")
    private final Runnable applyPosted = () -> {
        Object next;
        synchronized (postLock) {
            next = posted;
            posted = NO_VALUE;
        }
        setValue((T) next);
    };

    /** One registered Observer, bound to owner (null: observeForever), and whether it counts as active. */
    private final class Subscription implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int seenVersion = -1;

        Subscription(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean wantsActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            boolean wasIdle = activeCount == 0;
            activeCount += nowActive ? 1 : -1;
            if (wasIdle && nowActive) {
                onActive();
            }
            if (activeCount == 0 && !nowActive) {
                onInactive();
            }
            if (active) {
                dispatch(this);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(wantsActive());
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && add(owner, observer)) {
            owner.getLifecycle().addObserver(subscriptions.get(observer));
        }
    }

    public void observeForever(Observer<? super T> observer) {
        if (add(null, observer)) {
            subscriptions.get(observer).setActive(true);
        }
    }

    /** Registers the observer with owner; false when it already is (with another owner: an error). */
    private boolean add(LifecycleOwner owner, Observer<? super T> observer) {
        Subscription existing = subscriptions.get(observer);
        if (existing == null) {
            subscriptions.put(observer, new Subscription(owner, observer));
            return true;
        }
        if (existing.owner != owner) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        return false;
    }

    /**
     * No main-thread check here, unlike the library, whose removeObserver throws
     * IllegalStateException when called off the main thread.
     */
    public void removeObserver(Observer<? super T> observer) {
        Subscription removed = subscriptions.remove(observer);
        if (removed == null) {
            return;
        }
        if (removed.owner != null) {
            removed.owner.getLifecycle().removeObserver(removed);
        }
        removed.setActive(false);
    }

    protected void postValue(T newValue) {
        boolean schedule;
        synchronized (postLock) {
            schedule = posted == NO_VALUE;
            posted = newValue;
        }
        if (schedule) {
            new Handler(Looper.getMainLooper()).post(applyPosted);
        }
    }

    /**
     * No main-thread check either: the library's setValue throws IllegalStateException off the
     * main thread, while this stub bumps the version and dispatches on whatever thread calls it.
     */
    protected void setValue(T newValue) {
        version++;
        value = newValue;
        dispatch(null);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object current = value;
        return current == NO_VALUE ? null : (T) current;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Delivers the current value to one subscription, or to all when target is null. */
    private void dispatch(Subscription target) {
        if (dispatching) {
            redispatch = true;
            return;
        }
        dispatching = true;
        try {
            do {
                redispatch = false;
                if (target != null) {
                    deliver(target);
                    target = null;
                } else {
                    for (Subscription s : new ArrayList<Subscription>(subscriptions.values())) {
                        if (subscriptions.get(s.observer) == s) {
                            deliver(s);
                        }
                        if (redispatch) {
                            break;
                        }
                    }
                }
            } while (redispatch);
        } finally {
            dispatching = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Subscription s) {
        if (!s.active) {
            return;
        }
        if (!s.wantsActive()) {
            s.setActive(false);
            return;
        }
        if (s.seenVersion >= version) {
            return;
        }
        s.seenVersion = version;
        s.observer.onChanged((T) value);
    }
}
