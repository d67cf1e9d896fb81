/*
 * Bundles a target and two arguments for one of three deferred calls selected by type. Types 0 and
 * 1 forward to Appboy.g and Appboy.K with String arguments. Any other type delivers a y_2 response
 * to the d_2 callback on behalf of the g_2$b_2$a target's this$0.
 */
package app.services.tasks;

import com.appboy.Appboy;

import gp.d_2;
import gp.g_2$b_2$a;
import gp.y_2;

import java.io.IOException;

import r7.b_2;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public CallbackRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                Appboy.g((Appboy) obj3, (String) obj2, (b_2) obj);
                return;
            case 1:
                Appboy.K((Appboy) obj3, (String) obj2, (String) obj);
                return;
            default:
                g_2$b_2$a delegateCallback = (g_2$b_2$a) obj3;
                d_2 callback = (d_2) obj2;
                y_2 response = (y_2) obj;
                // When this$0.b.f() returns true, the response is dropped and the callback's a
                // method gets a new IOException with the message Canceled. Otherwise the
                // callback's b method receives this$0 and the response.
                if (delegateCallback.this$0.b.f()) {
                    callback.a(delegateCallback.this$0, new IOException("Canceled"));
                } else {
                    callback.b(delegateCallback.this$0, response);
                }
                return;
        }
    }
}
