// Stand-in for AndroidX multidex: the VM loads secondary dex files itself.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDexHelper {
    public static final HashSet<String> installedApks = new HashSet<>();
    public static final boolean vmMultidexCapable = true;

    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir) {
    }
}
