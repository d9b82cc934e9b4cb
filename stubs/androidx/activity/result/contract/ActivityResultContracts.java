// Stand-in for AndroidX ActivityResultContracts, with its StartActivityForResult: the intent is launched as it is.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
    }
}
