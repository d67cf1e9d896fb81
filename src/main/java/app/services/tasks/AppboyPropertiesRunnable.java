/*
 * Defers one of three calls that share a target, a String key and an argument, chosen by type.
 * Type 0 passes them to Appboy.f with the argument as BrazeProperties, and type 1 passes them to
 * Appboy.H with a String argument. Any other type calls the target's a method, as b_2, with the
 * key and the argument as di.e_2.
 */
package app.services.tasks;

import com.appboy.Appboy;
import com.braze.models.outgoing.BrazeProperties;

import dd.b_2;

import java.util.regex.Pattern;

public final class AppboyPropertiesRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String key;
    /**
     * Typed as Object because its class depends on type. A mismatch only throws ClassCastException
     * once run executes.
     */
    public final Object arg;

    public AppboyPropertiesRunnable(Object obj, String str, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.key = str;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.arg;
        Object obj2 = this.target;
        String str = this.key;
        switch (i) {
            case 0:
                Appboy.f((Appboy) obj2, str, (BrazeProperties) obj);
                return;
            case 1:
                Appboy.H((Appboy) obj2, str, (String) obj);
                return;
            default:
                b_2 listener = (b_2) obj2;
                di.e_2 container = (di.e_2) obj;
                Pattern pattern = di.i_2.e;
                listener.a(str, container);
                return;
        }
    }
}
