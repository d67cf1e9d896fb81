/*
 * Defers one of two static Appboy calls on the stored instance. Type 0 runs Appboy.e, and every
 * other int, negative values included, runs Appboy.y.
 */
package app.services.tasks;

import com.appboy.Appboy;

public final class AppboyEventRunnable implements Runnable {
    public final int type;
    public final Appboy target;

    public AppboyEventRunnable(Appboy appboy, int i) {
        this.type = i;
        this.target = appboy;
    }

    @Override
    public final void run() {
        int i = this.type;
        Appboy appboy = this.target;
        switch (i) {
            case 0:
                Appboy.e(appboy);
                return;
            default:
                Appboy.y(appboy);
                return;
        }
    }
}
