/*
 * Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: the members the
 * support library calls.
 */
package android.arch.lifecycle;

public abstract class ViewModel {

    /** Called by ViewModelStore.clear when the owner is gone for good. */
    protected void onCleared() {
    }
}
