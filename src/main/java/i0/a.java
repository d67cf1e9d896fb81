/*
 * Static colour lookup through ContextCompat, resolved against the given context.
 */
package i0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The context compat helper under its minified name: {@link #b} reads a colour resource. */
public final class a {
    private a() {
    }

    /**
     * An unknown resource id throws Resources.NotFoundException.
     */
    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
