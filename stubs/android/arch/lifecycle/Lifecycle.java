// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): abstract lifecycle with its Event and State enums; observers are added and removed, and the current State can be read.
package android.arch.lifecycle;

public abstract class Lifecycle {

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    /** Transitions reported to observers. */
    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    /** States, ordered from "least alive" to "most alive". */
    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
