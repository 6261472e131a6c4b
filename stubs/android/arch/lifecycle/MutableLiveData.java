package android.arch.lifecycle;

/**
 * Stand-in for the unserved android.arch.lifecycle livedata artifact (see LiveData).
 */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
