/*
 * Room data access for the `biodata` table, whose rows pair an `id` with a `secret`. Each public
 * method wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, which runs it for the
 * given continuation. The two writing methods pass true, so Room treats them as transactional
 * work, and the read passes false. The insert adapter and the delete statement are built once in
 * the constructor and shared across calls, so each use must acquire and then release its
 * statement. A null key or field is bound as SQL NULL rather than rejected.
 */
package app.biodata;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.biodata.model.BioData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BioDataDaoImpl implements SettingsStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BioData> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public BioDataDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds id to placeholder 1 and secret to placeholder 2, matching the column order in
        // createQuery. INSERT OR REPLACE means a row that clashes on a unique or primary key is
        // overwritten instead of failing.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<BioData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, BioData value) {
                String key = value.id;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                String secret = value.secret;
                if (secret == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, secret);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM biodata WHERE id = ?";
            }
        };
    }

    @Override
    public Object saveValue(String key, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired for each call and released in the finally
                // block, so it can be reused even if the delete throws.
                SupportSQLiteStatement acquire = BioDataDaoImpl.this.deleteStatement.acquire();
                String key2 = key;
                // With a null key the SQL becomes `id = NULL`, which SQL never treats as true, so
                // nothing is deleted.
                if (key2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, key2);
                }
                BioDataDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    BioDataDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BioDataDaoImpl.this.database.endTransaction();
                    BioDataDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadValue(String key, Continuation<? super String> continuation) {
        // The query is acquired and bound here on the calling thread. It is released inside the
        // Callable once the cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public String call() throws Exception {
                String string;
                Cursor query = DBUtil.query(BioDataDaoImpl.this.database, acquire, false, null);
                try {
                    // Only the first row's secret is read, and no match yields null. For example,
                    // a null key always gives null, since `id = NULL` matches no row.
                    if (query.moveToFirst()) {
                        string = query.getString(0);
                    } else {
                        string = null;
                    }
                    return string;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveEvent(BioData bioData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() throws Exception {
                // The insert runs inside an explicit transaction. Without setTransactionSuccessful
                // before endTransaction, the write would be rolled back.
                BioDataDaoImpl.this.database.beginTransaction();
                try {
                    BioDataDaoImpl.this.insertionAdapter.insert(bioData);
                    BioDataDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BioDataDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
