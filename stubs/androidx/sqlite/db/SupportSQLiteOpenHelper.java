// Stand-in for AndroidX SupportSQLiteOpenHelper (type only) and its Factory.
package androidx.sqlite.db;

import com.google.android.gms.internal.ads.c_2;

public interface SupportSQLiteOpenHelper {
    // Stand-in for SupportSQLiteOpenHelper.Factory.
    interface Factory {
        SupportSQLiteOpenHelper create(c_2 configuration);
    }
}
