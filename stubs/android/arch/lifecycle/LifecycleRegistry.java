// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): a Lifecycle whose state is driven by handleLifecycleEvent/markState; it walks every GenericLifecycleObserver step by step to the new state (oldest first going up, newest first going down).
package android.arch.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {

    /** One registered observer and the state it has been told about so far. */
    private static final class Entry {
        final LifecycleObserver observer;
        State state;

        Entry(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }
    }

    private final WeakReference<LifecycleOwner> ownerRef;
    private final LinkedHashMap<LifecycleObserver, Entry> entries = new LinkedHashMap<>();
    private State state = State.INITIALIZED;
    private boolean syncing;
    private boolean resyncNeeded;

    public LifecycleRegistry(LifecycleOwner owner) {
        ownerRef = new WeakReference<LifecycleOwner>(owner);
    }

    public void markState(State newState) {
        if (newState == null) {
            throw new NullPointerException("state");
        }
        if (state == newState) {
            return;
        }
        state = newState;
        sync();
    }

    public void handleLifecycleEvent(Event event) {
        markState(stateAfter(event));
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer");
        }
        if (entries.containsKey(observer)) {
            return;
        }
        State start = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        entries.put(observer, new Entry(observer, start));
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        entries.remove(observer);
    }

    /** Brings every observer to the current state; re-entrant calls just ask the running loop to go again. */
    private void sync() {
        if (syncing) {
            resyncNeeded = true;
            return;
        }
        LifecycleOwner owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        syncing = true;
        try {
            do {
                resyncNeeded = false;
                List<Entry> snapshot = new ArrayList<Entry>(entries.values());
                for (int i = snapshot.size() - 1; i >= 0 && !resyncNeeded; i--) {
                    Entry e = snapshot.get(i);
                    while (!resyncNeeded && isRegistered(e) && e.state.compareTo(state) > 0) {
                        stepDown(e, owner);
                    }
                }
                for (int i = 0; i < snapshot.size() && !resyncNeeded; i++) {
                    Entry e = snapshot.get(i);
                    while (!resyncNeeded && isRegistered(e) && e.state.compareTo(state) < 0) {
                        stepUp(e, owner);
                    }
                }
            } while (resyncNeeded);
        } finally {
            syncing = false;
        }
    }

    private boolean isRegistered(Entry e) {
        return entries.get(e.observer) == e;
    }

    private void stepUp(Entry e, LifecycleOwner owner) {
        deliver(e, owner, e.state == State.CREATED ? Event.ON_START
                : e.state == State.STARTED ? Event.ON_RESUME : Event.ON_CREATE);
    }

    private void stepDown(Entry e, LifecycleOwner owner) {
        if (e.state == State.INITIALIZED) {
            // Never told ON_CREATE, so there is nothing to undo.
            e.state = State.DESTROYED;
            return;
        }
        deliver(e, owner, e.state == State.RESUMED ? Event.ON_PAUSE
                : e.state == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY);
    }

    private static void deliver(Entry e, LifecycleOwner owner, Event event) {
        e.state = stateAfter(event);
        // Only a GenericLifecycleObserver is called back here; any other observer just has its
        // state moved on without being told, unlike the library, which also calls the
        // @OnLifecycleEvent methods of plain LifecycleObserver classes.
        if (e.observer instanceof GenericLifecycleObserver) {
            ((GenericLifecycleObserver) e.observer).onStateChanged(owner, event);
        }
    }

    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("no state follows " + event);
        }
    }
}
