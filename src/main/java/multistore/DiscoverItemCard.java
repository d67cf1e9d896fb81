package multistore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem;
import com.app.tgtg.model.remote.item.response.Item;

import discover.DiscoverItemView;
import utils.DeviceUtils;

/** The compressed item card: store name, item name, price and distance in a narrow card. */
public class DiscoverItemCard extends DiscoverItemView {
    private boolean itemWidth;

    public DiscoverItemCard(Context context) {
        this(context, null);
    }

    public DiscoverItemCard(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.store_view_item_view, this);
        setItemContainer(findViewById(R.id.clContainer));
    }

    @Override
    public void setItem(DiscoverItem discoverItem) {
        super.setItem(discoverItem);
        if (!(discoverItem instanceof Item)) {
            return;
        }
        Item item = (Item) discoverItem;
        ((TextView) findViewById(R.id.storeName)).setText(item.getStore().getStoreName());
        ((TextView) findViewById(R.id.itemName)).setText(item.getInformation().getName());
        ((TextView) findViewById(R.id.price)).setText(DeviceUtils.INSTANCE.formatPrice(item.getInformation().getDisplayPrice(), 1));
        ((TextView) findViewById(R.id.distance)).setText(DeviceUtils.INSTANCE.formatDistance(item.getDistance()));
    }

    public boolean getItemWidth() {
        return itemWidth;
    }

    /** Cards of the last column span the full width that is left. */
    public void setItemWidth(boolean lastColumn) {
        itemWidth = lastColumn;
        View container = findViewById(R.id.clContainer);
        container.getLayoutParams().width = lastColumn ? android.view.ViewGroup.LayoutParams.MATCH_PARENT
                : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        container.requestLayout();
    }
}
