// Stand-in for GMS AbstractSafeParcelable: an object that writes itself to a Parcel.
package p4;

import android.os.Parcel;

public abstract class m_2 {
    public abstract void writeToParcel(Parcel dest, int flags);
}
