/*
 * Binds the views of an included toolbar layout. bind looks each view up by its first id and falls
 * back to the second id. If either view is still missing, it throws at once rather than return a
 * half-bound toolbar. root keeps the toolbar view it was given.
 */
package widgets;

import android.view.View;

import com.app.tgtg.R;

/**
 * The toolbar included at the top of a screen: its title and back button, found by their ids in
 * the included layout (tvToolbarTitle and ivToolbarBack, or tvTitle and btnBack).
 * {@link #btnBack} is the back button under the name some screens use.
 */
public final class ScrollStateHelper {
    public final View root;
    public final View titleView;
    public final View backButton;
    public final View btnBack;

    private ScrollStateHelper(View root, View titleView, View backButton) {
        this.root = root;
        this.titleView = titleView;
        this.backButton = backButton;
        this.btnBack = backButton;
    }

    public static ScrollStateHelper bind(View toolbar) {
        View title = toolbar.findViewById(R.id.tvToolbarTitle);
        // The fallback lets one binding serve both toolbar layouts: a layout that has tvTitle but
        // no tvToolbarTitle still binds.
        if (title == null) {
            title = toolbar.findViewById(R.id.tvTitle);
        }
        View back = toolbar.findViewById(R.id.ivToolbarBack);
        if (back == null) {
            back = toolbar.findViewById(R.id.btnBack);
        }
        // The title is checked first. If both views are missing, the message names only
        // tvToolbarTitle. If only the back button is missing, it names ivToolbarBack, even when
        // the layout used the btnBack scheme.
        if (title == null || back == null) {
            int missing = title == null ? R.id.tvToolbarTitle : R.id.ivToolbarBack;
            throw new NullPointerException("Missing required view with ID: " + toolbar.getResources().getResourceName(missing));
        }
        return new ScrollStateHelper(toolbar, title, back);
    }
}
