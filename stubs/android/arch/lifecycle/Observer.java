/*
 * Stand-in for android.arch.lifecycle:livedata, which no registry here serves: the members the
 * support library calls.
 */
package android.arch.lifecycle;

public interface Observer<T> {

    void onChanged(T t);
}
