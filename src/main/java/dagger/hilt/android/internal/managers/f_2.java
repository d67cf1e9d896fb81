package dagger.hilt.android.internal.managers;

import android.content.Context;

/** Hilt's FragmentComponentManager under its minified name: the activity behind a (wrapped) context. */
public final class f_2 {
    private f_2() {
    }

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
