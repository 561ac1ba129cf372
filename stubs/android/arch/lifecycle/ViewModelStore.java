/*
 * Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: the members the
 * support library calls.
 */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Holds the view models of one owner by key until the owner clears it. */
public class ViewModelStore {

    private final Map<String, ViewModel> models = new HashMap<>();

    final ViewModel get(String key) {
        return models.get(key);
    }

    final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null) {
            old.onCleared();
        }
    }

    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
