// Stand-in for AndroidX SupportSQLiteOpenHelper.Configuration (merged into an ads-named class).
package com.google.android.gms.internal.ads;

public class c_2 {
    public Object o;
    public Object p;
    public Object q_3;
    public boolean n;
}
