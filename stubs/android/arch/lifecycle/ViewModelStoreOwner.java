package android.arch.lifecycle;

/**
 * Stand-in for the unserved android.arch.lifecycle viewmodel artifact: only what support 28's
 * FragmentActivity and Fragment reach when the app runs.
 */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
