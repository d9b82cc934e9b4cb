// Stand-in for AndroidX SupportSQLiteOpenHelper (type only), its Factory and Configuration.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {
    // Stand-in for SupportSQLiteOpenHelper.Factory.
    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    // Stand-in for SupportSQLiteOpenHelper.Configuration: the database settings a factory opens a helper with.
    class Configuration {
        public Context context;
        public String name;
        public Object callback;
        public boolean useNoBackupDirectory;
    }
}
