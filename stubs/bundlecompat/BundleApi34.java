// Stand-in for AndroidX BundleCompat's API 34 helper.
package bundlecompat;

import android.os.Bundle;
import android.os.Parcelable;

public final class BundleApi34 {
    public static Object getParcelable(String key, Bundle bundle) {
        return bundle.getParcelable(key, Parcelable.class);
    }
}
