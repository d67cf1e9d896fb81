/*
 * A Callable that returns the result of one of two static calls on the stored target, chosen by
 * type: 0 calls bo.app.e_2.c and any other value calls Appboy.A. The result is returned as an
 * untyped Object.
 */
package app.events;

import com.appboy.Appboy;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final int type;
    public final Object target;

    public ValueCallable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                return bo.app.e_2.c((bo.app.e_2) this.target);
            default:
                return Appboy.A((Appboy) this.target);
        }
    }
}
