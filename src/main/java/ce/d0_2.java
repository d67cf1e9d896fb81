/*
 * Static forward to CoroutinesRoom.execute; inTransaction decides whether the callable runs inside
 * a transaction. Called from Java, it returns either the result or the suspended marker.
 */
package ce;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

/**
 * Runs a DAO body as a suspending call on Room's query or transaction executor.
 */
public final class d0_2 {
    private d0_2() {
    }

    public static <R> Object a(RoomDatabase database, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, inTransaction, callable, continuation);
    }
}
