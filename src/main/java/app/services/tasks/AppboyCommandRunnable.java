/*
 * Runs one of two static Appboy calls on the stored instance when executed. Type 0 calls Appboy.u,
 * and any other type, such as 1 or -3, calls Appboy.x.
 */
package app.services.tasks;

import com.appboy.Appboy;

public final class AppboyCommandRunnable implements Runnable {
    public final int type;
    public final Appboy target;

    public AppboyCommandRunnable(Appboy appboy, int i) {
        this.type = i;
        this.target = appboy;
    }

    @Override
    public final void run() {
        int i = this.type;
        Appboy appboy = this.target;
        switch (i) {
            case 0:
                Appboy.u(appboy);
                return;
            default:
                Appboy.x(appboy);
                return;
        }
    }
}
