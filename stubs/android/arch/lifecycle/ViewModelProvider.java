// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): looks a ViewModel up in a ViewModelStore by class, creating it with a Factory when missing.
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private static final String KEY_PREFIX = "android.arch.lifecycle.ViewModelProvider:";

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        if (store == null || factory == null) {
            throw new NullPointerException("store and factory must not be null");
        }
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = KEY_PREFIX + name;
        ViewModel found = store.get(key);
        if (modelClass.isInstance(found)) {
            return (T) found;
        }
        T made = factory.create(modelClass);
        store.put(key, made);
        return made;
    }
}
