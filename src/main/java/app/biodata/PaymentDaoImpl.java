/*
 * Writes PaymentData rows into the `paymentdata` table through one insert-or-replace statement,
 * turning the payment state into JSON text on the way in. The constructor builds the insertion
 * adapter once, and insert runs it inside a Room write transaction that rolls back if binding or
 * serialization throws.
 */
package app.biodata;

import converters.OrderTypeConverters;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.Json;
import payment.PaymentState;
import r1.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import w1.FrameworkSQLiteStatement;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlinx.serialization.KSerializer;

public final class PaymentDaoImpl implements PaymentDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PaymentData> insertionAdapter;

    public final OrderTypeConverters converters = new OrderTypeConverters();

    public PaymentDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PaymentData>(database) {
            @Override
            public String b() {
                // OR REPLACE lets a later insert with a conflicting key overwrite the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `paymentdata` (`paymentId`,`state`) VALUES (?,?)";
            }

            @Override
            public void d(final FrameworkSQLiteStatement statement, final PaymentData entity) {
                if (entity.getPaymentId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, entity.getPaymentId());
                }
                final PaymentState _state = entity.getState();
                Objects.requireNonNull(converters);
                // A null state throws here, after the id is bound but before the state column is,
                // so the insert never runs and the transaction in insert rolls back.
                Intrinsics.checkNotNullParameter(_state, "paymentState");
                final Json _json = Json.Default;
                final PaymentState.Companion _companion = PaymentState.Companion;
                // Serializes with PaymentState's cached serializer through the shared Json.Default
                // instance. Reading the value back needs the same serializer and Json settings.
                final String _tmp = _json.encodeToString((KSerializer<Object>) (KSerializer<?>) _companion.serializer(), _state);
                // This column always receives a string and never NULL, because a null state has
                // already been rejected above.
                statement.a.bindString(2, _tmp);
            }
        };
    }

    @Override
    public Object insert(final PaymentData paymentData,
                         final Continuation<? super Unit> continuation) {
        return  CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs inside the transaction opened above; a throw skips
                    // setTransactionSuccessful, so nothing is kept.
                    insertionAdapter.e(paymentData);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
