// Stand-in for AndroidX MultiDex (its installer internals): the VM loads secondary dex files itself, so nothing is patched.
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDex {
    public static final HashSet installedApks = new HashSet();
    public static final boolean vmMultidexCapable = true;

    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir) {
    }
}
