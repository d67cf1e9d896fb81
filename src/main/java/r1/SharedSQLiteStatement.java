/*
 * Adapts Room's shared statement so a subclass gives only its SQL in b. a hands out the reusable
 * statement inside the w1 wrapper, and each a must be followed by c, which releases the wrapped
 * statement to Room.
 */
package r1;

import androidx.room.RoomDatabase;

import w1.FrameworkSQLiteStatement;

/**
 * Room's shared statement with the DAO's names: b() gives the SQL, a() acquires, c() releases.
 */
public abstract class SharedSQLiteStatement extends androidx.room.SharedSQLiteStatement {
    public SharedSQLiteStatement(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public final FrameworkSQLiteStatement a() {
        return new FrameworkSQLiteStatement(acquire());
    }

    public final void c(FrameworkSQLiteStatement statement) {
        release(statement.b);
    }
}
