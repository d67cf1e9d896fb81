/*
 * Static drawable lookup through AppCompatResources, themed by the given context.
 */
package k;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** The compat resource helper under its minified name: {@link #a} loads a drawable (vectors too). */
public final class a {
    private a() {
    }

    /**
     * May return null, since the AppCompat call is declared nullable.
     */
    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
