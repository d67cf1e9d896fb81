/*
 * Stores, reads and deletes impression records in the `impressions` table of a Room database, with
 * every suspend method handing its work to CoroutinesRoom.execute as a Callable. The constructor
 * builds three statement holders over the same database: an insert-or-replace adapter that binds
 * all sixteen columns, a delete-by-id adapter and a delete-all statement. The write methods reuse
 * these holders, while queryImpressions builds a fresh limited SELECT on each call and maps every
 * cursor row back into an Impression. Each write path passes true to execute and wraps its work in
 * begin, mark-successful and end, so a thrown exception leaves the table unchanged. getBatch runs
 * the interface's default body inside one Room transaction.
 */
package app.biodata;

import android.database.Cursor;

import analytics.ContextType;
import analytics.Impression;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import converters.OrderTypeConverters;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import r1.EntityDeletionOrUpdateAdapter;
import r1.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import r1.RoomSQLiteQuery;
import r1.SharedSQLiteStatement;
import kotlin.jvm.functions.Function1;
import t1.DBUtil;
import w1.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ImpressionDaoImpl implements DaoImpression {
    /**
     * Shared by every statement holder and Callable below; each write opens and closes its own
     * transaction on it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Impression> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Impression> deletionAdapter;

    public final SharedSQLiteStatement deleteAllQuery;

    /**
     * Only null-checked in this class: contextType is written with toString() and read back by
     * matching enum names directly, not through this object.
     */
    public final OrderTypeConverters converters = new OrderTypeConverters();

    public ImpressionDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Impression>(database) {
             @Override
             public String b() {
                 // The sixteen placeholders follow this column order, so d must bind index 1 to
                 // sessionId through index 16 to id. nullif turns an id of 0 into NULL, so an
                 // Impression whose id is still 0 is written with a NULL id, while id 42 keeps 42
                 // and OR REPLACE then overwrites any row that conflicts on it.
                 return "INSERT OR REPLACE INTO `impressions` (`sessionId`,`timeStampUtc`,`timeStampLocal`,`itemId`,`contextType`,`itemStock`,`discoverBucketId`,`itemPositionHorizontal`,`itemPositionVertical`,`coverPictureId`,`logoPictureId`,`deeplinkId`,`platform`,`version`,`storeName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
             }

             @Override
             public void d(final FrameworkSQLiteStatement statement, final Impression entity) {
                 // Each nullable field binds NULL explicitly, because insertAll reuses one
                 // statement across rows and a slot left unbound could keep the previous row's
                 // value.
                 if (entity.sessionId == null) {
                     statement.a.bindNull(1);
                 } else {
                     statement.a.bindString(1, entity.sessionId);
                 }
                 if (entity.timeStampUtc == null) {
                     statement.a.bindNull(2);
                 } else {
                     statement.a.bindString(2, entity.timeStampUtc);
                 }
                 if (entity.timeStampLocal == null) {
                     statement.a.bindNull(3);
                 } else {
                     statement.a.bindString(3, entity.timeStampLocal);
                 }
                 if (entity.itemId == null) {
                     statement.a.bindNull(4);
                 } else {
                     statement.a.bindString(4, entity.itemId);
                 }
                 Objects.requireNonNull(converters);
                 // The enum is stored as its toString() text, and reading compares that text with
                 // name() ignoring case, so a toString that differs from the name would read back
                 // as DISCOVER.
                 final String _tmp = entity.contextType == null ? null : entity.contextType.toString();
                 if (_tmp == null) {
                     statement.a.bindNull(5);
                 } else {
                     statement.a.bindString(5, _tmp);
                 }
                 // Bound without a null check, so this column always receives a number.
                 statement.a.bindLong(6, entity.itemStock);
                 if (entity.discoverBucketId == null) {
                     statement.a.bindNull(7);
                 } else {
                     statement.a.bindString(7, entity.discoverBucketId);
                 }
                 if (entity.itemPositionHorizontal == null) {
                     statement.a.bindNull(8);
                 } else {
                     // The boxed positions keep NULL distinct from 0; the read path restores null
                     // through isNull.
                     statement.a.bindLong(8, (long) entity.itemPositionHorizontal);
                 }
                 if (entity.itemPositionVertical == null) {
                     statement.a.bindNull(9);
                 } else {
                     statement.a.bindLong(9, (long) entity.itemPositionVertical);
                 }
                 if (entity.coverPictureId == null) {
                     statement.a.bindNull(10);
                 } else {
                     statement.a.bindString(10, entity.coverPictureId);
                 }
                 if (entity.logoPictureId == null) {
                     statement.a.bindNull(11);
                 } else {
                     statement.a.bindString(11, entity.logoPictureId);
                 }
                 if (entity.deeplinkId == null) {
                     statement.a.bindNull(12);
                 } else {
                     statement.a.bindString(12, entity.deeplinkId);
                 }
                 if (entity.platform == null) {
                     statement.a.bindNull(13);
                 } else {
                     statement.a.bindString(13, entity.platform);
                 }
                 if (entity.version == null) {
                     statement.a.bindNull(14);
                 } else {
                     statement.a.bindString(14, entity.version);
                 }
                 if (entity.storeName == null) {
                     statement.a.bindNull(15);
                 } else {
                     statement.a.bindString(15, entity.storeName);
                 }
                 statement.a.bindLong(16, entity.id);
             }
         };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Impression>(database) {
            @Override
            public String b() {
                // Matches rows by id alone and ignores every other field, so an entity whose id
                // matches no stored row deletes nothing.
                return "DELETE FROM `impressions` WHERE `id` = ?";
            }

            @Override
            public void d(final FrameworkSQLiteStatement statement, final Impression impression) {
                long id = impression.id;
                statement.a.bindLong(1, id);
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // No WHERE clause, so every impression row is removed.
                return "DELETE FROM impressions";
            }
        };
    }

    @Override
    public Object insert(final Impression impression, final Continuation<? super Unit> continuation) {
        // true marks this as a write for Room's executor; the explicit begin and end below still
        // decide between commit and rollback.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.e(impression);
                    // Reached only when the insert returns normally; if it throws, endTransaction
                    // runs without this mark and the change is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }

        }, continuation);
    }

    @Override
    public Object deleteAll(final List<Impression> impressions,
                            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs within this single transaction, so the changes for the whole list
                    // commit together or roll back together.
                    deletionAdapter.f(impressions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Impression> impressions,
                            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // One statement is acquired and rebound for each entity instead of being built
                    // per row; the inner finally always calls c with it, even when a bind or
                    // insert throws, before the transaction ends.
                    final FrameworkSQLiteStatement _stmt = insertionAdapter.a();
                    try {
                        for (Impression _entity : impressions) {
                            // d overwrites all sixteen slots on each pass, so nothing carries over
                            // from the previous entity; an empty list runs no insert but still
                            // commits an empty transaction.
                            insertionAdapter.d(_stmt, _entity);
                            _stmt.b.executeInsert();
                        }
                    } finally {
                        insertionAdapter.c(_stmt);
                    }
                    // Set only after the loop completes, so one failing row rolls back every row
                    // inserted before it.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction opens and passed to c only after it ends in the
                // finally block, so that call happens on both commit and rollback.
                final FrameworkSQLiteStatement _stmt = deleteAllQuery.a();
                database.beginTransaction();
                try {
                    _stmt.a();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.c(_stmt);
                }
            }

        }, continuation);
    }

    @Override
    public Object queryImpressions(final int limit,
                                   final Continuation<? super List<Impression>> continuation) {
        // Built when the method is called, before execute. SQLite treats a negative LIMIT as no
        // limit, so -1 returns every row, while 0 returns an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a("SELECT * FROM impressions LIMIT ?", 1);
        _statement.f(1, limit);
        // false: a read, so no transaction is requested for this query.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Impression>>() {
            @Override
            public List<Impression> call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
                try {
                    // Positions are looked up once by name before the loop, so the mapping does
                    // not depend on the table's column order, and a missing column throws before
                    // any row is read.
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfTimeStampUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampUtc");
                    final int _cursorIndexOfTimeStampLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampLocal");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    final int _cursorIndexOfContextType = CursorUtil.getColumnIndexOrThrow(_cursor, "contextType");
                    final int _cursorIndexOfItemStock = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStock");
                    final int _cursorIndexOfDiscoverBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverBucketId");
                    final int _cursorIndexOfItemPositionHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPositionHorizontal");
                    final int _cursorIndexOfItemPositionVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPositionVertical");
                    final int _cursorIndexOfCoverPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPictureId");
                    final int _cursorIndexOfLogoPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPictureId");
                    final int _cursorIndexOfDeeplinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkId");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Presized to the cursor's row count, which is at most limit when limit is not
                    // negative.
                    final List<Impression> _result = new ArrayList<Impression>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpSessionId;
                        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        final String _tmpTimeStampUtc;
                        _tmpTimeStampUtc = _cursor.getString(_cursorIndexOfTimeStampUtc);
                        final String _tmpTimeStampLocal;
                        _tmpTimeStampLocal = _cursor.getString(_cursorIndexOfTimeStampLocal);
                        final String _tmpItemId;
                        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        final ContextType _tmpContextType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfContextType);
                        Objects.requireNonNull(converters);
                        // A NULL contextType column makes this check throw, which aborts the whole
                        // query rather than skipping that row.
                        Intrinsics.checkNotNullParameter(_tmp, "contextType");
                        // case-insensitive name match, DISCOVER when nothing matches
                        ContextType _matchedContextType = ContextType.DISCOVER;
                        // Stops at the first match; a stored "discover" matches DISCOVER through
                        // the ignore-case comparison.
                        for (ContextType _candidate : ContextType.values()) {
                            if (StringsKt.equals(_candidate.name(), _tmp, true)) {
                                _matchedContextType = _candidate;
                                break;
                            }
                        }
                        _tmpContextType = _matchedContextType;
                        final int _tmpItemStock;
                        _tmpItemStock = _cursor.getInt(_cursorIndexOfItemStock);
                        final String _tmpDiscoverBucketId;
                        _tmpDiscoverBucketId = _cursor.getString(_cursorIndexOfDiscoverBucketId);
                        final Integer _tmpItemPositionHorizontal;
                        // getInt would turn NULL into 0, so isNull is checked first to keep an
                        // absent position as null.
                        if (_cursor.isNull(_cursorIndexOfItemPositionHorizontal)) {
                            _tmpItemPositionHorizontal = null;
                        } else {
                            _tmpItemPositionHorizontal = _cursor.getInt(_cursorIndexOfItemPositionHorizontal);
                        }
                        final Integer _tmpItemPositionVertical;
                        if (_cursor.isNull(_cursorIndexOfItemPositionVertical)) {
                            _tmpItemPositionVertical = null;
                        } else {
                            _tmpItemPositionVertical = _cursor.getInt(_cursorIndexOfItemPositionVertical);
                        }
                        final String _tmpCoverPictureId;
                        _tmpCoverPictureId = _cursor.getString(_cursorIndexOfCoverPictureId);
                        final String _tmpLogoPictureId;
                        _tmpLogoPictureId = _cursor.getString(_cursorIndexOfLogoPictureId);
                        final String _tmpDeeplinkId;
                        _tmpDeeplinkId = _cursor.getString(_cursorIndexOfDeeplinkId);
                        final String _tmpPlatform;
                        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        final String _tmpStoreName;
                        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        final Impression _item;
                        // The constructor takes fifteen values and no id, so the key is assigned
                        // to the object right after it is built.
                        _item = new Impression(_tmpSessionId,_tmpTimeStampUtc,_tmpTimeStampLocal,_tmpItemId,_tmpContextType,_tmpItemStock,_tmpDiscoverBucketId,_tmpItemPositionHorizontal,_tmpItemPositionVertical,_tmpCoverPictureId,_tmpLogoPictureId,_tmpDeeplinkId,_tmpPlatform,_tmpVersion,_tmpStoreName);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and n is called on the query even when the mapping
                    // throws.
                    _cursor.close();
                    _statement.n();
                }
            }

        }, continuation);
    }

    @Override
    public Object getBatch(final int limit, final Continuation<? super List<Impression>> continuation) {
        // withTransaction keeps one transaction open across the suspending default body, so its
        // database calls through this dao commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super List<Impression>>, Object>() {
            @Override
            public Object invoke(final Continuation<? super List<Impression>> continuation) {
                // Passes this dao in so that the default body can call this class's methods.
                return DefaultImpls.getBatch(ImpressionDaoImpl.this, limit, continuation);
            }
        }, continuation);
    }
}
