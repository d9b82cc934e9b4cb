// Stand-in for AndroidX FragmentManagerViewModel: a ViewModel that says whether it keeps fragment state.
package androidx.fragment.app;

public class o0_2 extends androidx.lifecycle.o0_2 {
    public final boolean stateAutomaticallySaved;

    public o0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
