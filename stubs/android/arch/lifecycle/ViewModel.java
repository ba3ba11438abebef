// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): base class for objects kept in a ViewModelStore; onCleared() runs when the store is cleared.
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called once when the owning ViewModelStore drops this model. */
    protected void onCleared() {
    }
}
