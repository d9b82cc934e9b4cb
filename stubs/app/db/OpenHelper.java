// Stand-in for AndroidX SupportSQLiteOpenHelper (type only).
package app.db;

public interface OpenHelper {
}
