// Stands in for Material's MaterialAttributes under its minified name (hf.b): hands on to the served class's public resolveOrThrow.
package hf;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class b_2 {
    private b_2() {
    }

    /** The resource id the theme gives attributeResId; throws naming component when the theme has none. */
    public static int c(Context context, int attributeResId, String component) {
        return MaterialAttributes.resolveOrThrow(context, attributeResId, component);
    }
}
