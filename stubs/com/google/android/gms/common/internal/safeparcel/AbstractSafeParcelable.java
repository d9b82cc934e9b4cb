// Stand-in for GMS AbstractSafeParcelable: an object that writes itself to a Parcel.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public abstract class AbstractSafeParcelable {
    public abstract void writeToParcel(Parcel dest, int flags);
}
