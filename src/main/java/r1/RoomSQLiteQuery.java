/*
 * Wraps a pooled Room query: a acquires one sized for argumentCount arguments, f binds longs, and
 * n returns it to Room's pool, after which it must not be used.
 */
package r1;

/**
 * A pooled Room query as the DAOs see it: a() acquires, f() binds a number, n() releases.
 */
public final class RoomSQLiteQuery {
    public final androidx.room.RoomSQLiteQuery query;

    private RoomSQLiteQuery(androidx.room.RoomSQLiteQuery query) {
        this.query = query;
    }

    public static RoomSQLiteQuery a(String sql, int argumentCount) {
        return new RoomSQLiteQuery(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void f(int index, long value) {
        // Indexes start at 1, as in SQLite argument binding.
        query.bindLong(index, value);
    }

    public void n() {
        query.release();
    }
}
