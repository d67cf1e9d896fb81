package app.views.listeners;

import com.app.tgtg.activities.itemview.ItemViewActivity;

/**
 * A single-method hook that is handed an ItemViewActivity instance.
 */
public interface ItemViewCallback {
    void onItemViewActivity(ItemViewActivity itemViewActivity);
}
