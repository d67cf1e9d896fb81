package widgets;

import android.view.View;

import com.app.tgtg.R;

/**
 * The toolbar included at the top of a scrolling screen: its title and back button, found by
 * their ids in the included layout.
 */
public final class ScrollStateHelper {
    public final View root;
    public final View titleView;
    public final View backButton;

    private ScrollStateHelper(View root, View titleView, View backButton) {
        this.root = root;
        this.titleView = titleView;
        this.backButton = backButton;
    }

    public static ScrollStateHelper bind(View toolbar) {
        View title = toolbar.findViewById(R.id.tvToolbarTitle);
        View back = toolbar.findViewById(R.id.ivToolbarBack);
        if (title == null || back == null) {
            int missing = title == null ? R.id.tvToolbarTitle : R.id.ivToolbarBack;
            throw new NullPointerException("Missing required view with ID: " + toolbar.getResources().getResourceName(missing));
        }
        return new ScrollStateHelper(toolbar, title, back);
    }
}
