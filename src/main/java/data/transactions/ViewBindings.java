/*
 * A static helper that cannot be instantiated. false maps to GONE rather than INVISIBLE, so
 * neighbouring views move into the freed space.
 */
package data.transactions;

import android.view.View;

/**
 * Binding adapters for view visibility.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** Shows the view when visible is true, otherwise removes it from the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
