/*
 * Stand-in for android.arch.lifecycle:livedata, which no registry here serves: the members the
 * support library calls.
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
