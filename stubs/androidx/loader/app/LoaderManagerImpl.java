// Stand-in for AndroidX LoaderManagerImpl (its LoaderViewModel only).
package androidx.loader.app;

import androidx.lifecycle.ViewModel;

public class LoaderManagerImpl {
    // LoaderManagerImpl.LoaderViewModel: the ViewModel that keeps the loaders.
    public static class LoaderViewModel extends ViewModel {
    }
}
