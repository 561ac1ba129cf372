/*
 * Stand-in for android.arch.lifecycle:viewmodel, which no registry here serves: the members the
 * support library calls.
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
