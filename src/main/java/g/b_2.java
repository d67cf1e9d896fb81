/*
 * Lets a lambda or class implement the context callback through a alone; the default
 * onContextAvailable passes the context straight to it.
 */
package g;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** AndroidX's OnContextAvailableListener under its minified name; {@link #a} receives the context. */
public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
