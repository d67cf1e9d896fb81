/*
 * Makes the activity component manager constructible from an activity, and i returns the result of
 * generatedComponent unchanged.
 */
package dagger.hilt.android.internal.managers;

import android.app.Activity;

/** Hilt's ActivityComponentManager under its minified name; {@link #i()} gives the component. */
public class a extends ActivityComponentManager {
    public a(Activity activity) {
        super(activity);
    }

    public Object i() {
        return generatedComponent();
    }
}
