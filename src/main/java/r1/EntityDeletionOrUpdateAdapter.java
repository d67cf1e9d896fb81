/*
 * Bridges Room's delete/update adapter to subclasses that write their SQL in b and their binding
 * in d against the w1 statement wrapper. Room calls createQuery and bind, which forward to those
 * two, and f runs the statement once per entity.
 */
package r1;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import w1.FrameworkSQLiteStatement;

/**
 * Room's delete/update adapter with the DAO's names: b() gives the SQL, d() binds one entity and
 * f() handles a whole list.
 */
public abstract class EntityDeletionOrUpdateAdapter<T> extends androidx.room.EntityDeletionOrUpdateAdapter<T> {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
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
        // Each bind wraps Room's statement in a new wrapper, so d never sees the
        // SupportSQLiteStatement itself.
        d(new FrameworkSQLiteStatement(statement), entity);
    }

    public final int f(Iterable<? extends T> entities) {
        // Returns the total rows changed across all entities, as Room's handleMultiple sums them.
        return handleMultiple(entities);
    }
}
