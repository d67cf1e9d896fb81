/*
 * Shared click listener whose onClick only reads a constant into an unused local and has no other
 * effect.
 */
package app.morestuff;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int range = DiscoverFragment.NO_OFFSET;
    }
}
