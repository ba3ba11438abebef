// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): an observable value holder; lifecycle-bound observers get the latest value while their owner is at least STARTED and are dropped when it is DESTROYED, observeForever observers always get it, and postValue hands the value to the main Looper.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {

    private static final Object NO_VALUE = new Object();

    private final LinkedHashMap<Observer<? super T>, Subscription> subscriptions =
            new LinkedHashMap<Observer<? super T>, Subscription>();
    private final Object postLock = new Object();
    private Object value = NO_VALUE;
    private Object posted = NO_VALUE;
    private int version = -1;
    private int activeCount;
    private boolean dispatching;
    private boolean redispatch;

    private final Runnable applyPosted = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            Object next;
            synchronized (postLock) {
                next = posted;
                posted = NO_VALUE;
            }
            setValue((T) next);
        }
    };

    /** One registered Observer plus whether it currently counts as active. */
    private abstract class Subscription {
        final Observer<? super T> observer;
        boolean active;
        int seenVersion = -1;

        Subscription(Observer<? super T> observer) {
            this.observer = observer;
        }

        abstract boolean wantsActive();

        boolean isBoundTo(LifecycleOwner owner) {
            return false;
        }

        void detach() {
        }

        final void setActive(boolean nowActive) {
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
    }

    private final class OwnerSubscription extends Subscription implements GenericLifecycleObserver {
        final LifecycleOwner owner;

        OwnerSubscription(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean wantsActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        boolean isBoundTo(LifecycleOwner other) {
            return owner == other;
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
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

    private final class ForeverSubscription extends Subscription {
        ForeverSubscription(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean wantsActive() {
            return true;
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Subscription existing = subscriptions.get(observer);
        if (existing != null) {
            if (!existing.isBoundTo(owner)) {
                throw new IllegalArgumentException(
                        "Cannot add the same observer with different lifecycles");
            }
            return;
        }
        OwnerSubscription subscription = new OwnerSubscription(owner, observer);
        subscriptions.put(observer, subscription);
        lifecycle.addObserver(subscription);
    }

    public void observeForever(Observer<? super T> observer) {
        Subscription existing = subscriptions.get(observer);
        if (existing != null) {
            if (existing instanceof LiveData.OwnerSubscription) {
                throw new IllegalArgumentException(
                        "Cannot add the same observer with different lifecycles");
            }
            return;
        }
        ForeverSubscription subscription = new ForeverSubscription(observer);
        subscriptions.put(observer, subscription);
        subscription.setActive(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Subscription removed = subscriptions.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detach();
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

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    public boolean hasObservers() {
        return !subscriptions.isEmpty();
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
