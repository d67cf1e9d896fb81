/*
 * Defers one of two static Appboy calls on the held instance. Type 0 calls Appboy.m, and any other
 * value, for example 2, calls Appboy.n.
 */
package app.services.tasks;

import com.appboy.Appboy;

public final class AppboyTaskRunnable implements Runnable {
    public final int type;
    public final Appboy target;

    public AppboyTaskRunnable(Appboy appboy, int i) {
        this.type = i;
        this.target = appboy;
    }

    @Override
    public final void run() {
        int i = this.type;
        Appboy appboy = this.target;
        switch (i) {
            case 0:
                Appboy.m(appboy);
                return;
            default:
                Appboy.n(appboy);
                return;
        }
    }
}
