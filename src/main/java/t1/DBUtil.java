/*
 * Unwraps the r1 query to Room's own and passes it to Room's DBUtil.query; the caller closes the
 * cursor and releases the query with n.
 */
package t1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import r1.RoomSQLiteQuery;

/**
 * Runs a DAO query through Room's DBUtil.
 */
public final class DBUtil {
    private DBUtil() {
    }

    public static Cursor b(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return androidx.room.util.DBUtil.query(database, query.query, maybeCopy, signal);
    }
}
