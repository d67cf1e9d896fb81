package app.biodata;

import data.transactions.AlertDialogBuilder;
import data.transactions.RoomTransactionHelper;
import kotlin.Unit;
import kl.Continuation;
import nm.Json;
import payment.PaymentState;
import r1.EntityInsertionAdapter;
import r1.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import w1.FrameworkSQLiteStatement;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlinx.serialization.KSerializer;

/**
 * Room-style DAO for paymentdata. The state is stored as JSON text rather than as a column per
 * field.
 */
public final class PaymentDaoImpl implements PaymentDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PaymentData> insertionAdapter;

    public final AlertDialogBuilder converters = new AlertDialogBuilder();

    public PaymentDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PaymentData>(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE keyed by the row's constraints, so writing the same paymentId
                // again overwrites the stored state.
                return "INSERT OR REPLACE INTO `paymentdata` (`paymentId`,`state`) VALUES (?,?)";
            }

            @Override
            public void d(final FrameworkSQLiteStatement statement, final PaymentData entity) {
                if (entity.paymentId == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, entity.paymentId);
                }
                // A null state fails in Intrinsics.h under the label "paymentState" before
                // anything is serialized. The paymentId, by contrast, may be bound as NULL.
                final PaymentState _state = entity.state;
                Objects.requireNonNull(converters);
                Intrinsics.checkNotNullParameter(_state, "paymentState");
                final Json _json = Json.d;
                final PaymentState.Companion _companion = PaymentState.Companion;
                // Serializes with PaymentState's cached serializer through the shared Json.d
                // instance. Reading the value back needs the same serializer and Json settings.
                final String _tmp = _json.c((KSerializer<Object>) PaymentState.cachedSerializer.getValue(), _state);
                statement.a.bindString(2, _tmp);
            }
        };
    }

    @Override
    public Object insert(final PaymentData paymentData,
                         final Continuation<? super Unit> continuation) {
        return  RoomTransactionHelper.runInTransaction(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A failure inside e() skips l(), so g() rolls back the insert.
                database.c();
                try {
                    insertionAdapter.e(paymentData);
                    database.l();
                    return Unit.INSTANCE;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }
}
