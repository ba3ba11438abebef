// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): something that has a Lifecycle (activities, fragments, fragment views).
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
