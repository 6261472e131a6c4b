package android.arch.lifecycle;

/**
 * Stand-in for the unserved android.arch.lifecycle livedata artifact: holds the last value set;
 * the app registers no observers.
 */
public abstract class LiveData<T> {
    private T mData;

    /**
     * Only stores the value; unlike the real LiveData, it notifies no observers and does not check
     * the thread.
     */
    protected void setValue(T value) {
        mData = value;
    }
}
