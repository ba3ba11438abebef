// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): callback that receives the values a LiveData holds.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
