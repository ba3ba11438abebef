// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): keyed holder of ViewModels; clear() calls onCleared() on each and forgets them.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<>();

    final void put(String key, ViewModel model) {
        ViewModel previous = models.put(key, model);
        if (previous != null && previous != model) {
            previous.onCleared();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    public final void clear() {
        List<ViewModel> dropped = new ArrayList<>(models.values());
        models.clear();
        for (ViewModel model : dropped) {
            model.onCleared();
        }
    }
}
