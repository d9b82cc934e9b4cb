// Stand-in for AndroidX LoaderManager's LoaderViewModel.
package app.loader;

import androidx.lifecycle.ViewModel;

public class LoaderModel extends ViewModel {
}
