// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): marker type for anything that can be registered on a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
