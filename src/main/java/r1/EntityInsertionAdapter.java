/*
 * Adapts Room's insertion adapter so subclasses supply the insert SQL in b and bind one entity in
 * d through the w1 statement wrapper. e inserts through Room's shared statement. a and c let
 * callers take that statement directly, so they must come in pairs.
 */
package r1;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import w1.FrameworkSQLiteStatement;

/**
 * Room's insertion adapter with the DAO's names: b() gives the SQL, d() binds one entity, e()
 * inserts one entity; a() and c() acquire and release the shared statement.
 */
public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(FrameworkSQLiteStatement statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new FrameworkSQLiteStatement(statement), entity);
    }

    public final void e(T entity) {
        insert(entity);
    }

    public final FrameworkSQLiteStatement a() {
        return new FrameworkSQLiteStatement(acquire());
    }

    public final void c(FrameworkSQLiteStatement statement) {
        // Hands Room back the statement held in the wrapper's field b, so the shared statement can
        // be reused.
        release(statement.b);
    }
}
