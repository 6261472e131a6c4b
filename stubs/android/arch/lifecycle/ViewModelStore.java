package android.arch.lifecycle;

/**
 * Stand-in for the unserved android.arch.lifecycle viewmodel artifact. The app keeps no ViewModels,
 * so the store has nothing to clear.
 */
public class ViewModelStore {
    /**
     * Empty, unlike the real store, which clears every ViewModel it holds.
     */
    public final void clear() {
    }
}
