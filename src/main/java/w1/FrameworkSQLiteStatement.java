/*
 * Wraps one SupportSQLiteStatement for DAO code. Both fields point to that same statement, so
 * values bound through a are the values that execution through b uses.
 */
package w1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement as the DAOs see it: binding goes through {@link #a} and execution through
 * {@link #b}, both the one statement Room handed out.
 */
public final class FrameworkSQLiteStatement {
    public final SupportSQLiteStatement a;
    public final SupportSQLiteStatement b;

    public FrameworkSQLiteStatement(SupportSQLiteStatement statement) {
        this.a = statement;
        this.b = statement;
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public int a() {
        // The count covers the values already bound through a, because a and b are the same
        // object.
        return b.executeUpdateDelete();
    }
}
