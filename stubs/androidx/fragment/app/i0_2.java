// Stand-in for AndroidX ActivityResultContracts (kind 2 = StartActivityForResult: the intent is launched as it is).
package androidx.fragment.app;

public class i0_2 {
    public final int kind;

    public i0_2(int kind) {
        this.kind = kind;
    }
}
