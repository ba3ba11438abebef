// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): a LifecycleObserver that gets every lifecycle event through a single callback; this is the only observer kind LifecycleRegistry calls back.
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
