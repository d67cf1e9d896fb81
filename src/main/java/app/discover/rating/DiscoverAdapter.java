/*
 * Drives the discover feed's RecyclerView from a list of rows, picking a row view by each row's
 * layout resource and wiring it with the click consumers and a shared view pool. Several row views
 * get a self-removal runnable; the preferences view's runnable removes its row from the list and
 * notifies the adapter directly. Callers fill the list and set the consumers, and each row reaches
 * its view through setDiscoverRow when bound.
 */
package app.discover.rating;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.StoreInformation;

import app.dispatch.DispatchRunnable;

import app.events.TaskRunnable;
import app.events.UiDispatchRunnable;


import discover.DiscoverItemAdapter;
import discover.DiscoverItemView;
import discover.SupermarketAdapter;

import androidx.core.util.Consumer;


import app.discover.DiscoverRow;

import util.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter {

    /**
     * One pool is handed to every bucket and supermarket row, so their inner lists reuse item
     * views across rows.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Backing list; whoever changes it must call the matching notify method, as the preferences
     * removal does.
     */
    public final List<DiscoverRow> items = new ArrayList<>();

    /**
     * Consumers are copied into row views only when a holder is created, so changing them later
     * leaves existing holders with the old ones.
     */
    public ItemConsumer<DiscoverItemView, DiscoverItemAdapter> bucketBinder;
    public ItemConsumer<StoreInformation, SupermarketAdapter> storeBinder;
    public Consumer<DiscoverItem> favoriteClickConsumer;
    public Consumer<DiscoverItemAdapter> favoriteAdapterConsumer;

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public DiscoverRowView rowView;

        public DiscoverViewHolder(DiscoverRowView view) {
            super(view);
            this.rowView = view;
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which is the value onCreateViewHolder
        // switches on.
        return this.items.get(position).getLayoutFile();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to DiscoverViewHolder holds.
        DiscoverViewHolder viewHolder = (DiscoverViewHolder) holder;
        DiscoverRow discoverRow = this.items.get(position);
        viewHolder.rowView.setDiscoverRow(discoverRow);
        DiscoverRowView rowView = viewHolder.rowView;
        // Bucket rows are told their adapter position.
        if((rowView instanceof BucketViewHolder)) {
            ((BucketViewHolder) viewHolder.rowView).setVerticalPosition(position);
        }
        // RECOMMENDATIONS buckets keep their holder out of recycling, so that view is never reused
        // for another row; getDisplayType must not be null here.
        if((discoverRow instanceof DiscoverBucket) && ((DiscoverBucket)discoverRow).getDisplayType().equals("RECOMMENDATIONS")) {
            holder.setIsRecyclable(false);
        }
    }

    // The view type is the row's layout resource.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        DiscoverRowView discoverRowView = null;
        switch (type) {
            case R.layout.discover_carousel:
                DiscoverCarouselView discoverCarousel = new DiscoverCarouselView(parent.getContext());
                // Each removal runnable receives this adapter and the view it belongs to.
                discoverCarousel.setSelfRemovalRunnable(new UiDispatchRunnable(this, discoverCarousel, 3));
                discoverRowView = discoverCarousel;
                break;
            case R.layout.discover_no_recommendation:
                NoRecommendationView noRecommendationView = new NoRecommendationView(parent.getContext());
                noRecommendationView.setSelfRemovalRunnable(new TaskRunnable(this, noRecommendationView, 1));
                discoverRowView = noRecommendationView;
                break;
            case R.layout.discover_recommendation_preferences:
                RecommendationPreferencesView recommendationPreferencesView = new RecommendationPreferencesView(parent.getContext());
                recommendationPreferencesView.setSelfRemovalRunnable(() -> {
                    // Matching is by runtime class, not identity: with rows [A, B1, B2] where B1
                    // and B2 share a class, a bucket of that class finds index 1 and removes B1.
                    int index = indexOfItemClass(recommendationPreferencesView.getBucket());
                    // -1 means no row of that class is left, so nothing is removed or notified.
                    if (index != -1) {
                        items.remove(index);
                        notifyItemRemoved(index);
                    }
                });
                discoverRowView = recommendationPreferencesView;
                break;
            case R.layout.discover_rating:
                RatingCardView ratingCardView = new RatingCardView(parent.getContext());
                ratingCardView.setSelfRemovalRunnable(new DispatchRunnable(this, ratingCardView, 3));
                discoverRowView = ratingCardView;
                break;
            // Location, not-live-here, nothing-within-distance, almost-sold-out and donation rows
            // need no wiring beyond construction.
            case R.layout.discover_location_view:
                discoverRowView = new LocationRowView(parent.getContext());
                break;
            case R.layout.discover_supermarket_bucket_view:
                SupermarketBucketView supermarketBucketView = new SupermarketBucketView(parent.getContext());
                supermarketBucketView.setViewPool(this.viewPool);
                supermarketBucketView.setItemConsumer(this.storeBinder);
                discoverRowView = supermarketBucketView;
                break;
            case R.layout.discover_not_live_here_view:
                discoverRowView = new NotLiveHereView(parent.getContext());
                break;
            case R.layout.discover_nothing_within_distance_view:
                discoverRowView = new NothingWithinDistanceView(parent.getContext());
                break;
            case R.layout.discover_almost_sold_out_view:
                discoverRowView = new AlmostSoldOutView(parent.getContext());
                break;
            case R.layout.discover_donation_view:
                discoverRowView = new DonationRowView(parent.getContext());
                break;
            // Any unlisted layout id, plain buckets included, gets a BucketViewHolder wired with
            // the pool and all four consumers.
            default:
                BucketViewHolder bucketViewHolder = new BucketViewHolder(parent.getContext());
                bucketViewHolder.setViewPool(this.viewPool);
                bucketViewHolder.setItemConsumer(this.bucketBinder);
                bucketViewHolder.setFavoriteClickConsumer(this.favoriteClickConsumer);
                bucketViewHolder.setFavoriteAdapterConsumer(this.favoriteAdapterConsumer);
                discoverRowView = bucketViewHolder;
                break;
        }

        return new DiscoverViewHolder(discoverRowView);
    }

    /**
     * Linear scan that returns the first index whose row has the same class as the argument, or
     * -1; a null argument throws on getClass.
     */
    public final int indexOfItemClass(DiscoverRow aClass) {
        int i = 0;
        for(; i < this.items.size(); i++) {
            if(this.items.get(i).getClass().equals(aClass.getClass())) {
                return i;
            }
        }
        return -1;
    }

}
