// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): something that owns a ViewModelStore (FragmentActivity, Fragment).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
