/*
 * Passes system window insets to a DrawerLayout, lets it draw only when there is a top inset or a
 * background, and consumes the insets so they go no further down the view tree.
 */
package app.drawer.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    public DrawerInsetsListener(DrawerLayout drawerLayout) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The view this listener is attached to must be a DrawerLayout, or the cast throws.
        DrawerLayout drawerLayout = (DrawerLayout) v;

        boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
        drawerLayout.setChildInsets(insets, hasTopInset);
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();

        return insets.consumeSystemWindowInsets();
    }
}
