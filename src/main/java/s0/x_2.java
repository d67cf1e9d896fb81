/*
 * Neither class can be instantiated; i_2.s passes the view and elevation, in pixels, straight to
 * ViewCompat.setElevation.
 */
package s0;

import android.view.View;

import androidx.core.view.ViewCompat;

/** androidx.core's ViewCompat under its minified name: i_2.s sets a view's elevation. */
public final class x_2 {
    private x_2() {
    }

    public static final class i_2 {
        private i_2() {
        }

        public static void s(View view, float elevation) {
            ViewCompat.setElevation(view, elevation);
        }
    }
}
