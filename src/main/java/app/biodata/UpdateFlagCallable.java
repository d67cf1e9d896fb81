/*
 * Runs OrderDaoImpl's updateNeedsSyncStatement with a boolean flag and a string argument inside
 * one database transaction.
 */
package app.biodata;

import kotlin.Unit;
import w1.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

public class UpdateFlagCallable implements Callable<Unit> {
    public final OrderDaoImpl dao;
    public final boolean flag;
    public final String value;

    public UpdateFlagCallable(OrderDaoImpl dao, boolean flag, String value) {
        this.dao = dao;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public Unit call() throws Exception {
        final FrameworkSQLiteStatement _stmt = new FrameworkSQLiteStatement(dao.updateNeedsSyncStatement.acquire());
        // SQLite has no boolean type, so true binds 1 and false binds 0.
        final int _tmp = flag ? 1 : 0;
        _stmt.a.bindLong(1, _tmp);
        if (value == null) {
            _stmt.a.bindNull(2);
        } else {
            _stmt.a.bindString(2, value);
        }
        dao.__db.beginTransaction();
        try {
            _stmt.a();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The statement is released after the transaction ends, whether the transaction
            // committed or rolled back.
            dao.__db.endTransaction();
            dao.updateNeedsSyncStatement.release(_stmt.b);
        }
    }
}
