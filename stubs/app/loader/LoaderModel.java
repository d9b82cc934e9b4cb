// Stand-in for AndroidX LoaderManager's LoaderViewModel.
package app.loader;

public class LoaderModel extends androidx.lifecycle.o0_2 {
}
