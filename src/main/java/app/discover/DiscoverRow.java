/*
 * Base for discover rows that decides which items a row accepts. Subclasses can override isFull,
 * retainsOnlyValidItems and getLayoutFile, and testItem combines isFull with fixed per-item
 * checks.
 */
package app.discover;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem;
import com.app.tgtg.activities.tabdiscover.model.EmptyItem;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.Item;

public abstract class DiscoverRow {
    private static final String TAG = "DiscoverRow";
    public String title;
    private final LatLngInfo tgtg = new LatLngInfo(55.682671d, 12.5314743d);

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the runtime class, so two rows of the same subclass are equal
        // even when their titles differ.
        if (this == obj) {
            return true;
        }
        return obj != null && getClass() == obj.getClass();
    }

    public boolean isFull() {
        return false;
    }

    public boolean isTGTGStore(StoreLocation pickupLocation) {
        return this.tgtg.equals(pickupLocation.getLatLngInfo());
    }

    public boolean retainsOnlyValidItems() {
        return false;
    }

    public int getLayoutFile() {
        return R.layout.discover_bucket_view;
    }

    public boolean testItem(DiscoverItem discoverItem) {
        if (discoverItem instanceof EmptyItem) {
            return false;
        }
        // Any item that is not an EmptyItem is cast to Item. For example, an item with 3
        // available, not a favourite, and not at the tgtg coordinate passes in a row that is not
        // full; the same item with 0 available fails.
        Item item = (Item) discoverItem;
        return !isFull() && !isTGTGStore(item.getPickupLocation()) && !item.getFavorite() && item.getItemsAvailable() > 0;
    }
}
