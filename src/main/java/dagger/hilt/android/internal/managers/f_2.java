/*
 * Makes the fragment component manager constructible from a fragment and exposes two of its calls
 * under short names.
 */
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentComponentManager under its minified name: the activity behind a (wrapped) context; {@link #i()} gives the component. */
public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object i() {
        return generatedComponent();
    }

    /**
     * Static, so no manager instance is needed; it only forwards the context to findActivity.
     */
    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
