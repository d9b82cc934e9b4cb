// Stand-in for AndroidX SupportSQLiteOpenHelper.Factory.
package app.db;

import com.google.android.gms.internal.ads.c_2;

public interface OpenHelperFactory {
    OpenHelper create(c_2 configuration);
}
