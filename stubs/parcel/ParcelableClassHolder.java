// Stand-in for the Parcelable class BundleCompat was asked for (type only).
package parcel;

import android.os.Parcelable;

public interface ParcelableClassHolder extends Parcelable {
}
